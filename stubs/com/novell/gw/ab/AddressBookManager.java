// Stand-in for the outside mail engine: the address books of one mailbox, kept with it.
package com.novell.gw.ab;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.PostOffice;

import java.io.Serializable;
import java.util.*;

public class AddressBookManager implements Serializable {
	private static final Map<Integer, String> LABELS = new HashMap<Integer, String>();
	static {
		Object[] l = { 3, "Name", 5, "User ID", 6, "Domain", 7, "Post Office", 8, "Additional Routing", 9, "E-Mail Address",
				10, "E-Mail Addresses", 11, "Department", 12, "IM Addresses", 13, "Title", 15, "Mailstop", 20, "GUID",
				21, "Distinguished Name", 22, "Network ID", 23, "Internet Domain", 24, "Middle Name", 25, "Last Name",
				26, "Prefix", 27, "Office Phone Number", 28, "Default Phone Number", 29, "Home Phone Number",
				30, "Cellular Phone Number", 31, "Fax Number", 32, "Pager Number", 33, "Suffix", 41, "Address", 43, "City",
				44, "State", 45, "ZIP/Postal Code", 46, "Country", 47, "Web Site", 48, "First Name", 50, "Organization",
				52, "Comments", 54, "Owner", 56, "Resource Type", 57, "Primary Contact", 58, "Resource", 61, "Home Address", 63, "Home City",
				64, "Home State", 65, "Home ZIP/Postal Code", 66, "Home Country", 67, "Home Web Site" };
		for (int i = 0; i < l.length; i += 2)
			LABELS.put((Integer) l[i], (String) l[i + 1]);
	}

	final DataStore ds;
	private final List<PersonalAddressBook> books = new ArrayList<PersonalAddressBook>();
	private int[] searchOrder;
	private transient List<AddressBookEventListener> listeners;

	public AddressBookManager(DataStore ds) {
		this.ds = ds;
		books.add(new PersonalAddressBook(this, newId(), "Frequent Contacts", true, null));
	}

	private static int newId() {
		return PostOffice.get().nextId();
	}

	public static String getPropertyLabel(int property) {
		String s = LABELS.get(property);
		return s == null ? "" : s;
	}

	public SystemAddressBook getSystemAddressBook() {
		return SystemAddressBook.get();
	}

	public PersonalAddressBook getFrequentContactsBook() {
		for (PersonalAddressBook b : books)
			if (b.frequent)
				return b;
		return null;
	}

	/** The user's own books and those shared with him that are still shared. */
	public Iterator getPersonalAddressBooksIterator() {
		List<AddressBook> l = new ArrayList<AddressBook>();
		for (PersonalAddressBook b : books)
			if (b.target() != null)
				l.add(b);
		return l.iterator();
	}

	public AddressBook getAddressBook(int id) {
		if (id == SystemAddressBook.ID)
			return getSystemAddressBook();
		for (PersonalAddressBook b : books)
			if (b.id == id)
				return b;
		return null;
	}

	void checkName(String name, AddressBook self) throws EngineException {
		for (PersonalAddressBook b : books)
			if (b != self && b.owner == null && b.getName().equalsIgnoreCase(name))
				throw new EngineException(Contact.ERR_EXISTS, "An address book named " + name + " already exists");
	}

	public void createAddressBook(String name) throws EngineException {
		checkName(name, null);
		PersonalAddressBook b = new PersonalAddressBook(this, newId(), name, false, null);
		books.add(b);
		changed(b.id, AddressBookEvent.BOOK_ADDED);
	}

	/** Deletes an own book (not frequent contacts) or drops a book shared with the user. */
	public void deleteAddressBook(PersonalAddressBook book) throws EngineException {
		if (book.frequent)
			throw new EngineException("The frequent contacts book can't be deleted");
		books.remove(book);
		changed(book.id, AddressBookEvent.BOOK_DELETED);
	}

	/** Installs a book that ownerUserId shares with this user (from SharedAddressBookNotification.accept). */
	public void acceptSharedBook(String ownerUserId, int bookId, String name, boolean readOnly) {
		if (getAddressBook(bookId) == null) {
			books.add(new PersonalAddressBook(this, bookId, name, false, ownerUserId));
			changed(bookId, AddressBookEvent.BOOK_ADDED);
		}
		PersonalAddressBook t = ((PersonalAddressBook) getAddressBook(bookId)).target();
		if (t != null)
			t.accepted(ds.getUserId());
	}

