package com.syreren.resources;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Used to draw the icon of checked menu item.
 */
public class CheckedIcon implements Icon {
	
	/* (non-Javadoc)
	 * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Inset of 4 from the icon origin. Each segment is 3 pixels tall, so the mark fills
		// x+5..x+11 and y+5..y+11, inside the 16x16 size reported below.
		final int ZERO_X = x + 4;
		final int ZERO_Y = y + 4;
		g.drawLine(ZERO_X + 7, ZERO_Y + 1, ZERO_X + 7, ZERO_Y + 3);
		g.drawLine(ZERO_X + 6, ZERO_Y + 2, ZERO_X + 6, ZERO_Y + 4);
		g.drawLine(ZERO_X + 5, ZERO_Y + 3, ZERO_X + 5, ZERO_Y + 5);
		g.drawLine(ZERO_X + 4, ZERO_Y + 4, ZERO_X + 4, ZERO_Y + 6);
		// Lowest column of the mark. The short left arm rises from here toward x+5, and the long
		// right arm toward x+11.
		g.drawLine(ZERO_X + 3, ZERO_Y + 5, ZERO_X + 3, ZERO_Y + 7);
		g.drawLine(ZERO_X + 2, ZERO_Y + 4, ZERO_X + 2, ZERO_Y + 6);
		g.drawLine(ZERO_X + 1, ZERO_Y + 3, ZERO_X + 1, ZERO_Y + 5);
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconWidth()
	 */
	public int getIconWidth() {
		return 16;
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.Icon#getIconHeight()
	 */
	public int getIconHeight() {
		return 16;
	}
	
}
