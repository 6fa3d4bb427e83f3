/*
 * Draws a horizontal row of icons as one icon, with hgap pixels between neighbours. Each icon is
 * aligned to the top, centre or bottom of the tallest one. Width and height are computed once on
 * first use and cached. Each paint renders every icon into a fresh transparent ARGB image, then
 * draws that image at the requested point. main only opens a demo window.
 */
package com.syreren.components;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class ArrayIcon extends ImageIcon {
	public static final int ALIGN_CENTER = 0;
	public static final int ALIGN_TOP = 1;
	public static final int ALIGN_BOTTOM = 2;

	private Icon[] icons;
	/**
	 * -1 means not yet computed; once set the sizes are never recomputed, so later size changes of
	 * the member icons are not picked up.
	 */
	private int width = -1;
	private int height = -1;
	private int hgap;
	private int valign;
	private BufferedImage bufferedImage;

	public ArrayIcon(Icon[] icons) {
		this(icons, 1, ALIGN_BOTTOM);
	}

	public ArrayIcon(Icon[] icons, int hgap) {
		// 2 is the same value as ALIGN_BOTTOM.
		this(icons, hgap, 2);
	}

	public ArrayIcon(Icon[] icons, int hgap, int valign) {
		this.icons = icons;
		this.hgap = hgap;
		this.valign = valign;

		// Also fixes the cached width and height, which paintIcon reads directly from the field.
		bufferedImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		setImage(bufferedImage);
	}

	public int getIconHeight() {

		if (height < 0) {
			height = 0;
			for (int i = 0; i < icons.length; i++) {
				height = Math.max(height, icons[i].getIconHeight());
			}
		}

		return height;
	}

	public int getIconWidth() {

		if (width < 0) {
			// Gaps count only between neighbours: widths 16, 16 and 32 with hgap 4 give 2*4 + 64 =
			// 72.
			width = (icons.length - 1) * hgap;
			for (int i = 0; i < icons.length; i++) {
				width += icons[i].getIconWidth();
			}
		}

		return width;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// A new image on each paint keeps the previous drawing from showing through.
		bufferedImage = new BufferedImage(getIconWidth(), getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		setImage(bufferedImage);
		Graphics canvas = bufferedImage.createGraphics();
		canvas.setColor(g.getColor());

		int xPos = 0;
		int yPos = 0;
		for (int i = 0; i < icons.length; i++) {

			switch (valign) {
				case ALIGN_CENTER:
					// A 16-pixel icon in a 32-pixel row gets yPos (32 - 16) / 2 = 8.
					yPos = (height - icons[i].getIconHeight()) / 2;
					break;
				case ALIGN_TOP:
					yPos = 0;
					break;
				// Any valign other than 0 or 1 aligns to the bottom.
				default:
					yPos = height - icons[i].getIconHeight();
					break;
			}

			icons[i].paintIcon(c, canvas, xPos, yPos);

			xPos += icons[i].getIconWidth() + hgap;
		}
		
		canvas.dispose();
		g.drawImage(getImage(), x, y, getImageObserver());
	}

	/*
	 * Shows a row of icons in a frame.
	 */
	
	public static void main(String a[]) {
		JFrame f1 = new JFrame();
		JLabel label = new JLabel();
		label.setBackground(Color.GREEN);
		label.setIcon(ImageResources.ICON_UPDATING_CACHING);
		Icon i1 = ImageResources.ICON_UPDATING_CACHING;
		Icon i2 = ImageResources.ACT_CALENDAR_MONTHLY;
		Icon i3 = ImageResources.ICON_ITEM_DELEGATED_FORWARDED;
		Icon i4 = ImageResources.ICON_QUICKVIEWER;
		Icon i5 = ImageResources.MSEXCEL_DOCUMENT;
		Icon i6 = ImageResources.ICON_ITEM_DELEGATED_FORWARDED;
		Icon i7 = ImageResources.ICON_STATUS_ALARM;
		
		label.setIcon(new ArrayIcon(new Icon[] { i1, i2, i3, i4, i5, i6, i7 }, 15));
		f1.getContentPane().add(label);
		f1.setSize(840, 350);
		f1.show();
	}
}
