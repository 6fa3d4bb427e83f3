// Stand-in for the outside mail engine: the users a personal address book is shared with.
package com.novell.gw.ab;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressBookSharedList implements Serializable {
	private final List<AddressBookSharedEntry> entries = new ArrayList<AddressBookSharedEntry>();

	public void add(AddressBookSharedEntry e) {
		entries.add(e);
	}

	public AddressBookSharedEntry get(int index) {
		return entries.get(index);
	}

	public int getSize() {
		return entries.size();
	}

	public void remove(int index) {
		entries.remove(index);
	}

	AddressBookSharedEntry entry(String userId) {
		for (AddressBookSharedEntry e : entries)
			if (e.userId != null && e.userId.equalsIgnoreCase(userId))
				return e;
		return null;
	}

	AddressBookSharedList copy() {
		AddressBookSharedList l = new AddressBookSharedList();
		for (AddressBookSharedEntry e : entries)
			l.add(e.copy());
		return l;
	}
}
