// Stand-in for WebRenderer's IDocument: the page loaded in the stand-in browser.
package com.webrenderer.dom;

import com.webrenderer.event.ScrollPositionListener;

public interface IDocument {
	IElementCollection getAll();

	String getDocumentSource();

	void addScrollPositionListener(ScrollPositionListener listener);
}
