/*
 * Adds operations for personal address books by casting the wrapped native book to the native
 * personal type and forwarding each call to it. Building this wrapper around some other kind of
 * native book succeeds, but these methods then throw ClassCastException.
 */
package com.novell.gw.jclient.bl.om.directory;

import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.AddressBookSharedList;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.EngineException;

import org.apache.log4j.Logger;

public class PersonalAddressBook extends AbstractAddressBook
{
	private static Logger logger = Logger.getLogger(PersonalAddressBook.class);

	public PersonalAddressBook(String id, AddressBook nativeAddressBook)
	{
		super( id, nativeAddressBook );
	}

	public AddressBookSharedList getSharedList()
	{
		return ( (com.novell.gw.ab.PersonalAddressBook)nativeAddressBook ).getSharedList();
	}

	public void copyContact(Contact contact) throws EngineException
	{
		( (com.novell.gw.ab.PersonalAddressBook)nativeAddressBook ).copyContact( contact );
	}
   
  public void setName(String name) throws EngineException
  {
    ( (com.novell.gw.ab.PersonalAddressBook)nativeAddressBook ).setName( name );
  }
}
