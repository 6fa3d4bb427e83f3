/*
 * Drives the Junk Mail Handling dialog on the event dispatch thread of a client started once for
 * alice, then checks the lists stored by the list manager. The first test puts an entry on list 3
 * through the engine before it builds the dialog, so the dialog's junk table shows that entry. The
 * second test clicks Add from a later event task and then polls for the Add dialog. Controls are
 * found by their action's name through button, so the tests depend on the StringResources labels
 * rather than on field names.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.engine.JunkMailList;
import com.novell.gw.engine.JunkMailListManager;
import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

/**
 * The Junk Mail Handling dialog: an entry moved from the junk list to the trust list is kept on OK, and
 * a list change enables Apply.
 */
public class JunkMailDialogTest extends ClientTestCase {

	/**
	 * Started once in start and shared by both tests, so any entry the first test leaves in
	 * alice's lists is still there for the second.
	 */
	private static GWMainAppFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		frame = startClient("alice");
	}

	/**
	 * Depth-first search for the first button whose attached Action has an Action.NAME equal to
	 * actionName. Buttons without an Action are skipped. It returns null when nothing matches, so
	 * a caller's doClick then throws NullPointerException.
	 */
	private static AbstractButton button(Container c, String actionName) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && ((AbstractButton) k).getAction() != null
					&& actionName.equals(((AbstractButton) k).getAction().getValue(Action.NAME)))
				return (AbstractButton) k;
			// Every container child is searched, buttons included, before the next sibling, so the
			// match returned is the first one in component-tree order.
			AbstractButton b = k instanceof Container ? button((Container) k, actionName) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	@Test
	public void moveAJunkEntryToTheTrustList() throws Exception {
		GWCommandManager manager = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		JunkMailListManager lists = manager.getJunkMailListManager();
		// The entry is added and applied before the dialog is built, so the dialog reads it into
		// row 0 of its junk table.
		lists.createList(3, JunkMailDialog.ADDRESS_TYPE_ALL).addItem("news@example.com");
		lists.apply();
		onEdt(() -> {
			JunkMailDialog dialog = new JunkMailDialog(frame);
			JunkListPanel junk = find(dialog.getContentPane(), JunkListPanel.class);
			// Selects that entry, so Move to Trust List acts on it.
			find(junk, JTable.class).setRowSelectionInterval(0, 0);
			button(junk, StringResources.MOVE_TO_TRUST_LIST).doClick();
			// OK is clicked before dispose, so the move is written back to the lists that the
			// assertions below read again.
			dialog.btnOK.doClick();
			dialog.dispose();
			return null;
		});
		// createList is called again to read list 3 after the dialog. It must now be empty, and
		// the address must be the only entry on list 1.
		assertEquals(0, lists.createList(3, JunkMailDialog.ADDRESS_TYPE_ALL).getSize());
		JunkMailList trust = lists.createList(1, JunkMailDialog.ADDRESS_TYPE_ALL);
		assertEquals(1, trust.getSize());
		assertEquals("news@example.com", trust.getItemAddress(0));
	}

	/** An entry added through a list's Add button enables Apply, so Cancel asks before dropping it. */
	@Test
	public void addingAnEntryEnablesApply() throws Exception {
		JunkMailDialog dialog = onEdt(() -> new JunkMailDialog(frame));
		BlockListPanel block = find(dialog.getContentPane(), BlockListPanel.class);
		// The click runs in a later event task, which leaves this thread free to poll for
		// AddNewEntryDialog. If that dialog were modal, an onEdt call that clicked Add would not
		// return until it closed.
		SwingUtilities.invokeLater(() -> button(block, StringResources.ADD).doClick());
		assertTrue(waitFor(() -> showing(AddNewEntryDialog.class) != null));
		onEdt(() -> {
			AddNewEntryDialog add = showing(AddNewEntryDialog.class);
			find(add.getContentPane(), JTextField.class).setText("ads.example.com");
			add.btnOK.doClick();
			return null;
		});
		// Apply becomes enabled after the Add dialog closes, so it is polled rather than read
		// once.
		assertTrue(waitFor(() -> dialog.btnApply.isEnabled()));
		onEdt(() -> {
			dialog.dispose();
			return null;
		});
	}
}
