/*
 * Builds a rule through the real rule dialogs, on the event dispatch thread of a freshly started
 * client for alice. It then mails alice and checks that the mail lands in the Reports folder.
 * Private fields of the New Rule dialog are set by reflection through field. The Move to Folder
 * dialog is built directly with the New Rule dialog's rule, and its OK runs before Save is
 * clicked.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Test;

import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.rules.CreateRuleDialog;
import com.novell.gw.jclient.application.dialogs.rules.RulesDialog;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;

/** A new-item rule made in the New Rule dialog with a Move to Folder action moves the delivered mail. */
public class MoveToFolderActionDialogTest extends ClientTestCase {

	/**
	 * Reads a field declared on the object's own runtime class, private ones included. A field
	 * declared only on a superclass is not found, and NoSuchFieldException is thrown.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void ruleMadeInTheDialogMovesNewMail() throws Exception {
		GWMainAppFrame frame = startClient("alice");
		String guid = frame.getUserGuid();
		GWCommandManager manager = GWCommandManager.getInstance(guid);
		// Reports is created before the dialogs open, so the folder tree inside
		// MoveToFolderActionDialog can select it.
		AbstractFolder reports = manager.createFolder("Reports", "", manager.getRootFolder(), 0);
		onEdt(() -> {
			RulesDialog rules = new RulesDialog(frame, null, null);
			CreateRuleDialog create = new CreateRuleDialog(rules, guid);
			((JTextField) field(create, "tfRuleName")).setText("to reports");
			((JCheckBox) field(create, "cbItemTypeMail")).setSelected(true);
			((JCheckBox) field(create, "cbBoxTypeReceived")).setSelected(true);
			// Built with create's own rule, so its OK acts on the same rule that Save writes
			// below.
			MoveToFolderActionDialog move = new MoveToFolderActionDialog(create, null, create.getRule(), guid);
			find(move.getContentPane(), PlainFoldersTree.class).selectFolder(reports);
			move.btnOK.doClick();
			// Save must be present. Afterwards the rule list must hold exactly one rule, so alice
			// must have had no rules before this test.
			assertTrue(click(create.getContentPane(), StringResources.SAVE));
			move.dispose();
			create.dispose();
			rules.dispose();
			return null;
		});
		assertEquals(1, manager.getRuleList().getSize());
		AbstractItem mail = manager.composeNewItem(MailItem.class);
		// alice mails herself, so the new rule runs when this very mail is delivered.
		mail.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
		mail.setSubject("Weekly report");
		manager.sendItem(mail, null);
		Folder folder = reports.getNativeFolder();
		// Reports must hold exactly one item, the mail just sent, read back through the native
		// folder.
		assertEquals(1, folder.getItems().size());
		assertEquals("Weekly report", folder.getItems().get(0).getValue(116, null));
	}
}
