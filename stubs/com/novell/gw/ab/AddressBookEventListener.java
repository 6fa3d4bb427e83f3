// Stand-in for the outside mail engine: told when address books or their entries change.
package com.novell.gw.ab;

import java.util.EventListener;

public interface AddressBookEventListener extends EventListener {
	void bookChanged(AddressBookEvent event);

	void entryChanged(AddressBookEvent event);
}
