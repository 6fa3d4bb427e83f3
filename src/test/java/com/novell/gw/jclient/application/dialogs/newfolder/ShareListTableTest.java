/*
 * Shares a folder of alice with bob through ShareListTable, the component used by the folder
 * dialogs, and checks the result from both sides. FolderUserMain.run runs bob's side in a JVM of
 * its own. It is run once at class start with only his name, and later with an accept command
 * whose output lines are compared. The unshare test reuses the same helper, then clears the
 * sharing with a fresh table.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.FolderUserMain;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;

/** Sharing a folder through the share list of the folder dialogs; bob accepts it from a JVM of his own. */
public class ShareListTableTest extends PostOfficeTestCase {

	private static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		// bob's side runs once, with no command, before alice logs in.
		FolderUserMain.run("bob");
		manager = login("alice");
	}

	/** A new folder shared with bob as the dialogs' share list does it. */
	private static AbstractFolder sharedWithBob(String name) throws Exception {
		AbstractFolder folder = manager.createFolder(name, "", manager.getRootFolder(), 0);
		// An empty anonymous controller bound to the global level is enough to construct the table
		// without a dialog.
		ShareListTable table = new ShareListTable(new MVCController(LevelManager.getInstance().getGlobalLevel()) {});
		// bob is looked up in the system address book and added as the only contact.
		// saveSharedList then writes that list onto the folder.
		table.addContacts(Arrays.asList(manager.getCurrentDataStore().getAddressBookManager().getSystemAddressBook().findUser("bob")));
		table.saveSharedList(folder);
		assertTrue(folder.getNativeFolder().isSharedFolder());
		return folder;
	}

	@Test
	public void theOtherUserAcceptsTheSharedFolderAndSeesItsItems() throws Exception {
		AbstractFolder team = sharedWithBob("Team");
		MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
		mail.setSubject("Plan");
		mail.setRecipients(new ArrayList<Recipient>(Arrays.asList(new Recipient(new Address("alice", "alice"), 1))));
		manager.sendItem(mail, null);
		ItemList mailbox = manager.getGWFolder(manager.getCurrentDataStore().getSystemFolder(7)).getItemList();
		// The mail just sent is taken as the last row of this item list and moved into the shared
		// folder. transfer must report success.
		assertTrue(team.transfer(mailbox.getTransferItems(new int[] { mailbox.getSize() - 1 }), TransferItems.MOVE));
		// bob's accept run must report the shared folder line and then the one item moved into it.
		// The order matters, because the lists are compared with equals.
		assertEquals(Arrays.asList("FOLDER SharedRefFolder Shared 0", "ITEM Plan"), FolderUserMain.run("bob", "accept"));
	}

	@Test
	public void unshareFolder() throws Exception {
		AbstractFolder folder = sharedWithBob("Once shared");
		// A new table is used to unshare. Afterwards the folder must no longer report itself as
		// shared.
		new ShareListTable(new MVCController(LevelManager.getInstance().getGlobalLevel()) {}).unShareFolder(folder);
		assertFalse(folder.getNativeFolder().isSharedFolder());
	}
}
