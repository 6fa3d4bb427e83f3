package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

/**
 * Listener interface for model listner.
 *
 */
public interface CalendarModelListener {
    /**
     * Method called when model changed.
     * 
     * @param e
     *            CalendarEvent
     */
    void modelChanged(CalendarEvent e);
}
