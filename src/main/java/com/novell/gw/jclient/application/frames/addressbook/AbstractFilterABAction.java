/*
 * Base for address-book filter actions: each action event builds a fresh AddressBookItemListFilter
 * for the directory currently selected in the table, flagged by whether that directory is a
 * GroupWiseAddressBook. Subclasses call super.actionPerformed first, then set criteria on the
 * protected filter and hand it to the table.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;

import java.awt.event.ActionEvent;

/**
 * <b>Description:</b> <BR>
 * Base class for filter actions
 */
public abstract class AbstractFilterABAction extends AppAction {

    /**
     * Replaced on every actionPerformed call and null before the first, so subclasses may read it
     * only after calling super.
     */
    protected AddressBookItemListFilter filter;

    protected AbstractAddressBookTable abstractAddressBookTable;

    public AbstractFilterABAction(ActionList actionList, AppActionModel appActionModel,
            AbstractAddressBookTable abstractAddressBookTable) {
        super(actionList, appActionModel);
        // Checked up front because actionPerformed dereferences the table with no further check.
        if (abstractAddressBookTable == null) {
            throw new NullPointerException();
        }

        this.abstractAddressBookTable = abstractAddressBookTable;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        AbstractAddressBook addressBook = abstractAddressBookTable.getSelectedDirectory();
        filter = new AddressBookItemListFilter(addressBook instanceof GroupWiseAddressBook);
    }

}
