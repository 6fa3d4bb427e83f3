package com.novell.gw.jclient.application.controls.gwcalendar;

/**
 * Clock event listener, notified on each clock tick.
 *
 */
public interface ClockListener {
	/**
	 * CalendarView answers each tick by calling adjustClock().
	 */
	void clockTik();
}
