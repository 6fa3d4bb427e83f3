// Stand-in for the outside mail engine: a change of an address book or of its entries.
package com.novell.gw.ab;

import java.util.EventObject;

public class AddressBookEvent extends EventObject {
	public static final int BOOK_ADDED = 1, BOOK_DELETED = 2, BOOK_CHANGED = 3, ENTRY_CHANGED = 4;
	private final int bookId, type;

	AddressBookEvent(Object source, int bookId, int type) {
		super(source);
		this.bookId = bookId;
		this.type = type;
	}

	public int getBookId() {
		return bookId;
	}

	public int getType() {
		return type;
	}
}
