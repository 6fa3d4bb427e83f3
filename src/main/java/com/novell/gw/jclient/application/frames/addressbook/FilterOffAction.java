/*
 * Turns address-book filtering off by taking the base action's freshly built filter, setting the
 * same contact type the frame uses as its unfiltered default, and applying it to the table.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class FilterOffAction extends AbstractFilterABAction {

    /**
     * Constructor
     */
    public FilterOffAction(ActionList actionList, AbstractAddressBookTable abstractAddressBookTable) {
        // The name "AB Filter Off" is the key FrameAddressBook uses to look this action up for its
        // popup menu and to reselect it when a new directory is shown.
        super(actionList, new AppActionModel("AB Filter Off", StringResources.FILTER_OFF),
                abstractAddressBookTable);
    }

    /* (non-Javadoc)
     * @see com.novell.gw.jclient.application.frames.addressbook.AbstractFilterABAction#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae) {
        // Must run first, since it replaces filter with one built for the currently selected
        // directory.
        super.actionPerformed(ae);
        // 15 selects all contact types
        filter.setContactType(15);
        abstractAddressBookTable.filterTable(filter);
    }

}
