/*
 * Changes a folder's column and sort settings through FolderDisplaySettings and reads them back
 * from the engine's own settings. It also checks that a column description survives Java
 * serialization, and that a named settings set applies to one folder only. Every test works on the
 * logged-in user's folders, found by name under the root.
 */
package com.novell.gw.jclient.bl.eng_impl.utils;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

/** Columns and sort of a folder, set as the table header and the folder properties dialog do. */
public class FolderDisplaySettingsTest extends PostOfficeTestCase {

	private static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		manager = login("alice");
	}

	private static AbstractFolder folder(String name) throws Exception {
		return child(manager.getRootFolder(), name);
	}

	@Test
	public void sortByAColumnIsKept() throws Exception {
		AbstractFolder mailbox = folder("Mailbox");
		FolderDisplaySettings fds = mailbox.getFolderDisplaySettings();
		ColumnInfos columns = fds.getColumnInfos();
		// The change takes effect through setColumnInfos. The check builds fresh settings from the
		// native folder, so it reads what the engine stored rather than the object just edited.
		columns.setSortColumn(columns.getColumnInfo(116), SortOrder.ASCENDING);
		fds.setColumnInfos(columns);
		ColumnInfo sorted = new FolderDisplaySettings(mailbox.getNativeFolder().getDisplaySettings()).getColumnInfos().getSorted();
		assertEquals(116, sorted.getFieldID());
		assertTrue(sorted.isSortedAscending());
	}

	@Test
	public void columnInfoSurvivesSerialization() throws Exception {
		ColumnInfo column = folder("Mailbox").getFolderDisplaySettings().getColumnInfos().getColumnInfo(116);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(column);
		out.close();
		// Round-trips the column through an in-memory object stream.
		ColumnInfo read = (ColumnInfo) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(column.getName(), read.getName());
		assertEquals(column.getWidth(), read.getWidth());
	}

	@Test
	public void namedSettingsWithOwnColumnsForOneFolder() throws Exception {
		AbstractFolder sent = folder("Sent Items");
		// Edits a clone, so that removing a column and changing the sort work on a separate copy
		// from the folder's current settings.
		ColumnInfos columns = (ColumnInfos) sent.getFolderDisplaySettings().getColumnInfos().clone();
		int before = columns.size();
		columns.remove(columns.getColumnInfo(61));
		columns.setSortColumn(34, SortOrder.ASCENDING);
		// Wraps the edited columns in a named settings set for Sent Items alone; the Mailbox
		// folder must keep its own columns, as checked below.
		DisplaySettings settings = new DisplaySettings(manager.getCurrentDataStore(), "Sent by date", "", 0x1f,
				columns.getNativeColumnInfos(), 2, 0);
		sent.setFolderDisplaySettings(new FolderDisplaySettings(settings));

		FolderDisplaySettings read = sent.getFolderDisplaySettings();
		assertEquals("Sent by date", read.getName());
		assertEquals(before - 1, read.getColumnInfos().size());
		assertNull(read.getColumnInfos().getColumnInfo(61));
		assertEquals(34, read.getColumnInfos().getSorted().getFieldID());
		assertNotNull("other folders keep theirs", folder("Mailbox").getFolderDisplaySettings().getColumnInfos().getColumnInfo(61));
		boolean listed = false;
		// The new name must also appear among the store's settings listed by
		// getDisplaySettingsEnumeration(0); the |= keeps the flag true once any entry matches.
		for (Enumeration e = manager.getDisplaySettingsEnumeration(0); e.hasMoreElements();)
			listed |= ((DisplaySettings) e.nextElement()).getName().equals("Sent by date");
		assertTrue(listed);
	}
}
