/*
 * Filters the address book table by a contact type. Choosing the action runs the inherited
 * handling, sets type 2 on the inherited filter and has the table apply that filter.
 */
package com.novell.gw.jclient.application.frames.addressbook;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Filter the Address Book for groups only
 */
public class GroupFilterAction extends AbstractFilterABAction {

    /**
    * Constructor
    *
    * @param actionList ActionList
    * @param abTable AbstractAddressBookTable
    * @see AbstractFilterABAction
    */
    public GroupFilterAction(ActionList actionList, AbstractAddressBookTable abTable) {
        super(actionList
               , new AppActionModel("AB Filter Group", StringResources.FILTER_FOR_GROUPS) 
               , abTable);
    }
    
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        
        // The type is set after the inherited actionPerformed has run, so this value is what
        // filterTable receives, whatever the base call left in the filter.
        filter.setContactType(2);
        abstractAddressBookTable.filterTable(filter);
    }

}
