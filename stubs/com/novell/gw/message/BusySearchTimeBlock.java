// Stand-in for the outside mail engine: a time in which a recipient is not free.
package com.novell.gw.message;

import java.text.DateFormat;
import java.util.Date;

public class BusySearchTimeBlock {
	private static final String[] REASONS = { "", "Tentative", "Busy", "Out of office" };
	private final Appointment a;
	private final int reason;

	/** reason: 1 tentative, 2 busy, 3 out of office. */
	BusySearchTimeBlock(Appointment a, int reason) {
		this.a = a;
		this.reason = reason;
	}

	public Date getBeginDate() { return a.getStartDate(); }
	public Date getEndDate() { return a.getEndDate(); }
	public int getBusySearchReason() { return reason; }
	public String getReasonText() { return REASONS[reason]; }
	public String getStartDateText() { return DateFormat.getDateInstance(DateFormat.SHORT).format(getBeginDate()); }
	public String getStartTimeText() { return DateFormat.getTimeInstance(DateFormat.SHORT).format(getBeginDate()); }
	public String getFromText() { return a.getFromText(); }
	public String getSubjectText() { return a.isPrivate() ? "" : a.getSubject(); }
	public String getPlaceText() { return a.isPrivate() ? "" : a.getPlace(); }

	public String getDurationText() {
		long m = a.duration / 60000;
		return String.format("%d:%02d", m / 60, m % 60);
	}
}
