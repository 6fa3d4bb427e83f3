// Stand-in for the outside mail engine: an organization entry of a personal book.
package com.novell.gw.ab;

import com.novell.gw.engine.DataStore;

public class OrganizationContact extends Contact {
	private Ref primary;

	OrganizationContact(DataStore ds, AddressBook book) {
		super(ds, book);
	}

	public int getAddressableType() {
		return 8;
	}

	public UserContact getPrimaryContact() {
		Contact c = primary == null ? null : primary.resolve(this);
		return c instanceof UserContact ? (UserContact) c : null;
	}

	public void setPrimaryContact(UserContact c) {
		primary = c == null ? null : new Ref(c, 0);
	}

	public String getStringValue(int p) {
		if (p == PRIMARY)
			return getPrimaryContact() == null ? "" : getPrimaryContact().getDisplayName();
		return p == ORGANIZATION ? getDisplayName() : super.getStringValue(p);
	}

	public String getPhone() { return get(OFFICE_PHONE); }
	public void setPhone(String s) { set(OFFICE_PHONE, s); }
	public String getFax() { return get(FAX); }
	public void setFax(String s) { set(FAX, s); }
	public String getStreetAddress() { return get(STREET); }
	public void setStreetAddress(String s) { set(STREET, s); }
	public String getCity() { return get(CITY); }
	public void setCity(String s) { set(CITY, s); }
	public String getState() { return get(STATE); }
	public void setState(String s) { set(STATE, s); }
	public String getPostalCode() { return get(ZIP); }
	public void setPostalCode(String s) { set(ZIP, s); }
	public String getCountry() { return get(COUNTRY); }
	public void setCountry(String s) { set(COUNTRY, s); }
	public String getWebsite() { return get(WEBSITE); }
	public void setWebsite(String s) { set(WEBSITE, s); }
}
