/*
 * Sends two mails from alice to herself once for the class, then builds query folders with
 * manager.find and gathers what they hold into a set, so result order does not matter. The test
 * checks that each text is looked for only in its own field and that all non-empty texts must
 * match together.
 */
package com.novell.gw.jclient.bl.om.folders;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.MailItem;

/** Find as FrameItemSearch starts it: a query folder from the From, To/CC, Subject and Message texts. */
public class QueryFolderTest extends PostOfficeTestCase {

	private static GWCommandManager manager;

	@BeforeClass
	public static void logIn() throws Exception {
		manager = login("alice");
		mail("Budget 2027", "numbers", "alice");
		// "budget" is in the subject of the first mail but only in the body of the second. So the
		// subject search and the message search each find a different single mail, and the case of
		// the word does not matter.
		mail("Party", "no budget needed", "alice");
	}

	private static void mail(String subject, String body, String to) throws Exception {
		MailItem mail = (MailItem) manager.composeNewItem(MailItem.class);
		mail.setSubject(subject);
		mail.setMessage(body);
		mail.setRecipients(new ArrayList<Recipient>(Arrays.asList(new Recipient(new Address(to, to), 1))));
		manager.sendItem(mail, null);
	}

	/** The subjects the query folder finds. */
	private static Set<Object> find(String from, String toCc, String subject, String message) {
		QueryFolder folder = manager.find(from, toCc, subject, message);
		folder.startQuery();
		ItemList list = folder.getItemList();
		Set<Object> found = new HashSet<Object>();
		for (int i = 0; i < list.getSize(); i++)
			found.add(list.getItemAt(i).getValue(116, null));
		return found;
	}

	@Test
	public void eachTextMatchesItsOwnFieldAndAllMustMatch() throws Exception {
		assertEquals(new HashSet<Object>(Arrays.asList("Budget 2027")), find("", "", "budget", ""));
		assertEquals(new HashSet<Object>(Arrays.asList("Party")), find("", "", "", "budget"));
		assertEquals(new HashSet<Object>(Arrays.asList("Party")), find("alice", "alice", "party", ""));
		// Only alice sent mail, so a From text of bob finds nothing, even though the subject
		// matches.
		assertEquals(new HashSet<Object>(), find("bob", "", "party", ""));
	}
}
