/*
 * Tests address book work for one logged-in user through EngineCommandManager and GWEngineUtils,
 * with a second post office user set up by OtherUser. The book helper finds books by name among
 * the directories, and entry finds entries by their String.valueOf text, which names also uses to
 * compare lists. The tests cover the read-only system book, creating, renaming and deleting
 * personal books, and refusal of duplicate names. They also cover contacts of each kind, the
 * Contacts folder view, shared books accepted from mail notifications, and frequent contacts added
 * by sending. All tests share one directory list, so each uses book names of its own.
 */
package com.novell.gw.jclient.bl.om.directory;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderCountInfo;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.message.Message;
import com.syreren.cache.IDObjectsCollection;

public class AddressBookJobsTest extends PostOfficeTestCase {

	private static GWCommandManager manager;

	@BeforeClass
	public static void aliceAndBob() throws Exception {
		// The second user logs in first, so that the system book lists both users, as the first
		// test expects.
		OtherUser.run(postOffice(), "bob", "login");
		manager = login("alice");
	}

	/**
	 * Each entry's String.valueOf text in list order; the tests compare these with expected
	 * display names.
	 */
	static List<String> names(ItemList list) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < list.getSize(); i++)
			l.add(String.valueOf(list.getItemAt(i)));
		return l;
	}

	/**
	 * Returns the first book whose name matches exactly, or null; the cast assumes any match is a
	 * personal book.
	 */
	static PersonalAddressBook book(String name) {
		IDObjectsCollection c = EngineCommandManager.getDirectories();
		for (int i = 0; i < c.size(); i++)
			if (((AbstractAddressBook) c.getIDObjectAt(i)).getName().equals(name))
				return (PersonalAddressBook) c.getIDObjectAt(i);
		return null;
	}

	/**
	 * Returns the first entry whose text equals the name, or null when none does.
	 */
	static Contact entry(AbstractAddressBook book, String name) {
		ItemList l = book.getGwItemList();
		for (int i = 0; i < l.getSize(); i++)
			if (String.valueOf(l.getItemAt(i)).equals(name))
				return (Contact) l.getItemAt(i);
		return null;
	}

	@Test
	public void theSystemBookListsThePostOfficeUsers() {
		GroupWiseAddressBook system = EngineCommandManager.getGroupWiseAdressBook();
		assertTrue(system.isReadOnly());
		assertEquals(Arrays.asList("alice", "bob"), names(system.getGwItemList()));
	}

	@Test
	public void aPersonalBookIsCreatedRenamedAndDeleted() throws Exception {
		EngineCommandManager.createAddressBook("Friends");
		book("Friends").setName("Pals");
		// After setName the old name finds nothing, so the rename replaced the name rather than
		// adding a book.
		assertNull(book("Friends"));
		assertFalse(book("Pals").isReadOnly());
		EngineCommandManager.deleteDirectory(book("Pals"));
		assertNull(book("Pals"));
	}

	/** NewDirectoryDialog tells a taken name by 59154, ContactDetailsDialog a taken entry name by 59142. */
	@Test
	public void aSecondBookOrEntryOfTheSameNameIsRefused() throws Exception {
		EngineCommandManager.createAddressBook("Club");
		try {
			// A name differing only in case still collides, so the engine compares book names
			// without regard to case.
			EngineCommandManager.createAddressBook("club");
			fail();
		} catch (EngineException e) {
			assertEquals(59154, e.getErrorCode());
		}
		// Two identical saves: the first (i = 0) must succeed and the second must fail with the
		// code; if both succeeded, assertEquals(0, i) fails on the second round.
		for (int i = 0; i < 2; i++) {
			Contact eve = GWEngineUtils.createContact(book("Club"), 0);
			eve.setDisplayName("Eve");
			try {
				eve.save(0);
				assertEquals(0, i);
			} catch (EngineException e) {
				assertEquals(59142, e.getErrorCode());
			}
		}
		assertEquals(Arrays.asList("Eve"), names(book("Club").getGwItemList()));
	}

	@Test
	public void contactsOfEachKindAreAddedEditedAndDeleted() throws Exception {
		EngineCommandManager.createAddressBook("Work");
		PersonalAddressBook work = book("Work");
		// The kind passed to createContact picks the contact class, as the casts show: 0 user, 3
		// organization, 2 resource, 1 group.
		UserContact carol = (UserContact) GWEngineUtils.createContact(work, 0);
		carol.setDisplayName("Carol");
		carol.setEmailAddress("carol@example.com");
		carol.save(0);
		OrganizationContact acme = (OrganizationContact) GWEngineUtils.createContact(work, 3);
		acme.setDisplayName("Acme");
		acme.setPrimaryContact(carol);
		acme.save(0);
		ResourceContact room = (ResourceContact) GWEngineUtils.createContact(work, 2);
		room.setDisplayName("Room 1");
		room.setOwner(carol);
		room.save(0);
		GroupContact team = (GroupContact) GWEngineUtils.createContact(work, 1);
		team.setDisplayName("Team");
		team.save(0);
		team.addMember(carol, 1);
		// Members may come from another book; the second argument is read back below as the
		// member's distribution type.
		team.addMember((Contact) entry(EngineCommandManager.getGroupWiseAdressBook(), "bob"), 2);

		// Renaming after linking shows that the organization, resource and group refer to the
		// contact itself, not to a copy of its name.
		carol.setDisplayName("Carol Baker");
		carol.save(0);
		assertEquals(Arrays.asList("Carol Baker", "Acme", "Room 1", "Team"), names(work.getGwItemList()));
		assertEquals("Carol Baker", ((OrganizationContact) entry(work, "Acme")).getPrimaryContact().getDisplayName());
		assertEquals("Carol Baker", ((ResourceContact) entry(work, "Room 1")).getOwner().getDisplayName());
		ItemList members = ((GroupContact) entry(work, "Team")).getMembers();
		assertEquals(Arrays.asList("Carol Baker", "bob"), names(members));
		assertEquals(2, ((Contact) members.getItemAt(1)).getDistributionType());

		// deleteContacts asks for confirmation, so the helper that presses Yes is started first.
		answerYes();
		assertTrue(GWEngineUtils.deleteContacts(Arrays.asList(entry(work, "Room 1"), entry(work, "Acme")), null));
		assertEquals(Arrays.asList("Carol Baker", "Team"), names(work.getGwItemList()));
	}

	/** The rows ContactsTable shows for the main window's Contacts folder. */
	@Test
	public void theContactsFolderListsItsBooksEntriesAtOnce() throws Exception {
		manager.getRootFolder(); // the folders tree reads the folders first
		ItemList folder = EngineCommandManager.getContactsFolder().getItemList();
		PersonalAddressBook book = (PersonalAddressBook) EngineCommandManager.getContactsFolderAddressBook();
		// Counts taken before adding one contact and one group, to compare with afterwards.
		FolderCountInfo before = EngineCommandManager.getContactsFolder().getCountOFContents();
		Contact zoe = GWEngineUtils.createContact(book, 0);
		zoe.setDisplayName("Zoe");
		zoe.save(0);
		Contact friends = GWEngineUtils.createContact(book, 1);
		friends.setDisplayName("Friends");
		friends.save(0);
		assertTrue(names(folder).contains("Zoe"));
		assertEquals(names(book.getGwItemList()), names(folder));
		// the Properties dialog's Contains row: contacts, groups, resources, organizations
		FolderCountInfo after = EngineCommandManager.getContactsFolder().getCountOFContents();
		// Adding one contact and one group must raise these two counts by exactly one each.
		assertEquals(before.getReceivedCount() + 1, after.getReceivedCount());
		assertEquals(before.getSentCount() + 1, after.getSentCount());
	}

	/** Answers the next confirmation with Yes. */
	public static void answerYes() {
		// Polls the windows every 100 ms for up to 100 rounds, about 10 s, for a showing dialog
		// whose first content component is an option pane. It then sets Yes on the event thread
		// and stops; an interrupt ends the wait early.
		new Thread() {
			public void run() {
				for (int t = 0; t < 100; t++) {
					for (Window w : Window.getWindows())
						if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
							final JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									pane.setValue(JOptionPane.YES_OPTION);
								}
							});
							return;
						}
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}.start();
	}

	@Test
	public void noReadOnlyBookIsOfferedAsEditable() throws Exception {
		// The second user, in another process, shares two books with this user, and the shares
		// arrive as notification items in the Mailbox.
		OtherUser.run(postOffice, "bob", "share", "alice");
		// bob's notifications reach alice's open mailbox as drops, which the engine picks up every 3 s
		final List<SharedAddressBookNotificationItem> shares = new ArrayList<SharedAddressBookNotificationItem>();
		// Rescans the Mailbox on the event thread every 100 ms, up to 100 times, until two share
		// notifications are found; clearing the list on each scan keeps items from being counted
		// twice.
		for (int t = 0; t < 100 && shares.size() < 2; t++) {
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					shares.clear();
					for (Item i : manager.getCurrentDataStore().getSystemFolder(Folder.MAILBOX).getItems())
						try {
							if (manager.getGWItem((Message) i) instanceof SharedAddressBookNotificationItem)
								shares.add((SharedAddressBookNotificationItem) manager.getGWItem((Message) i));
						} catch (GWCommandException e) {
							// Runnable.run cannot throw a checked exception, so the command
							// exception is wrapped.
							throw new RuntimeException(e);
						}
				}
			});
		}
		for (SharedAddressBookNotificationItem share : shares)
			manager.acceptSharedAddressBook(share);
		assertNotNull(book("Shared 1"));
		assertNotNull(book("Shared 2"));
		// Every book offered as editable must report isReadOnly false; the assertion message names
		// any book that does not.
		IDObjectsCollection editable = EngineCommandManager.getEditableAddressBooks();
		for (int i = 0; i < editable.size(); i++)
			assertFalse(editable.getIDObjectAt(i).toString(), ((AbstractAddressBook) editable.getIDObjectAt(i)).isReadOnly());
	}

	@Test
	public void thePeopleMailedBecomeFrequentContacts() throws Exception {
		AbstractItem mail = manager.composeNewItem(MailItem.class);
		mail.setSubject("hello");
		mail.setRecipients(Arrays.asList(
				new Recipient((Contact) entry(EngineCommandManager.getGroupWiseAdressBook(), "bob"), 1),
				new Recipient(new com.novell.gw.ab.Address("dan@example.com", "Dan"), 2)));
		// An array so the anonymous callback can set it; the assert right after sendItem expects
		// success to be reported before the call returns.
		final boolean[] sent = new boolean[1];
		manager.sendItem(mail, new SendCallback() {
			public void sendFailed(int errorCode) {
			}

			public void sendSucceeded() {
				sent[0] = true;
			}
		});
		assertTrue(sent[0]);
		List<String> frequent = names(EngineCommandManager.getFrequentContactsAddressBook().getGwItemList());
		// Both a system book user and an outside address must be in the frequent contacts after a
		// single send.
		assertTrue(frequent.toString(), frequent.contains("bob") && frequent.contains("Dan"));
	}
}
