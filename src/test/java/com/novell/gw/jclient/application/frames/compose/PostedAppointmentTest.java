/*
 * Drives the posted-appointment compose window of a client started once for the class, so all
 * tests share one mailbox and main frame. open() fires the main frame's action and waits for the
 * window to show. post() types a subject, fires Post, and waits until the frame leaves the
 * application's frame list. posted() then looks up the calendar items of one day and type and
 * requires exactly one. Expected dates come from day() and at(), which count from today so that no
 * test depends on a fixed date.
 */
package com.novell.gw.jclient.application.frames.compose;

import static org.junit.Assert.*;

import java.awt.Container;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;
import com.novell.gw.jclient.application.controls.itemedit.AppointmentEditPanel;
import com.novell.gw.jclient.application.controls.timepicker.TimeDurationSelector;
import com.novell.gw.jclient.application.controls.timepicker.TimeTextField;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.TimeDuration;
import com.syreren.Application;
import com.syreren.cache.IDObjectsCollection;

/** A posted appointment composed in its window lands in the calendar on its day. */
public class PostedAppointmentTest extends ClientTestCase {

	/**
	 * Set once in start() and read by every helper, so each test acts on the same running client
	 * and calendar.
	 */
	private static GWMainAppFrame main;

	@BeforeClass
	public static void start() throws Exception {
		main = startClient("alice");
	}

	private static FrameComposePostedItem open() throws Exception {
		onEdt(() -> {
			main.getAppActionList().getAction("Posted Appointment").actionPerformed(null);
			return null;
		});
		// The window is fetched after the action has run, and the test then polls until it is on
		// screen; the assertion fails if it never shows.
		FrameComposePostedItem frame = lastFrame(FrameComposePostedItem.class);
		assertTrue(waitFor(() -> frame.isShowing()));
		return frame;
	}

	private static void post(FrameComposePostedItem frame, String subject) throws Exception {
		JTextField field = labelled(frame.getContentPane(), StringResources.SUBJECT_C);
		onEdt(() -> {
			field.setText(subject);
			frame.getAppActionList().getAction("Post").actionPerformed(null);
			return null;
		});
		// Post has finished only when the frame is gone from Application.getAllFrames(); if the
		// window stays open, for example because posting was refused, the test fails here.
		assertTrue("frame closed", waitFor(() -> !Application.getAllFrames().contains(frame)));
	}

	/** Today plus the days, at the time of day now (as the day cells of the date pickers carry it). */
	private static GregorianCalendar day(int days) {
		// Only the day is moved, so the time of day stays that of now; at() clears it where an
		// exact instant is compared.
		GregorianCalendar day = GWCalendarUtils.getToday();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}

	/**
	 * Moves day(days) to the whole hour, so seconds and milliseconds are zero; for example at(4,
	 * 12) is 12:00:00.000 four days from today.
	 */
	private static Date at(int days, int hour) {
		GregorianCalendar at = day(days);
		at.set(Calendar.HOUR_OF_DAY, hour);
		at.set(Calendar.MINUTE, 0);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		return at.getTime();
	}

	/** Types the day into the date field of the labelled selector and leaves the field. */
	private static void type(Container c, String label, int days) throws Exception {
		DateTextField field = find(labelled(c, label), DateTextField.class);
		onEdt(() -> {
			field.setText(GWCalendarUtils.getDateFormat().format(day(days).getTime()));
			// commit() stands for leaving the field, so the selector takes the typed date as it
			// would after the user tabs away.
			field.commit();
			return null;
		});
	}

	private static AppointmentItem posted(Date day, String type) throws Exception {
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		// Items are filtered to the given day and type, and the count must be exactly 1, so a
		// missing or a duplicated posting both fail.
		IDObjectsCollection items = GWCalendarUtils.getCalendarItems(manager.getCalendarFolder().getItemList(), day, type);
		assertEquals(1, items.size());
		return (AppointmentItem) items.getIDObjectAt(0);
	}

	@Test
	public void postAnAppointmentFromItsWindow() throws Exception {
		post(open(), "Standup");
		// new Date() means any time today, which is enough to pick out today's appointments.
		assertEquals("Standup", posted(new Date(), "Appointment").getSubject());
	}

