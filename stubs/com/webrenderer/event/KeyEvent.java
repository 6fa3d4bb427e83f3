// Stand-in for WebRenderer's KeyEvent: a key press with DOM key code and DOM modifier mask (alt 1, ctrl 2, shift 4, meta 8).
package com.webrenderer.event;

public class KeyEvent {
	private final int id;
	private final long when;
	private final int keyCode;
	private final int modifiers;

	public KeyEvent(java.awt.event.KeyEvent e) {
		id = e.getID();
		when = e.getWhen();
		int code = e.getKeyCode();
		keyCode = code == java.awt.event.KeyEvent.VK_DELETE ? 46 : code == java.awt.event.KeyEvent.VK_PERIOD ? 190 : code;
		modifiers = (e.isAltDown() ? 1 : 0) | (e.isControlDown() ? 2 : 0) | (e.isShiftDown() ? 4 : 0) | (e.isMetaDown() ? 8 : 0);
	}

	public int getID() {
		return id;
	}

	public long getWhen() {
		return when;
	}

	public int getKeyCode() {
		return keyCode;
	}

	public int getModifiers() {
		return modifiers;
	}
}
