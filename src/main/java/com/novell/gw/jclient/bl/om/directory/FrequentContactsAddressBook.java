package com.novell.gw.jclient.bl.om.directory;

import com.novell.gw.ab.AddressBook;

/**
 * The personal address book the engine fills with the addresses the user writes to.
 */
public class FrequentContactsAddressBook extends PersonalAddressBook
{
	public FrequentContactsAddressBook(String id, AddressBook nativeAddressBook)
	{
		super( id, nativeAddressBook );
	}
}
