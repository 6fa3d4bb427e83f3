/*
 * Exercises archiving, backup and restore, and proxy access against one logged-in user's store,
 * through a static manager set up once for the class. Archive and backup tests fetch a second
 * manager by the guid the switch returns, then look items up by folder and subject in both stores.
 * Proxy tests first run StoreUserMain in a separate JVM so that another mailbox grants or
 * withholds rights, then proxy into it and probe what the engine allows. All tests share one
 * mailbox, so each uses subjects of its own.
 */
package com.novell.gw.jclient.bl.eng_impl;

import static org.junit.Assert.*;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.dialogs.backup.RestorePathDialog;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.message.Message;
import com.syreren.cache.IDObjectsCollection;

/** Archive, backup and restore, and proxy access, through the command managers. */
public class StoreJobsTest extends PostOfficeTestCase {

	/**
	 * Manager of the logged-in user's own store; the archive, backup and proxy stores each get a
	 * separate manager from getInstance.
	 */
	private static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		manager = login("alice");
		// as GWClient does when the main window opens; switching stores moves this reference
		GWCommandManager.addFrameRef(EngineCommandManager.getUserGuid());
	}

	/**
	 * Sends a one-recipient mail to the logged-in user so it arrives in that user's own Mailbox,
	 * where the tests then find it by subject.
	 */
	private static void mailToSelf(String subject) throws Exception {
		MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
		mail.setSubject(subject);
		mail.setMessage("text");
		mail.setRecipients(new ArrayList(Arrays.asList(new Recipient(new Address("alice", "alice"), 1))));
		manager.sendItem(mail, null);
	}

	private static AbstractFolder folder(GWCommandManager m, String name) throws Exception {
		return child(m.getRootFolder(), name);
	}

	/** The item with the subject in the folder (under the root) of the manager's store, or null. */
	private static AbstractItem inFolder(GWCommandManager m, String folder, String subject) throws Exception {
		// A missing folder yields a null list, and the loop guard then falls straight through to
		// returning null.
		AbstractFolder f = folder(m, folder);
		ItemList list = f == null ? null : f.getItemList();
		for (int j = 0; list != null && j < list.getSize(); j++) {
			AbstractItem item = m.getGWItem((Message) list.getItemAt(j));
			if (subject.equals(item.getSubject()))
				return item;
		}
		return null;
	}

	private static AbstractItem inMailbox(GWCommandManager m, String subject) throws Exception {
		return inFolder(m, "Mailbox", subject);
	}

	/**
	 * Wraps a single item in the collection type that archiveItems takes.
	 */
	private static IDObjectsCollection one(AbstractItem item) {
		IDObjectsCollection c = new IDObjectsCollection();
		c.addIDObject(item);
		return c;
	}

	@Test
	public void archiveFindInArchiveAndUnarchive() throws Exception {
		mailToSelf("Old news");
		manager.archiveItems(one(inMailbox(manager, "Old news")));
		assertNull(inMailbox(manager, "Old news"));
		// Returns the guid of the archive store; the live manager stays in use alongside it, as
		// the last check of this test shows.
		String guid = manager.switchToArchiveMode();
		GWCommandManager archive = GWCommandManager.getInstance(guid);
		assertTrue(archive.isArchive());
		AbstractItem archived = inMailbox(archive, "Old news");
		assertNotNull(archived);
		assertTrue(archived.canArchive());
		// Archiving again from inside the archive moves the item back, so it leaves the archive
		// and reappears in the live Mailbox.
		archive.archiveItems(one(archived));
		assertNull(inMailbox(archive, "Old news"));
		assertNotNull(inMailbox(manager, "Old news"));
	}

	@Test
	public void archivedItemKeepsItsFolder() throws Exception {
		mailToSelf("Project plan");
		AbstractFolder projects = manager.createFolder("Projects", "", manager.getRootFolder(), 0);
		ItemList mailbox = folder(manager, "Mailbox").getItemList();
		// getTransferItems takes row positions, so the item's index in the Mailbox list is looked
		// up first.
		int at = mailbox.indexOf(inMailbox(manager, "Project plan").getNativeItem());
		assertTrue(projects.transfer(mailbox.getTransferItems(new int[] { at }), TransferItems.MOVE));
		manager.archiveItems(one(inFolder(manager, "Projects", "Project plan")));
		// The item was archived from Projects, and the archive shows it under a Projects folder of
		// its own.
		GWCommandManager archive = GWCommandManager.getInstance(manager.switchToArchiveMode());
		assertNotNull(inFolder(archive, "Projects", "Project plan"));
	}

	@Test
	public void backupOpenBackupStoreAndRestore() throws Exception {
		File dir = new File(postOffice(), "backup");
		// online, the restore dialog asks no password, even of a mailbox that has one
		assertTrue(manager.changePassword("", "pw"));
		mailToSelf("Keep me");
		manager.getDataStoreSettings().setBackupLocation(dir.getPath());
		assertTrue(manager.performBackupOnDB(true, false));
		AbstractItem original = inMailbox(manager, "Keep me");
		manager.getCurrentDataStore().deleteItem(original.getNativeItem());
		manager.getCurrentDataStore().deleteItem(original.getNativeItem());
		assertNull(inMailbox(manager, "Keep me"));

		// openBackupDB shows a restore dialog, so a helper thread polls the open windows every 50
		// ms for up to 200 rounds, about 10 s, and clicks OK on the event thread when the dialog
		// shows.
		Thread ok = new Thread() {
			public void run() {
				try {
					for (int i = 0; i < 200; i++) {
						for (final Window w : Window.getWindows())
							if (w instanceof RestorePathDialog && w.isShowing()) {
								EventQueue.invokeAndWait(new Runnable() {
									public void run() {
										((RestorePathDialog) w).btnOK.doClick();
									}
								});
								return;
							}
						Thread.sleep(50);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		ok.start();
		GWCommandManager backup = GWCommandManager.getInstance(manager.openBackupDB());
		// Joining the helper makes sure the dialog was answered, or the 10 s ran out, before the
		// backup store is checked.
		ok.join();
		assertTrue(backup.isBackupDB());
		AbstractItem saved = inMailbox(backup, "Keep me");
		// Restoring from the backup store puts the deleted item back into the live Mailbox.
		assertTrue(saved.restore());
		assertNotNull(inMailbox(manager, "Keep me"));
		// Disposes every window left open, so later tests start with no dialogs lying around.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	/** Runs StoreUserMain with the args; returns what it printed. */
	static List<String> otherUser(String... args) throws Exception {
		// StoreUserMain reads home and post office as its first two args and the user id third.
		return runJava(StoreUserMain.class, join(args, System.getProperty("user.home"), postOffice().getPath()));
	}

	private static ProxyHistoryEntry entry(String user) {
		// Finds the user in the system address book and wraps it in the history entry that
		// performProxy takes.
		return new ProxyHistoryEntry(manager.getCurrentDataStore().getAddressBookManager().getSystemAddressBook().findUser(user));
	}

	@Test
	public void proxyMayWriteOnlyWhatWasGranted() throws Exception {
		otherUser("dave", "grantmailwrite", "alice");
		GWCommandManager dave = GWCommandManager.getInstance(manager.performProxy(entry("dave")));
		assertTrue("new mail", dave.getCurrentDataStore().checkAccess(1, 1, 0));
		assertFalse("new appointment", dave.getCurrentDataStore().checkAccess(1, 8, 0));
	}

	@Test
	public void proxyShowsTheOwnersMailboxOnlyWhenGranted() throws Exception {
		// One run sends two mails to that user, marks one private and grants read-only proxy
		// access. The second user sends mail to themself but grants nothing.
		otherUser("bob", "mail", "For bob's eyes", "mail", "Diary", "private", "Diary", "grant", "alice");
		otherUser("carol", "mail", "Carol's own");
		GWCommandManager bob = GWCommandManager.getInstance(manager.performProxy(entry("bob")));
		assertTrue(bob.isProxyDataStore());
		assertEquals("bob", bob.getCurrentDataStore().getUserId());
		assertNotNull(inMailbox(bob, "For bob's eyes"));
		// An item marked private stays hidden from the proxy even with read access.
		assertNull("private", inMailbox(bob, "Diary"));
		assertFalse("read only: no new mail", bob.getCurrentDataStore().checkAccess(1, 1, 0));
		assertFalse("no rules", bob.getCurrentDataStore().checkAccess(8, 0, 0));
		// Proxy to a user who granted nothing, and to an address missing from the system book, is
		// refused with a different message each time.
		assertTrue(refusal(entry("carol")).contains("proxy rights"));
		assertTrue(refusal(new ProxyHistoryEntry(new Address("nobody", "nobody"))).contains("no such user"));
	}

	/** What the proxy dialog shows when the engine refuses the proxy. */
	private static String refusal(ProxyHistoryEntry e) throws Exception {
		try {
			// A successful proxy falls through to the AssertionError; only an EngineException
			// yields the message.
			manager.performProxy(e);
		} catch (EngineException expected) {
			return EngineException.getErrorString(expected.getErrorCode());
		}
		throw new AssertionError("proxied to " + e.getGuid());
	}
}
