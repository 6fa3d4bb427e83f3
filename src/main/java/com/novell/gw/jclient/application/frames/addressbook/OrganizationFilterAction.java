package com.novell.gw.jclient.application.frames.addressbook;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;

import java.awt.event.ActionEvent;

/**
 * Filter the Address Book for organizations only.  This Action listens for
 * directory selection and is disabled while a GroupWise Address Book is
 * selected.
 */
public class OrganizationFilterAction extends AbstractFilterABAction {

    /**
    * Constructor
    *
    * @param actionList ActionList
    * @param abTable AbstractAddressBookTable
    * @see AbstractFilterABAction
    */
    public OrganizationFilterAction(ActionList actionList, AbstractAddressBookTable abTable) {
        super(actionList
               , new AppActionModel("AB Filter Organization", StringResources.FILTER_FOR_ORGANIZATIONS) 
               , abTable);
    }
    
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        
        // Type 8 selects organizations. The same inherited filter object is passed to the table on
        // every click.
        filter.setContactType(8);
        abstractAddressBookTable.filterTable(filter);     
        
    }
    
    /**
     * Listens at the frame level above the action list's level for event DIRECTORY_SELECTED, the directory
     * selection id. The listener is added here and not removed in this class.
     */
    protected void registerListeners() {
        final Level LEVEL_FRAME = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
        DIRECTORY_SELECTED_EventListener DIRECTORY_SELECTED_LISTENER = new DIRECTORY_SELECTED_EventListener();
        AppEventManager.getInstance().addListener(LEVEL_FRAME, Commands.DIRECTORY_SELECTED, DIRECTORY_SELECTED_LISTENER);
    }
    
    private class DIRECTORY_SELECTED_EventListener extends AppEventListener {
        public void handle(AppEvent event) {       
            // The state is read from the table's current selection, not from the event data, so it
            // reflects whatever the table holds when the event arrives. A null selection fails
            // instanceof and leaves the action enabled.
            OrganizationFilterAction.this.setEnabled(!(OrganizationFilterAction.this.abstractAddressBookTable.getSelectedDirectory() instanceof GroupWiseAddressBook));
        }
    }

}
