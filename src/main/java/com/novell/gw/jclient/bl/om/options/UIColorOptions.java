/*
 * Holds the foreground and background colors for inactive selections, which default to black and
 * light gray.
 */
package com.novell.gw.jclient.bl.om.options;

import java.awt.Color;

@SuppressWarnings("serial")
public class UIColorOptions extends AbstractCloneObject {
	private Color inactiveSelectionForeground = new Color(0, 0, 0);
	private Color inactiveSelectionBackground = Color.LIGHT_GRAY;

	public Color getInactiveSelectionForeground() {
		return inactiveSelectionForeground;
	}

	public void setInactiveSelectionForeground(Color inactiveSelectionForeground) {
		this.inactiveSelectionForeground = inactiveSelectionForeground;
	}

	public Color getInactiveSelectionBackground() {
		return inactiveSelectionBackground;
	}

	public void setInactiveSelectionBackground(Color inactiveSelectionBackground) {
		this.inactiveSelectionBackground = inactiveSelectionBackground;
	}

	/**
	 * The clone shares the same Color references. Because java.awt.Color is immutable, a later
	 * setter call on either object does not affect the other.
	 */
	public Object clone() {
		UIColorOptions options = new UIColorOptions();
		options.inactiveSelectionBackground = this.inactiveSelectionBackground;
		options.inactiveSelectionForeground = this.inactiveSelectionForeground;
		return options;
	}
}
