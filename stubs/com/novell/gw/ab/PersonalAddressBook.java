// Stand-in for the outside mail engine: a personal book kept with the user's mailbox, or a book another user shares with him.
package com.novell.gw.ab;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.PostOffice;
import com.novell.gw.message.SharedAddressBookNotification;

import java.util.ArrayList;
import java.util.List;

public class PersonalAddressBook extends AddressBook {
	final AddressBookManager manager;
	final boolean frequent;
	/** The user who shares this book with the manager's user (null: the user's own book). */
	final String owner;
	private final List<Contact> contacts = new ArrayList<Contact>();
	private AddressBookSharedList shared = new AddressBookSharedList();

	PersonalAddressBook(AddressBookManager manager, int id, String name, boolean frequent, String owner) {
		super(id, name);
		this.manager = manager;
		this.frequent = frequent;
		this.owner = owner;
	}

	/** The book that holds the entries: this one, or the owner's while he still shares it; else null. */
	PersonalAddressBook target() {
		if (owner == null)
			return this;
		DataStore ds = PostOffice.get().open(owner);
		AddressBook b = ds == null ? null : ds.getAddressBookManager().getAddressBook(id);
		return b instanceof PersonalAddressBook && ((PersonalAddressBook) b).owner == null
				&& ((PersonalAddressBook) b).shared.entry(manager.ds.getUserId()) != null ? (PersonalAddressBook) b : null;
	}

	private PersonalAddressBook writable() throws EngineException {
		PersonalAddressBook t = target();
		if (t == null || isReadOnly())
			throw new EngineException(Contact.ERR_READ_ONLY, "The address book is read only");
		return t;
	}

	List<Contact> entries() {
		PersonalAddressBook t = target();
		return t == null ? new ArrayList<Contact>() : t.contacts;
	}

	DataStore store() {
		PersonalAddressBook t = target();
		return (t == null ? this : t).manager.ds;
	}

	public boolean isReadOnly() {
		if (owner == null)
			return false;
		PersonalAddressBook t = target();
		return t == null || !t.shared.entry(manager.ds.getUserId()).getAccessRights().hasAllAccess();
	}

	public boolean isFrequentContacts() {
		return frequent;
	}

	public boolean isSharedByMe() {
		return owner == null && shared.getSize() > 0;
	}

	public boolean isSharedToMe() {
		return owner != null;
	}

	public void setName(String name) throws EngineException {
		manager.checkName(name, this);
		this.name = name;
		manager.changed(id, AddressBookEvent.BOOK_CHANGED);
	}

	/** A new, not yet saved entry: usage 0 user, 1 group, 2 resource, 3 organization. */
	public Contact createContact(int usage) {
		PersonalAddressBook t = target() == null ? this : target();
		DataStore ds = t.manager.ds;
		switch (usage) {
		case 1:
			return new GroupContact(ds, t);
		case 2:
			return new ResourceContact(ds, t);
		case 3:
			return new OrganizationContact(ds, t);
		default:
			return new UserContact(ds, t);
		}
	}

	private Contact sameName(Contact c) {
		for (Contact o : entries())
			if (!o.equals(c) && (o instanceof GroupContact) == (c instanceof GroupContact)
					&& o.getDisplayName().equalsIgnoreCase(c.getDisplayName()))
				return o;
		return null;
	}

	void store(Contact c, int flags) throws EngineException {
		PersonalAddressBook t = writable();
		if (flags == 0 && sameName(c) != null)
			throw new EngineException(Contact.ERR_SAME_NAME, "An entry with the same name already exists");
		if (!t.contacts.contains(c))
			t.contacts.add(c);
		c.changed();
		t.manager.changed(id, AddressBookEvent.ENTRY_CHANGED);
	}

	public void deleteContact(Contact c) throws EngineException {
		PersonalAddressBook t = writable();
		t.contacts.remove(c);
		c.changed();
		t.manager.changed(id, AddressBookEvent.ENTRY_CHANGED);
	}

	/** Copies an entry of any book into this one; 59154 when an entry of that name is here (Contact.save then copies anyway). */
	public void copyContact(Contact c) throws EngineException {
		if (sameName(c) != null) {
			c.pendingCopy = this;
			throw new EngineException(Contact.ERR_EXISTS, "An entry with the same name already exists");
		}
		copy(c);
	}

	void copy(Contact c) throws EngineException {
		PersonalAddressBook t = writable();
		Contact n = (Contact) c.copyTo(t.manager.ds);
		n.bookId = id;
		n.book = t;
		store(n, 1);
	}

	public AddressBookSharedList getSharedList() {
		PersonalAddressBook t = target();
		return t == null ? new AddressBookSharedList() : t.shared.copy();
	}

	/** Shares the book: each new member with a mailbox gets a notification to accept it. */
	public boolean setSharedList(AddressBookSharedList list) {
		if (owner != null)
			return false;
		AddressBookSharedList old = shared;
		shared = list == null ? new AddressBookSharedList() : list.copy();
		for (int i = 0; i < shared.getSize(); i++) {
			AddressBookSharedEntry e = shared.get(i);
			AddressBookSharedEntry was = old.entry(e.userId);
			if (was != null)
				e.status = was.status;
			else if (PostOffice.get().hasMailbox(e.userId)) {
				e.status = "Pending";
				SharedAddressBookNotification.send(manager.ds, id, name, e.userId, !e.rights.hasAllAccess());
			}
		}
		manager.changed(id, AddressBookEvent.BOOK_CHANGED);
		return true;
	}

	void accepted(String userId) {
		AddressBookSharedEntry e = shared.entry(userId);
		if (e != null) {
			e.status = "Accepted";
			manager.ds.save();
		}
	}
}
