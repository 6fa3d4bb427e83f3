/*
 * Builds mail rules through the engine the same way CreateRuleDialog does, then checks their
 * effect on mail that alice sends to herself. It also drives RulesTable to switch a rule off or to
 * run it on a folder. saveRule saves each rule and adds it to the rule list, and the tests then
 * pick it as the table's last row. No test removes its rule, so later tests also see earlier
 * rules; each test matches its own subject text.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.Filter;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionMarkRead;
import com.novell.gw.rules.RuleActionMove;
import com.novell.gw.rules.RuleList;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;

/** Rules built as CreateRuleDialog writes and saves them, switched and run through RulesTable. */
public class RuleJobsTest extends PostOfficeTestCase {

	private static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		manager = login("alice");
	}

	/**
	 * Finds a direct child of the root by name. It returns null when there is none, so find on a
	 * missing folder throws NullPointerException.
	 */
	private static AbstractFolder folder(String name) throws Exception {
		IDObjectsCollection children = manager.getRootFolder().getChildFolders();
		for (int i = 0; i < children.size(); i++)
			if (((AbstractFolder) children.getIDObjectAt(i)).getName().equals(name))
				return (AbstractFolder) children.getIDObjectAt(i);
		return null;
	}

	private static void mailToSelf(String subject) throws Exception {
		MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
		mail.setSubject(subject);
		mail.setRecipients(new ArrayList<Recipient>(Arrays.asList(new Recipient(new Address("alice", "alice"), 1))));
		manager.sendItem(mail, null);
	}

	/**
	 * Returns the first item of the named folder whose value under id 116 equals subject, or null
	 * if there is none.
	 */
	private static Item find(String folder, String subject) throws Exception {
		ItemList list = folder(folder).getItemList();
		for (int i = 0; i < list.getSize(); i++)
			if (subject.equals(list.getItemAt(i).getValue(116, null)))
				return list.getItemAt(i);
		return null;
	}

	/** A mail rule of the event whose subject must contain the text, saved into the rule list as SaveAction does. */
	private static Rule saveRule(String name, int event, String subjectText, RuleAction... actions) {
		Rule rule = manager.createRule();
		rule.setName(name);
		rule.setEventExecutionType(event);
		// Both masks are set to 1. Together with the event passed in, they decide which items the
		// rule handles and when it runs.
		rule.setItemTypeMask(1);
		rule.setBoxTypeMask(1);
		Filter filter = rule.getFilter();
		Filter.FilterValue value = filter.new FilterValue();
		value.setStringValue(subjectText);
		// One filter row on id 116 with value subjectText and the first operator the filter offers
		// for that id. runARuleOnAFolder expects the text "memo" to match "Memo 1", so it relies
		// on that operator ignoring case.
		filter.addRow(116, filter.getValidOperators(116)[0].getId(), 2, value, Filter.AND);
		for (RuleAction a : actions)
			rule.getActionList().addAction(a, rule.getActionList().getSize());
		// The rule itself is saved first. Only then is it added with position -1 and saved through
		// the rule list, and the tests find it as the last row of a RulesTable.
		assertTrue(rule.save());
		RuleList ruleList = manager.getRuleList();
		ruleList.saveRule(ruleList.addRule(rule, -1));
		return rule;
	}

	private RulesTable table(AbstractFolder folder) {
		// A throwaway JButton and an empty controller satisfy the constructor. The folder is the
		// one a run rule acts on, and it is null when no test step needs one.
		return new RulesTable(new MVCController(LevelManager.getInstance().getGlobalLevel()) {}, new JButton(), folder, null, manager.getCurrentUserInfo().getGuid());
	}

	@Test
	public void newItemRuleMovesTheDeliveredMail() throws Exception {
		AbstractFolder reports = manager.createFolder("Reports", "", manager.getRootFolder(), 0);
		// This rule only owns the move action. saveRule creates and saves a different rule, which
		// receives the action.
		Rule rule = manager.createRule();
		saveRule("reports", 5, "report", new RuleActionMove(rule, reports.getNativeFolder()));
		mailToSelf("Weekly report");
		// "Lunch" does not contain "report", so it must stay in Mailbox, which shows that the
		// filter limits the move.
		mailToSelf("Lunch");
		assertNotNull(find("Reports", "Weekly report"));
		assertNull(find("Mailbox", "Weekly report"));
		assertNotNull(find("Mailbox", "Lunch"));
	}

	@Test
	public void aDisabledRuleLeavesTheMailAlone() throws Exception {
		Rule rule = saveRule("read invoices", 5, "invoice", new RuleActionMarkRead(manager.createRule()));
		RulesTable table = table(null);
		// Selects the last row, which holds the rule just added, because setSelectedRuleEnabled
		// acts on the selected rule. The rule object must then report itself disabled.
		table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
		table.setSelectedRuleEnabled();
		assertFalse(rule.isEnabled());
		mailToSelf("Invoice 7");
		// With the rule switched off, the invoice arrives unread.
		assertFalse(find("Mailbox", "Invoice 7").isRead());
	}

	@Test
	public void enterWithNoRuleSelectedOpensNothing() throws Exception {
		RulesTable table = table(null);
		table.clearSelection();
		// A synthetic Enter press is handed straight to each key listener of the table, which
		// skips focus handling. No row is selected before the press, and none may be selected
		// after it.
		KeyEvent enter = new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
		for (KeyListener l : table.getKeyListeners())
			l.keyPressed(enter);
		assertEquals(-1, table.getSelectedRow());
	}

	@Test
	public void runARuleOnAFolder() throws Exception {
		// Both memos are sent before the rule exists, so only running the rule on Mailbox can mark
		// them read.
		mailToSelf("Memo 1");
		mailToSelf("Memo 2");
		// Event 9 with a mark-read action. The rule is run by hand on Mailbox below.
		saveRule("read memos", 9, "memo", new RuleActionMarkRead(manager.createRule()));
		RulesTable table = table(folder("Mailbox"));
		table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1, table.getRowCount() - 1);
		table.executeRule();
		assertTrue(find("Mailbox", "Memo 1").isRead());
		assertTrue(find("Mailbox", "Memo 2").isRead());
	}
}
