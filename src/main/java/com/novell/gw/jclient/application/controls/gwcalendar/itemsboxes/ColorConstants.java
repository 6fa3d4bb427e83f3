package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import java.awt.Color;

/**
 * Class that serves as global resources for color constants used by the gwcalendar
 */
public class ColorConstants{
    /**
     * java.awt.Color is immutable, so these shared instances can be used by any number of
     * components.
     */
    public static final Color HEADER_BORDER_COLOR = new Color( 128,128,128 );
    
    public static final Color CURRENT_DAY_COLOR = new Color( 10,36, 106 );
    
    public static final Color TODAY_COLOR = new Color(247,247,241); 
    
    public static final Color TIME_PANEL_COLOR = new Color(246,238,238);
    
    /**
     * These follow the java.awt named constants rather than explicit RGB values.
     */
    public static final Color BORDER_COLOR = Color.LIGHT_GRAY;
    
    public static final Color SELECTED_BORDER_COLOR = Color.BLACK;
    
    /**
     * Three-argument Color values are 0-255 RGB with full opacity.
     */
    public static final Color TENTATIVE_APPOINTMENT_COLOR = new Color(255,240,240);
    
    public static final Color BUSY_APPOINTMENT_COLOR = new Color(238,238,238);
    
    public static final Color OUT_OF_OFFICE_APPOINTMENT_COLOR = new Color(166,166,166);
    
    
    
    
    
    
    /**
     * Color for text of the holliday dates
     */
    public static final Color clrDaysHoly = Color.RED;
    /**
     * Color for text of the working dates
     */
    public static final Color clrDaysWork = Color.BLACK;
    
    /**
     * Background color for the current day
     */
    public static final Color clrCurrDayBack = Color.WHITE;
    
    /**
     * Background color for the selected day
     */
    public static final Color clrSelectedDayBack = new Color(220,220,220);
    
    /**
     * Background color for the other (days not in the current month) days
     */

    public static final Color clrDayBack = new Color(201,198,191);
    
    /**
     * Background color for the days labels
     */
    public static final Color clrSubTitleBack = new Color(217,214,203);
    
    /**
     * Border color (can be used also for forgrounds)
     */
    public static final Color clrTodayBorder = new Color(76,104,164);
    
    /**
     * Has no doc comment, unlike the other clr constants; it is used by name only.
     */
    public static final Color clrHalfHourBorder = new Color(176,172,160);
    
    public static final Color clrNotCompletted = Color.RED;

    /**
     * Foreground color of the header panel - day name panel
     */
    public static final Color HEADER_FG_COLOR = Color.BLACK;
    
    /**
     * Foreground color of the header panel when one of its members has focus
     */
    public static final Color HEADER_FOCUSED_FG_COLOR = Color.WHITE;
}
