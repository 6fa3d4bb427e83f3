/*
 * Holds a date and the object that raised the change, with getters only; the date reference is
 * stored as given, not copied.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.util.GregorianCalendar;

public class DateChangeEvent {
    private GregorianCalendar date;
    private Object source;

    public DateChangeEvent(GregorianCalendar date, Object source) {
        this.date = date;
        this.source = source;
    }

    public GregorianCalendar getDate() {
        return date;
    }

    public Object getSource() {
        return source;
    }
}
