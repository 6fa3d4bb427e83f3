/*
 * Opens the group contact details dialog prefilled with the current recipients, so they can be
 * saved as a group in an address book. Frame-level recipient events keep the model pointing at the
 * recipient list and switch enablement on or off. DIRECTORY_SELECTED picks the target book,
 * falling back to frequent contacts for read-only selections. For the toolbar, getToolBarComponent
 * builds a popup with one ActionSaveGroupTo child per writable directory. Each child carries a
 * fixed book and borrows its owner's model, so choosing an entry saves the owner's recipients into
 * that book.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GroupContactDetailsDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class ActionSaveGroup extends AppAction {

    private static Logger logger = Logger.getLogger(ActionSaveGroup.class);

    /**
     * Child actions built by getToolBarComponent, one per writable directory found at the time of
     * the call; every entry is an ActionSaveGroupTo.
     */
    private List subActions = new ArrayList();
    /**
     * Target book for performAction; it stays null until a directory is selected or until the
     * first run falls back to frequent contacts.
     */
    private AbstractAddressBook addressBook;

    public ActionSaveGroup(ActionList actionList) {
        super(
                actionList, new AppActionModel("Save group", StringResources.SAVE_GROUP, ImageResources.ICON_ADDRESS_BOOK_GROUP));

        // Starts disabled until a recipient event enables it; children built in
        // getToolBarComponent are enabled explicitly right after construction.
        setEnabled(false);
    }

    protected void performAction(ActionEvent event) {
        Window owner = (Window) getActionList().getMVCView();
        // if addressBook is not initialized inital load into frequent contacts.
        FrequentContactsAddressBook frequentContactAB = EngineCommandManager.getFrequentContactsAddressBook();

        // Fallback used when no DIRECTORY_SELECTED has arrived yet; the assignment persists, so
        // later runs reuse it until a selection replaces it.
        if (addressBook == null) {
            addressBook = frequentContactAB;
        }

        // 1 selects the group view of the contact details dialog
        GroupContactDetailsDialog groupContactsDlg =
                (GroupContactDetailsDialog)
                        ContactDetailsDialog.createContactDetailsDialog(owner, addressBook, 1);

        // add all recipients from the table model.
        List list = (java.util.List) this.getMVCModel();
        // The list is the model set by RECIPIENTS_LIST_ENTRY_CHANGED; for a child action
        // getMVCModel returns the owner's list instead.
        groupContactsDlg.addRecipients(list);
        groupContactsDlg.showMe();
    }


    /**
     * This method should register the listeners which the action is interested in.
     */
    protected void registerListeners() {
        AppEventManager evMgr = AppEventManager.getInstance();
        Level frame = LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());

        // listen for entries changed from contacts table..
        AppEventListener recipChanged = new RECIPIENTS_LIST_ENTRY_CHANGED_Listener();
        evMgr.addListener(frame, Commands.RECIPIENTS_LIST_ENTRY_CHANGED, recipChanged);

        // listen for recip empty..
        AppEventListener recipListEmpty = new RECIPIENTS_LIST_EMPTY_Listener();
        evMgr.addListener(frame, Commands.RECIPIENTS_LIST_EMPTY, recipListEmpty);

        // listen for entries removed from contacts table..
        AppEventListener removeFromRecipList = new REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener();
        evMgr.addListener(frame, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, removeFromRecipList);

        // directory selected..
        AppEventListener directorySelected = new DIRECTORY_SELECTED_Listener();
        // Unlike the three listeners above, this one is registered on the action list's own level
        // rather than its frame level.
        evMgr.addListener(this.getActionList().getLevel(), Commands.DIRECTORY_SELECTED, directorySelected);
    }

    private void setAddressBook(AbstractAddressBook ab) {
        this.addressBook = ab;
    }

    public AbstractAddressBook getAddressBook() {
        return this.addressBook;
    }

    public JComponent getToolBarComponent() {

        AbstractPopupPane result = new ListPopupPane(this);
        IDObjectsCollection addrbooks = EngineCommandManager.getDirectories();
        for (int i = 0; i < addrbooks.size(); i++) {
            AbstractAddressBook ab = (AbstractAddressBook) addrbooks.getIDObjectAt(i);
            // Read-only books get no popup entry, consistent with handle_DIRECTORY_SELECTED, which
            // also refuses read-only selections as a target.
            if (!ab.isReadOnly()) {
                // The ActionSaveGroup constructor leaves a child disabled, hence the explicit
                // enable below; the small icon is cleared so the popup entry shows only the book
                // name.
                ActionSaveGroup internalAction = new ActionSaveGroup.ActionSaveGroupTo(this, getActionList());
                internalAction.putValue(Action.SMALL_ICON, null);
                internalAction.setEnabled(true); // always enabled.
                internalAction.setAddressBook(ab);
                subActions.add(internalAction);
            }
        }

        for (int i = 0; i < subActions.size(); i++) {
            ActionSaveGroup action = (ActionSaveGroup) subActions.get(i);
            // Each popup entry is labelled with the name of the child's fixed book.
            result.addAction(action, action.getAddressBook().getName());
        }
        return result;
    }

    /**
     * A child action bound to one book: it delegates its model to the owner and ignores directory
     * selections, so its target stays the book set at creation.
     */
    private static class ActionSaveGroupTo extends ActionSaveGroup {

        private final ActionSaveGroup owner;

        public ActionSaveGroupTo(ActionSaveGroup owner, ActionList actionList) {
            super(actionList);
            this.owner = owner;
        }

        /**
         * Delegation lets the child act on the owner's current recipient list, which only the
         * owner's listeners keep up to date.
         */
        public Object getMVCModel() {
            return this.owner.getMVCModel();
        }

        /**
         * Children render as plain action buttons instead of building a popup of their own.
         */
        public JComponent getToolBarComponent() {
            return createActionButton();
        }

        protected void handle_DIRECTORY_SELECTED(AbstractAddressBook selectedAB) {
            // noops.
        }
    }

    /**
     * Example: selecting a read-only directory sets the target to frequent contacts, while
     * selecting a writable personal book targets that book directly.
     */
    protected void handle_DIRECTORY_SELECTED(AbstractAddressBook selectedAB) {
        if (selectedAB.isReadOnly()) {
            this.addressBook = EngineCommandManager.getFrequentContactsAddressBook();
        } else {
            this.addressBook = selectedAB;
        }
    }

    private class DIRECTORY_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            AbstractAddressBook selectedAB =
                    (AbstractAddressBook) event.getData();
            handle_DIRECTORY_SELECTED(selectedAB);
        }
    }

    private class RECIPIENTS_LIST_ENTRY_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            Object data = event.getData();
            // Stores the changed recipient list as the model that performAction and the remove
            // listener read.
            setMVCModel(data);
            setEnabled(true);
        }
    }

    private class RECIPIENTS_LIST_EMPTY_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            // Within the shown code this is the only listener that turns the action off.
            setEnabled(false);
        }
    }

    private class REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            java.util.List list = (java.util.List) event.getData();
            ((java.util.List) getMVCModel()).removeAll(list);
            // The entries were removed from the stored list in place, and the action stays enabled
            // even if that list is now empty; disabling is left to RECIPIENTS_LIST_EMPTY.
            setEnabled(true);
        }
    }

}
