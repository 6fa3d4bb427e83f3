package com.novell.gw.jclient.bl.om.folders;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.UserContact;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.folder.FolderAccessRights;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.syreren.cache.IDObjectsCollection;

public class FolderJobsTest extends PostOfficeTestCase {

	private static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		FolderUserMain.run("bob");
		manager = login("alice");
	}

	/** Sends a mail with the subject to alice herself. */
	static void mailToSelf(String subject) throws Exception {
		MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
		mail.setSubject(subject);
		mail.setMessage("text");
		mail.setRecipients(new ArrayList<Recipient>(Arrays.asList(new Recipient(new Address("alice", "alice"), 1))));
		manager.sendItem(mail, null);
	}

	private static AbstractFolder child(AbstractFolder parent, String name) {
		IDObjectsCollection children = parent.getChildFolders();
		for (int i = 0; i < children.size(); i++)
			if (((AbstractFolder) children.getIDObjectAt(i)).getName().equals(name))
				return (AbstractFolder) children.getIDObjectAt(i);
		return null;
	}

	@Test
	public void renameFolder() throws Exception {
		AbstractFolder f = manager.createFolder("Old", "", manager.getRootFolder(), 0);
		f.rename("New");
		assertEquals("New", f.getName());
		assertEquals("New", f.getNativeFolder().getName());
	}

	/** As the folders tree drops a dragged folder. */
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

	@Test
	public void shareFolderAndTheOtherUserAcceptsIt() throws Exception {
		AbstractFolder root = manager.getRootFolder();
		FolderSharedList members = new FolderSharedList();
		members.add(new FolderSharedEntry((UserContact) manager.getCurrentDataStore().getAddressBookManager()
				.getSystemAddressBook().findUser("bob"), new FolderAccessRights(false, false)));
		AbstractFolder team = manager.createSharedFolder("Team", "", root, 0, members);
		assertTrue(team.getClass().getName(), team instanceof SharedFolder);
		mailToSelf("Plan");
		ItemList mailbox = child(root, "Mailbox").getItemList();
		assertTrue(team.transfer(mailbox.getTransferItems(new int[] { mailbox.getSize() - 1 }), TransferItems.MOVE));
		assertEquals(Arrays.asList("FOLDER SharedRefFolder Shared 0", "ITEM Plan"), FolderUserMain.run("bob", "accept"));
	}

	@Test
	public void unshareFolder() throws Exception {
		FolderSharedList members = new FolderSharedList();
		members.add(new FolderSharedEntry((UserContact) manager.getCurrentDataStore().getAddressBookManager()
				.getSystemAddressBook().findUser("bob"), new FolderAccessRights(true, false)));
		AbstractFolder f = manager.createSharedFolder("Once shared", "", manager.getRootFolder(), 0, members);
		f.setSharedList(null);
		assertFalse(f.getNativeFolder().isSharedFolder());
	}
}
