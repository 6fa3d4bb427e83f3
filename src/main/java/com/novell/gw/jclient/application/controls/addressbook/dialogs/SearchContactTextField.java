/*
 * Resolves typed text to a contact in an address book, limited by a contact-type bit mask that
 * defaults to 1. search looks the key up in the book's filtered item list and keeps the entry only
 * when its display name starts with the key, ignoring case. Otherwise it creates a new contact
 * from the field's text. The result is stored in foundContact and returned.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.util.ArrayList;

import org.apache.log4j.Logger;

class SearchContactTextField extends SearchTextField
{
	private static Logger logger = Logger.getLogger(SearchContactTextField.class);
	private AbstractAddressBook addressBook;
	private int filterType;

	public SearchContactTextField(AbstractAddressBook abook)
	{
		this(abook,1);
	}
	
	public SearchContactTextField(AbstractAddressBook abook, int type)
	{
		addressBook = abook;
		filterType = type;
	}
	
	protected Addressable search(String key)
	{
		Contact c = null;
		clearSearchResult();
		AddressBookItemListFilter filter = new AddressBookItemListFilter(false);
		filter.setContactType(filterType);
		ItemList il = addressBook.getGwItemList();
		il.setFilter(filter);
		int index = il.indexOf(key);
		if (index >= 0)
		{
			if (il.getSize() > 0)
			{
				c = (Contact) il.getItemAt(index);
				String name = c.getDisplayName();
				int nameLen = name.length();
				int keyLen = key.length();
				// Example: key "sm" and display name "Smith" give nameLen 5 >= keyLen 2 and a
				// case-insensitive prefix match, so the entry becomes the single found contact.
				if (nameLen >= keyLen &&
					key.equalsIgnoreCase(name.substring(0, keyLen)) 
					&& (c instanceof UserContact ||
						c instanceof OrganizationContact ||
						c instanceof ResourceContact))
				{
					foundContacts = new ArrayList<>(1);
					foundContacts.add(c);
				}
				else
				{
					c = null;
				}

			}
		}

		// No prefix match: create a new contact of the filtered type from the typed text
		if (c == null)
		{
			// Bits are checked in the order 1, 8, 4 and map to creation codes 0, 3 and 2; a mask
			// with none of them leaves both results null.
			if ((filterType & 1) == 1)
			{
				c = GWEngineUtils.createContact((PersonalAddressBook) addressBook,0);
				((UserContact) c).setDisplayName(getText());
			}
			else if ((filterType & 8) == 8)
			{
				c = GWEngineUtils.createContact((PersonalAddressBook) addressBook,3);
				((OrganizationContact) c).setDisplayName(getText());
			}
			else if ((filterType & 4) == 4)
			{
				c = GWEngineUtils.createContact((PersonalAddressBook) addressBook,2);
				((ResourceContact) c).setDisplayName(getText());
			}
		}
				
		foundContact = c;
		return c;
	}

}
