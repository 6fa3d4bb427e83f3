// Stand-in for the outside mail engine: an address book entry; its fields are kept by property id.
package com.novell.gw.ab;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.PostOffice;
import com.novell.gw.folder.Folder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class Contact extends Item implements Addressable {
	// property ids (AddressBookManager.getPropertyLabel names them); home address = office address + 20
	static final int NAME = 3, USER_ID = 5, POST_OFFICE = 7, EMAIL = 9, EMAILS = 10, DEPARTMENT = 11, IM = 12, TITLE = 13,
			MAILSTOP = 15, GUID = 20, MIDDLE = 24, LAST = 25, PREFIX = 26, OFFICE_PHONE = 27, DEFAULT_PHONE = 28,
			HOME_PHONE = 29, MOBILE = 30, FAX = 31, PAGER = 32, SUFFIX = 33, STREET = 41, CITY = 43, STATE = 44, ZIP = 45,
			COUNTRY = 46, WEBSITE = 47, FIRST = 48, ORGANIZATION = 50, COMMENTS = 52, OWNER = 54, RESOURCE_TYPE = 56, PRIMARY = 57,
			RESOURCE = 58, HOME = 20;
	static final int ERR_SAME_NAME = 59142, ERR_EXISTS = 59154, ERR_READ_ONLY = 59150;
	// the client's item table field ids and the property each shows
	private static final int[] FIELDS = { 88, NAME, 31, DEFAULT_PHONE, 38, OFFICE_PHONE, 816, EMAIL, 422, DEPARTMENT,
			355, ORGANIZATION, 429, MAILSTOP, 278, FIRST, 279, LAST };

	final Map<Integer, String> values = new HashMap<Integer, String>();
	int bookId;
	transient AddressBook book;
	transient int distributionType = 1;
	transient PersonalAddressBook pendingCopy;

	/** A new entry of a personal book, kept in the mailbox of ds. */
	Contact(DataStore ds, AddressBook book) {
		super(ds);
		this.book = book;
		bookId = book.getId();
	}

	/** An entry of the system book, not kept in any mailbox. */
	Contact(AddressBook book) {
		this.book = book;
		bookId = book.getId();
	}

	static AddressBook book(DataStore ds, int id) {
		return id == SystemAddressBook.ID ? SystemAddressBook.get() : ds == null ? null : ds.getAddressBookManager().getAddressBook(id);
	}

	AddressBook book() {
		if (book == null)
			book = book(getDataStore(), bookId);
		return book;
	}

	String get(int p) {
		String v = values.get(p);
		return v == null ? "" : v;
	}

	void set(int p, String v) {
		values.put(p, v);
	}

	public String getStringValue(int p) {
		switch (p) {
		case NAME:
			return getDisplayName();
		case EMAIL:
			return getEmailAddress();
		case USER_ID:
			return getUserName();
		default:
			return get(p);
		}
	}

	public Object getValue(int field, Folder f) {
		for (int i = 0; i < FIELDS.length; i += 2)
			if (FIELDS[i] == field)
				return getStringValue(FIELDS[i + 1]);
		return null;
	}

	public String getDisplayName() {
		return get(NAME);
	}

	public void setDisplayName(String s) {
		set(NAME, s);
	}

	public String getEmailAddress() {
		return get(EMAIL);
	}

	public void setEmailAddress(String s) {
		set(EMAIL, s);
	}

	public String getExternalDisplayName() {
		return getDisplayName();
	}

	/** The post office user this entry stands for, or "". */
	public String getUserName() {
		if (get(USER_ID).length() > 0)
			return get(USER_ID);
		PostOffice po = PostOffice.get();
		for (String u : po.getUserIds())
			if (po.getEmail(u).equalsIgnoreCase(getEmailAddress()))
				return u;
		return "";
	}

	public String getGuid() {
		return get(GUID);
	}

	public String getFirstName() {
		return get(FIRST);
	}

	public String getLastName() {
		return get(LAST);
	}

	public String getComments() {
		return get(COMMENTS);
	}

	public void setComments(String s) {
		set(COMMENTS, s);
	}

	public int getBookId() {
		return bookId;
	}

	public String getBookName() {
		return book() == null ? "" : book().getName();
	}

	/** The copy type this entry has in the group it was read from (GroupContact.getMembers). */
	public int getDistributionType() {
		return distributionType == 0 ? 1 : distributionType;
	}

	/** Stores the entry in its book. flags 0 refuses a second entry of the same name (59142); 1 or 2 allow it. */
	public void save(int flags) throws EngineException {
		PersonalAddressBook copyTo = pendingCopy;
		pendingCopy = null;
		if (copyTo != null)
			copyTo.copy(this);
		else if (book() instanceof PersonalAddressBook)
			((PersonalAddressBook) book()).store(this, flags);
		else
			throw new EngineException(ERR_READ_ONLY, "The address book is read only");
	}

	public boolean equals(Object o) {
		if (!(o instanceof Contact))
			return false;
		Contact c = (Contact) o;
		return c.bookId == bookId && (getId() != 0 ? c.getId() == getId() : c.getId() == 0 && c.getUserName().equalsIgnoreCase(getUserName()));
	}

	public int hashCode() {
		return bookId * 31 + (getId() != 0 ? getId() : getUserName().toLowerCase().hashCode());
	}

	public String toString() {
		return getDisplayName();
	}

	/** Points at an entry by book and id (a system book entry by user id), so no entry is stored twice. */
	static final class Ref implements Serializable {
		final int book;
		final long id;
		final String user;
		int type;

		Ref(Contact c, int type) {
			book = c.getBookId();
			id = c.getId();
			user = c.getId() == 0 ? c.getUserName() : null;
			this.type = type;
		}

		boolean is(Contact c) {
			return c != null && c.getBookId() == book && (user != null ? user.equalsIgnoreCase(c.getUserName()) : c.getId() == id);
		}

		Contact resolve(Contact from) {
			AddressBook b = book(from.getDataStore(), book);
			if (b != null)
				for (Contact c : b.entries())
					if (is(c))
						return c;
			return null;
		}
	}
}
