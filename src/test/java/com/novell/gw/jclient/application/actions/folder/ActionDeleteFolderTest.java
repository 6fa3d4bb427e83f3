/*
 * Checks both answers of the delete-folder action for a folder that holds one mail. folderWithMail
 * creates the folder under the root, sends alice a mail and moves the newest Mailbox item into the
 * folder. delete runs the action on its own thread, because it blocks until its dialog is
 * answered. The test thread polls for the dialog, clicks the named buttons in order and waits for
 * the action thread to finish.
 */
package com.novell.gw.jclient.application.actions.folder;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MailItem;

public class ActionDeleteFolderTest extends PostOfficeTestCase {

	/**
	 * Logged in once for the class; every test and helper uses this session.
	 */
	private static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		manager = login("alice");
	}

	/** A folder under the root holding one mail. */
	private static AbstractFolder folderWithMail(String name) throws Exception {
		AbstractFolder root = manager.getRootFolder();
		AbstractFolder f = manager.createFolder(name, "", root, 0);
		MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
		mail.setSubject(name + " mail");
		mail.setRecipients(new ArrayList<Recipient>(Arrays.asList(new Recipient(new Address("alice", "alice"), 1))));
		manager.sendItem(mail, null);
		// The newest Mailbox item, at index size-1, is taken to be the mail just sent and is moved
		// into the folder.
		ItemList mailbox = child(root, "Mailbox").getItemList();
		f.transfer(mailbox.getTransferItems(new int[] { mailbox.getSize() - 1 }), TransferItems.MOVE);
		assertEquals(1, f.getItemList().getSize());
		return f;
	}

	/**
	 * Depth-first search for the first button whose text matches exactly; returns null if none
	 * does.
	 */
	private static AbstractButton button(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
				return (AbstractButton) k;
			AbstractButton b = k instanceof Container ? button((Container) k, text) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	/** Runs the action on the folder and answers its dialog by clicking the buttons with these texts. */
	private static void delete(final AbstractFolder folder, String... clicks) throws Exception {
		Thread t = new Thread() {
			public void run() { ActionDeleteFolder.doPerformAction(folder, null, manager.getCurrentUserInfo().getGuid()); }
		};
		t.start();
		JDialog dialog = null;
		// Polls up to 100 times at 100 ms intervals, about 10 s; when several dialogs show, the
		// last one found in the pass is taken.
		for (int i = 0; i < 100 && dialog == null; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
					dialog = (JDialog) w;
		assertNotNull("no dialog", dialog);
		for (String text : clicks)
			button(dialog, text).doClick();
		// Waits at most 5 s for the action to return after the clicks; a thread still running
		// fails the test.
		t.join(5000);
		assertFalse(t.isAlive());
	}

	@Test
	public void deleteFolderMovesItsContentsToTrash() throws Exception {
		AbstractFolder f = folderWithMail("Old stuff");
		delete(f, "OK");
		assertNull(child(manager.getRootFolder(), "Old stuff"));
		ItemList trash = child(manager.getRootFolder(), "Trash").getItemList();
		// The newest Trash item must carry the text set on the moved mail, which shows the
		// contents went to Trash.
		assertEquals("Old stuff mail", trash.getItemAt(trash.getSize() - 1).getValue(116, null));
	}

	@Test
	public void deleteContentsOnlyKeepsTheFolder() throws Exception {
		AbstractFolder f = folderWithMail("Keep me");
		// The contents-only option is clicked first and then OK; the folder must stay, with no
		// items left in it.
		delete(f, StringResources.DELETE_FOLDER_CONTENTS_ONLY, "OK");
		assertNotNull(child(manager.getRootFolder(), "Keep me"));
		assertEquals(0, f.getItemList().getSize());
	}
}
