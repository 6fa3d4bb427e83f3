/*
 * Backs a two-column table of the proxy access list for one user, with display name and email
 * address per entry. The list is fetched once at construction from GWCommandManager, and
 * removeContact and addContacts edit it directly, then fire the matching table events. saveChanges
 * calls commit on that same list.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.ProxyAccessEntry;
import com.novell.gw.engine.ProxyAccessList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

class AccessTableModel extends AbstractTableModel
{
	private ProxyAccessList proxyAccessList;
	private String userGuid;
	/**
	 * The order here must match the column cases in getValueAt: 0 is name, 1 is address.
	 */
	private String[] columns = {StringResources.NAME, StringResources.ADDRESS};

	public AccessTableModel(String userGuid)
	{
		super();
		this.userGuid = userGuid;
		proxyAccessList = GWCommandManager.getInstance(this.userGuid).getProxyAccessList();
	}

	public int getRowCount()
	{
		return proxyAccessList.size();
	}

	public String getColumnName(int column)
	{
		return columns[column];
	}

	public int getColumnCount()
	{
		return columns.length;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		switch (columnIndex)
		{
			case 0:
				return proxyAccessList.get(rowIndex).getDisplayName();
			case 1:
				return proxyAccessList.get(rowIndex).getEmailAddress();
			default:
				// Only reached for a column index of 2 or more, which the table never asks for,
				// since getColumnCount returns 2.
				return "";
		}
	}

	public ProxyAccessEntry getProxyAccessEntry(int index)
	{
		return proxyAccessList.get(index);
	}

	/**
	 * Matches on display name only, not address, and returns the first match. The loop stops once
	 * returnValue is set, and it returns -1 when nothing matches.
	 */
	public int indexOf(Addressable addressable)
	{
		int returnValue = -1;
		for(int i = 0; i < proxyAccessList.size() && returnValue < 0; i++)
		{
			if(addressable.getDisplayName().equals(proxyAccessList.get(i).getDisplayName()))
				returnValue = i;
		}
		return returnValue;
	}

	public void removeContact(int index)
	{
		proxyAccessList.remove(index);
		fireTableRowsDeleted(index, index);
	}

	/**
	 * Every element must be a Contact. Otherwise IllegalArgumentException is thrown at that
	 * element, after earlier elements were already processed and before any insert event fires.
	 */
	public void addContacts(List contacts)
	{
		int addedContactCount = 0;
		for(int i = 0; i < contacts.size(); i++)
		{
			if(!(contacts.get(i) instanceof Contact))
				throw new IllegalArgumentException();
			Contact contact = (Contact) contacts.get(i);
			// The signed-in user cannot be added to their own list. This is checked by comparing
			// the user ID with the contact's user name, and it shows a warning and skips the
			// contact.
			if(GWCommandManager.getInstance(userGuid).getCurrentUserInfo().getID().equals(contact.getUserName()))
			{
				JOptionPane.showMessageDialog(null, StringResources.YOU_CANNOT_SHARE, StringResources.ADDRESS_BOOK_ERROR, JOptionPane.WARNING_MESSAGE);
				continue;
			}
			// add returns -1 when the contact is rejected, but a non-negative result may still add
			// nothing, for example a duplicate. The size comparison counts only real additions.
			// Example: starting at 3 rows with two new contacts and one already present, the count
			// is 2, and rows 3 to 4 are reported as inserted.
			int sizeBefore = proxyAccessList.size();
			int contactType = proxyAccessList.add(contact);
			int sizeAfter = proxyAccessList.size();
			if(contactType != -1)
			{
				if(sizeAfter > sizeBefore)
				{
					addedContactCount++;
				}
			}
			else  // contact could not be added to proxyAccessList
			{
				String message = StringResources.formatString(StringResources.IS_NOT_A_VALID_GROUPWISE_USER,
					new String[]{contact.getDisplayName(), contact.getDisplayName()});
				JOptionPane.showMessageDialog(null, message, StringResources.NOVELL_GROUPWISE, JOptionPane.WARNING_MESSAGE);
			}
		}
		if(addedContactCount > 0)
			fireTableRowsInserted(proxyAccessList.size() - addedContactCount, proxyAccessList.size()-1);
	}

	/**
	 * Commits the list held since construction.
	 */
	public void saveChanges()
	{
		proxyAccessList.commit();
	}
}