	/** Puts the people a message went to into the frequent contacts book (groups and known addresses skipped). */
	public void addFrequentContacts(DistributionList dl) throws EngineException {
		PersonalAddressBook f = getFrequentContactsBook();
		for (int i = 0; i < dl.getSize(); i++) {
			Addressable a = dl.getRecipient(i).getAddressable();
			if (a instanceof GroupContact || a.getEmailAddress().indexOf('@') < 0
					|| a instanceof Contact && ((Contact) a).getBookId() == f.id || findIn(f, a.getEmailAddress()) != null)
				continue;
			Contact c = a instanceof Contact ? (Contact) ((Contact) a).copyTo(ds) : f.createContact(0);
			c.bookId = f.id;
			c.book = f;
			if (!(a instanceof Contact)) {
				c.setDisplayName(a.getDisplayName());
				c.setEmailAddress(a.getEmailAddress());
			}
			f.store(c, 1);
		}
	}

	private static Contact findIn(AddressBook b, String email) {
		for (Contact c : b.entries())
			if (c.getEmailAddress().equalsIgnoreCase(email.trim()))
				return c;
		return null;
	}

	/** Name completion order; by default the system book, then frequent contacts. */
	public AddressBook[] getSearchOrder() {
		int[] ids = searchOrder != null ? searchOrder : new int[] { SystemAddressBook.ID, getFrequentContactsBook().id };
		List<AddressBook> l = new ArrayList<AddressBook>();
		for (int id : ids) {
			AddressBook b = getAddressBook(id);
			if (b != null && (!(b instanceof PersonalAddressBook) || ((PersonalAddressBook) b).target() != null))
				l.add(b);
		}
		return l.toArray(new AddressBook[0]);
	}

	public void setSearchOrder(AddressBook[] order) {
		searchOrder = new int[order.length];
		for (int i = 0; i < order.length; i++)
			searchOrder[i] = order[i].getId();
		ds.save();
	}

	private static boolean starts(String s, String text) {
		return s.regionMatches(true, 0, text, 0, text.length());
	}

	/** Entries of the search order books whose name, first or last name starts with text, or whose user id is text. */
	public ItemList findContactsByName(String text) throws EngineException {
		String t = text.trim();
		List<Contact> found = new ArrayList<Contact>();
		for (AddressBook b : getSearchOrder())
			for (Contact c : b.entries())
				if ((starts(c.getDisplayName(), t) || starts(c.getFirstName(), t) || starts(c.getLastName(), t)
						|| c.getUserName().equalsIgnoreCase(t)) && !found.contains(c))
					found.add(c);
		if (t.length() == 0 || found.isEmpty())
			throw new EngineException("No entry matches " + text);
		return new ItemList(ds, found);
	}

	/** The first entry of the search order books with this e-mail address, or null. */
	public Contact findContactByEmail(String email) throws EngineException {
		for (AddressBook b : getSearchOrder())
			if (findIn(b, email) != null)
				return findIn(b, email);
		return null;
	}

	public synchronized void addAddressBookEventListener(AddressBookEventListener l) {
		if (listeners == null)
			listeners = new ArrayList<AddressBookEventListener>();
		listeners.add(l);
	}

	public synchronized void removeAddressBookEventListener(AddressBookEventListener l) {
		if (listeners != null)
			listeners.remove(l);
	}

	/** Saves the mailbox and tells the listeners. */
	void changed(int bookId, int type) {
		ds.save();
		List<AddressBookEventListener> l;
		synchronized (this) {
			l = listeners == null ? new ArrayList<AddressBookEventListener>() : new ArrayList<AddressBookEventListener>(listeners);
		}
		AddressBookEvent e = new AddressBookEvent(this, bookId, type);
		for (AddressBookEventListener x : l)
			if (type == AddressBookEvent.ENTRY_CHANGED)
				x.entryChanged(e);
			else
				x.bookChanged(e);
	}
}
