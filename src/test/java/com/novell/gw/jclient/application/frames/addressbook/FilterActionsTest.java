package com.novell.gw.jclient.application.frames.addressbook;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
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
import com.novell.gw.jclient.application.controls.addressbook.table.AddressBookTable;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.syreren.Application;
import com.syreren.cache.IDObjectsCollection;

public class FilterActionsTest extends PostOfficeTestCase {

	private static FrameAddressBook frame;

	private static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	private static DirectoriesTree tree(Component c) {
		if (c instanceof DirectoriesTree)
			return (DirectoriesTree) c;
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				if (tree(child) != null)
					return tree(child);
		return null;
	}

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
		final List<String> rows = new ArrayList<String>();
		onEdt(new Runnable() {
			public void run() {
				frame.getAppActionList().performAction(action);
				AddressBookTable table = frame.getTableAddressBook();
				for (int i = 0; i < table.getRowCount(); i++)
					rows.add(String.valueOf(table.getValueAt(i, 0)));
			}
		});
		return rows;
	}

	@Test
	public void theFiltersShowOneKindOfEntryAndLookForSelectsByName() throws Exception {
		final String[] args = { "/@u-alice", "/ph-" + postOffice().getPath() };
		onEdt(new Runnable() {
			public void run() {
				new GWClient(args);
			}
		});
		EngineCommandManager.createAddressBook("Work");
		IDObjectsCollection books = EngineCommandManager.getDirectories();
		PersonalAddressBook work = (PersonalAddressBook) books.getIDObjectAt(books.size() - 1);
		String[] names = { "Carol", "Team", "Room 1", "Acme" };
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
				renameBeforeSelection[0] = frame.getAppActionList().getAction("rename address book").isEnabled();
				DirectoriesTree tree = tree(frame);
				for (int row = 0; row < tree.getRowCount(); row++)
					if (String.valueOf(((DefaultMutableTreeNode) tree.getPathForRow(row).getLastPathComponent()).getUserObject()).equals("Work"))
						tree.setSelectionRow(row);
			}
		});
		try {
			assertFalse("rename waits for a personal book", renameBeforeSelection[0]);
			assertEquals(Arrays.asList("Carol"), filter("AB Filter User"));
			assertEquals(Arrays.asList("Team"), filter("AB Filter Group"));
			assertEquals(Arrays.asList("Room 1"), filter("AB Filter Resource"));
			assertEquals(Arrays.asList("Acme"), filter("AB Filter Organization"));
			assertEquals(Arrays.asList(names), filter("AB Filter Off"));
			final int[] selected = new int[1];
			onEdt(new Runnable() {
				public void run() {
					((JTextField) find(frame, FrameAddressBook.LOOK_FOR)).setText("ro");
					selected[0] = frame.getTableAddressBook().getSelectedRow();
				}
			});
			assertEquals("Look For selects the first entry starting with the text", 2, selected[0]);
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
