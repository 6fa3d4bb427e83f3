/*
 * Adapts an AddressBookSharedList to a three-column table of name, status and access. Each table
 * row is the list entry at the same index, so the row numbers given to removeUser and getValueAt
 * are positions in the list. Every method that changes the list fires the matching row event so
 * the JTable stays in step. SharingPane reads the same list back through getAccessList when it
 * saves.
 */
package com.novell.gw.jclient.application.controls.addressbook.properties;

import com.novell.gw.ab.AddressBookAccessRights;
import com.novell.gw.ab.AddressBookSharedEntry;
import com.novell.gw.ab.AddressBookSharedList;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

class ShareListTableModel extends AbstractShareListTableModel
{
    /**
     * Starts as an empty list, so a null argument to the constructor still gives a usable model
     * with zero rows.
     */
    private AddressBookSharedList accessList = new AddressBookSharedList();
    public Vector columns = new Vector();
    private static Logger logger;
    static 
      {
        logger = Logger.getLogger(ShareListTableModel.class);
      }


    public ShareListTableModel(AddressBookSharedList accessList) {

        // The column order here has to match the cases in getValueAt's switch.
        columns.add(StringResources.NAME);
        columns.add(StringResources.STATUS);
        columns.add(StringResources.ACCESS);

        if (accessList != null) {
            this.accessList = accessList;
        }

        fireTableDataChanged();
    }

    /**
     * Adds a user to the list of access rights
     * @param contact The user to add
     */
    protected void addContactToShareList(UserContact contact) {
        // New entries get the false access value, the same value ReadOnlyAccessAction passes to
        // setAccess.
        AddressBookAccessRights access = new AddressBookAccessRights(false);
        AddressBookSharedEntry entry = new AddressBookSharedEntry(contact,
                access);
        accessList.add(entry);

        // The entry is appended, so its row is size minus one; for example, a list that held 2
        // entries gets the new one at row 2.
        int newRow = accessList.getSize() - 1;
        fireTableRowsInserted(newRow, newRow);
    }

    /**
     * Adds a set of users or a group to the share list.
     * @param contacts A list of user or group contacts
     */
    public void addContacts(List contacts) {
        for (int i = 0; i < contacts.size(); i++) {
            // Each element must be Addressable, or the cast throws ClassCastException; an empty
            // list adds nothing.
            Addressable item = (Addressable) contacts.get(i);
            addContact(item);
        }
    }

    /**
     * Removes a user from the access list
     * @param selectedRow The index of the user to remove
     */
    public void removeUser(int selectedRow) {
        // There is no bounds check here, so callers pass a row index that is currently selected.
        accessList.remove(selectedRow);
        fireTableRowsDeleted(selectedRow, selectedRow);
    }

    public String getColumnName(int column) {
        return (String) columns.get(column);
    }

    public int getRowCount() {
        return accessList.getSize();
    }

    public int getColumnCount() {
        return columns.size();
    }

    private String getUserRights(AddressBookSharedEntry contact) {
        String result = "";

        AddressBookAccessRights rights = contact.getAccessRights();

        if (rights.hasAllAccess()) {
            result = StringResources.ALL;
        } else {
            result = StringResources.READ_ONLY;
        }

        return result;
    }

    /**
     * A column outside 0 to 2 falls through the switch and shows an empty string.
     */
    public Object getValueAt(int row, int column) {
        String value = "";
        AddressBookSharedEntry contact = accessList.get(row);

        switch (column) {
            case 0:
                value = contact.getName();
                break;

            case 1:
                value = contact.getStatus();
                break;

            case 2:
                value = getUserRights(contact);
                break;
        }

        return value;
    }

    public AddressBookSharedList getAccessList() {
        return accessList;
    }
}
