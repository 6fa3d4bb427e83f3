package com.novell.gw.jclient.application;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import com.syreren.components.htmleditor.HTMLTextComponent;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.controls.itemview.QuickViewer;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableModel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;

public class MainWindowTest extends ClientTestCase {

	private static GWMainAppFrame frame;
	private static MainGWFoldersTree tree;
	private static ItemListTable table;

	@BeforeClass
	public static void start() throws Exception {
		frame = startClient("alice");
		tree = find(frame.getContentPane(), MainGWFoldersTree.class);
		table = find(frame.getContentPane(), ItemListTable.class);
	}

	@Test
	public void showsTheFoldersTheMailboxAndReadableMenus() throws Exception {
		List names = new ArrayList();
		Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
		while (nodes.hasMoreElements())
			names.add(String.valueOf(((DefaultMutableTreeNode) nodes.nextElement()).getUserObject()));
		for (String name : new String[] { "Mailbox", "Calendar", "Contacts", "Checklist", "Documents",
				"Work In Progress", "Cabinet", "Sent Items", "Junk Mail", "Trash" })
			assertTrue(name + " in " + names, names.contains(name));
		assertTrue(waitFor(() -> frame.getFolder() != null));
		assertEquals("Mailbox", frame.getFolder().getName());
		assertEquals("Mailbox", tree.getSelectedFolder().getName());

		JMenuBar bar = frame.getJMenuBar();
		assertTrue(bar.getMenuCount() > 5);
		List texts = new ArrayList();
		for (int i = 0; i < bar.getMenuCount(); i++)
			collectMenu(bar.getMenu(i), texts);
		collect(frame.getContentPane(), texts);
		for (Object text : texts)
			assertFalse(String.valueOf(text), String.valueOf(text).contains(StringResources.getUNDEFINED_RESOURCE()));
	}

	private static void collectMenu(JMenu menu, List texts) {
		texts.add(menu.getText());
		assertFalse("menu item without text under " + texts, menu.getText() == null || menu.getText().isEmpty());
		for (int i = 0; i < menu.getItemCount(); i++)
			if (menu.getItem(i) instanceof JMenu)
				collectMenu((JMenu) menu.getItem(i), texts);
			else if (menu.getItem(i) != null)
				texts.add(menu.getItem(i).getText());
	}

	private static void collect(Container c, List texts) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton)
				texts.add(((AbstractButton) child).getText());
			if (child instanceof JLabel)
				texts.add(((JLabel) child).getText());
			if (child instanceof JComponent)
				texts.add(((JComponent) child).getToolTipText());
			if (child instanceof Container)
				collect((Container) child, texts);
		}
	}

	private static void sendToSelf(String subject, String body) throws Exception {
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		AbstractItem item = manager.composeNewItem(MailItem.class);
		item.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
		item.setSubject(subject);
		item.setMessage(body);
		manager.sendItem(item, new SendCallback() {
			public void sendFailed(int errorCode) {
				fail("send failed " + errorCode);
			}

			public void sendSucceeded() {
			}
		});
	}

	private static int rowOf(String subject) {
		ItemListTableModel model = (ItemListTableModel) table.getModel();
		for (int i = 0; i < model.getRowCount(); i++)
			if (subject.equals(model.getItemAt(i).getSubject()))
				return i;
		return -1;
	}

	@Test
	public void aNewMailShowsInTheListAndInTheQuickViewer() throws Exception {
		assertTrue(waitFor(() -> frame.getFolder() != null));
		sendToSelf("Lunch", "Noon at the usual place");
		assertTrue("new mail in the list", waitFor(() -> rowOf("Lunch") >= 0));

		onEdt(() -> {
			if (find(frame.getContentPane(), QuickViewer.class) == null)
				frame.switchQuickViewerVisibility();
			return null;
		});
		QuickViewer viewer = find(frame.getContentPane(), QuickViewer.class);
		onEdt(() -> {
			table.changeSelection(rowOf("Lunch"), 0, false, false);
			return null;
		});
		assertTrue("mail in the quick viewer", waitFor(() -> String.valueOf(((HTMLTextComponent) viewer.getTextComponent()).getPlainText()).contains("Noon at the usual place")));
	}

	@Test
	public void selectingAFolderShowsItsItems() throws Exception {
		sendToSelf("Minutes", "of the meeting");
		DefaultMutableTreeNode sent = null;
		Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).breadthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.getUserObject() instanceof AbstractFolder && "Sent Items".equals(((AbstractFolder) node.getUserObject()).getName()))
				sent = node;
		}
		TreePath path = new TreePath(sent.getPath());
		onEdt(() -> {
			tree.setSelectionPath(path);
			return null;
		});
		assertTrue(waitFor(() -> frame.getFolder() != null && "Sent Items".equals(frame.getFolder().getName())));
		assertTrue("sent item in the list", waitFor(() -> rowOf("Minutes") >= 0));
	}
}
