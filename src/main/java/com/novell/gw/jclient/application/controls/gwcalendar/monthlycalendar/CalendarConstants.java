/*
 * Grid size and navigation codes for the month view; 6 rows of 7 columns hold the 42 day cells.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

/**
 * Different Calendar constants
 *
 *
 */
public class CalendarConstants {

    public final static int MAX_ROWS = 6;
    public final static int MAX_COLS = 7;
    /**
     * Callers of navigate pass these signed, so -MONTH_SHIFT steps back one month.
     */
    public final static int MONTH_SHIFT = 1;
    public final static int YEAR_SHIFT = 2;
    public static int ICON_PLACE_WIDTH = 24;

}// class CalendarConstants;
