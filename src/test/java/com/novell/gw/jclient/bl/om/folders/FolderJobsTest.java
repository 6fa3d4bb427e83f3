/*
 * Logs alice in once for the class and works on folders through her command manager. A rename must
 * change both the wrapper's name and the engine folder it wraps. A move transfers one new root
 * folder into another, and a second move that would put the parent under its own child must be
 * refused.
 */
package com.novell.gw.jclient.bl.om.folders;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.om.GWCommandManager;

/** Renaming a folder as the Rename action does and moving it as the folders tree drops it. */
public class FolderJobsTest extends PostOfficeTestCase {

	private static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		manager = login("alice");
	}

	@Test
	public void renameFolder() throws Exception {
		AbstractFolder f = manager.createFolder("Old", "", manager.getRootFolder(), 0);
		f.rename("New");
		assertEquals("New", f.getName());
		// Checking the native folder as well catches a rename that changed only the wrapper.
		assertEquals("New", f.getNativeFolder().getName());
	}

	@Test
	public void moveFolderUnderAnother() throws Exception {
		AbstractFolder root = manager.getRootFolder();
		AbstractFolder a = manager.createFolder("A", "", root, 0);
		AbstractFolder b = manager.createFolder("B", "", root, 0);
		assertTrue(a.transfer(b.getTransferItems(), TransferItems.MOVE));
		assertEquals(b, child(a, "B"));
		assertNull(child(root, "B"));
		assertFalse("into its own child", b.transfer(a.getTransferItems(), TransferItems.MOVE));
	}
}
