/*
 * Filters the address book table by a contact type. Choosing the action runs the inherited
 * handling, sets type 4 on the inherited filter and passes that filter to the table's filterTable.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Filter the Address Book for resources only
 */
public class ResourceFilterAction extends AbstractFilterABAction {

    /**
    * Constructor
    *
    * @param actionList ActionList
    * @param abTable AbstractAddressBookTable
    * @see AbstractFilterABAction
    */
    public ResourceFilterAction(ActionList actionList, AbstractAddressBookTable abTable) {
        super(actionList
               , new AppActionModel("AB Filter Resource", StringResources.FILTER_FOR_RESOURCES) 
               , abTable);
    }
    
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        
        // The type is set after the inherited actionPerformed has run, so this value is what
        // filterTable receives, whatever the base call left in the filter.
        filter.setContactType(4);
        abstractAddressBookTable.filterTable(filter);

    }

}
