/*
 * Tests the busy search: the busy, tentative and out-of-office blocks found for a recipient,
 * recipients that fail, splitting of long blocks into single days, and pieces of the busy search
 * and invite dialogs' UI. Appointments for bob and carol are posted once before the tests, and
 * alice then searches the seven days from May 5, 2030. search() blocks until the search reports
 * that it is complete, and frame() wraps such a search in the window that shows it.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import static org.junit.Assert.*;

import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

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
import com.syreren.components.IntegerSpinner;
import com.syreren.level.LevelManager;

/** Alice looks up when bob is busy, from the appointments bob posted in his calendar. */
public class GWBusySearchTest extends PostOfficeTestCase {

	/**
	 * Alice's command manager, used to compose every search.
	 */
	private static GWCommandManager manager;

	/**
	 * Dates are built in the JVM default time zone, for May 2030.
	 */
	private static Date at(int day, int hour) {
		return new GregorianCalendar(2030, Calendar.MAY, day, hour, 0).getTime();
	}

	@BeforeClass
	public static void logIn() throws Exception {
		// Bob's Later appointment falls on May 20, outside the searched days May 5 to 11, so it is
		// not expected in any list.
		CalendarUserMain.as("bob", "post", "Gym", "" + at(6, 9).getTime(), "" + at(6, 10).getTime(), "210");
		CalendarUserMain.as("bob", "post", "Maybe", "" + at(7, 11).getTime(), "" + at(7, 12).getTime(), "190");
		CalendarUserMain.as("bob", "post", "Free", "" + at(7, 14).getTime(), "" + at(7, 15).getTime(), "160");
		CalendarUserMain.as("bob", "post", "Later", "" + at(20, 9).getTime(), "" + at(20, 10).getTime(), "210");
		// Carol's Holiday covers May 8 from midnight to midnight, and Away runs from May 1 to June
		// 1, so it overlaps every searched day.
		CalendarUserMain.as("carol", "post", "Holiday", "" + at(8, 0).getTime(), "" + at(9, 0).getTime(), "210");
		CalendarUserMain.as("carol", "post", "Away", "" + at(1, 9).getTime(), ""
				+ new GregorianCalendar(2030, Calendar.JUNE, 1, 9, 0).getTime().getTime(), "251");
		manager = login("alice");
	}

	/** Searches the week from May 5 as the busy search frame does, waiting until the search is complete. */
	private static GWBusySearch search(List recipients) throws Exception {
		// Searches seven days from May 5 at midnight, with a one-hour interval of 9 to 10.
		GWBusySearch search = manager.composeBusySearch(new RecipientDescriptionsList(recipients), at(5, 0), 7,
				new TimeInterval(at(5, 9), at(5, 10)));
		final Object done = new Object();
		// The lock is held from before the listener is registered until wait releases it, so
		// busySearchResultsComplete, which takes the same lock, notifies a thread that is already
		// waiting; the wait gives up after 10 seconds.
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
		// init() runs only after the search has completed or the wait has timed out.
		search.init();
		return search;
	}

	@Test
	public void theBusyAndTentativeTimesOfTheRecipientAreFound() throws Exception {
		List recipients = ControlsUtils.convertToRecipientsList("bob", 1);
		GWBusySearch search = search(recipients);
		Recipient bob = (Recipient) recipients.get(0);
		// Gym, May 6 from 9 to 10, is bob's one busy block in the searched days; one block is
		// tentative and none is out of office.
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
		// Two recipients separated by a semicolon: the external address is counted as failed, and
		// bob's result is unaffected.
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
		// Carol's Holiday gives the single busy piece.
		assertEquals(1, pieces.size());
		pieces.addAll(search.getOutOfOfficeList(carol));
		// Busy plus out-of-office pieces must number more than two, so Away is cut into at least
		// two pieces within the searched days.
		assertTrue(pieces.size() > 2);
		for (Object piece : pieces) {
			TimeInterval t = ((TimeBlockInfo) piece).getTimeInterval();
			GregorianCalendar start = new GregorianCalendar(), end = new GregorianCalendar();
			start.setTimeInMillis(t.getStartDate());
			end.setTimeInMillis(t.getEndDate());
			assertTrue(start.before(end));
			// Each piece must start before it ends and stay within one calendar day of the year.
			assertEquals(start.get(Calendar.DAY_OF_YEAR), end.get(Calendar.DAY_OF_YEAR));
		}
	}

