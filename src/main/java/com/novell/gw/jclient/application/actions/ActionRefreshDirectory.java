/*
 * Implements the refresh action for address books. A DIRECTORY_SELECTED listener stores the event
 * data as the MVC model, and performAction sends command REFRESH_DIRECTORY carrying that model.
 * The accelerator is F5 with no modifier, the same key that ActionRefresh binds.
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
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionRefreshDirectory extends AppAction {

    private static Logger logger = Logger.getLogger(ActionRefreshDirectory.class);

    public ActionRefreshDirectory(ActionList actionList) {
        super(actionList, new AppActionModel("Refresh Directory", StringResources.REFRESH_BOOK));
        appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
    }

    protected void performAction(ActionEvent actionEvent) {
        // The model is the last data from event DIRECTORY_SELECTED; it is null before any selection, and the cast
        // throws if that data is not an AbstractAddressBook.
        AbstractAddressBook addressBook = (AbstractAddressBook) getMVCModel();
        // The address book travels as the command's data, so the handler of REFRESH_DIRECTORY
        // receives the book that was last selected.
        Command cmd = new Command(Commands.REFRESH_DIRECTORY, addressBook);
        getController().processCommand(cmd);
    }

    protected void registerListeners() {
        Level appFrameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        DIRECTORY_SELECTED_Listener directory_SELECTED_Listener = new DIRECTORY_SELECTED_Listener();
        AppEventManager.getInstance().addListener(appFrameLevel, Commands.DIRECTORY_SELECTED, directory_SELECTED_Listener);
    }

    private class DIRECTORY_SELECTED_Listener extends AppEventListener {

        public void handle(AppEvent appEvent) {
            // Stores the data without a type check. The cast to AbstractAddressBook happens only
            // later, in performAction.
            setMVCModel(appEvent.getData());
        }
    }
}
