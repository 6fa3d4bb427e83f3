/*
 * Checks which days of the yearly calendar's month model are bold: alice posts two appointments in
 * March 2030, one within a day and one that crosses midnight. The model is built for March 1 and
 * its day cells are scanned; the bold ones must be exactly the days the appointments touch.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.DayCell;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

/** The month of the yearly calendar shows in bold the days that have calendar items. */
public class StaticCalendarModelTest extends PostOfficeTestCase {

	/**
	 * Dates are built in the JVM default time zone, for March 2030.
	 */
	private static Date at(int day, int hour) {
		return new GregorianCalendar(2030, Calendar.MARCH, day, hour, 0).getTime();
	}

	@Test
	public void theDaysWithAppointmentsAreBold() throws Exception {
		GWCommandManager manager = login("alice");
		// The second appointment runs from 20:00 on the 12th to 08:00 on the 13th, so both days
		// must be bold.
		for (Date[] d : new Date[][] { { at(10, 9), at(10, 10) }, { at(12, 20), at(13, 8) } }) {
			AppointmentItem a = (AppointmentItem) manager.composeNewItem(AppointmentItem.class, manager.getCalendarFolder());
			a.setStartDates(new Date[] { d[0] });
			a.setEndDate(d[1]);
			manager.postItem(a, null);
		}
		String guid = manager.getCurrentUserInfo().getGuid();
		StaticCalendarModel month = new StaticCalendarModel(new GregorianCalendar(2030, Calendar.MARCH, 1), guid);
		month.setDate(new GregorianCalendar(2030, Calendar.MARCH, 1));
		Set<String> bold = new TreeSet<String>();
		// Walks every cell of the month model and keeps the text of the bold ones.
		for (int i = 0; i < month.size(); i++) {
			DayCell cell = month.getDayCell(i);
			if (cell.isBold())
				bold.add(cell.getText());
		}
		// TreeSet sorts the day texts as strings, so "10", "12", "13" keep this order, while a
		// single-digit day such as "9" would sort after them.
		assertEquals("[10, 12, 13]", bold.toString());
	}
}
