/*
 * Exercises the Mailbox list of the running client: cell rendering, the Show filters, the custom
 * filter dialog, sorting by the Subject header, the right-click popup after columns are moved, and
 * the status bar's Count. One client and four mails are set up once for the class, so every test
 * works on the same rows; filter tests end by clearing the filter, and the other tests find rows
 * by subject rather than by position. Swing state is read and changed only through onEdt or
 * event-thread actions.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.MenuSelectionManager;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.FilterDialog;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWStatusBar;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.syreren.filter.FiltersFactory;

/** The Mailbox list of the main window: its cells, its Show filters (FilterGWItemsPopupMenu's actions), the filter dialog, sorting by a header and the status bar's Count. */
public class ItemListFilterSortTest extends ClientTestCase {

	/**
	 * Shared across tests and set up once in start().
	 */
	private static GWMainAppFrame frame;
	private static ItemListTable table;

	@BeforeClass
	public static void start() throws Exception {
		frame = startClient("alice");
		table = find(frame.getContentPane(), ItemListTable.class);
		// The main window's folder must be known before a mail is posted into it.
		assertTrue(waitFor(() -> frame.getFolder() != null));
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		// Subjects are sent out of order, so sorting has visible work to do.
		for (String subject : new String[] { "b mid", "a first", "c last" }) {
			AbstractItem item = manager.composeNewItem(MailItem.class);
			item.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
			item.setSubject(subject);
			manager.sendItem(item, null);
		}
		// Posted straight into the open folder rather than sent, so it counts as posted, not
		// received, for the filters.
		AbstractItem posted = manager.composeNewItem(MailItem.class, frame.getFolder());
		posted.setSubject("d posted");
		manager.postItem(posted, null);
		// The table fills asynchronously, so the setup waits for all four rows.
		assertTrue(waitFor(() -> table.getRowCount() == 4));
	}

	/**
	 * Reads the subject of each row from the table's model, in row order.
	 */
	private static List<String> rows() throws Exception {
		return onEdt(() -> {
			List<String> l = new ArrayList<String>();
			for (int i = 0; i < table.getRowCount(); i++)
				l.add(((ItemListTableModel) table.getModel()).getItemAt(i).getSubject());
			return l;
		});
	}

	/**
	 * Runs the named action on the event thread with an event whose command is the action name.
	 */
	private static void perform(String action) throws Exception {
		onEdt(() -> {
			frame.getAppActionList().getAction(action).actionPerformed(new ActionEvent(frame, 0, action));
			return null;
		});
	}

	@Test
	public void showFilters() throws Exception {
		// Only the posted item passes, and the received filter then keeps the three sent mails.
		perform("posted items filter");
		assertEquals(Arrays.asList("d posted"), rows());
		perform("received items filter");
		assertEquals(3, rows().size());
		assertFalse(rows().contains("d posted"));
		// Restores all four rows for the tests that follow.
		perform("clear filter");
		assertEquals(4, rows().size());
	}

	@Test
	public void customFilterOfTheFilterDialog() throws Exception {
		onEdt(() -> {
			FilterDialog dialog = new FilterDialog(frame, FiltersFactory.getInstance().getFilter(frame.getAppActionList()));
			// The dialog's subject field and OK button are private, so they are reached by
			// reflection.
			Field subject = FilterDialog.class.getDeclaredField("tfSubject");
			subject.setAccessible(true);
			((JTextField) subject.get(dialog)).setText("FIRST");
			Field ok = FilterDialog.class.getDeclaredField("btnOk");
			ok.setAccessible(true);
			((AbstractButton) ok.get(dialog)).doClick();
			dialog.dispose();
			return null;
		});
		// The upper-case FIRST matching "a first" shows that the subject match ignores case.
		assertEquals(Arrays.asList("a first"), rows());
		perform("clear filter");
		assertEquals(4, rows().size());
	}

	@Test
	public void sortBySubjectColumn() throws Exception {
		// Stays -1 if no column is named Subject; if several are, the last one wins.
		int subject = -1;
		for (int i = 0; i < table.getColumnCount(); i++)
			if ("Subject".equals(table.getColumnName(i)))
				subject = i;
		final int column = subject;
		onEdt(() -> {
			table.columnSort(column);
			return null;
		});
		List<String> first = rows();
		// The direction of the first sort is not fixed, so either order is accepted, and the
		// second sort must then reverse it.
		assertTrue(first.toString(), first.equals(Arrays.asList("a first", "b mid", "c last", "d posted"))
				|| first.equals(Arrays.asList("d posted", "c last", "b mid", "a first")));
		onEdt(() -> {
			table.columnSort(column);
			return null;
		});
		List<String> second = new ArrayList<String>(first);
		java.util.Collections.reverse(second);
		assertEquals(second, rows());
	}

	/** With the images column dragged off the left edge, a right-click on a row's first cell hands that column's name to the popup. */
	@Test
	public void popupOfARowKnowsTheClickedColumnAfterTheColumnsMoved() throws Exception {
		ItemDescription clicked = onEdt(() -> {
			// Swaps the images column at view index 0 with its neighbour, so view column 0 now
			// holds a different column.
			table.getColumnModel().moveColumn(0, 1);
			Rectangle cell = table.getCellRect(rowOf(table, "a first"), 0, false);
			// A right-button press two pixels inside the first cell, marked as a popup trigger.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, cell.x + 2, cell.y + 2, 1, true, MouseEvent.BUTTON3));
			// Closes the popup that the press opened, and the columns are moved back before the
			// popup's model is read.
			MenuSelectionManager.defaultManager().clearSelectedPath();
			table.getColumnModel().moveColumn(1, 0);
			return (ItemDescription) frame.getAppActionList().getAction("context item filter").getMVCModel();
		});
		// After the move back, view column 1 holds the column that sat at view 0 when clicked, so
		// its header must be the selected column.
		assertEquals(table.getColumnModel().getColumn(1).getHeaderValue(), clicked.getSelectedColumn());
	}

	private static boolean boldAt(int row) throws Exception {
		// Renders the cell in column 1 of the row and reports whether its font is bold.
		return onEdt(() -> table.prepareRenderer(table.getCellRenderer(row, 1), row, 1).getFont().isBold());
	}

	@Test
	public void cellsShowTheIconsAndUnreadItemsInBold() throws Exception {
		int row = rows().indexOf("a first");
		// Column 0 renders as the images panel.
		assertTrue(onEdt(() -> table.prepareRenderer(table.getCellRenderer(row, 0), row, 0) instanceof ImagesColumnPanel));
		assertTrue(boldAt(row));
		onEdt(() -> {
			table.changeSelection(row, 1, false, false, false);
			return null;
		});
		perform("Mark Read");
		// Row indexes are looked up again after Mark Read, because the order may have changed;
		// only the selected item stops being bold.
		assertFalse(boldAt(rows().indexOf("a first")));
		assertTrue(boldAt(rows().indexOf("b mid")));
	}

	@Test
	public void countOfTheStatusBarAfterRefresh() throws Exception {
		perform("Refresh");
		// The status bar's count label is private, so it is read by reflection.
		Field total = GWStatusBar.class.getDeclaredField("lbTotal");
		total.setAccessible(true);
		JLabel count = (JLabel) total.get(frame.getStatusBar());
		// Waits until the label reads StringResources.COUNT, a colon and the row count, e.g. COUNT
		// followed by ": 4" for four rows.
		assertTrue(waitFor(() -> (StringResources.COUNT + ": " + table.getRowCount()).equals(count.getText())));
	}
}
