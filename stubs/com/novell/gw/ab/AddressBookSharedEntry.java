// Stand-in for the outside mail engine: one user an address book is shared with.
package com.novell.gw.ab;

import java.io.Serializable;

public class AddressBookSharedEntry implements Serializable {
	final String userId, name;
	final AddressBookAccessRights rights;
	String status = "New";

	public AddressBookSharedEntry(UserContact user, AddressBookAccessRights rights) {
		this(user.getUserName(), user.getDisplayName(), rights);
	}

	private AddressBookSharedEntry(String userId, String name, AddressBookAccessRights rights) {
		this.userId = userId;
		this.name = name;
		this.rights = rights;
	}

	AddressBookSharedEntry copy() {
		AddressBookSharedEntry e = new AddressBookSharedEntry(userId, name, new AddressBookAccessRights(rights.hasAllAccess()));
		e.status = status;
		return e;
	}

	public String getName() {
		return name;
	}

	public String getStatus() {
		return status;
	}

	public AddressBookAccessRights getAccessRights() {
		return rights;
	}
}
