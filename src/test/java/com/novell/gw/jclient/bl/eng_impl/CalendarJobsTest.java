/*
 * Tests the calendar, task, note, phone-message and checklist jobs of one user against a test post
 * office, through a command manager logged in once for the class. Most tests compose an item, post
 * or send it, and then read it back through a day search or through the calendar helper lists on
 * the calendar's item list. Items are never removed, so each test uses days of the month that no
 * other test touches. That keeps expected counts such as 1 and 0 independent of the order the
 * tests run in.
 */
package com.novell.gw.jclient.bl.eng_impl;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.jclient.bl.store.GWItemSerializer;
import com.syreren.cache.IDObjectsCollection;

/** The calendar jobs of one user in her own mailbox. */
public class CalendarJobsTest extends PostOfficeTestCase {

	/**
	 * Set once before any test and shared by every test and helper here.
	 */
	private static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		manager = login("alice");
		manager.getRootFolder();
	}

	/**
	 * GregorianCalendar is lenient and uses the default time zone, so a day past the month's end
	 * rolls into the next month.
	 */
	static Date at(int day, int hour, int minute) {
		return new GregorianCalendar(2030, Calendar.MARCH, day, hour, minute).getTime();
	}

	/**
	 * Covers one whole day: day(10) runs from 00:00 of day 10 to one millisecond before 00:00 of
	 * day 11, so an item starting at the next midnight falls outside it.
	 */
	private static TimeInterval day(int day) {
		return new TimeInterval(at(day, 0, 0), new Date(at(day + 1, 0, 0).getTime() - 1));
	}

	/** As the calendar view posts a new item (GWCalendar.postNewCalendarItem). */
	private static AbstractCalendarItem post(Class type, String subject, Date start, Date end) throws Exception {
		AbstractCalendarItem item = (AbstractCalendarItem) manager.composeNewItem(type, manager.getCalendarFolder());
		item.setStartDates(new Date[] { start });
		item.setEndDate(end);
		item.setSubject(subject);
		manager.postItem(item, null);
		return item;
	}

	private static ItemList calendar() throws Exception {
		// The item list is fetched again on each call rather than kept.
		return manager.getCalendarFolder().getItemList();
	}

	@Test
	public void aPostedAppointmentIsFoundOnItsDay() throws Exception {
		AppointmentItem posted = (AppointmentItem) manager.composeNewItem(AppointmentItem.class, manager.getCalendarFolder());
		posted.setStartDates(new Date[] { at(10, 9, 0) });
		posted.setEndDate(at(10, 10, 30));
		posted.setSubject("Dentist");
		posted.setLocation("Main street");
		manager.postItem(posted, null);

		IDObjectsCollection found = manager.search(day(10), 8);
		assertEquals(1, found.size());
		AppointmentItem a = (AppointmentItem) found.getIDObjectAt(0);
		assertEquals("Dentist", a.getSubject());
		assertEquals("Main street", a.getLocation());
		assertEquals(at(10, 9, 0), a.getStartDate());
		assertEquals(at(10, 10, 30), a.getEndDate());
		// No test uses day 11, so a hit here would mean the appointment also shows on the
		// following day.
		assertEquals(0, manager.search(day(11), 8).size());
		// The list helpers take the day's midnight, and the day before must come back empty.
		assertEquals(1, GWCalendarUtils.getAppointments(calendar(), at(10, 0, 0)).size());
		assertEquals(0, GWCalendarUtils.getAppointments(calendar(), at(9, 0, 0)).size());
	}

	@Test
	public void aPostedTaskKeepsItsPriorityAndDueDateAndCanBeCompleted() throws Exception {
		TaskItem task = (TaskItem) manager.composeNewItem(TaskItem.class, manager.getCalendarFolder());
		task.setStartDates(new Date[] { at(12, 8, 0) });
		task.setEndDate(at(14, 17, 0));
		task.setSubject("Report");
		task.setTaskPriority("B2");
		manager.postItem(task, null);

		IDObjectsCollection tasks = GWCalendarUtils.getTasks(calendar(), at(12, 0, 0));
		assertEquals(1, tasks.size());
		TaskItem found = (TaskItem) tasks.getIDObjectAt(0);
		assertEquals("Report", found.getSubject());
		assertEquals("B2", found.getTaskPriority());
		assertEquals(at(14, 17, 0), found.getEndDate());
		assertTrue(found.canComplete());
		assertFalse(found.isStatusCompleted());
		// The completed status is checked on an item read again from the calendar list, so it must
		// have been stored and not only set on this object.
		found.markComplete(true);
		assertTrue(((AbstractItem) GWCalendarUtils.getTasks(calendar(), at(12, 0, 0)).getIDObjectAt(0)).isStatusCompleted());
	}

	@Test
	public void aPostedReminderNoteIsFoundOnItsDay() throws Exception {
		// Start and end are both midnight of day 20, and the note is expected on day 20 only.
		post(ReminderNote.class, "Birthday", at(20, 0, 0), at(20, 0, 0));
		IDObjectsCollection notes = GWCalendarUtils.getNotes(calendar(), at(20, 0, 0));
		assertEquals(1, notes.size());
		assertEquals("Birthday", ((ReminderNote) notes.getIDObjectAt(0)).getSubject());
		assertEquals(0, GWCalendarUtils.getNotes(calendar(), at(21, 0, 0)).size());
	}

	@Test
	public void aPhoneMessageArrivesWithTheCallersDetails() throws Exception {
		// Composed without a folder and sent rather than posted, so the copy is looked for in the
		// user's mailbox.
		PhoneItem phone = (PhoneItem) manager.composeNewItem(PhoneItem.class);
		phone.setSubject("Call back");
		phone.setCaller("Fred Miller");
		phone.setCompany("Acme");
		phone.setPhone("555-0100");
		phone.setPleaseCall(true);
		phone.setUrgent(true);
		phone.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
		manager.sendItem(phone, null);

		// The mailbox folder is taken from the folder cache by the current user's guid; every item
		// is read through getTableItem, and the last one matching type and subject is kept.
		ItemList mailbox = FoldersCache.getFolder(UniversalFolder.class, manager.getCurrentUserInfo().getGuid()).getItemList();
		PhoneItem got = null;
		for (int i = 0; i < mailbox.getSize(); i++) {
			AbstractItem item = (AbstractItem) manager.getTableItem(mailbox.getItemAt(i));
			if (item instanceof PhoneItem && "Call back".equals(item.getSubject()))
				got = (PhoneItem) item;
		}
		assertNotNull(got);
		assertEquals("Fred Miller", got.getCaller());
		assertEquals("Acme", got.getCompany());
		assertEquals("555-0100", got.getPhone());
		assertTrue(got.isPleaseCall() && got.isUrgent());
		// Flags that were never set must read false, and the delivered copy arrives unread.
		assertFalse(got.isWantsToSeeYou() || got.isTelephoned());
		assertFalse(got.isStatusRead());
	}

	@Test
	public void checklistItemsMoveToTopUpDownAndBottom() throws Exception {
		AbstractFolder checklist = FoldersCache.getFolder(CheckListFolder.class, manager.getCurrentUserInfo().getGuid());
		AbstractItem a = post(TaskItem.class, "A", at(25, 9, 0), at(25, 9, 0));
		AbstractItem b = post(TaskItem.class, "B", at(25, 9, 0), at(25, 9, 0));
		AbstractItem c = post(TaskItem.class, "C", at(25, 9, 0), at(25, 9, 0));
		for (AbstractItem i : new AbstractItem[] { a, b, c }) {
			// Each task must allow the checklist before it is added; the one-letter subjects let
			// order() spell the list.
			assertTrue(i.canShowInChecklist());
			i.showInChecklist(true);
		}
		assertEquals("ABC", order(checklist));
		// Direction 2 is refused for the top item and direction 3 for the bottom item.
		assertFalse(GWEngineUtils.canMoveCheckListItem(2, checklist, a));
		assertFalse(GWEngineUtils.canMoveCheckListItem(3, checklist, c));
		// Traced through the expected strings: 1 takes C from ABC to the top (CAB), 3 moves it one
		// place down (ACB), 0 takes A to the bottom (CBA) and 2 moves B one place up (BCA).
		GWEngineUtils.moveCheckListItem(1, checklist, c);
		assertEquals("CAB", order(checklist));
		GWEngineUtils.moveCheckListItem(3, checklist, c);
		assertEquals("ACB", order(checklist));
		GWEngineUtils.moveCheckListItem(0, checklist, a);
		assertEquals("CBA", order(checklist));
		GWEngineUtils.moveCheckListItem(2, checklist, b);
		assertEquals("BCA", order(checklist));
		// Hiding C takes it out of the checklist's list, and B and A keep their order.
		c.showInChecklist(false);
		assertEquals("BA", order(checklist));
	}

	@Test
	public void aRecurringAppointmentIsPostedOnEachOfItsDates() throws Exception {
		AppointmentItem a = (AppointmentItem) manager.composeNewItem(AppointmentItem.class, manager.getCalendarFolder());
		// The three start dates skip day 5; only one end is given, and each occurrence is expected
		// to end 30 minutes after its own start.
		a.setStartDates(new Date[] { at(3, 8, 0), at(4, 8, 0), at(6, 8, 0) });
		a.setEndDate(at(3, 8, 30));
		a.setSubject("Standup");
		manager.postItem(a, null);
		// Day 5 lies inside the span but has no start date, so its search must come back empty.
		for (int d = 3; d <= 6; d++) {
			IDObjectsCollection found = manager.search(day(d), 8);
			assertEquals("day " + d, d == 5 ? 0 : 1, found.size());
			if (d != 5) {
				AppointmentItem got = (AppointmentItem) found.getIDObjectAt(0);
				assertEquals(at(d, 8, 30), got.getEndDate());
				assertTrue(got.isRecurring());
			}
		}
	}

	@Test
	public void aModifiedAppointmentMovesToItsNewDay() throws Exception {
		AppointmentItem a = (AppointmentItem) post(AppointmentItem.class, "Haircut", at(15, 9, 0), at(15, 10, 0));
		a.setStartDates(new Date[] { at(16, 11, 0) });
		a.setEndDate(at(16, 11, 45));
		// modifyItem stores the new dates on the posted item; the old day must then be empty, not
		// hold a second copy.
		manager.modifyItem(a, null);
		assertEquals(0, manager.search(day(15), 8).size());
		AppointmentItem got = (AppointmentItem) manager.search(day(16), 8).getIDObjectAt(0);
		assertEquals(at(16, 11, 0), got.getStartDate());
		assertEquals(at(16, 11, 45), got.getEndDate());
	}

	@Test
	public void anAllDayEventIsListedApartFromTheAppointments() throws Exception {
		AppointmentItem event = (AppointmentItem) manager.composeNewItem(AppointmentItem.class, manager.getCalendarFolder());
		// Marked all-day before the dates are set; the event runs from midnight of day 17 to
		// midnight of day 18.
		event.setAllDayEvent(true);
		event.setStartDates(new Date[] { at(17, 0, 0) });
		event.setEndDate(at(18, 0, 0));
		event.setSubject("Holiday");
		manager.postItem(event, null);
		post(AppointmentItem.class, "Call", at(17, 13, 0), at(17, 13, 30));
		IDObjectsCollection allDay = GWCalendarUtils.getAllDayEvents(calendar(), at(17, 0, 0));
		assertEquals(1, allDay.size());
		assertEquals("Holiday", ((AppointmentItem) allDay.getIDObjectAt(0)).getSubject());
		// The timed appointment on the same day is listed only by getAppointments, and the all-day
		// one only by getAllDayEvents.
		IDObjectsCollection timed = GWCalendarUtils.getAppointments(calendar(), at(17, 0, 0));
		assertEquals(1, timed.size());
		assertEquals("Call", ((AppointmentItem) timed.getIDObjectAt(0)).getSubject());
		// Ending exactly at midnight of day 18 does not put the event on day 18.
		assertEquals(0, GWCalendarUtils.getAllDayEvents(calendar(), at(18, 0, 0)).size());
	}

	@Test
	public void aDeletedAppointmentLeavesItsDay() throws Exception {
		AbstractItem a = post(AppointmentItem.class, "Cancelled", at(22, 9, 0), at(22, 10, 0));
		// Both delete and undelete act through the calendar's item list; after undelete the
		// appointment is found on its day again.
		GWEngineUtils.deleteItem(calendar(), a);
		assertEquals(0, manager.search(day(22), 8).size());
		GWEngineUtils.undeleteItem(calendar(), a);
		assertEquals(1, manager.search(day(22), 8).size());
	}

	@Test
	public void anAppointmentSavedAsTextShowsItsDuration() throws Exception {
		AbstractItem a = post(AppointmentItem.class, "Workshop", at(23, 9, 0), at(23, 10, 30));
		// Written into the parent of the post office directory.
		File txt = new File(postOffice().getParentFile(), "workshop.txt");
		GWItemSerializer.saveAs(txt.getPath(), "txt", a, false, false);
		String text = new String(Files.readAllBytes(txt.toPath()));
		// The expected text is built from the loaded resource strings, so it follows the locale;
		// 09:00 to 10:30 gives 1 hour and 30 minutes.
		assertTrue(text, text.contains(StringResources.DURATION_C + " " + StringResources.HOUR_S + " 1 " + StringResources.MINUTES + " 30"));
	}

	/**
	 * Joins the subjects in list order; with one-letter subjects, a three-item list reads like
	 * ABC.
	 */
	private static String order(AbstractFolder folder) throws Exception {
		ItemList list = folder.getItemList();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getSize(); i++)
			b.append(((AbstractItem) manager.getTableItem(list.getItemAt(i))).getSubject());
		return b.toString();
	}
}
