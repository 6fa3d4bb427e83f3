/*
 * Carries a start date, a time duration and the object that raised the change to duration
 * listeners; its fields have no setters.
 */
package com.novell.gw.jclient.application.controls.timepicker;

import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.util.GregorianCalendar;

public class DurationChangeEvent {
	private GregorianCalendar startDate;
	private TimeDuration duration;
	private Object source;

	/**
	 * Stores the references as given, without copying or null checks.
	 */
	public DurationChangeEvent(GregorianCalendar startDate,TimeDuration duration,Object source) {
		this.startDate = startDate;
		this.duration = duration;
		this.source = source;
	}

	public GregorianCalendar getStartDate() {
		return startDate;
	}

	public TimeDuration getDuration() {
		return duration;
	}

	public Object getSource() {
		return source;
	}
}
