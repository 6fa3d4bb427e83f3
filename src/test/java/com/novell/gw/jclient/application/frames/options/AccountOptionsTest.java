/*
 * Opens the account properties dialog for the first account on the event dispatch thread. It finds
 * the dialog's text fields by the values they show, replaces the from text and port, and presses
 * the default button. It then checks that both the account and the engine's user info carry the
 * new values. The user logs in once for the class.
 */
package com.novell.gw.jclient.application.frames.options;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.account.GroupWiseAccount;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

/** The account properties dialog of the account options writes what was typed into the account. */
public class AccountOptionsTest extends PostOfficeTestCase {

	@BeforeClass
	public static void logIn() throws Exception {
		login("alice");
	}

	/**
	 * Walks the component tree depth-first and adds every component of the type. A match that is
	 * itself a container is still searched, so nested matches are found too.
	 */
	private static void collect(Container c, Class type, List found) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(k);
			if (k instanceof Container)
				collect((Container) k, type, found);
		}
	}

	/**
	 * Finds a field by the text it shows now, so it relies on the dialog having filled its fields
	 * from the account. If several fields match, it returns the first in walk order; if none does,
	 * it returns null.
	 */
	private static JTextField field(Container c, String text) {
		List<JTextField> fields = new ArrayList<JTextField>();
		collect(c, JTextField.class, fields);
		for (JTextField f : fields)
			if (f.getText().equals(text))
				return f;
		return null;
	}

	@Test
	public void accountPropertiesAreWrittenOnOk() throws Exception {
		final GroupWiseAccount account = (GroupWiseAccount) EngineCommandManager.getAccounts()[0];
		final String from = account.getFromText();
		// invokeAndWait creates, edits and closes the dialog on the event dispatch thread, and the
		// assertions run only after that has finished.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				AccountPropertiesDialog dialog = new AccountPropertiesDialog(null, account);
				field(dialog, from).setText("Alice Andersen");
				field(dialog, String.valueOf(account.getIpPort())).setText("1700");
				// The default button is the dialog's OK, so this click is what writes the fields
				// into the account.
				dialog.getRootPane().getDefaultButton().doClick();
				dialog.dispose();
			}
		});
		assertEquals("Alice Andersen", account.getFromText());
		assertEquals(1700, account.getIpPort());
		// The from text must also reach the engine's user info, not just the account object.
		assertEquals("Alice Andersen", EngineCommandManager.getUserInfo().getFromText());
	}
}
