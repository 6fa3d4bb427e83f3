/*
 * Opens the full client as alice together with its address book window, then creates, renames and
 * deletes a personal book through the engine, checking after each step that the window's tree rows
 * follow. The tree is found on the event thread and kept in a static field that rows() reads, also
 * on the event thread. Both windows are disposed even when a check fails.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.syreren.Application;
import com.syreren.cache.IDObjectsCollection;

public class DirectoriesTreeTest extends PostOfficeTestCase {

	private static DirectoriesTree tree;

	/**
	 * Collects the text of each currently visible row, from top to bottom; run with invokeAndWait
	 * so Swing state is read only on the event thread.
	 */
	private static List<String> rows() throws Exception {
		final List<String> rows = new ArrayList<String>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (int row = 0; row < tree.getRowCount(); row++)
					rows.add(tree.getPathForRow(row).getLastPathComponent().toString());
			}
		});
		return rows;
	}

	/**
	 * Linear search by display text; returns null when no book has that name, so a failed rename
	 * or delete shows up as a NullPointerException in the caller.
	 */
	private static PersonalAddressBook book(String name) {
		IDObjectsCollection c = EngineCommandManager.getDirectories();
		for (int i = 0; i < c.size(); i++)
			if (c.getIDObjectAt(i).toString().equals(name))
				return (PersonalAddressBook) c.getIDObjectAt(i);
		return null;
	}

	@Test
	public void theOpenAddressBookWindowFollowsTheBooks() throws Exception {
		// Command-line arguments built from the user name and the post office path.
		final String[] args = { "/@u-alice", "/ph-" + postOffice().getPath() };
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				new GWClient(args);
				Application.getGWMainAppFrame().getAppActionList().performAction("View Address Book");
				// Stored statically so rows() can reach the tree after this runnable has returned.
				tree = find(Application.getAddressBookFrame(), DirectoriesTree.class);
			}
		});
		try {
			EngineCommandManager.createAddressBook("Friends");
			assertTrue(rows().toString(), rows().contains("Friends"));
			book("Friends").setName("Pals");
			assertTrue(rows().toString(), rows().contains("Pals") && !rows().contains("Friends"));
			EngineCommandManager.deleteDirectory(book("Pals"));
			assertFalse(rows().toString(), rows().contains("Pals"));
		} finally {
			// Disposes both windows so that a later test does not meet a client left open by this
			// one.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					Application.getAddressBookFrame().dispose();
					Application.getGWMainAppFrame().dispose();
				}
			});
		}
	}
}
