package com.novell.gw.jclient.application.controls.folderstree;

import static org.junit.Assert.*;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

import com.novell.gw.engine.Item;
import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionMarkRead;

/** A rule of the "folder open" event runs when the folder is selected in the folders tree. */
public class FolderOpenRuleTest extends ClientTestCase {

	private static void select(GWMainAppFrame frame, MainGWFoldersTree tree, String name) throws Exception {
		Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.getUserObject() instanceof AbstractFolder && name.equals(((AbstractFolder) node.getUserObject()).getName()))
				onEdt(() -> {
					tree.setSelectionPath(new TreePath(node.getPath()));
					return null;
				});
		}
		assertTrue(waitFor(() -> frame.getFolder() != null && name.equals(frame.getFolder().getName())));
	}

	@Test
	public void openingTheFolderRunsItsRule() throws Exception {
		GWMainAppFrame frame = startClient("alice");
		MainGWFoldersTree tree = find(frame.getContentPane(), MainGWFoldersTree.class);
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		AbstractItem mail = manager.composeNewItem(MailItem.class);
		mail.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
		mail.setSubject("Minutes");
		manager.sendItem(mail, null);
		Folder mailbox = manager.getCurrentDataStore().getSystemFolder(Folder.MAILBOX);
		Item got = mailbox.getItems().get(0);
		assertFalse(got.isRead());

		Rule rule = manager.createRule();
		rule.setName("read on open");
		rule.setEventExecutionType(4);
		rule.setItemTypeMask(1);
		rule.setFolder(mailbox);
		rule.getActionList().addAction(new RuleActionMarkRead(rule), 0);
		assertTrue(rule.save());
		manager.getRuleList().saveRule(manager.getRuleList().addRule(rule, -1));

		select(frame, tree, "Sent Items");
		assertFalse(got.isRead());
		select(frame, tree, "Mailbox");
		assertTrue(got.isRead());
	}
}
