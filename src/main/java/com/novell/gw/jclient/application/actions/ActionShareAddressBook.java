/*
 * Opens the address-book properties dialog for the selected personal address book. A frame-level
 * DIRECTORY_SELECTED listener stores every selected directory as the model. It enables the action
 * only when that directory is a PersonalAddressBook, which is what lets performAction cast the
 * model to that type.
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
import com.novell.gw.jclient.application.controls.addressbook.properties.ABPropertiesDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionShareAddressBook extends AppAction {
    private static Logger logger = Logger.getLogger(ActionSaveDirectoryAs.class);

    /**
     * @param actionList action list of the action.
     */
    public ActionShareAddressBook(ActionList actionList) {
        super(actionList, new AppActionModel("Share address book", StringResources.SHARING_D));
    }

    /**
     * Code which is to be executed if this is action is performed.
     */
    protected void performAction(ActionEvent event) {
        // The cast relies on the listener enabling the action only while the model is a
        // PersonalAddressBook.
        PersonalAddressBook srcAB = (PersonalAddressBook) getMVCModel();

        // The action list's view serves as the owner of the properties dialog.
        ApplicationFrame mainWin = (ApplicationFrame) this.getActionList().getMVCView();

        ABPropertiesDialog abPropDlg = new ABPropertiesDialog(mainWin, srcAB, true);

        abPropDlg.showMe();
    }

    protected void registerListeners() {
        // Registered at the frame level so selections made anywhere in the frame reach this
        // action.
        Level frame = LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());
        AppEventListener change = new DIRECTORY_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frame, Commands.DIRECTORY_SELECTED, change);
    }

    private class DIRECTORY_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            Object directory = event.getData();
            // The model is replaced on every selection, even one that disables the action, so it
            // always reflects the latest directory.
            setMVCModel(directory);
            if (directory instanceof PersonalAddressBook) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }

    }
}
