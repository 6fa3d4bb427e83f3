package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.utils.UIUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.border.AbstractBorder;

import org.apache.log4j.Logger;

/**
 * Border supporting the four different border styles required for
 * day cell rendering. 
 */

public class DayBorder extends AbstractBorder {
	private static Logger logger = Logger.getLogger(DayBorder.class);

	// borders supported
	public static int BORDER_TODAY_SELECTED = 0;
	public static int BORDER_TODAY_UNSELECTED = 1;
	public static int BORDER_DAY_SELECTED = 2;
	public static int BORDER_DAY_UNSELECTED = 4;

	protected final static int BORDER_INSET = 4;

	// border color
	protected Color borderColor = Color.BLACK;
	// current border style, default is Today Unselected
	protected int borderStyle;
	private BasicStroke lineStroke;
	private int lineWidth = 0;
	/**
	 * Creates a border of the given style with a line width of 1.
	 */
	public DayBorder(int borderStyle) {
		this(borderStyle, 1);
	}

	public DayBorder(int borderStyle, int lineWidth) {
		this.borderStyle = borderStyle;
		this.lineWidth = lineWidth;
		this.lineStroke = new BasicStroke(lineWidth);

		// Unselected styles draw the outline in gray; selected styles keep black.
		if (borderStyle == BORDER_TODAY_UNSELECTED
				|| borderStyle == BORDER_DAY_UNSELECTED)
			borderColor = Color.GRAY;

	}

	/**
	 * Creates a border with the Today Unselected style.
	 */
	public DayBorder() {
		this(BORDER_TODAY_UNSELECTED);
	}

	/**
	 * @see javax.swing.border.Border#paintBorder(Component, Graphics, int, int, int, int)
	 * paint the current border style.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		// if antialiasing enable use it
		Graphics2D g2d = (Graphics2D) UIUtils.enableAntialiasing(g);
		g2d.setColor(borderColor);
		// Offsets of the last pixel column and row inside the w x h area.
		int x1 = w - 1;
		int y1 = h - 1;

		// always draw the rectangle
		Stroke stroke = g2d.getStroke();
		g2d.setStroke(lineStroke);
		// With a width of 1, the rectangle is drawn at (x, y) with size w-1 by h-1, which fits
		// exactly inside the bounds. Wider strokes shift inward by lineWidth-1.
		g2d.drawRect(x + lineWidth - 1, y + lineWidth - 1, w - lineWidth, h
				- lineWidth);
		// The caller's stroke is put back so later painting with the same Graphics is unaffected.
		g2d.setStroke(stroke);

		// today styles additionally get black corner triangles
		if (borderStyle != BORDER_DAY_SELECTED
				&& borderStyle != BORDER_DAY_UNSELECTED) {
			// The today styles add black corner triangles on top of the outline. The day styles
			// draw only the outline.
			g2d.setColor(Color.BLACK);
			int cornerLength = 4;

			// n runs 0 to 4 while cornerLength falls 4 to 0. The top corners get lines 4 to 0
			// pixels long going downward. The bottom corners get lines 0 to 4 pixels long, from
			// y1-4 down to y1.
			for (int n = 0; n <= BORDER_INSET; n++) {
				// horizontal lines
				g2d.drawLine(x, y + n, x + cornerLength, y + n);
				g2d.drawLine(x + x1, y + n, x + x1 - cornerLength, y + n);
				g2d.drawLine(x, y + y1 - cornerLength, x + n, y + y1
						- cornerLength);
				g2d.drawLine(x + x1, y + y1 - cornerLength, x + x1 - n, y + y1
						- cornerLength);
				cornerLength--;
			}

		}
	}

	/**
	 * @see javax.swing.border.Border#getBorderInsets(Component)
	 */
	public Insets getBorderInsets(Component c) {
		// All insets equal BORDER_INSET, which matches the 5-pixel corner triangles, so content is
		// laid out clear of them.
		return new Insets(BORDER_INSET, BORDER_INSET, BORDER_INSET, BORDER_INSET);
	}

	/**
	 * @see javax.swing.border.Border#getBorderInsets(Component, Insets)
	 */
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.bottom = BORDER_INSET;
		insets.right = BORDER_INSET;
		insets.top = BORDER_INSET;
		insets.left = BORDER_INSET;
		return insets;
	}

}
