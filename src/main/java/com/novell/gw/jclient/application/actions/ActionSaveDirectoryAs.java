/*
 * Offers a "save as book" command for the address book currently selected in the frame. A
 * DIRECTORY_SELECTED listener stores each selected directory as the action's model. It enables the
 * action only for personal or frequent-contacts books. performAction reads that model back, opens
 * a SaveAsBookDialog seeded with the book's name, and reads the entered directory name when the
 * dialog reports success.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.controls.addressbook.SaveAsBookDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionSaveDirectoryAs extends AppAction {
    private static Logger logger = Logger.getLogger(ActionSaveDirectoryAs.class);

    /**
     * @param actionList action list of the action.
     */
    public ActionSaveDirectoryAs(ActionList actionList) {
        super(actionList, new AppActionModel("Save as book", StringResources.SAVE_AS_BOOK_D));
    }

    /**
     * Code which is to be executed if this is action is performed.
     */
    protected void performAction(ActionEvent event) {
        // The model is whatever the last DIRECTORY_SELECTED event carried, and the cast assumes
        // that object is an address book.
        AbstractAddressBook srcAB = (AbstractAddressBook) getMVCModel();
        // The action list's view is cast to ApplicationFrame so it can own the dialog.
        SaveAsBookDialog saveDlg = new SaveAsBookDialog((ApplicationFrame) this.getActionList().getMVCView(), srcAB.getName());
        saveDlg.showMe();
        // A dialog that did not complete successfully ends the action with nothing further done.
        if (saveDlg.isActionCompleteSuccessfully()) {
            String dirName = saveDlg.getDirectoryName();

            try {
                throw new GWCommandException("directorySaveAs is not supported yet");

            } catch (GWCommandException e) {
                logger.error(e);
                logger.debug(e, e);
                return;
            }
        }
    }

    protected void registerListeners() {
        // The listener is registered on the frame level derived from the action list's level, so
        // selections made anywhere in that frame reach this action.
        Level frame = LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());
        AppEventListener change = new DIRECTORY_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frame, Commands.DIRECTORY_SELECTED, change);
    }

    private class DIRECTORY_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            Object directory = event.getData();

            // The model is replaced on every selection, including directories that leave the
            // action disabled, so it always tracks the latest selection.
            setMVCModel(directory);

            if (directory instanceof PersonalAddressBook ||
                    directory instanceof FrequentContactsAddressBook) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }
    }
}
