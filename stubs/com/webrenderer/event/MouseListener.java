// Stand-in for WebRenderer's MouseListener: hears mouse presses on the browser canvas.
package com.webrenderer.event;

public interface MouseListener {
	void onMouseDown(MouseEvent event);
}
