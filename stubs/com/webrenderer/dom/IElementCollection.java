// Stand-in for WebRenderer's IElementCollection: the elements of a page in document order.
package com.webrenderer.dom;

public interface IElementCollection {
	int length();

	IElement item(int index);
}
