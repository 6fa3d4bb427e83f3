/*
 * Runs the main window's mail actions on items alice sends to herself through the engine. perform
 * selects the folder and the item's row, waits until the action is enabled and bound to that
 * subject, then queues it. The action may open a compose window or a confirmation box. composed
 * reads and closes the newest compose window, and confirm answers a confirmation box if one
 * appears. Each test then checks the new item or waits for the list to change.
 */
package com.novell.gw.jclient.application.actions.item;

import static org.junit.Assert.*;


import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableModel;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.syreren.AppAction;
import com.syreren.Application;

/** The mail actions of the main window, run on the selected item as the menus run them. */
public class MailActionsTest extends ClientTestCase {

	/**
	 * Shared by all tests; each test sends its own subject, so rows from earlier tests do not get
	 * in the way.
	 */
	private static GWMainAppFrame frame;
	private static ItemListTable table;

	@BeforeClass
	public static void start() throws Exception {
		frame = startClient("alice");
		table = find(frame.getContentPane(), ItemListTable.class);
		assertTrue(waitFor(() -> frame.getFolder() != null));
	}

	/**
	 * Sent through the engine rather than the UI; the copy delivered to alice later shows in
	 * Mailbox and Sent Items.
	 */
	private static void sendToSelf(String subject) throws Exception {
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		AbstractItem item = manager.composeNewItem(MailItem.class);
		item.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
		item.setSubject(subject);
		item.setMessage("text of " + subject);
		manager.sendItem(item, null);
	}

	private static AbstractItem itemOf(String subject) {
		return (AbstractItem) ((ItemListTableModel) table.getModel()).getItemAt(rowOf(table, subject));
	}

	/** Selects the item in the folder and runs the action once it is enabled for it. */
	private static void perform(String folder, String subject, String actionName) throws Exception {
		selectFolder(frame, folder);
		assertTrue(subject + " in " + folder, waitFor(() -> rowOf(table, subject) >= 0));
		onEdt(() -> {
			table.changeSelection(rowOf(table, subject), 0, false, false);
			return null;
		});
		AppAction action = frame.getAppActionList().getAction(actionName);
		// The action's model is an ItemDescription that is set once the selection reaches it; the
		// subject check binds it to this item.
		assertTrue(actionName + " enabled", waitFor(() -> action.isEnabled() && action.getMVCModel() instanceof ItemDescription
				&& subject.equals(((ItemDescription) action.getMVCModel()).getItem().getSubject())));
		// Queued rather than waited for, because the action may open a modal box that confirm or
		// composed must answer.
		SwingUtilities.invokeLater(() -> action.actionPerformed(null));
	}

	/** The item of the compose window that opened; the window is closed. */
	private static AbstractItem composed() throws Exception {
		assertTrue(waitFor(() -> lastFrame(FrameCompose.class) != null));
		return onEdt(() -> {
			FrameCompose compose = lastFrame(FrameCompose.class);
			AbstractItem item = compose.getNewItem();
			Application.disposeFrame(compose);
			return item;
		});
	}

	/** Answers the confirmation box on the screen with its first button (Yes), if one comes. */
	private static void confirm() throws Exception {
		// No box within waitFor's time means none is expected, and the method returns without
		// clicking.
		if (waitFor(() -> messageBox() != null))
			onEdt(() -> {
				JDialog box = messageBox();
				find(box.getContentPane(), JButton.class).doClick();
				return null;
			});
	}

	@Test
	public void replyToSenderOpensAComposeWindowToTheSender() throws Exception {
		sendToSelf("Lunch");
		perform("Mailbox", "Lunch", "Reply to Sender");
		AbstractItem reply = composed();
		assertEquals("RE: Lunch", reply.getSubject());
		// The reply's subject gains the RE: prefix, and its To is the sender, alice.
		assertEquals("alice", reply.getTo());
	}

	@Test
	public void forwardAsAttachmentOpensAComposeWindowWithTheItem() throws Exception {
		sendToSelf("Report");
		perform("Mailbox", "Report", "Forward as Attachment");
		AbstractItem fwd = composed();
		// Forwarding as an attachment must give exactly one attachment, the forwarded item.
		assertEquals(1, fwd.getAttachments().size());
	}

	@Test
	public void resendOpensACopyOfTheSentItem() throws Exception {
		sendToSelf("Again");
		// Resend starts from the copy in Sent Items, not from the copy delivered to the Mailbox.
		perform("Sent Items", "Again", "Resend");
		assertEquals("Again", composed().getSubject());
	}

	@Test
	public void readLaterAndMarkRead() throws Exception {
		sendToSelf("Flags");
		perform("Mailbox", "Flags", "Mark Read");
		assertTrue(waitFor(() -> itemOf("Flags").isStatusRead()));
		perform("Mailbox", "Flags", "Read Later");
		assertTrue(waitFor(() -> !itemOf("Flags").isStatusRead()));
	}

	@Test
	public void deleteUndeleteAndEmptyTrash() throws Exception {
		sendToSelf("Waste");
		perform("Mailbox", "Waste", "Delete Item");
		confirm();
		assertTrue(waitFor(() -> rowOf(table, "Waste") < 0));
		// The list now shows Trash, so the item dropping out of it means it was undeleted.
		perform("Trash", "Waste", "Undelete Item");
		assertTrue(waitFor(() -> rowOf(table, "Waste") < 0));
		perform("Mailbox", "Waste", "Delete Item");
		confirm();
		// After the second delete the Trash list must show the item before Empty Trash is run.
		selectFolder(frame, "Trash");
		assertTrue(waitFor(() -> rowOf(table, "Waste") >= 0));
		AppAction empty = frame.getAppActionList().getAction("Empty Trash");
		assertTrue(waitFor(() -> empty.isEnabled()));
		// Queued, because Empty Trash asks for confirmation, which confirm answers.
		SwingUtilities.invokeLater(() -> empty.actionPerformed(null));
		confirm();
		assertTrue(waitFor(() -> rowOf(table, "Waste") < 0));
	}

	@Test
	public void retractTakesTheDeliveredCopyBack() throws Exception {
		sendToSelf("Oops");
		// Retract runs on the sent copy; the copy delivered to alice must then leave her Mailbox.
		perform("Sent Items", "Oops", "Retract");
		selectFolder(frame, "Mailbox");
		assertTrue(waitFor(() -> rowOf(table, "Oops") < 0));
	}
}
