/*
 * Sends two mails to the user's own address, opens the find window through the main frame's Search
 * action, and reads the window's private controls by reflection. It types "budget" as the subject,
 * clicks Search, and waits for the result table to fill. "Budget 2027" must then appear twice,
 * once as the sent and once as the received copy, and "Party" not at all. So the lowercase search
 * text still matches the capitalised subject.
 */
package com.novell.gw.jclient.application.frames.search;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import com.novell.gw.jclient.application.ClientTestCase;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableModel;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.MailItem;

/** Find: the Search action opens the find window, whose Search button lists the matching items. */
public class FrameItemSearchTest extends ClientTestCase {

	/**
	 * Reads a declared field of FrameItemSearch by name with access forced open. A renamed field
	 * throws NoSuchFieldException.
	 */
	private static Object field(Object o, String name) throws Exception {
		Field f = FrameItemSearch.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void searchBySubjectListsTheMatches() throws Exception {
		GWMainAppFrame frame = startClient("alice");
		GWCommandManager manager = GWCommandManager.getInstance(frame.getUserGuid());
		// The second subject must not match "budget"; it checks that the search is not just
		// listing every item.
		for (String subject : new String[] { "Budget 2027", "Party" }) {
			AbstractItem mail = manager.composeNewItem(MailItem.class);
			mail.setRecipients(ControlsUtils.convertToRecipientsList("alice", 1));
			mail.setSubject(subject);
			manager.sendItem(mail, null);
		}
		onEdt(() -> {
			frame.getAppActionList().getAction("Search").actionPerformed(new ActionEvent(frame, 0, "Search"));
			return null;
		});
		FrameItemSearch search = lastFrame(FrameItemSearch.class);
		ItemListTable results = (ItemListTable) field(search, "searchResultTable");
		onEdt(() -> {
			((JTextComponent) field(search, "tfSubject")).setText("budget");
			((AbstractButton) field(search, "btnSearch")).doClick();
			return null;
		});
		// Polls until at least one row is listed; a search that never returns rows fails here.
		assertTrue(waitFor(() -> results.getRowCount() > 0));
		// Rows are read on the event dispatch thread while the model holds the search results.
		List<String> found = onEdt(() -> {
			List<String> l = new ArrayList<String>();
			for (int i = 0; i < results.getRowCount(); i++)
				l.add(((ItemListTableModel) results.getModel()).getItemAt(i).getSubject());
			return l;
		});
		// Two rows, both with subject "Budget 2027", leave no room for "Party" in the list.
		assertEquals("sent and received copy", 2, found.size());
		assertEquals(2, java.util.Collections.frequency(found, "Budget 2027"));
	}
}
