// Stand-in for the outside mail engine.
package com.novell.gw.folder;

import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsFolder extends Folder {
	private int bookId = -1;

	ContactsFolder(DataStore ds, String name) { super(ds, name, CONTACTS); }

	public PersonalAddressBook getAddressBook(AddressBookManager manager) {
		AddressBook ab = bookId < 0 ? manager.getFrequentContactsBook() : manager.getAddressBook(bookId);
		return ab instanceof PersonalAddressBook ? (PersonalAddressBook) ab : null;
	}

	/** The entries of the folder's book; its lists follow the book as the mailbox's items change. */
	public List<Item> contents() {
		PersonalAddressBook book = getAddressBook(getDataStore().getAddressBookManager());
		return book == null ? new ArrayList<Item>() : Collections.list(book.getContents().getEnumeration());
	}

	/** Its entries by kind, in the four counts the properties dialog reads: contacts, groups, resources, organizations. */
	public FolderCountInfo getCountOfContents() {
		int[] kind = new int[4];
		for (Item i : contents())
			kind[i instanceof GroupContact ? 1 : i instanceof ResourceContact ? 2 : i instanceof OrganizationContact ? 3 : 0]++;
		return new FolderCountInfo(kind[0], kind[1], kind[2], kind[3], getSubFolders().length);
	}

	public boolean setAddressBook(PersonalAddressBook book) {
		bookId = book.getId();
		getDataStore().save();
		return true;
	}
}
