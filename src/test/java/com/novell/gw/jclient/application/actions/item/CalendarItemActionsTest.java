/*
 * Alice answers calendar items from her main window after bob has sent them. In setup, carol is
 * also created; bob sends alice one task and three appointments, all at a shared start time,
 * before alice's client starts. select waits for a subject, selects its row and returns the row's
 * item. perform waits until the named action is enabled and bound to that item, then runs it on
 * the event thread. Each test then checks the item's state, its list row or, for Delegate, carol's
 * calendar.
 */
package com.novell.gw.jclient.application.actions.item;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.jclient.application.controls.popedit.ComboEditImpl;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableModel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.CalendarUserMain;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.syreren.Application;

/** Alice answers, from her main window, the calendar items bob sent her. */
public class CalendarItemActionsTest extends ClientTestCase {

	private static GWMainAppFrame main;
	private static ItemListTable table;
	/**
	 * A fixed local start time in milliseconds, shared by every item sent and by the check of
	 * carol's calendar.
	 */
	private static final long START = new GregorianCalendar(2030, Calendar.JUNE, 3, 10, 0).getTimeInMillis();

	@BeforeClass
	public static void start() throws Exception {
		CalendarUserMain.as("alice");
		CalendarUserMain.as("carol");
		// The task lasts 86,400,000 ms, one day, and each appointment below lasts 3,600,000 ms,
		// one hour.
		CalendarUserMain.as("bob", "task", "Invoices", "" + START, "" + (START + 86400000), "alice");
		for (String subject : new String[] { "Handover", "Kickoff", "Retro" })
			CalendarUserMain.as("bob", "post", subject, "" + START, "" + (START + 3600000), "alice");
		main = startClient("alice");
		table = find(main.getContentPane(), ItemListTable.class);
	}

	/** Selects the item in the main window's list (the mailbox), as a click does. */
	private static <T extends AbstractItem> T select(String subject) throws Exception {
		assertTrue(subject + " listed", waitFor(() -> rowOf(table, subject) >= 0));
		return onEdt(() -> {
			int row = rowOf(table, subject);
			table.setRowSelectionInterval(row, row);
			// The cast is unchecked; a subject of the wrong item type fails only where the caller
			// uses the result.
			return (T) ((ItemListTableModel) table.getModel()).getItemAt(row);
		});
	}

	/** Performs the action once the selection of the item reached it. */
	private static void perform(String action, AbstractItem item) throws Exception {
		AbstractGWItemAction a = (AbstractGWItemAction) main.getAppActionList().getAction(action);
		// The selection reaches the action later, so it waits until the action is enabled and its
		// item has the same ID as the selected one.
		assertTrue(action + " enabled", waitFor(() -> a.isEnabled() && a.getGWItem() != null && a.getGWItem().getID().equals(item.getID())));
		onEdt(() -> {
			a.actionPerformed(null);
			return null;
		});
	}

	@Test
	public void acceptMarksTheAppointmentAccepted() throws Exception {
		AppointmentItem item = select("Kickoff");
		assertFalse(item.isAccepted());
		perform("Accept", item);
		assertTrue(item.isAccepted());
		assertTrue("accept disabled once accepted", waitFor(() -> !main.getAppActionList().getAction("Accept").isEnabled()));
	}

	@Test
	public void declineTakesTheLastAppointmentOutOfTheMailbox() throws Exception {
		AppointmentItem item = select("Retro");
		// Retro is sent last, so it must be the last row; the decline is then checked on that edge
		// row.
		assertEquals("the last item", table.getRowCount() - 1, rowOf(table, "Retro"));
		perform("Decline", item);
		assertTrue(waitFor(() -> rowOf(table, "Retro") < 0));
	}

	@Test
	public void delegateSendsTheAppointmentOnFromItsComposeWindow() throws Exception {
		AppointmentItem item = select("Handover");
		perform("Delegate", item);
		FrameComposeAppointment frame = lastFrame(FrameComposeAppointment.class);
		assertNotNull(frame);
		assertTrue(waitFor(() -> frame.isShowing()));
		JTextField to = labelled(frame.getContentPane(), StringResources.TO_C);
		// Focus must be in To before replaceSelection; moving it to the body afterwards lets the
		// typed name become a recipient, which the count check waits for.
		onEdt(() -> to.requestFocusInWindow());
		assertTrue(waitFor(() -> to.isFocusOwner()));
		onEdt(() -> {
			to.replaceSelection("carol");
			return frame.getItemEditHTMLTextPane().requestFocusInWindow();
		});
		assertTrue(waitFor(() -> frame.getItemEditHTMLTextPane().isFocusOwner()));
		assertTrue("carol in To", waitFor(() -> ((ComboEditImpl) to).getRecipientsCount() == 1));
		onEdt(() -> {
			frame.getAppActionList().getAction("Send").actionPerformed(null);
			return null;
		});
		// Send closes the window, so the test waits until it has left the application's frame
		// list.
		assertTrue("frame closed", waitFor(() -> !Application.getAllFrames().contains(frame)));
		assertTrue(item.isDelegated());
		// Reads carol's calendar through CalendarUserMain and looks for Handover at the shared
		// start time.
		assertTrue(CalendarUserMain.as("carol").contains("Handover|" + START + "|false|false"));
	}

	@Test
	public void completeMarksTheTaskCompletedAndBackAgain() throws Exception {
		TaskItem task = select("Invoices");
		perform("Complete", task);
		assertTrue(task.isStatusCompleted());
		onEdt(() -> {
			// The second Complete toggles the task back to not completed, so the action works in
			// both directions.
			main.getAppActionList().getAction("Complete").actionPerformed(null);
			return null;
		});
		assertFalse(task.isStatusCompleted());
	}

}
