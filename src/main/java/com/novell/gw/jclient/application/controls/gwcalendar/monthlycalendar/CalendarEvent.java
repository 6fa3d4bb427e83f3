package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import java.util.GregorianCalendar;

public class CalendarEvent {

    /**
     * Bit flags for the change mask: day 1, month 2, year 4. For example, a mask of 3 means day
     * and month changed.
     */
    public final static int DAY_CHANGED = 1;
    public final static int MONTH_CHANGED = DAY_CHANGED * 2;
    public final static int YEAR_CHANGED = DAY_CHANGED * 4;

    private boolean dayChanged;
    private boolean monthChanged;
    private boolean yearChanged;

    private GregorianCalendar date;

    /**
     * CalendarEvent constructor.
     * 
     * @param mask
     *            int
     * @param date
     *            GregorianCalendar
     */
    public CalendarEvent(int mask, GregorianCalendar date) {

        // The date is kept as passed, without copying.
        this.date = date;

        // Each flag is set independently; a mask of 0 reports no change.
        dayChanged = (mask & DAY_CHANGED) != 0;
        monthChanged = (mask & MONTH_CHANGED) != 0;
        yearChanged = (mask & YEAR_CHANGED) != 0;
    }// constructor;

    /**
     * Checks if the day was changed.
     * 
     * @return boolean
     */
    public boolean isDayChanged() {
        return dayChanged;
    }// isDayChanged;

    /**
     * Checks if month was changed.
     * 
     * @return boolean
     */
    public boolean isMonthChanged() {
        return monthChanged;
    }// isMonthChanged;

    /**
     * Checks if year was changed.
     * 
     * @return boolean
     */
    public boolean isYearChanged() {
        return yearChanged;
    }// isYearChanged;

    /**
     * Returns the date.
     * 
     * @return GregorianCalendar
     */
    public GregorianCalendar getDate() {
        return date;
    }// getDate;

}// class CalendarEvent
