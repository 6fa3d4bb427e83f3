// Stand-in for the outside mail engine: what a user may do in a book shared with him.
package com.novell.gw.ab;

import java.io.Serializable;

public class AddressBookAccessRights implements Serializable {
	private boolean all;

	public AddressBookAccessRights(boolean allAccess) {
		all = allAccess;
	}

	public boolean hasAllAccess() {
		return all;
	}

	public void setAccess(boolean allAccess) {
		all = allAccess;
	}
}
