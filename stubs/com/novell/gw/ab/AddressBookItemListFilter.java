// Stand-in for the outside mail engine: shows the address book entries of the chosen kinds.
package com.novell.gw.ab;

import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemListFilter;

public class AddressBookItemListFilter extends ItemListFilter {
	private int types = 15;

	public AddressBookItemListFilter(boolean systemBook) {
	}

	/** Bits: 1 users, 2 groups, 4 resources, 8 organizations. */
	public void setContactType(int types) {
		this.types = types;
	}

	public boolean accept(Item item) {
		return item instanceof Contact && (((Contact) item).getAddressableType() & types) != 0;
	}
}
