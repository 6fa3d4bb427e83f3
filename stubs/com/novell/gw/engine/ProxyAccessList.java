// Stand-in for the outside mail engine: who may proxy into this mailbox.
package com.novell.gw.engine;

import com.novell.gw.ab.Contact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProxyAccessList implements Serializable {
	private final DataStore dataStore;
	// Row 0 is the access every user of the post office has; it is never removed.
	private List<ProxyAccessEntry> entries = new ArrayList<ProxyAccessEntry>(Arrays.asList(new ProxyAccessEntry("", "All User Access", "")));
	private transient List<ProxyAccessEntry> edited;

	ProxyAccessList(DataStore ds) { dataStore = ds; }

	private List<ProxyAccessEntry> edited() {
		if (edited == null)
			edited = new ArrayList<ProxyAccessEntry>(entries);
		return edited;
	}

	public int size() { return edited().size(); }
	public ProxyAccessEntry get(int i) { return edited().get(i); }
	public void remove(int i) { edited().remove(i); }

	/** Adds a post office user; -1 when the contact is no user of the post office. */
	public int add(Contact contact) {
		String id = contact.getUserName();
		if (id == null || !PostOffice.get().hasMailbox(id))
			return -1;
		for (ProxyAccessEntry e : edited())
			if (e.userId.equalsIgnoreCase(id))
				return 1;
		edited().add(new ProxyAccessEntry(id.toLowerCase(), PostOffice.get().getFullName(id), PostOffice.get().getEmail(id)));
		return 1;
	}

	public void commit() {
		entries = new ArrayList<ProxyAccessEntry>(edited());
		edited = null;
		dataStore.save();
	}

	ProxyAccessEntry find(String userId) {
		if (userId != null)
			for (ProxyAccessEntry e : entries)
				if (e.userId.equalsIgnoreCase(userId))
					return e;
		return null;
	}

	/** The user's own entry, else the access of all users. */
	ProxyAccessEntry rightsOf(String userId) {
		ProxyAccessEntry e = find(userId);
		return e != null ? e : entries.get(0);
	}
}
