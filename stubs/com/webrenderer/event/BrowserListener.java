// Stand-in for WebRenderer's BrowserListener: hears link hovers and link loads of the stand-in browser.
package com.webrenderer.event;

public interface BrowserListener {
	void onLinkChange(BrowserEvent event);

	void onLoadIntercept(BrowserEvent event);
}
