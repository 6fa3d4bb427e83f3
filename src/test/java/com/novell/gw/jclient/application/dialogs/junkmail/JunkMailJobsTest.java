/*
 * Changes junk mail lists and settings through the engine directly, then has alice mail herself
 * and checks which top-level folder, if any, receives the mail. Because alice is the sender,
 * listing her own address or her post office name decides what happens to her own mail. emptyLists
 * clears all three lists before each test, so no entry carries over from one test to the next.
 * listAndApply follows the dialog's OK: it changes the list, then the settings, then applies.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.JunkMailList;
import com.novell.gw.engine.JunkMailListManager;
import com.novell.gw.engine.JunkMailSettings;
import com.novell.gw.engine.PostOffice;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.syreren.cache.IDObjectsCollection;

/** Junk mail lists and settings changed as JunkMailDialog changes and applies them; alice mails herself. */
public class JunkMailJobsTest extends PostOfficeTestCase {

	/**
	 * Logged in once for all tests.
	 */
	private static GWCommandManager manager;
	/**
	 * alice's own e-mail address, which is the sender of every mail these tests send.
	 */
	private static String self;

	@BeforeClass
	public static void logIn() throws Exception {
		manager = login("alice");
		self = PostOffice.get().getEmail("alice");
	}

	/** Every test mails from alice herself: the lists start empty. */
	@Before
	public void emptyLists() throws Exception {
		JunkMailListManager lists = manager.getJunkMailListManager();
		// Types 1 to 3 cover all three lists. Each list is emptied by removing index 0 until its
		// size is 0, because every removal shifts the remaining entries down.
		for (int type = 1; type <= 3; type++)
			for (JunkMailList l = lists.createList(type, JunkMailDialog.ADDRESS_TYPE_ALL); l.getSize() > 0;)
				l.removeItem(0);
		// One apply commits the removals on all three lists together.
		lists.apply();
	}

	/**
	 * Looks only at the root's direct child folders named folderName, and in each one compares the
	 * value under id 116 of every item with subject. It returns false both when no such folder
	 * exists and when no item matches.
	 */
	private static boolean arrived(String folderName, String subject) throws Exception {
		IDObjectsCollection children = manager.getRootFolder().getChildFolders();
		for (int i = 0; i < children.size(); i++)
			if (((AbstractFolder) children.getIDObjectAt(i)).getName().equals(folderName)) {
				ItemList list = ((AbstractFolder) children.getIDObjectAt(i)).getItemList();
				for (int j = 0; j < list.getSize(); j++)
					if (subject.equals(list.getItemAt(j).getValue(116, null)))
						return true;
			}
		return false;
	}

	private static void mailToSelf(String subject) throws Exception {
		MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
		mail.setSubject(subject);
		// The mail is addressed to alice herself, so it is both sent from and delivered to the
		// listed address.
		mail.setRecipients(new ArrayList<Recipient>(Arrays.asList(new Recipient(new Address("alice", "alice"), 1))));
		manager.sendItem(mail, null);
	}

	/** Puts the address on list 1 trust, 2 block or 3 junk, enables junk and block lists and applies, as the dialog's OK does. */
	private static void listAndApply(int listType, String address) throws Exception {
		JunkMailListManager lists = manager.getJunkMailListManager();
		lists.createList(listType, JunkMailDialog.ADDRESS_TYPE_ALL).addItem(address);
		JunkMailSettings settings = manager.getJunkMailSettings();
		// Both the junk list and the block list are switched on, so an entry takes effect
		// whichever of them it joins.
		settings.setJunkListEnabled(true);
		settings.setBlockListEnabled(true);
		manager.setJunkMailSettings(settings);
		// apply comes after setJunkMailSettings, in the same order as the dialog's OK.
		lists.apply();
	}

	@Test
	public void mailOfAJunkSenderLandsInJunkMail() throws Exception {
		listAndApply(3, self);
		mailToSelf("Cheap pills");
		assertTrue(arrived("Junk Mail", "Cheap pills"));
		// The mail must be diverted to Junk Mail and not copied, so Mailbox must not have it.
		assertFalse(arrived("Mailbox", "Cheap pills"));
	}

	@Test
	public void mailOfABlockedSenderIsNotDelivered() throws Exception {
		listAndApply(2, self);
		mailToSelf("Blocked offer");
		// A blocked mail reaches neither folder.
		assertFalse(arrived("Junk Mail", "Blocked offer"));
		assertFalse(arrived("Mailbox", "Blocked offer"));
	}

	@Test
	public void anEntryMovedToTheTrustListIsDeliveredAgain() throws Exception {
		// This test lists the post office name rather than alice's address, then moves that entry
		// to list 1.
		listAndApply(3, PostOffice.get().getName());
		JunkMailListManager lists = manager.getJunkMailListManager();
		JunkMailList junk = lists.createList(3, JunkMailDialog.ADDRESS_TYPE_ALL);
		// Index getSize() - 1 is the entry just appended. It goes to list 1, and the apply after
		// it commits the move.
		junk.moveItem(junk.getSize() - 1, 1);
		lists.apply();
		mailToSelf("Trusted news");
		// With the entry now on list 1, the mail must arrive in Mailbox again.
		assertTrue(arrived("Mailbox", "Trusted news"));
	}
}
