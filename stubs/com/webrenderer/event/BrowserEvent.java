// Stand-in for WebRenderer's BrowserEvent: the page URL or load target, the link under the mouse, and a load block flag.
package com.webrenderer.event;

public class BrowserEvent {
	private final String url;
	private final String link;
	private boolean blocked;

	public BrowserEvent(String url, String link) {
		this.url = url;
		this.link = link;
	}

	public String getURL() {
		return url;
	}

	public String getLink() {
		return link;
	}

	public void blockLoad() {
		blocked = true;
	}

	public boolean isLoadBlocked() {
		return blocked;
	}
}
