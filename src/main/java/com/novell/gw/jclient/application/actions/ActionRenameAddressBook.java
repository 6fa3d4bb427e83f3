/*
 * Implements the rename action for a personal address book. It starts disabled. A
 * DIRECTORY_SELECTED listener stores the selected directory as the MVC model and enables the
 * action only for a personal book that is not the frequent-contacts book. performAction opens a
 * RenameAddressBookDialog for that book over the action list's frame.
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
import com.novell.gw.jclient.application.controls.addressbook.dialogs.RenameAddressBookDialog;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class ActionRenameAddressBook extends AppAction {

    public ActionRenameAddressBook(ActionList actionList) {
        super(actionList, new AppActionModel("rename address book", StringResources.RENAME_BOOK_D));
        setEnabled(false);
    }

    protected void performAction(ActionEvent actionEvent) {
        // The cast relies on the listener enabling the action only while the model is a
        // PersonalAddressBook.
        PersonalAddressBook addressBook = (PersonalAddressBook) getMVCModel();

        // The action list's view serves as the dialog owner; the cast throws if that view is not a
        // JFrame.
        JFrame frame = (JFrame) getActionList().getMVCView();

        GWDialog dialog = new RenameAddressBookDialog(frame, addressBook);

        // pack sizes the dialog to its contents before showMe displays it.
        dialog.pack();
        dialog.showMe();
    }

    protected void registerListeners() {
        Level appFrameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        DIRECTORY_SELECTED_Listener dir_selected_Listener = new DIRECTORY_SELECTED_Listener();
        AppEventManager.getInstance().addListener(appFrameLevel, Commands.DIRECTORY_SELECTED, dir_selected_Listener);
    }

    private class DIRECTORY_SELECTED_Listener extends AppEventListener {

        public void handle(AppEvent appEvent) {
            Object directory = appEvent.getData();

            setMVCModel(directory);

            // The && short-circuits, so data that is null or is some other directory type skips
            // the cast and getNativeAddressBook, and gives false.
            boolean enabled = (directory instanceof PersonalAddressBook) && !((PersonalAddressBook) directory).getNativeAddressBook().isFrequentContacts();

            setEnabled(enabled);
        }
    }
}
