/*
 * Checks that sharing a personal address book with bob makes the book appear when bob accepts
 * shares, and that it no longer appears after sharing is turned off. Alice creates a book named
 * Team holding one contact, builds an access list from a share table model with bob added, and
 * saves it. Bob's side is run as a separate user process whose output lists the books he received.
 */
package com.novell.gw.jclient.application.controls.addressbook.properties;

import static org.junit.Assert.*;

import org.junit.Test;

import com.novell.gw.ab.Contact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.OtherUser;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.syreren.cache.IDObjectsCollection;

public class ShareAddressBookTest extends PostOfficeTestCase {

	@Test
	public void aSharedBookIsInstalledByTheOtherUserUntilItIsNoLongerShared() throws Exception {
		OtherUser.run(postOffice(), "bob", "login");
		login("alice");
		EngineCommandManager.createAddressBook("Team");
		IDObjectsCollection books = EngineCommandManager.getDirectories();
		PersonalAddressBook team = (PersonalAddressBook) books.getIDObjectAt(books.size() - 1);
		Contact carol = GWEngineUtils.createContact(team, 0);
		carol.setDisplayName("Carol");
		carol.save(0);

		// The model starts from the book's current shared list, and the contacts added to it make
		// up the access list.
		ShareListTableModel model = new ShareListTableModel(team.getSharedList());
		ItemList users = EngineCommandManager.getGroupWiseAdressBook().getGwItemList();
		// Scans the whole system address book for the entry whose user name is bob; no one is
		// added if none matches.
		for (int i = 0; i < users.getSize(); i++)
			if (((UserContact) users.getItemAt(i)).getUserName().equals("bob"))
				model.addContact((UserContact) users.getItemAt(i));
		GWEngineUtils.shareAddressBook(team, model.getAccessList());
		// Bob's output lists each received book on a line that starts with BOOK and the book name;
		// Team must come with Carol in it.
		assertTrue(OtherUser.run(postOffice, "bob", "accept").contains("BOOK Team|true|Carol\n"));

		// "Not shared" in the sharing pane saves a null list
		GWEngineUtils.shareAddressBook(team, null);
		assertFalse(OtherUser.run(postOffice, "bob", "accept").contains("BOOK Team"));
	}
}
