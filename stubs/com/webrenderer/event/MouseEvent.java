// Stand-in for WebRenderer's MouseEvent: the AWT mouse event of the browser canvas.
package com.webrenderer.event;

public class MouseEvent extends java.awt.event.MouseEvent {
	public MouseEvent(java.awt.event.MouseEvent e) {
		super(e.getComponent(), e.getID(), e.getWhen(), e.getModifiersEx(), e.getX(), e.getY(),
				e.getClickCount(), e.isPopupTrigger(), e.getButton());
	}
}
