/*
 * Tests logging in to the test post office. The first test checks that a first login from
 * command-line switches writes a mailbox file and creates the system folders. The second checks
 * that releasing client resources drops the cached item objects.
 */
package com.novell.gw.jclient.bl.eng_impl;

import static org.junit.Assert.*;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.novell.gw.engine.LoginParameters;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.message.Message;
import com.syreren.cache.IDObjectsCollection;

public class LoginTest extends PostOfficeTestCase {

	@Test
	public void aNewMailboxHasTheSystemFolders() throws Exception {
		// the switches as -h prints them; a switch not read would open the login dialog
		LoginParameters params = EngineCommandManager.parseCommandLine(new String[] { "-@u=alice", "-ph=" + postOffice().getPath() });
		assertEquals("alice", params.getUserId());
		// loginUser returns the user's info, and its guid selects the command manager for that
		// login.
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.loginUser(params).getGuid());
		// The first login writes a mailbox file named after the user id into the post office
		// directory.
		assertTrue(new File(postOffice, "alice.mbx").exists());
		AbstractFolder root = manager.getRootFolder();
		assertEquals("alice", root.getName());
		IDObjectsCollection children = root.getChildFolders();
		Set names = new HashSet();
		for (int i = 0; i < children.size(); i++)
			names.add(((AbstractFolder) children.getIDObjectAt(i)).getName());
		// Only presence is checked, so extra child folders do not fail the test.
		for (String name : new String[] { "Mailbox", "Calendar", "Contacts", "Checklist", "Documents",
				"Work In Progress", "Cabinet", "Sent Items", "Junk Mail", "Trash" })
			assertTrue(name + " in " + names, names.contains(name));
	}

	@Test
	public void loggingOutForgetsTheCachedItems() throws Exception {
		GWCommandManager manager = login("alice");
		AbstractItem draft = manager.composeNewItem(MailItem.class);
		draft.setSubject("Kept");
		manager.saveDraft(draft, null, null);
		Message message = (Message) child(manager.getRootFolder(), "Work In Progress").getItemList().getItemAt(0);
		// Reads the item at index 0 of Work In Progress, where the draft was saved.
		AbstractItem cached = manager.getGWItem(message);
		GWClient.freeResources();
		// After freeResources the same message must give a new item object, which shows the cache
		// was cleared.
		assertNotSame(cached, manager.getGWItem(message));
	}
}
