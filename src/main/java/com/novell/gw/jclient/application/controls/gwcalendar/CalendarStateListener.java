/*
 * Callbacks for calendar state changes and interval refreshes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public interface CalendarStateListener {
	public void change(CalendarStateEvent e);
	public void refresh(CalendarRefreshEvent e);
}
