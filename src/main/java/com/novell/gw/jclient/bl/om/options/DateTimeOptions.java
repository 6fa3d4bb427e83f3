/*
 * Date and time options stored under DATETIME_OPTIONS.
 */
package com.novell.gw.jclient.bl.om.options;

import java.util.TimeZone;

public class DateTimeOptions extends Options {

	/**
	 * Starts as a default instance, so getTimeZone works before any setter call.
	 */
	private GWTimeZoneOptions timeZoneOptions = new GWTimeZoneOptions();

	public String getID() {
		return DATETIME_OPTIONS;
	}

	/**
	 * A null argument makes a later getTimeZone throw NullPointerException.
	 */
	public void setTimeZoneOptions(GWTimeZoneOptions timeZoneOptions) {
		this.timeZoneOptions = timeZoneOptions;
	}

	public TimeZone getTimeZone() {
		return timeZoneOptions.getTimeZone();
	}
}
