package com.novell.gw.jclient.application.controls.busysearch;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.CalendarUserMain;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.message.BusySearchEvent;
import com.novell.gw.message.BusySearchListener;

/** Alice looks up when bob is busy, from the appointments bob posted in his calendar. */
public class GWBusySearchTest extends PostOfficeTestCase {

	private static GWCommandManager manager;

	private static Date at(int day, int hour) {
		return new GregorianCalendar(2030, Calendar.MAY, day, hour, 0).getTime();
	}

	@BeforeClass
	public static void logIn() throws Exception {
		CalendarUserMain.as("bob", "post", "Gym", "" + at(6, 9).getTime(), "" + at(6, 10).getTime(), "210");
		CalendarUserMain.as("bob", "post", "Maybe", "" + at(7, 11).getTime(), "" + at(7, 12).getTime(), "190");
		CalendarUserMain.as("bob", "post", "Free", "" + at(7, 14).getTime(), "" + at(7, 15).getTime(), "160");
		CalendarUserMain.as("bob", "post", "Later", "" + at(20, 9).getTime(), "" + at(20, 10).getTime(), "210");
		CalendarUserMain.as("carol", "post", "Holiday", "" + at(8, 0).getTime(), "" + at(9, 0).getTime(), "210");
		CalendarUserMain.as("carol", "post", "Away", "" + at(1, 9).getTime(), ""
				+ new GregorianCalendar(2030, Calendar.JUNE, 1, 9, 0).getTime().getTime(), "251");
		manager = login("alice");
	}

	/** Searches the week from May 5 as the busy search frame does, waiting until the search is complete. */
	private static GWBusySearch search(List recipients) throws Exception {
		GWBusySearch search = manager.composeBusySearch(new RecipientDescriptionsList(recipients), at(5, 0), 7,
				new TimeInterval(at(5, 9), at(5, 10)));
		final Object done = new Object();
		synchronized (done) {
			search.setBusySearchListener(new BusySearchListener() {
				public void moreBusySearchResultsAvailable(BusySearchEvent e) {
				}

				public void busySearchResultsComplete(BusySearchEvent e) {
					synchronized (done) {
						done.notify();
					}
				}
			});
			done.wait(10000);
		}
		search.init();
		return search;
	}

	@Test
	public void theBusyAndTentativeTimesOfTheRecipientAreFound() throws Exception {
		List recipients = ControlsUtils.convertToRecipientsList("bob", 1);
		GWBusySearch search = search(recipients);
		Recipient bob = (Recipient) recipients.get(0);
		List busy = search.getBusyList(bob);
		assertEquals(1, busy.size());
		assertEquals(at(6, 9).getTime(), ((TimeBlockInfo) busy.get(0)).getTimeInterval().getStartDate());
		assertEquals(at(6, 10).getTime(), ((TimeBlockInfo) busy.get(0)).getTimeInterval().getEndDate());
		assertEquals("Gym", ((TimeBlockInfo) busy.get(0)).getSubject());
		assertEquals(1, search.getTentativeList(bob).size());
		assertNull(search.getOutOfOfficeList(bob));
		assertEquals(0, search.getRecipientsList().getFailedSize());
	}

	@Test
	public void aRecipientOutsideThePostOfficeIsReportedFailed() throws Exception {
		List recipients = ControlsUtils.convertToRecipientsList("bob;someone@example.com", 1);
		GWBusySearch search = search(recipients);
		assertEquals(1, search.getRecipientsList().getFailedSize());
		assertEquals(1, search.getBusyList((Recipient) recipients.get(0)).size());
	}

	/** An all-day appointment ends at midnight, and a month away ends on the same day of the next month. */
	@Test
	public void eachBlockIsSplitIntoPiecesOfOneDay() throws Exception {
		List recipients = ControlsUtils.convertToRecipientsList("carol", 1);
		GWBusySearch search = search(recipients);
		Recipient carol = (Recipient) recipients.get(0);
		List pieces = new ArrayList(search.getBusyList(carol));
		assertEquals(1, pieces.size());
		pieces.addAll(search.getOutOfOfficeList(carol));
		assertTrue(pieces.size() > 2);
		for (Object piece : pieces) {
			TimeInterval t = ((TimeBlockInfo) piece).getTimeInterval();
			GregorianCalendar start = new GregorianCalendar(), end = new GregorianCalendar();
			start.setTimeInMillis(t.getStartDate());
			end.setTimeInMillis(t.getEndDate());
			assertTrue(start.before(end));
			assertEquals(start.get(Calendar.DAY_OF_YEAR), end.get(Calendar.DAY_OF_YEAR));
		}
	}

	/** The edit menu of the invite dialog's recipient lists tells the dialog which entry was chosen. */
	@Test
	public void aRecipientMenuEntryReachesTheMenusListener() throws Exception {
		RecipientActionsPopup popup = new RecipientActionsPopup();
		List chosen = new ArrayList();
		popup.addPropertyChangeListener("action", e -> chosen.add(e.getNewValue()));
		((JMenuItem) popup.getComponent(popup.getComponentCount() - 1)).doClick();
		assertEquals(Arrays.asList(RecipientActionsPopup.SELECT_ALL), chosen);
	}

	@Test
	public void noSearchWhenNoRecipientResolves() throws Exception {
		assertNull(manager.composeBusySearch(new RecipientDescriptionsList(ControlsUtils.convertToRecipientsList("nobody", 1)),
				at(5, 0), 7, new TimeInterval(at(5, 9), at(5, 10))));
	}
}
