package com.novell.gw.jclient.bl.om.directory;

import com.novell.gw.ab.AddressBook;

/**
 * The system address book of the post office; read only for the user.
 */
public class GroupWiseAddressBook extends AbstractAddressBook
{
	public GroupWiseAddressBook(String id, AddressBook nativeAddressBook)
	{
		super( id, nativeAddressBook );
	}
}
