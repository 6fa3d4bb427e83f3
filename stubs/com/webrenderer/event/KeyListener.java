// Stand-in for WebRenderer's KeyListener: hears key presses on the browser canvas.
package com.webrenderer.event;

public interface KeyListener {
	void onKeyPress(KeyEvent event);
}
