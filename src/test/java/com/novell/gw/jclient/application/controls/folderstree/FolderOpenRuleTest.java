/*
 * Checks that a rule bound to the folder-open event runs when its folder is selected in the
 * folders tree of the running client. Alice mails herself, so the mailbox holds an unread item,
 * then a mark-read rule is created for the mailbox, saved and added to the rule list. Selecting
 * another folder leaves the item unread; selecting Mailbox marks it read.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import static org.junit.Assert.*;



import org.junit.Test;

import com.novell.gw.engine.Item;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionMarkRead;

/** A rule of the "folder open" event runs when the folder is selected in the folders tree. */
public class FolderOpenRuleTest extends ClientTestCase {

	@Test
	public void openingTheFolderRunsItsRule() throws Exception {
		GWMainAppFrame frame = startClient("alice");
		MainGWFoldersTree tree = find(frame.getContentPane(), MainGWFoldersTree.class);
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		AbstractItem mail = manager.composeNewItem(MailItem.class);
		mail.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
		mail.setSubject("Minutes");
		// Sent to alice herself, so the mail arrives in her own mailbox.
		manager.sendItem(mail, null);
		Folder mailbox = manager.getCurrentDataStore().getSystemFolder(Folder.MAILBOX);
		// The newly sent mail is taken as the first item of the mailbox.
		Item got = mailbox.getItems().get(0);
		assertFalse(got.isRead());

		Rule rule = manager.createRule();
		rule.setName("read on open");
		rule.setEventExecutionType(4);
		rule.setItemTypeMask(1);
		rule.setFolder(mailbox);
		// The mark-read action is inserted at index 0 of the rule's action list.
		rule.getActionList().addAction(new RuleActionMarkRead(rule), 0);
		assertTrue(rule.save());
		// The rule is added to the rule list and the list entry is saved; rule.save() must have
		// returned true first.
		manager.getRuleList().saveRule(manager.getRuleList().addRule(rule, -1));

		// Opening another folder must not run the rule, and it moves the selection away so that
		// selecting Mailbox next changes the selected folder.
		selectFolder(frame, "Sent Items");
		assertFalse(got.isRead());
		selectFolder(frame, "Mailbox");
		assertTrue(got.isRead());
	}
}
