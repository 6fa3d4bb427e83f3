// Stand-in for WebRenderer's IElement: one element of the page, its tag and attributes.
package com.webrenderer.dom;

public interface IElement {
	String getTagName();

	String getAttribute(String name, long flags);

	void setAttribute(String name, String value, long flags);
}
