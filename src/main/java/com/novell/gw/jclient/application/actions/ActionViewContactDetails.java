/*
 * Opens a details dialog for a directory entry, and keeps the action enabled only while exactly
 * one entry is selected. Listeners registered at the frame level update the enabled state and the
 * MVC model from address book events. A selection event either stores the single selected entry or
 * clears the model; directory, no-selection, recipient-removal and contacts-folder events disable
 * the action. performAction then reads the entry that the selection listener stored.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.ab.Addressable;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import org.apache.log4j.Logger;

public class ActionViewContactDetails extends AppAction {
    private static Logger logger = Logger.getLogger(ActionViewContactDetails.class);

    public ActionViewContactDetails(ActionList actionList) {
        super(actionList, new AppActionModel("Directory Entry Details", StringResources.ACTION_DETAILS,

                ImageResources.ACT_ITEM_PROPERTIES));
        // The action starts disabled because it has no entry until
        // ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS arrives with exactly one item.
        setEnabled(false);
        showWithText();
    }

    protected void performAction(ActionEvent e) {
        // The model comes from the selection listener, which stores it only in the branch that
        // also enables the action.
        Addressable contact = (Addressable) getMVCModel();
        // The action list's owner component must be a Window, or this cast fails.
        ContactDetailsDialog dialog = ContactDetailsDialog.createContactDetailsDialog((Window) getActionList().getOwnerComponent(), contact);
        dialog.showMe();
    }

    private class ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            List contacts = (List) appEvent.getData();

            // The event data must be a List. A list of one entry becomes the model; an empty list
            // or one of three entries clears the model and disables the action, so details are
            // never offered for a multi-selection.
            if (contacts.size() == 1) {
                ActionViewContactDetails.super.setMVCModel(contacts.get(0));
                ActionViewContactDetails.this.setEnabled(true);
            } else {
                ActionViewContactDetails.super.setMVCModel(null);
                ActionViewContactDetails.this.setEnabled(false);
            }
        }
    }

    private class DIRECTORY_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            // Choosing a directory disables the action but leaves the stored model as it was.
            ActionViewContactDetails.this.setEnabled(false);
        }
    }

    private class ADDRESS_BOOK_NO_ITEM_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            ActionViewContactDetails.this.setEnabled(false);
        }
    }

    private class OPEN_FOLDER_Listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            // Only a ContactsFolder disables the action here; opening any other folder leaves it
            // unchanged.
            if (appEvent.getData() instanceof ContactsFolder) {
                ActionViewContactDetails.this.setEnabled(false);
            }
        }
    }

    protected void registerListeners() {
        // Every listener below is registered on the frame level looked up from this action list's
        // level.
        Level level = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener addressBookSelectDirectoryItemsListener = new ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener();

        AppEventManager.getInstance().addListener(level, Commands.ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS, addressBookSelectDirectoryItemsListener);


        DIRECTORY_SELECTED_Listener directoryListener = new DIRECTORY_SELECTED_Listener();

        AppEventManager.getInstance().addListener(level, Commands.DIRECTORY_SELECTED, directoryListener);

        ADDRESS_BOOK_NO_ITEM_SELECTED_Listener addressBookNoItemSelectedListener = new ADDRESS_BOOK_NO_ITEM_SELECTED_Listener();

        // One listener instance handles both event ADDRESS_BOOK_NO_ITEM_SELECTED and event REMOVE_ENTRY_FROM_RECIPIENTS_LIST.
        AppEventManager.getInstance().addListener(level, Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, addressBookNoItemSelectedListener);
        AppEventManager.getInstance().addListener(level, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, addressBookNoItemSelectedListener);


        OPEN_FOLDER_Listener openFolder = new OPEN_FOLDER_Listener();
        AppEventManager.getInstance().addListener(level, Commands.OPEN_FOLDER, openFolder);

    }
}
