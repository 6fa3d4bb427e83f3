/*
 * Checks that copying a system address book entry into a personal book a second time adds a second
 * entry with the same name when the duplicate-name question is answered yes. Bob logs in once so
 * that he exists in the post office, and alice then copies him twice into a new book named Work.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.PostOfficeTestCase;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AddressBookJobsTest;
import com.novell.gw.jclient.bl.om.directory.OtherUser;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.syreren.cache.IDObjectsCollection;

public class CopyContactsTest extends PostOfficeTestCase {

	@Test
	public void aCopiedEntryIsCopiedAgainWhenTheUserConfirmsTheSameName() throws Exception {
		OtherUser.run(postOffice(), "bob", "login");
		login("alice");
		EngineCommandManager.createAddressBook("Work");
		IDObjectsCollection books = EngineCommandManager.getDirectories();
		// The book just created is taken as the last entry of the directory list.
		PersonalAddressBook work = (PersonalAddressBook) books.getIDObjectAt(books.size() - 1);
		ItemList users = EngineCommandManager.getGroupWiseAdressBook().getGwItemList();
		// Index 1 of the system address book is expected to be bob; the name checks at the end
		// confirm it.
		Object bob = users.getItemAt(1);
		ABUtils.copyContacts(work, Arrays.asList(bob), null);
		// Arranges a yes for the question the second copy raises about the name already being in
		// the book.
		AddressBookJobsTest.answerYes();
		ABUtils.copyContacts(work, Arrays.asList(bob), null);
		ItemList entries = work.getGwItemList();
		assertEquals(2, entries.getSize());
		assertEquals("bob", String.valueOf(entries.getItemAt(0)));
		assertEquals("bob", String.valueOf(entries.getItemAt(1)));
	}
}
