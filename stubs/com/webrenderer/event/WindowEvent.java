// Stand-in for WebRenderer's WindowEvent: carries the browser spawned for the new window.
package com.webrenderer.event;

import com.webrenderer.IMozillaBrowserCanvas;

public class WindowEvent {
	private final IMozillaBrowserCanvas popup;

	public WindowEvent(IMozillaBrowserCanvas popup) {
		this.popup = popup;
	}

	public IMozillaBrowserCanvas getPopupBrowser() {
		return popup;
	}
}
