package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.utils.Assertions;
import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.ab.SystemAddressBook;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;

/**
 * A factory class used to build the address book GW JClient objects from their respective TC counterparts
 */
class AddressBookItemsFactory
{
	
	/**
	 * Wraps a TC address book in its client object. A null tcBook throws NullPointerException
	 * here. The frequent-contacts flag is checked before the type, so a flagged book becomes
	 * FrequentContactsAddressBook whatever its subclass. Other types go to
	 * Assertions.assertIllegalArgument, and if that call returns, null is returned.
	 */
	public static AbstractAddressBook createAddressBook(final AddressBook tcBook) 
	{
		AbstractAddressBook abBook = null;
		
		//first we check if we deal with the frequent contacts address book
		if (tcBook.isFrequentContacts())
		{
			FrequentContactsAddressBook frequentAddressBook = (FrequentContactsAddressBook) buildFrequentContactsAddressBook(tcBook);
			
			abBook = frequentAddressBook;
		}
		else
		{
			//then we check for the system address book
			if (tcBook instanceof SystemAddressBook)
			{
				GroupWiseAddressBook systemAddressBook = (GroupWiseAddressBook) buildSystemAddressBok((SystemAddressBook) tcBook);
				abBook = systemAddressBook;
			}
			else
			{
				//then we check for the personal address book
				if (tcBook instanceof PersonalAddressBook)
				{
					// The fully qualified name is needed because the imported TC
					// PersonalAddressBook has the same simple name.
					com.novell.gw.jclient.bl.om.directory.PersonalAddressBook personalAddressBook = (com.novell.gw.jclient.bl.om.directory.PersonalAddressBook) buildPersonalAddressBook((PersonalAddressBook) tcBook);
					abBook = personalAddressBook;
				}
				else
				{
					//oups, we shouldn't get here, let's not act silently in this case..
					Assertions.assertIllegalArgument("Unexpected Address Book type");
				}
			}
		}		
		return abBook;
	}

	/**
	 * Builds a FrequentContactsAddressBook object by the parameter tcBook
	 * 
	 * @param tcBook 
	 * @return the newly created FrequentContactsAddressBook
	 */
	private static AbstractAddressBook buildFrequentContactsAddressBook(final AddressBook tcBook)
	{
		// Each wrapper is keyed by the decimal string of the TC id, so id 42 gives "42", and it
		// keeps the TC book it was built from.
		return new FrequentContactsAddressBook(String.valueOf(tcBook.getId()), tcBook);
	}
	
	/**
	 * Builds a PersonalAddressBook object by the parameter tcBook
	 * 
	 * @param tcBook 
	 * @return the newly created PersonalAddressBook
	 */
	private static AbstractAddressBook buildPersonalAddressBook(final PersonalAddressBook tcBook)
	{
		return new com.novell.gw.jclient.bl.om.directory.PersonalAddressBook(String.valueOf(tcBook.getId()), tcBook);
	}
	
	/**
	 * Builds a GroupWiseAddressBook object by the parameter tcBook
	 * 
	 * @param tcBook 
	 * @return the newly created GroupWiseAddressBook
	 */
	private static AbstractAddressBook buildSystemAddressBok(final SystemAddressBook tcBook)
	{
		return new GroupWiseAddressBook(String.valueOf(tcBook.getId()), tcBook);
	}
}
