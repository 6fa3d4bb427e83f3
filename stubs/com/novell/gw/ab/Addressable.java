// Stand-in for the outside mail engine: anything that can be addressed (an address book entry or a plain address).
package com.novell.gw.ab;

public interface Addressable {
	String getDisplayName();

	String getEmailAddress();

	String getExternalDisplayName();

	/** The post office user id, or "" (plain address: its e-mail). */
	String getUserName();

	/** The post office user id for users of the system book, else "". */
	String getGuid();

	/** 0 plain address, 1 user, 2 group, 4 resource, 8 organization (the bits AddressBookItemListFilter uses). */
	int getAddressableType();
}
