// Stand-in for the outside mail engine: an address book (the system book or a personal one).
package com.novell.gw.ab;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.ItemList;

import java.io.Serializable;
import java.util.List;

public abstract class AddressBook implements Serializable {
	final int id;
	String name;

	AddressBook(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/** A live list of the entries. */
	public ItemList getContents() {
		return new ItemList(store(), entries());
	}

	public boolean isReadOnly() {
		return true;
	}

	public boolean isFrequentContacts() {
		return false;
	}

	public boolean isSharedByMe() {
		return false;
	}

	public boolean isSharedToMe() {
		return false;
	}

	abstract List<Contact> entries();

	/** The mailbox that keeps the entries (null for the system book). */
	abstract DataStore store();

	public String toString() {
		return getName();
	}
}
