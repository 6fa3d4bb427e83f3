// Stand-in for WebRenderer's WindowListener: hears links that ask for a new window.
package com.webrenderer.event;

public interface WindowListener {
	void onNewWindow(WindowEvent event);
}
