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
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Base for actions that pass address-book selections to a compose frame. allRecipients must hold
 * Recipient objects.
 */
public abstract class AbstractAddressBookAction extends AppAction {
    private static Logger logger = Logger.getLogger(AbstractAddressBookAction.class);

    // contains both valid and invalid recipients
    protected List allRecipients = new ArrayList();
    protected List validRecipients = new ArrayList();
    protected boolean isSendingFromAddressBook;

    public AbstractAddressBookAction(ActionList actionList, AppActionModel model) {
        super(actionList, model);
    }

    /**
     * Check all selected recipients to make sure there is at least an e-mail addess to
     * send to. If not, a confirmation dialog will be displayed.
     * 
     * Returns true if all recipients are valid or the user confirms the dialog, false
     * otherwise.
     */
    protected boolean validateRecipients() {
        // reset valid recipients list
        validRecipients.clear();

        // Rebuilt from scratch on each call, so repeated calls do not duplicate entries.
        for (int i = 0; i < allRecipients.size(); ++i) {
            // groups are always valid, contacts need an e-mail address
            if (((Recipient) allRecipients.get(i)).getAddressable() instanceof GroupContact) {
                validRecipients.add(allRecipients.get(i));
            } else {
                Addressable addr = ((Recipient) allRecipients.get(i)).getAddressable();

                // getEmailAddress must not return null. An empty string counts as having no
                // address.
                if (!addr.getEmailAddress().equals("")) {
                    validRecipients.add(allRecipients.get(i));
                }
            }
        }

        // display a confirmation window if invalid addresses exist
        int invalid = allRecipients.size() - validRecipients.size();

        if (invalid > 0) {
            String msgNoInterent = StringResources.formatString(
                    StringResources.IN_ATTEMPTING_TO_USE,
                    new String[] { new Integer(invalid).toString() });

            // OK_OPTION and YES_OPTION share the value 0, so OK returns true. Cancel or closing
            // the dialog returns false.
            return (JOptionPane.showConfirmDialog(getActionList()
                    .getOwnerComponent(), msgNoInterent,
                    StringResources.ADDRESS_BOOK_K_QUESTION, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION);
        }

        // Also reached for an empty selection, with no dialog shown.
        return true;
    }

    public boolean isSendingFromAddressBook() {
        return isSendingFromAddressBook;
    }

    public void setSendingFromAddressBook(boolean isSendingFromAddressBook) {
        this.isSendingFromAddressBook = isSendingFromAddressBook;
    }

    /**
     * Send the valid recipients to the compose frame
     */
    void sendRecipients(FrameCompose frameCompose) {
        if (!validRecipients.isEmpty()) {
            // Command ADDRESS_BOOK_SEND_RECIPIENTS receives a copy, so later clear() calls on validRecipients do not change
            // what compose received. Nothing is sent when the list is empty.
            Command sendCommand = new Command(Commands.ADDRESS_BOOK_SEND_RECIPIENTS,
                    new ArrayList(validRecipients));
            frameCompose.getController().processCommand(sendCommand);
        }
    }

    protected abstract boolean checkAccess();

    protected void registerListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(
                getActionList().getLevel());
        // Listen to store mode
        StoreModeChangedListener l = new StoreModeChangedListener();
        AppEventManager.getInstance()
                .addListener(frameLevel, Commands.STORE_MODE_CHANGED, l);
        // Listen for proxy data store installation
        PROXY_DATA_STORE_INSTALLED_Listener l2 = new PROXY_DATA_STORE_INSTALLED_Listener();
        AppEventManager.getInstance().addListener(frameLevel,
                Commands.PROXY_DATA_STORE_INSTALLED, l2);
        // A folder selection clears the recipients
        FolderSelectedListener l3 = new FolderSelectedListener();
        AppEventManager.getInstance().addListener(frameLevel,
                Commands.FOLDER_SELECTED, l3);
        // Clear the recipients on these events
        ClearListener l4 = new ClearListener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.DIRECTORY_SELECTED,
                l4);
        AppEventManager.getInstance().addListener(frameLevel,
                Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, l4);
        // Listen to address book recipient select events
        ABRecipientsSelectedListener l5 = new ABRecipientsSelectedListener();
        AppEventManager.getInstance().addListener(frameLevel,
                Commands.ADDRESS_BOOK_RECIPIENTS_SELECTED, l5);
    }

    /**
     * Listens for address book recipient selections *
     */
    private class ABRecipientsSelectedListener extends AppEventListener {
        // store the selected recipients
        public void handle(AppEvent e) {
            // Keeps the event's list object itself, so the clear() calls in the listeners below
            // empty that same object.
            allRecipients = (List) e.getData();
        }
    }

    /**
     * Listens to clear events
     */
    private class ClearListener extends AppEventListener {
        public void handle(AppEvent e) {
            // remove any recipients
            allRecipients.clear();
            validRecipients.clear();
        }
    }

    /**
     * Listens for Datastore mode changes *
     */
    private class StoreModeChangedListener extends AppEventListener {
        public void handle(AppEvent e) {
            // Event data must be a StorageMode. The action is enabled only in normal mode.
            StorageMode mode = (StorageMode) e.getData();

            setEnabled(mode.isNormal());
        }
    }

    /**
     * Listens for folder selection changes *
     */
    private class FolderSelectedListener extends AppEventListener {
        public void handle(AppEvent e) {
            allRecipients.clear();
            validRecipients.clear();
        }
    }

    /**
     * Listens for proxy data store installation *
     */
    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener {
        // enable/disable according to access rights
        public void handle(AppEvent e) {
            // Each subclass decides access through checkAccess.
            setEnabled(checkAccess());
        }
    }
}
