/*
 * Alice, logged in inside the test JVM, sends appointments and tasks whose recipients act from
 * child JVMs through CalendarUserMain. Each test lets the recipient accept, decline, delegate or
 * complete from its own process. Alice's folders are then polled until the answer arrives. Every
 * test shares alice's one manager.
 */
package com.novell.gw.jclient.bl.om.items;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;

/** Alice sends appointments to other users of the post office, who answer from JVMs of their own. */
public class CalendarMeetingTest extends PostOfficeTestCase {

	private static GWCommandManager manager;
	/**
	 * The child JVMs print start times in epoch milliseconds, so the assertions compare against
	 * START.getTime().
	 */
	private static final Date START = new GregorianCalendar(2030, Calendar.APRIL, 2, 14, 0).getTime();

	@BeforeClass
	public static void logIn() throws Exception {
		// Each recipient logs in once with no job before alice does, so each has been on the post
		// office before anything is addressed to them.
		for (String user : new String[] { "bob", "carol", "dave", "erin", "fred" })
			CalendarUserMain.as(user);
		manager = login("alice");
		manager.getRootFolder();
	}

	private static void send(String subject, String to) throws Exception {
		AppointmentItem a = (AppointmentItem) manager.composeNewItem(AppointmentItem.class);
		a.setSubject(subject);
		a.setStartDates(new Date[] { START });
		a.setEndDate(new Date(START.getTime() + 3600000));
		AppSendOptions options = new AppSendOptions(manager.getItemSendOptions());
		// The mail receipts on accept and decline are what the Accepted: and Declined: waits below
		// look for.
		options.setWhenAccepted(Notification.MAIL_RECEIPT);
		options.setWhenDeclined(Notification.MAIL_RECEIPT);
		a.setComposeItemSendOptions(options);
		a.setRecipients(ControlsUtils.convertToRecipientsList(to, 1));
		manager.sendItem(a, null);
	}

	/** The item of alice's folder with the subject, or null. */
	private static AbstractItem find(Class folder, String subject) throws Exception {
		// Folders are looked up by class and alice's guid, so one helper reads either her mailbox
		// or her sent items.
		ItemList list = FoldersCache.getFolder(folder, manager.getCurrentUserInfo().getGuid()).getItemList();
		for (int i = 0; i < list.getSize(); i++) {
			AbstractItem item = (AbstractItem) manager.getTableItem(list.getItemAt(i));
			if (item.getSubject().equals(subject))
				return item;
		}
		return null;
	}

	/** The item of alice's folder with the subject, waiting for what other users drop in her mailbox. */
	private static AbstractItem waitFor(Class folder, String subject) throws Exception {
		AbstractItem item = find(folder, subject);
		// Up to 50 retries 200 ms apart, about 10 s, for another JVM's answer before null comes
		// back.
		for (int tries = 0; item == null && tries < 50; tries++) {
			Thread.sleep(200);
			item = find(folder, subject);
		}
		return item;
	}

	/** A task for bob from START, due five days later, as the task compose window sends it. */
	private static void sendTask(String subject, Notification whenCompleted) throws Exception {
		TaskItem t = (TaskItem) manager.composeNewItem(TaskItem.class);
		t.setSubject(subject);
		t.setStartDates(new Date[] { START });
		t.setEndDate(new Date(START.getTime() + 5 * 86400000L));
		TaskSendOptions options = new TaskSendOptions(manager.getItemSendOptions());
		options.setWhenCompleted(whenCompleted);
		t.setComposeItemSendOptions(options);
		t.setRecipients(ControlsUtils.convertToRecipientsList("bob", 1));
		manager.sendItem(t, null);
	}

	@Test
	public void anAcceptedAppointmentStaysInTheCalendarAndTellsTheSender() throws Exception {
		send("Planning", "bob");
		List<String> bob = CalendarUserMain.as("bob", "accept", "Planning", "See you");
		// bob's line reads subject|start|accepted|delegated, so true|false means accepted and not
		// delegated.
		assertTrue(bob.toString(), bob.contains("Planning|" + START.getTime() + "|true|false"));
		AbstractItem answer = waitFor(UniversalFolder.class, "Accepted: Planning");
		assertNotNull(answer);
		assertEquals("See you", answer.getMessage().getMessage().trim());
		// Five newer notes are posted, and find by ID must still return the accepted answer among
		// them.
		for (int i = 0; i < 5; i++) {
			AbstractItem later = manager.composeNewItem(ReminderNote.class);
			later.setSubject("Later " + i);
			manager.postItem(later, null);
			assertEquals("Later " + i, manager.find(later.getID()).getSubject());
		}
		assertEquals("Accepted: Planning", manager.find(answer.getID()).getSubject());
	}

	@Test
	public void aTaskStartsOnItsDayForTheRecipientAndItsCompletionTellsTheSenderWhoAskedForIt() throws Exception {
		sendTask("Slides", Notification.NONE);
		sendTask("Report", Notification.MAIL_RECEIPT);
		List<String> bob = CalendarUserMain.as("bob", "complete", "Slides");
		// The last field is the task's assigned date, which must print as START's milliseconds.
		assertTrue(bob.toString(), bob.contains("Slides|" + START.getTime() + "|false|false|" + START.getTime()));
		CalendarUserMain.as("bob", "complete", "Report");
		assertNotNull(waitFor(UniversalFolder.class, "Completed: Report"));
		// Slides asked for no notice and was completed before Report. Once Report's notice has
		// arrived, a plain find is enough to show Slides sent none.
		assertNull("no notice asked for", find(UniversalFolder.class, "Completed: Slides"));
	}

	@Test
	public void aDeclinedAppointmentLeavesTheCalendarAndMarksTheSentCopy() throws Exception {
		send("Budget", "carol");
		// After declining, no calendar line of carol's may start with Budget.
		for (String line : CalendarUserMain.as("carol", "decline", "Budget", "Away"))
			assertFalse(line, line.startsWith("Budget|"));
		assertNotNull(waitFor(UniversalFolder.class, "Declined: Budget"));
		// Alice's sent copy is expected to carry status 1 once the decline has come back.
		assertEquals(1, waitFor(SentItemsFolder.class, "Budget").getSentItemStatus());
	}

	@Test
	public void aDelegatedAppointmentReachesTheDelegate() throws Exception {
		send("Review", "dave");
		List<String> dave = CalendarUserMain.as("dave", "delegate", "Review", "erin");
		// dave's copy shows delegated and not accepted. erin, run with no job, then just lists her
		// calendar.
		assertTrue(dave.toString(), dave.contains("Review|" + START.getTime() + "|false|true"));
		List<String> erin = CalendarUserMain.as("erin");
		assertTrue(erin.toString(), erin.contains("Review|" + START.getTime() + "|false|false"));
	}

	@Test
	public void anAppointmentReachesAUserWhoIsLoggedInAndTheAnswerComesBack() throws Exception {
		// fred stays logged in, so the appointment must reach a live session, and the wait job
		// polls for it there.
		CalendarUserMain.Session fred = CalendarUserMain.serve("fred");
		try {
			send("Lunch", "fred");
			assertTrue(fred.run("wait", "Lunch").contains("Lunch|" + START.getTime() + "|false|false"));
			assertTrue(fred.run("accept", "Lunch", "Fine").contains("Lunch|" + START.getTime() + "|true|false"));
			assertNotNull(waitFor(UniversalFolder.class, "Accepted: Lunch"));
		} finally {
			// Sends quit and waits for the child, so no JVM outlives the test.
			fred.close();
		}
	}
}
