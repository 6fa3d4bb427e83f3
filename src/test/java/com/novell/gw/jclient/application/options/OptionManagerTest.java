/*
 * Each test sets options through the live objects and saves them, then reads them from a fresh
 * store. restart() frees the OptionManager singleton and gets a new one, so values must come back
 * from storage rather than memory. General options, send options kept per user guid, and
 * application options read back by a new NixOptionStore are each covered.
 */
package com.novell.gw.jclient.application.options;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.Priority;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;
import com.novell.gw.jclient.bl.om.options.SendOptions;

/**
 * Options saved and read back by a new OptionManager, as after a restart: those kept in a file, those
 * kept by the mailbox, and the application options of NixOptionStore.
 */
public class OptionManagerTest extends PostOfficeTestCase {

	/**
	 * The logged-in user's guid, set once, under which send options are saved and read.
	 */
	private static String guid;

	@BeforeClass
	public static void logIn() throws Exception {
		login("alice");
		guid = EngineCommandManager.getUserGuid();
	}

	/**
	 * freeInstance must come first, or getInstance would return the same instance still holding
	 * the values in memory.
	 */
	private static OptionManager restart() {
		OptionManager.freeInstance();
		return OptionManager.getInstance();
	}

	@Test
	public void generalOptionsAreReadBack() throws Exception {
		GeneralOptions g = OptionManager.getInstance().getGeneralOptions();
		g.setDeletionConfirmation(true);
		g.setReadNextAfter(true);
		g.setItemDeleteKey(8);
		g.setSelectedAddressBookID("book-7");
		g.setLocal(false);
		g.setItemsCount(60);
		// The changed object is handed back to be saved; the restart below sees only what this
		// call stored.
		OptionManager.getInstance().setGeneralOptions(g);
		GeneralOptions read = restart().getGeneralOptions();
		assertTrue(read.isDeleteConfirmationAllowed());
		assertTrue(read.isReadNextAfter());
		assertEquals(8, read.getItemDeleteKey());
		assertEquals("book-7", read.getSelectedAddressBookID());
		assertFalse(read.isLocal());
		assertEquals(60, read.getItemsCount());
	}

	@Test
	public void sendOptionsAreReadBack() throws Exception {
		SendOptions so = OptionManager.getInstance().getSendOptions(guid);
		ItemSendOptions iso = so.getItemSendOptions();
		iso.setPriority(Priority.HIGH);
		iso.setReplyRequested(true);
		iso.setReplyWhenConvenient(false);
		iso.setReplyRequestDay(3);
		iso.setRNMailOpened(Notification.NOTIFY_AND_MAIL);
		iso.setRNTaskCompleted(Notification.MAIL_RECEIPT);
		OptionManager.getInstance().setSendOptions(so, guid);
		// The values are read through a new OptionManager, so they come from storage.
		ItemSendOptions read = restart().getSendOptions(guid).getItemSendOptions();
		assertSame(Priority.HIGH, read.getPriority());
		assertTrue(read.isReplyRequested());
		assertFalse(read.isReplyWhenConvenient());
		assertEquals(3, read.getReplyRequestDay());
		assertEquals(Notification.NOTIFY_AND_MAIL, read.getRNMailOpened());
		assertEquals(Notification.MAIL_RECEIPT, read.getRNTaskCompleted());
		// The deletion notification is never set, so it must come back as NONE, showing that unset
		// fields keep their default.
		assertEquals(Notification.NONE, read.getRNMailDeleted());
	}

	@Test
	public void applicationOptionsAreReadBack() throws Exception {
		// A Boolean, an Integer and a List of strings are stored, so each value kind must survive
		// saving.
		ApplicationOptions.getInstance().put("QUICKVIEWER_VISIBLE", Boolean.TRUE);
		ApplicationOptions.getInstance().put("FOLDERLIST_VIEWTYPE", new Integer(1));
		ApplicationOptions.getInstance().put("COLUMNS", Arrays.asList(new String[] { "From", "Subject" }));
		// saveChanges writes the values out, and the new NixOptionStore reads them. The defaults
		// passed to its getters, false and 0, differ from the stored values, so a missing key
		// fails.
		ApplicationOptions.getInstance().saveChanges();
		NixOptionStore read = new NixOptionStore();
		assertTrue(read.getBoolean("QUICKVIEWER_VISIBLE", false));
		assertEquals(1, read.getInteger("FOLDERLIST_VIEWTYPE", 0));
		assertEquals(Arrays.asList(new String[] { "From", "Subject" }), read.getList("COLUMNS"));
	}
}
