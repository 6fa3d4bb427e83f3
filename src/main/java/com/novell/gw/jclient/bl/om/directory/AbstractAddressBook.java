/*
 * Wraps a native address book together with an ID supplied by the caller. The name, contents and
 * read-only flag are read from the native book on each call, while identity comes only from the
 * ID. Two wrappers with equal IDs are equal and hash alike, even if they wrap different native
 * books.
 */
package com.novell.gw.jclient.bl.om.directory;

import com.syreren.cache.IdentifiedObject;
import com.novell.gw.ab.AddressBook;
import com.novell.gw.engine.ItemList;

import org.apache.log4j.Logger;

/**
 * Abstract super class for all types of Address Books
 * This class implements behavior common to all Address Book types 
 *
 *@see com.novell.gw.ab.AddressBook
 */

public abstract class AbstractAddressBook implements IdentifiedObject
{
	private static Logger logger = Logger.getLogger(AbstractAddressBook.class);

	private String id;
	protected AddressBook nativeAddressBook;

	public AbstractAddressBook(String id, AddressBook nativeAddressBook)
	{
		super();

		this.nativeAddressBook = nativeAddressBook;
		this.id = id;
	}

	public AddressBook getNativeAddressBook()
	{
		return nativeAddressBook;
	}

	public String getID() 
	{
		return id;
	}

	public ItemList getGwItemList()
	{
		return nativeAddressBook.getContents();
	}

	public String getName()
	{
		return nativeAddressBook.getName();
	}

  public boolean isReadOnly()
  {
    AddressBook ab = getNativeAddressBook();
    return ab.isReadOnly();
  }

	public String toString()
	{
		return getName();
	}

	public int hashCode()
	{
		return getID().hashCode();
	}

	/**
	 * The ID must be non-null, because both hashCode and equals call methods on it directly.
	 */
	public boolean equals(Object obj)
	{
		if ( obj == this )
		{
			return true;
		}

		if ( !( obj instanceof AbstractAddressBook ))
		{
			return false;
		}
		AbstractAddressBook testAddressBook = (AbstractAddressBook)obj;
		return getID().equals( testAddressBook.getID() );
	}	
}
