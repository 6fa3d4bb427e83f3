/*
 * Converts between a GregorianCalendar time and its text; parse throws ParseException on
 * unreadable text.
 */
package com.novell.gw.jclient.application.controls.timepicker;

import java.text.ParseException;
import java.util.GregorianCalendar;

public interface TimeFormat {
	public String format(GregorianCalendar time);

	public GregorianCalendar parse(String date) throws ParseException;
}
