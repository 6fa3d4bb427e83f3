/*
 * Holds shared border instances: a 5-pixel empty border and two one-pixel bevel borders with
 * 5-pixel insets. The lowered one draws dark gray top and left edges and white bottom and right
 * edges. The raised one swaps these, using a dark colour taken from the look and feel's button
 * background.
 */
package com.syreren.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class GWBorder {

	public static final Border NO_BORDER = new EmptyBorder( 5, 5, 5, 5 );
	
	public static final Border LOWERED_BORDER = new LoweredBorder();
	public static final Border RAISED_BORDER = new RaisedBorder();
	
	/**
	 * Cached on first use, so a later look-and-feel change does not update it.
	 */
	private static Color darkColor;
	
	private static Color getDarkColor(){
		
		if( darkColor == null ){
			darkColor = (Color)UIManager.getDefaults().get( "Button.background" );
			// Falls back to dark gray when the look and feel has no button background.
			darkColor = darkColor == null ? Color.DARK_GRAY : darkColor.darker();
		}
		
		return darkColor;
	}
	
	
	public static class LoweredBorder extends AbstractBorder {

		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

			g.setColor( Color.DARK_GRAY );
			// Endpoints at width-1 and height-1 keep the lines inside the painted area, since
			// drawLine includes both ends.
			g.drawLine(x, y, x+width-1, y);
			g.drawLine(x, y, x, y+height-1);

			g.setColor( Color.WHITE );

			g.drawLine(x+width-1, y+height-1, x+width-1, y);
			g.drawLine(x+width-1, y+height-1, x, y+height-1);
		}
		
		public Insets getBorderInsets(Component c) {
			// Insets of 5 on every side while only one pixel is drawn leave 4 pixels of padding.
			return new Insets(5, 5, 5, 5);
		}

		/**
		 * Fills the passed Insets in place, so callers can reuse one object.
		 */
		public Insets getBorderInsets(Component c, Insets borderInsets) {

			borderInsets.bottom = 5;
			borderInsets.right = 5;
			borderInsets.top = 5;
			borderInsets.left = 5;

			return borderInsets;
		}
	}
	
	public static class RaisedBorder extends AbstractBorder {

		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {

			g.setColor( Color.WHITE );
			g.drawLine(x, y, x+width-1, y);
			g.drawLine(x, y, x, y+height-1);

			g.setColor( getDarkColor() );

			g.drawLine(x+width-1, y+height-1, x+width-1, y);
			g.drawLine(x+width-1, y+height-1, x, y+height-1);
		}
		
		public Insets getBorderInsets(Component c) {
			return new Insets(5, 5, 5, 5);
		}

		public Insets getBorderInsets(Component c, Insets borderInsets) {

			borderInsets.bottom = 5;
			borderInsets.right = 5;
			borderInsets.top = 5;
			borderInsets.left = 5;

			return borderInsets;
		}
	}

}
