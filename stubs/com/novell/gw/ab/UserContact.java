// Stand-in for the outside mail engine: a person, in a personal book or a post office user in the system book.
package com.novell.gw.ab;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.PostOffice;

public class UserContact extends Contact {
	private Ref organization;

	UserContact(DataStore ds, AddressBook book) {
		super(ds, book);
	}

	UserContact(SystemAddressBook book, PostOffice po, String userId) {
		super(book);
		String name = po.getFullName(userId) == null ? userId : po.getFullName(userId);
		set(NAME, name);
		set(USER_ID, userId);
		set(GUID, userId);
		set(EMAIL, po.getEmail(userId));
		set(POST_OFFICE, po.getName());
		int sp = name.lastIndexOf(' ');
		set(FIRST, sp < 0 ? name : name.substring(0, sp));
		set(LAST, sp < 0 ? "" : name.substring(sp + 1));
	}

	public int getAddressableType() {
		return 1;
	}

	public String getStringValue(int p) {
		if (p == DEFAULT_PHONE)
			return getDefaultPhone();
		if (p == ORGANIZATION)
			return getCompany();
		return super.getStringValue(p);
	}

	private static String[] split(String s) {
		return s.length() == 0 ? new String[0] : s.split("\n");
	}

	private static String join(String[] a) {
		StringBuilder b = new StringBuilder();
		for (String s : a)
			b.append(b.length() > 0 ? "\n" : "").append(s);
		return b.toString();
	}

	/** All e-mail addresses, the default one among them. */
	public String[] getEmailAddresses() {
		String[] l = split(get(EMAILS));
		for (String s : l)
			if (s.equalsIgnoreCase(getEmailAddress()))
				return l;
		if (getEmailAddress().length() == 0)
			return l;
		String[] r = new String[l.length + 1];
		r[0] = getEmailAddress();
		System.arraycopy(l, 0, r, 1, l.length);
		return r;
	}

	public void setEmailAddresses(String[] a) {
		set(EMAILS, join(a));
	}

	public String[] getImAddresses() {
		return split(get(IM));
	}

	public void setImAddresses(String[] a) {
		set(IM, join(a));
	}

	public OrganizationContact getOrganization() {
		Contact c = organization == null ? null : organization.resolve(this);
		return c instanceof OrganizationContact ? (OrganizationContact) c : null;
	}

	public void setOrganization(OrganizationContact o) {
		organization = o == null ? null : new Ref(o, 0);
		if (o != null)
			set(ORGANIZATION, o.getDisplayName());
	}

	public String getCompany() {
		OrganizationContact o = getOrganization();
		return o != null ? o.getDisplayName() : get(ORGANIZATION);
	}

	/** The number marked default; the office number when none is. */
	public String getDefaultPhone() {
		return get(DEFAULT_PHONE).length() > 0 ? get(DEFAULT_PHONE) : getOfficePhone();
	}

	public void setDefaultPhone(String s) { set(DEFAULT_PHONE, s); }
	public void setFirstName(String s) { set(FIRST, s); }
	public void setLastName(String s) { set(LAST, s); }
	public String getMiddleName() { return get(MIDDLE); }
	public void setMiddleName(String s) { set(MIDDLE, s); }
	public String getNamePrefix() { return get(PREFIX); }
	public void setNamePrefix(String s) { set(PREFIX, s); }
	public String getNameSuffix() { return get(SUFFIX); }
	public void setNameSuffix(String s) { set(SUFFIX, s); }
	public String getOfficePhone() { return get(OFFICE_PHONE); }
	public void setOfficePhone(String s) { set(OFFICE_PHONE, s); }
	public String getHomePhone() { return get(HOME_PHONE); }
	public void setHomePhone(String s) { set(HOME_PHONE, s); }
	public String getMobilePhone() { return get(MOBILE); }
	public void setMobilePhone(String s) { set(MOBILE, s); }
	public String getPager() { return get(PAGER); }
	public void setPager(String s) { set(PAGER, s); }
	public String getFax() { return get(FAX); }
	public void setFax(String s) { set(FAX, s); }
	public String getTitle() { return get(TITLE); }
	public void setTitle(String s) { set(TITLE, s); }
	public String getDepartment() { return get(DEPARTMENT); }
	public void setDepartment(String s) { set(DEPARTMENT, s); }
	public String getOfficeLocation() { return get(MAILSTOP); }
	public void setOfficeLocation(String s) { set(MAILSTOP, s); }
	public String getOfficeStreetAddress() { return get(STREET); }
	public void setOfficeStreetAddress(String s) { set(STREET, s); }
	public String getOfficeCity() { return get(CITY); }
	public void setOfficeCity(String s) { set(CITY, s); }
	public String getOfficeState() { return get(STATE); }
	public void setOfficeState(String s) { set(STATE, s); }
	public String getOfficePostalCode() { return get(ZIP); }
	public void setOfficePostalCode(String s) { set(ZIP, s); }
	public String getOfficeCountry() { return get(COUNTRY); }
	public void setOfficeCountry(String s) { set(COUNTRY, s); }
	public String getOfficeWebsite() { return get(WEBSITE); }
	public void setOfficeWebsite(String s) { set(WEBSITE, s); }
	public String getHomeStreetAddress() { return get(HOME + STREET); }
	public void setHomeStreetAddress(String s) { set(HOME + STREET, s); }
	public String getHomeCity() { return get(HOME + CITY); }
	public void setHomeCity(String s) { set(HOME + CITY, s); }
	public String getHomeState() { return get(HOME + STATE); }
	public void setHomeState(String s) { set(HOME + STATE, s); }
	public String getHomePostalCode() { return get(HOME + ZIP); }
	public void setHomePostalCode(String s) { set(HOME + ZIP, s); }
	public String getHomeCountry() { return get(HOME + COUNTRY); }
	public void setHomeCountry(String s) { set(HOME + COUNTRY, s); }
	public String getHomeWebsite() { return get(HOME + WEBSITE); }
	public void setHomeWebsite(String s) { set(HOME + WEBSITE, s); }
}
