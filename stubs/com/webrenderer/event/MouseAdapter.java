// Stand-in for WebRenderer's MouseAdapter: empty MouseListener.
package com.webrenderer.event;

public class MouseAdapter implements MouseListener {
	public void onMouseDown(MouseEvent event) {
	}
}
