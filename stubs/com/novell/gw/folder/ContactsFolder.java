// Stand-in for the outside mail engine.
package com.novell.gw.folder;

import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.engine.DataStore;

public class ContactsFolder extends Folder {
	private int bookId = -1;

	ContactsFolder(DataStore ds, String name) { super(ds, name, CONTACTS); }

	public PersonalAddressBook getAddressBook(AddressBookManager manager) {
		AddressBook ab = bookId < 0 ? manager.getFrequentContactsBook() : manager.getAddressBook(bookId);
		return ab instanceof PersonalAddressBook ? (PersonalAddressBook) ab : null;
	}

	public boolean setAddressBook(PersonalAddressBook book) {
		bookId = book.getId();
		getDataStore().save();
		return true;
	}
}
