/*
 * Deletes the currently selected personal address book after a yes/no confirmation. A frame-level
 * directory-selection listener stores each selected directory as the model. It enables the action
 * only for a PersonalAddressBook that is not the frequent-contacts book. performAction reads that
 * model back, asks for confirmation using the book's name, and calls
 * EngineCommandManager.deleteDirectory.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionDeleteDirectory extends AppAction {
private static Logger logger = Logger.getLogger(ActionDeleteDirectory.class);

    public ActionDeleteDirectory(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("Delete Directory",
                StringResources.DELETE_BOOK_D,
                ImageResources.ACT_ITEM_REMOVE));

        //set the action to be initially disabled
        setEnabled(false);

    }

    protected void performAction(ActionEvent e) {

        try {
            // Both casts hold while the action is enabled, because the listener enables it only
            // when the model is a PersonalAddressBook.
            AbstractAddressBook thisAddressBook = (AbstractAddressBook) getMVCModel();
            // The name fills both format arguments. Any answer other than Yes, including closing
            // the dialog (CLOSED_OPTION), deletes nothing.
            if (JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(),
                    StringResources.formatString(StringResources.DELETING_THE_ADDRESS_BOOK_NAMED_Q,
                            new String[]{thisAddressBook.getName(), thisAddressBook.getName()}),
                    StringResources.ADDRESS_BOOK_K_QUESTION, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                EngineCommandManager.deleteDirectory((PersonalAddressBook)thisAddressBook);
            }
        } catch (EngineException ee) {
// A failed deletion is logged and reported to the user.
logger.debug(ee,ee);
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), ee.getMessage(),
                    StringResources.ADDRESS_BOOK_K_QUESTION, JOptionPane.ERROR_MESSAGE);
        }
    }

    protected void registerListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        AppEventListener listener = new DIRECTORY_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel,
                Commands.DIRECTORY_SELECTED,
                listener);
    }

    private class DIRECTORY_SELECTED_Listener extends AppEventListener {

        public void handle(AppEvent evt) {
            Object data = evt.getData();

            // The model is replaced on every selection, even when the action ends up disabled, so
            // it always reflects the latest directory event.
            ActionDeleteDirectory.this.setMVCModel(data);

            // Example: the frequent-contacts book disables the action, and any other personal book
            // enables it. Any other directory type, or null data, falls through to disabled.
            if (data instanceof PersonalAddressBook) {
                if (((PersonalAddressBook) data).getNativeAddressBook().isFrequentContacts())
                    ActionDeleteDirectory.this.setEnabled(false);
                else
                    ActionDeleteDirectory.this.setEnabled(true);
            } else {
                ActionDeleteDirectory.this.setEnabled(false);
            }
        }
    }
}
