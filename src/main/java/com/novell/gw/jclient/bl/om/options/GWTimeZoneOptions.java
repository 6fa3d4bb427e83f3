package com.novell.gw.jclient.bl.om.options;

import java.util.TimeZone;

/**
 * Time zone the calendar shows times in; it starts as the system's zone.
 */
public class GWTimeZoneOptions extends AbstractCloneObject {

	private TimeZone timeZone = TimeZone.getDefault();

	public TimeZone getTimeZone() {
		return timeZone;
	}
}
