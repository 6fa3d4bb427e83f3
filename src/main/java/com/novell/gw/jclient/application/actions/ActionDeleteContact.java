/*
 * Deletes the selected address-book entries through the engine. The action is enabled only when a
 * list of entries is selected inside a directory that can be written to. ABSelectedListener keeps
 * the address book from the last directory event in the directory field. When a list event
 * arrives, the listener stores the list as the model and enables the action, but only if that book
 * exists and is not read-only. performAction passes the stored list to
 * GWEngineUtils.deleteContacts. The accelerator is the configured delete key with no modifiers,
 * and a global key-change event rewrites it on the model and on every menu item that getMenuItem
 * has handed out.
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
import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionDeleteContact extends AppAction {
private static Logger logger = Logger.getLogger(ActionDeleteContact.class);

    /**
     * Stays null until a directory event delivers an address book; while it is null, any item
     * selection leaves the action disabled.
     */
    private AbstractAddressBook directory; // directory the item selected belongs to 
    /**
     * Every menu item handed out is recorded here so that a change of the delete key can be pushed
     * to it. The item is the key; the value stored is only a marker.
     */
    private WeakHashMap menuItems = new WeakHashMap(); //keeps references to all 
    // JMenuItem representation of this action	

    public ActionDeleteContact(ActionList actionList) {
        super(actionList, new AppActionModel("Remove Directory Entry",
                StringResources.DELETE,
                ImageResources.ACT_ITEM_REMOVE));


        //set the action to be initially disabled
        setEnabled(false);
        // Modifier mask 0 means the bare delete key, with no Ctrl, Alt or Shift, triggers the
        // action.
        appActionModel.setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 0));
        showWithText();

        // The key-change listener is added here on the global level, while the selection listeners
        // are added in registerListeners on frame and action-list levels.
        Level globalLevel = LevelManager.getInstance().getGlobalLevel();

        // Delete key changed.
        AppEventListener listener = new ITEM_DELETE_KEY_CHANGED_listener();
        AppEventManager.getInstance().addListener(globalLevel, Commands.ITEM_DELETE_KEY_CHANGED, listener);
    }

    /**
     * The model is only ever a List here, because ABSelectedListener enables the action only
     * together with storing the list. An EngineException is only logged by this method.
     */
    protected void performAction(ActionEvent e) {
        List items = (List) getMVCModel();
        try {
            GWEngineUtils.deleteContacts(items, getActionList().getOwnerComponent());
        } catch (EngineException ee) {
            logger.error(ee);
        }
    }

    /**
     * One ABSelectedListener instance serves item selections at frame level and directory
     * selections at this action list's own level, so both events feed the same directory field.
     */
    protected void registerListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        // Directory and directory items selected events
        AppEventListener listener = new ABSelectedListener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS, listener);
        AppEventManager.getInstance().addListener(getActionList().getLevel(), Commands.DIRECTORY_SELECTED, listener);

        // No directory items selected
        listener = new NoItemSelectedListener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, listener);
    }


    /**
     * Each call creates a new menu item carrying the current delete key. WeakHashMap holds its
     * keys weakly, so a menu item its menu drops can still be garbage-collected and is not kept
     * alive by this action.
     */
    public JMenuItem getMenuItem() {
        JMenuItem mi = OS.createMenuItem(this);
        mi.setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 0));
        menuItems.put(mi, Boolean.TRUE);
        return mi;
    }

    //=================================================================
    // [INNERS]
    //=================================================================

    private class NoItemSelectedListener extends AppEventListener {

        public void handle(AppEvent evt) {
            // Only disables the action; the previously stored list stays as the model.
            ActionDeleteContact.this.setEnabled(false);
        }
    }


    private class ABSelectedListener extends AppEventListener {

        public void handle(AppEvent evt) {
            Object data = evt.getData();

            // Disabling first means any event whose data is neither an address book nor a List
            // leaves the action disabled.
            ActionDeleteContact.this.setEnabled(false);

            // A directory event only records the book and leaves the model untouched. Example: a
            // read-only book is recorded, then an item list arrives, so the model is cleared to
            // null and the action stays disabled. With a writable book, the action is enabled and
            // the list becomes the model.
            if (data instanceof AbstractAddressBook) {
                // address book selected
                directory = (AbstractAddressBook) data;
            } else if (data instanceof List) {

                // contact selected
                if (directory == null || directory.isReadOnly()) {
                    ActionDeleteContact.super.setMVCModel(null);
                } else {
                    ActionDeleteContact.this.setEnabled(true);
                    ActionDeleteContact.super.setMVCModel(data);
                }
            }
        }
    }


    private class ITEM_DELETE_KEY_CHANGED_listener extends AppEventListener {

        /**
         * The delete key is read fresh from the options on every event and applied both to the
         * action model and to each menu item still present in menuItems.
         */
        public void handle(AppEvent evt) {

            // change the accelerator
            ActionDeleteContact.this.appActionModel.setAccelerator(KeyStroke.getKeyStroke(OptionManager.
                    getInstance().getGeneralOptions().getItemDeleteKey(), 0));

            // change the accelerator of the menu items
            for (Iterator iter = ActionDeleteContact.this.menuItems.keySet().iterator(); iter.hasNext();) {
                ((JMenuItem) iter.next()).setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().
                        getGeneralOptions().getItemDeleteKey(), 0));

            }
        }
    }

}
