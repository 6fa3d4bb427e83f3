// Stand-in for the outside mail engine: tells a user that an address book was shared with him.
package com.novell.gw.message;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.PostOffice;
import com.novell.gw.folder.Folder;

public class SharedAddressBookNotification extends Mail {
	String owner, bookName;
	int bookId;
	boolean readOnly;

	SharedAddressBookNotification(DataStore ds) {
		super(ds);
	}

	/** Delivers the notification of the book shared by owner into the mailbox of toUserId. */
	public static void send(DataStore owner, int bookId, String bookName, String toUserId, boolean readOnly) {
		DataStore to = PostOffice.get().open(toUserId);
		if (to == null)
			return;
		SharedAddressBookNotification n = new SharedAddressBookNotification(to);
		n.owner = owner.getUserId();
		n.bookId = bookId;
		n.bookName = bookName;
		n.readOnly = readOnly;
		n.boxType = RECEIVED;
		n.setRead(false);
		n.senderId = owner.getUserId();
		n.fromText = owner.getUserFullName();
		n.senderEmail = PostOffice.get().getEmail(owner.getUserId());
		n.subject = "Shared address book " + bookName;
		n.body = owner.getUserFullName() + " has shared the address book " + bookName + " with you.";
		to.getSystemFolder(Folder.MAILBOX).add(n);
	}

	public String getAddressBookName() { return bookName; }
	public boolean isReadOnly() { return readOnly; }
	public boolean isAllAccess() { return !readOnly; }

	public void accept(AddressBookManager m) throws EngineException {
		if (PostOffice.get().open(owner) == null)
			throw new EngineException("The owner of the shared address book has no mailbox");
		m.acceptSharedBook(owner, bookId, bookName, readOnly);
		setRead(true);
		changed();
	}

	/** The share is refused: the notification goes to the trash. */
	public void reject(AddressBookManager m) throws EngineException {
		getDataStore().deleteItem(this);
	}
}
