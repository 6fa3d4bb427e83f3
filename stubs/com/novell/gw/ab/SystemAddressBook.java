// Stand-in for the outside mail engine: the read-only book of the post office's users.
package com.novell.gw.ab;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.PostOffice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemAddressBook extends AddressBook {
	static final int ID = 0;
	private static SystemAddressBook current;
	private final transient PostOffice po;
	private final transient List<Contact> users = new ArrayList<Contact>();
	private transient String[] ids = {};

	private SystemAddressBook(PostOffice po) {
		super(ID, "System Address Book");
		this.po = po;
	}

	/** The book of the current post office (one per post office, whoever asks). */
	static synchronized SystemAddressBook get() {
		if (current == null || current.po != PostOffice.get())
			current = new SystemAddressBook(PostOffice.get());
		return current;
	}

	synchronized List<Contact> entries() {
		String[] now = po.getUserIds();
		if (!Arrays.equals(now, ids)) {
			ids = now;
			users.clear();
			for (String u : now)
				users.add(new UserContact(this, po, u));
		}
		return users;
	}

	DataStore store() {
		return null;
	}

	/** The entry of a post office user, or null. */
	public Addressable findUser(String userId) {
		for (Contact c : entries())
			if (c.getUserName().equalsIgnoreCase(userId))
				return c;
		return null;
	}

	/** The user a plain address names: by user id, post office e-mail or, without an '@', full name. */
	UserContact resolve(Address a) {
		String e = a.getEmailAddress().trim(), n = a.getDisplayName().trim();
		for (Contact c : entries())
			if (c.getUserName().equalsIgnoreCase(a.getGuid()) || c.getEmailAddress().equalsIgnoreCase(e)
					|| e.indexOf('@') < 0 && (c.getUserName().equalsIgnoreCase(e) || c.getDisplayName().equalsIgnoreCase(e)
							|| c.getDisplayName().equalsIgnoreCase(n)))
				return (UserContact) c;
		return null;
	}
}
