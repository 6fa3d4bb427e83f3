/*
 * Lets a Swing label show a JAI planar image at the image's own pixel size.
 */
package com.novell.gw.jclient.application.controls.itemview.imageviewer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.media.jai.PlanarImage;
import javax.swing.Icon;

/**
 * Icon painting a viewer image; transparent parts show the given background.
 */
class ImageViewIcon implements Icon {

	private final PlanarImage image;
	private final Color background;

	public ImageViewIcon( PlanarImage image, Color background ) {
		this.image = image;
		this.background = background;
	}

	public void paintIcon( Component c, Graphics g, int x, int y ) {
		// Each paint turns the planar image into a BufferedImage and draws it with its top-left
		// corner at x, y.
		g.drawImage( image.getAsBufferedImage(), x, y, background, c );
	}

	/**
	 * Width and height come straight from the image, so the label holding this icon sizes itself
	 * to the image.
	 */
	public int getIconWidth() {
		return image.getWidth();
	}

	public int getIconHeight() {
		return image.getHeight();
	}
}
