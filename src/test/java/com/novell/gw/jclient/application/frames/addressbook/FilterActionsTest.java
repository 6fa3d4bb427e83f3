/*
 * Opens the address book frame of a client started on the event dispatch thread. One long test
 * then checks the entry filters, Look For, switching between books, the double-click details
 * window and the removal of selected rows. Four contacts with usages 0 to 3 go into a new personal
 * book, Work, so each filter leaves exactly one row. Most steps run through onEdt, which waits for
 * them to finish. Steps that open a window are posted with invokeLater and then polled for. The
 * finally block disposes the address book frame and the main frame even when an assertion fails.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.addressbook.DirectoriesTree;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.addressbook.table.AddressBookTable;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.AddressBookJobsTest;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.syreren.Application;
import com.syreren.cache.IDObjectsCollection;

public class FilterActionsTest extends PostOfficeTestCase {

	/**
	 * Set inside the event task that opens the address book. Every helper below reads it, so the
	 * helpers work only after that step.
	 */
	private static FrameAddressBook frame;

	/**
	 * Runs r on the event dispatch thread and blocks until it ends. invokeAndWait throws an Error
	 * when it is called from that thread itself.
	 */
	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Depth-first search by component name that returns the first match, or null when no component
	 * has that name.
	 */
	private static Component find(Component c, String name) {
		if (name.equals(c.getName()))
			return c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				if (find(child, name) != null)
					return find(child, name);
		return null;
	}

	/** Runs the frame's filter action and gives the names the table then shows. */
	private static List<String> filter(final String action) throws Exception {
		// The filter action finishes on the EDT before rows reads the table in a second EDT step.
		onEdt(new Runnable() {
			public void run() {
				frame.getAppActionList().performAction(action);
			}
		});
		return rows();
	}

	/**
	 * Collects the text of column 0 for every row, in view order.
	 */
	private static List<String> rows() throws Exception {
		final List<String> rows = new ArrayList<String>();
		onEdt(new Runnable() {
			public void run() {
				AddressBookTable table = frame.getTableAddressBook();
				for (int i = 0; i < table.getRowCount(); i++)
					rows.add(String.valueOf(table.getValueAt(i, 0)));
			}
		});
		return rows;
	}

	private static void select(final int first, final int last) throws Exception {
		onEdt(new Runnable() {
			public void run() {
				frame.getTableAddressBook().setRowSelectionInterval(first, last);
			}
		});
	}

	private static void selectBook(String name) {
		// Compares the string form of each visible row's user object with name and selects the
		// matching row. If several rows match, the last one stays selected, because
		// setSelectionRow replaces the selection.
		DirectoriesTree tree = find(frame, DirectoriesTree.class);
		for (int row = 0; row < tree.getRowCount(); row++)
			if (String.valueOf(((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject()).equals(name))
				tree.setSelectionRow(row);
	}

	@Test
	public void theFiltersShowOneKindOfEntryAndLookForSelectsByName() throws Exception {
		// Starts the client as alice, on this test case's post office path.
		final String[] args = { "/@u-alice", "/ph-" + postOffice().getPath() };
		onEdt(new Runnable() {
			public void run() {
				new GWClient(args);
			}
		});
		EngineCommandManager.createAddressBook("Work");
		IDObjectsCollection books = EngineCommandManager.getDirectories();
		// The book just created is taken as the last entry of the directories.
		PersonalAddressBook work = (PersonalAddressBook) books.getIDObjectAt(books.size() - 1);
		String[] names = { "Carol", "Team", "Room 1", "Acme" };
		// Creates one contact for each usage from 0 to 3, named in the order of names. The filters
		// below therefore expect Carol for user, Team for group, Room 1 for resource and Acme for
		// organization.
		for (int usage = 0; usage < 4; usage++) {
			Contact c = GWEngineUtils.createContact(work, usage);
			c.setDisplayName(names[usage]);
			c.save(0);
		}
		final boolean[] renameBeforeSelection = new boolean[1];
		onEdt(new Runnable() {
			public void run() {
				Application.getGWMainAppFrame().getAppActionList().performAction("View Address Book");
				frame = Application.getAddressBookFrame();
				// Read in the same event task, before any book is selected, so the state of the
				// rename action reflects no selection.
				renameBeforeSelection[0] = frame.getAppActionList().getAction("rename address book").isEnabled();
				selectBook("Work");
			}
		});
		try {
			assertFalse("rename waits for a personal book", renameBeforeSelection[0]);
			// the last row is selected, beyond the one row the filter leaves
			select(3, 3);
			// Each filter replaces the previous one. Off brings back all four entries in their
			// creation order.
			assertEquals(Arrays.asList("Carol"), filter("AB Filter User"));
			assertEquals(Arrays.asList("Team"), filter("AB Filter Group"));
			assertEquals(Arrays.asList("Room 1"), filter("AB Filter Resource"));
			assertEquals(Arrays.asList("Acme"), filter("AB Filter Organization"));
			assertEquals(Arrays.asList(names), filter("AB Filter Off"));
			final int[] selected = new int[1];
			onEdt(new Runnable() {
				public void run() {
					((JTextField) find(frame, FrameAddressBook.LOOK_FOR)).setText("ro");
					// Read in the same event task, straight after setText. With the rows Carol,
					// Team, Room 1 and Acme, only Room 1 starts with "ro", and it is at row 2.
					selected[0] = frame.getTableAddressBook().getSelectedRow();
				}
			});
			assertEquals("Look For selects the first entry starting with the text", 2, selected[0]);
			final List<String> systemBook = new ArrayList<String>();
			onEdt(new Runnable() {
				public void run() {
					// the system book holds alice alone, fewer rows than the selected row 2
					selectBook("System Address Book");
					AddressBookTable table = frame.getTableAddressBook();
					selected[0] = table.getSelectedRow();
					for (int i = 0; i < table.getRowCount(); i++)
						systemBook.add(String.valueOf(table.getValueAt(i, 0)));
					// Selects row 0, alice, so the double click below lands on a selected entry.
					table.setRowSelectionInterval(0, 0);
				}
			});
			assertEquals(Arrays.asList("alice"), systemBook);
			assertEquals("another book starts with no row selected", -1, selected[0]);
			final AddressBookTable table = frame.getTableAddressBook();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					// A synthetic double click (click count 2, button 1) at x 10, y 5, inside row
					// 0. It is posted with invokeLater so that this thread can poll for the
					// details window.
					table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
							InputEvent.BUTTON1_DOWN_MASK, 10, 5, 2, false, MouseEvent.BUTTON1));
				}
			});
			Window details = null;
			// Polls up to 50 times at 100 ms intervals, about 5 seconds in all, for a showing
			// ContactDetailsDialog among all windows.
			for (int i = 0; i < 50 && details == null; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows())
					if (w instanceof ContactDetailsDialog && w.isShowing())
						details = w;
			}
			assertNotNull("a double-click opens the entry's details", details);
			details.dispose();
			onEdt(new Runnable() {
				public void run() {
					selectBook("Work");
				}
			});
			// Back in Work with the filter off, rows 2 and 3 hold Room 1 and Acme.
			select(2, 3);
			// Called before the removal is posted, because the removal runs later on the EDT.
			AddressBookJobsTest.answerYes();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					frame.getAppActionList().performAction("Remove Directory Entry");
				}
			});
			List<String> left = null;
			// Polls for up to about 5 seconds until only Carol and Team remain. left stays null
			// until the first read.
			for (int i = 0; i < 50 && !Arrays.asList("Carol", "Team").equals(left); i++) {
				Thread.sleep(100);
				left = rows();
			}
			assertEquals("the two bottom rows are deleted", Arrays.asList("Carol", "Team"), left);
		} finally {
			onEdt(new Runnable() {
				public void run() {
					frame.dispose();
					Application.getGWMainAppFrame().dispose();
				}
			});
		}
	}
}