	/** An end typed before the start pulls the start back; the start typed again is the one posted. */
	@Test
	public void postAnAllDayEventWithItsStartRetyped() throws Exception {
		FrameComposePostedItem frame = open();
		Container c = frame.getContentPane();
		onEdt(() -> {
			((JCheckBox) frame.getAppActionList().getAction("All Day Event").getToolBarComponent()).doClick();
			return null;
		});
		// Start is set to day 4 and end to day 6. End set to day 2, before the start, pulls the
		// start back. Start is then retyped to 4 and end to 6, so the posted event should again
		// run from day 4 to day 6.
		type(c, StringResources.START_DATE_C, 4);
		type(c, StringResources.END_DATE_C, 6);
		type(c, StringResources.END_DATE_C, 2);
		type(c, StringResources.START_DATE_C, 4);
		type(c, StringResources.END_DATE_C, 6);
		post(frame, "Party");
		// The lookup uses noon of day 4 so that the lookup instant falls inside the all-day event.
		AppointmentItem party = posted(at(4, 12), "AllDayEvent");
		assertEquals(at(4, 0), party.getStartDate());
		// The last day is 6, so the event is expected to end at 00:00 on day 7, the moment day 6
		// ends.
		assertEquals("ends as the last day ends", at(7, 0), party.getEndDate());
	}

	/** An appointment of a month, loaded into the window, shows its whole length as the duration. */
	@Test
	public void aMonthLongAppointmentLoadedKeepsItsDuration() throws Exception {
		FrameComposePostedItem frame = open();
		AppointmentEditPanel panel = find(frame.getContentPane(), AppointmentEditPanel.class);
		TimeDuration shown = onEdt(() -> {
			AppointmentItem item = (AppointmentItem) panel.getGWItemComposition();
			item.setStartDates(new Date[] { at(40, 9) });
			// The end is 30*24*60+30 = 43230 minutes (30 days 30 minutes) after 09:00 on day 40.
			// Times 60000 that is 2,593,800,000 ms, which overflows an int, so 30L keeps the
			// product in long.
			item.setEndDate(new Date(at(40, 9).getTime() + (30L * 24 * 60 + 30) * 60000));
			panel.setGWItemComposition(item);
			return find(frame.getContentPane(), TimeDurationSelector.class).getDuration();
		});
		// The selector must show the whole length in minutes, 43230, not a value cut to a shorter
		// span.
		assertEquals(30 * 24 * 60 + 30, shown.getDuration());
		post(frame, "Retreat");
	}

	/** Days picked in the Auto-Date dialog at 2:00 PM are posted at 14:00:00 on each day. */
	@Test
	public void postAnAutoDateAppointmentOnWholeMinutes() throws Exception {
		FrameComposePostedItem frame = open();
		onEdt(() -> {
			find(frame.getContentPane(), RecuringDateSelector.class).setDates(new GregorianCalendar[] { day(5), day(8), day(12) });
			// 840 minutes after midnight is 14:00, the 2:00 PM of the doc comment.
			find(frame.getContentPane(), TimeDurationSelector.class).setDuration(new TimeDuration(840, 900));
			return null;
		});
		post(frame, "Review");
		// Each of days 5, 8 and 12 must hold exactly one appointment starting at 14:00:00.000.
		// Seconds or milliseconds left over from day()'s time of now would fail the equality.
		for (int days : new int[] { 5, 8, 12 })
			assertEquals(at(days, 14), posted(at(days, 14), "Appointment").getStartDate());
	}

	/** A start time typed as 12, without AM or PM, is noon. */
	@Test
	public void postAnAppointmentTypedToStartAtTwelve() throws Exception {
		FrameComposePostedItem frame = open();
		onEdt(() -> {
			// The date field is the one inside the recurring date selector, set to three days
			// ahead and committed before the time is typed.
			DateTextField date = find(find(frame.getContentPane(), RecuringDateSelector.class), DateTextField.class);
			date.setText(GWCalendarUtils.getDateFormat().format(day(3).getTime()));
			date.commit();
			TimeTextField field = (TimeTextField) find(frame.getContentPane(), TimeDurationSelector.class).getTextComponent();
			field.setText("12");
			field.commit();
			return null;
		});
		post(frame, "Lunch");
		// "12" with no AM or PM must become 12:00, not midnight.
		assertEquals(at(3, 12), posted(at(3, 12), "Appointment").getStartDate());
	}
}
