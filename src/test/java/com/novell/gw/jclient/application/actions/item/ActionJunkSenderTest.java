/*
 * Runs Junk Sender on a mail in alice's client and checks both of its effects. The mail leaves the
 * list and lands in the junk folder, and bob's address shows in the junk list. The mail is sent
 * through FolderUserMain before the client starts. The test waits for the row to show, selects it
 * and waits until the action has taken up the selection. It then runs the action with the table as
 * its event source.
 */
package com.novell.gw.jclient.application.actions.item;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.JunkMailList;
import com.novell.gw.engine.PostOffice;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.FolderUserMain;

/** Junk Sender on a mail from bob selected in the Mailbox list of the main window. */
public class ActionJunkSenderTest extends ClientTestCase {

	private static GWMainAppFrame frame;
	private static ItemListTable table;

	@BeforeClass
	public static void start() throws Exception {
		FolderUserMain.run("alice");
		FolderUserMain.run("bob", "send", "alice", "Win a prize");
		frame = startClient("alice");
		table = find(frame.getContentPane(), ItemListTable.class);
		// Tests may start only once the main window has a folder loaded into its list.
		assertTrue(waitFor(() -> frame.getFolder() != null));
	}

	@Test
	public void junkSenderMovesTheMailToJunkMailAndListsTheSender() throws Exception {
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		assertTrue(waitFor(() -> rowOf(table, "Win a prize") >= 0));
		onEdt(() -> {
			table.changeSelection(rowOf(table, "Win a prize"), 0, false, false);
			return null;
		});
		// The selection reaches the action later, so the action runs only once its model has been
		// set.
		assertTrue(waitFor(() -> frame.getAppActionList().getAction("Junk sender").getMVCModel() != null));
		onEdt(() -> {
			frame.getAppActionList().getAction("Junk sender").actionPerformed(new ActionEvent(table, 0, "Junk sender"));
			return null;
		});
		assertTrue(waitFor(() -> rowOf(table, "Win a prize") < 0));
		// Exactly one item is expected in the junk folder, the one moved from the list.
		assertEquals(1, manager.getCurrentDataStore().getJunkMailFolder().getItems().size());
		JunkMailList junk = manager.getJunkMailListManager().createList(3, 3);
		// The first entry of the list must equal the address the post office gives for bob.
		assertEquals(PostOffice.get().getEmail("bob"), junk.getItemAddress(0));
	}
}
