package com.syreren.resources;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Icons drawn in code rather than loaded from files.
 */
public final class GWIcons {

	/** A transparent 16x16 icon that keeps menu texts aligned with the items that have icons. */
	public static final ImageIcon EMPTY_ICON = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

	private GWIcons() {
	}
}
