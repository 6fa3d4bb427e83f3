// Stand-in for the outside mail engine: a resource (room, device) entry of a personal book.
package com.novell.gw.ab;

import com.novell.gw.engine.DataStore;

public class ResourceContact extends Contact {
	private Ref owner;

	ResourceContact(DataStore ds, AddressBook book) {
		super(ds, book);
	}

	public int getAddressableType() {
		return 4;
	}

	public UserContact getOwner() {
		Contact c = owner == null ? null : owner.resolve(this);
		return c instanceof UserContact ? (UserContact) c : null;
	}

	public void setOwner(UserContact c) {
		owner = c == null ? null : new Ref(c, 0);
	}

	public String getStringValue(int p) {
		if (p == OWNER)
			return getOwner() == null ? "" : getOwner().getDisplayName();
		return p == RESOURCE ? getDisplayName() : super.getStringValue(p);
	}

	public String getPhone() { return get(OFFICE_PHONE); }
	public void setPhone(String s) { set(OFFICE_PHONE, s); }
	public String getResourceType() { return get(RESOURCE_TYPE); }
	public void setResourceType(String s) { set(RESOURCE_TYPE, s); }
}
