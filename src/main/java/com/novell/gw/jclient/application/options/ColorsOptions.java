/*
 * Holds shared colors for calendar items, expired items and slider selection as static fields; the
 * two calendar colors are constants, while the others are public and can be reassigned at run
 * time.
 */
package com.novell.gw.jclient.application.options;

import java.awt.Color;

import org.apache.log4j.Logger;

public final class ColorsOptions {
	private static Logger logger = Logger.getLogger(ColorsOptions.class);

    public static final Color CALENDAR_ITEM_SELECTED_COLOR = new Color(205, 205, 255);
    public static final Color CALENDAR_ITEM_UNSELECTED_BACKGROUND = new Color(222, 222, 213);

	public static Color clrGWItemBackExpired = new Color(255, 100, 100);
	public static Color selGWItemBackExpired = Color.red;
	// slider selection is almost all green
	public static Color clrSliderSelection = new Color(180, 250, 200);
	public static Color clrSliderSelBorder = new Color(70, 175, 100);
}