	/** The edit menu of the invite dialog's recipient lists tells the dialog which entry was chosen. */
	@Test
	public void aRecipientMenuEntryReachesTheMenusListener() throws Exception {
		RecipientActionsPopup popup = new RecipientActionsPopup();
		List chosen = new ArrayList();
		// The listener records each new value of the popup's action property.
		popup.addPropertyChangeListener("action", e -> chosen.add(e.getNewValue()));
		((JMenuItem) popup.getComponent(popup.getComponentCount() - 1)).doClick();
		assertEquals(Arrays.asList(RecipientActionsPopup.SELECT_ALL), chosen);
	}

	@Test
	public void noSearchWhenNoRecipientResolves() throws Exception {
		// With no recipient resolving, composeBusySearch returns null instead of a search.
		assertNull(manager.composeBusySearch(new RecipientDescriptionsList(ControlsUtils.convertToRecipientsList("nobody", 1)),
				at(5, 0), 7, new TimeInterval(at(5, 9), at(5, 10))));
	}

	/** The busy search window for bob, as the search action opens it. */
	private static BusySearchFrame frame() throws Exception {
		// Builds a fresh search for bob, so each caller waits for a full search again.
		return new BusySearchFrame(search(ControlsUtils.convertToRecipientsList("bob", 1)),
				new BusySearchFrameController(LevelManager.getInstance().getGlobalLevel()));
	}

	/** Typing more days than the invite dialog's spinner allows (365) gives the maximum. */
	@Test
	public void aDaysCountPastTheMaximumIsTakenAsTheMaximum() throws Exception {
		BusySearchFrame frame = frame();
		int[] days = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			InviteToMeetingDialog dialog = new InviteToMeetingDialog(frame);
			// The spinner's editor is treated as a text field so the test can type into it
			// directly.
			JTextField field = (JTextField) find(dialog.getContentPane(), IntegerSpinner.class).getEditor();
			field.selectAll();
			// Replaces the whole selected text, as typing 400 over it would.
			field.replaceSelection("400");
			// getDaysCount clamps the typed 400 down to 365.
			days[0] = dialog.getDaysCount();
			dialog.dispose();
		});
		assertEquals(365, days[0]);
	}

	/** Right to left, the pointer over the drawn selection of the available times grid shows the move cursor. */
	@Test
	public void theMoveCursorShowsOverTheMirroredSelection() throws Exception {
		BusySearchFrame frame = frame();
		Cursor[] cursor = new Cursor[1];
		SwingUtilities.invokeAndWait(() -> {
			AvailableTimeGrid grid = find(frame.getContentPane(), AvailableTimeGrid.class);
			grid.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			// The size is fixed and the resize handler is called directly so the grid computes its
			// layout without being shown.
			grid.setSize(700, 768);
			grid.doComponentResized();
			grid.setLogicalPosition(1, 8);
			grid.setLogicalHeight(4);
			// recDragged holds the selection in left-to-right coordinates; mirroring its centre
			// gives x = width - r.x - r.width / 2, e.g. 700 - 100 - 40 = 560 for r.x 100 and
			// r.width 80.
			Rectangle r = grid.recDragged;
			grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_MOVED, 0, 0,
					grid.getWidth() - r.x - r.width / 2, r.y + r.height / 2, 0, false));
			cursor[0] = grid.getCursor();
			frame.dispose();
		});
		assertEquals(Cursor.MOVE_CURSOR, cursor[0].getType());
	}
}
