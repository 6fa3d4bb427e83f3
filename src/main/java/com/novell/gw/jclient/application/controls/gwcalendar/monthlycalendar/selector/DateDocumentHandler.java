/*
 * Maps the "+" and "-" keys to a one-day step for a date text field. canHandle accepts only those
 * two strings, getShift returns 1 or -1 for them, and any other key gets 0.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.util.Calendar;

public class DateDocumentHandler implements DocumentChangeHandler {
    private final String PLUS_KEY = "+";
    private final String MINUS_KEY = "-";

    private final int DAY_SHIFT = 1;

    public boolean canHandle(String key) {
        return PLUS_KEY.equals(key) || MINUS_KEY.equals(key);
    }

    /**
     * Calendar.DATE is returned for every key, including keys that canHandle rejects.
     */
    public int getField(String key) {
        return Calendar.DATE;
    }

    public int getShift(String key) {
        if (PLUS_KEY.equals(key)) {
            return DAY_SHIFT;
        }

        if (MINUS_KEY.equals(key)) {
            return -1 * DAY_SHIFT;
        }

        return 0;
    }

    public int getDefaultShift() {
        return DAY_SHIFT;
    }
}
