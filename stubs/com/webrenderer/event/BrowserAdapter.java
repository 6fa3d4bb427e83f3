// Stand-in for WebRenderer's BrowserAdapter: empty BrowserListener.
package com.webrenderer.event;

public class BrowserAdapter implements BrowserListener {
	public void onLinkChange(BrowserEvent event) {
	}

	public void onLoadIntercept(BrowserEvent event) {
	}
}
