// Stand-in for the outside mail engine: an appointment.
package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineUtils;
import com.novell.gw.folder.Folder;

import java.util.Date;

public class Appointment extends Note {
	long duration;
	String place = "";
	boolean allDay;
	/** 160 free, 190 tentative, 210 busy, 251 out of office. */
	int showAs = 210;

	public Appointment(DataStore ds) {
		super(ds);
	}

	public Appointment(DataStore ds, Folder parent) {
		super(ds, parent);
	}

	String typeName() {
		return "Appointment";
	}

	public int getItemTypeBit() {
		return 8;
	}

	/** The duration is given in engine time units. */
	public void setAutoDate(Date[] dates, long duration) {
		super.setAutoDate(dates, duration);
		this.duration = EngineUtils.flaimTimeToTime((int) duration);
	}

	public int getDuration() { return EngineUtils.timeToFlaimTime(duration); }
	public Date getEndDate() { return new Date(start.getTime() + duration); }
	public String getPlace() { return place; }
	public void setPlace(String s) { place = s == null ? "" : s; }
	public String getTimeZoneName() { return ""; }
	public boolean isAllDayEvent() { return allDay; }
	public void setAllDayEvent(boolean b) { allDay = b; }
	public int getShowAsLevel() { return showAs; }

	public void setShowAsLevel(int level, boolean notify) {
		showAs = level;
		if (notify && filed())
			changed();
	}

	/** A response type that is a show-as level (160, 190, 210, 251) shows the accepted appointment so. */
	public boolean accept(String comment, int scope, int responseType) {
		if (responseType == 160 || responseType == 190 || responseType == 210 || responseType == 251)
			showAs = responseType;
		return accept(comment, scope);
	}

	public boolean decline(String comment, int scope, int responseType, boolean deleteFromCalendar) {
		return declined(comment, deleteFromCalendar);
	}

	public Object getValue(int field, Folder f) {
		return field == 53 ? getEndDate() : super.getValue(field, f);
	}
}
