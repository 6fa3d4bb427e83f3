/*
 * Deletes and empties the selected item or items in one step. performAction picks the single-item
 * or multiple-item path from the selection model, passes the affected items to
 * Application.disableFrames, then hands them with itemList to GWEngineUtils. Whether the action is
 * enabled depends on the item's own check for one item, or the item list's check for several. The
 * accelerator is the configured item delete key with Shift. A global ITEM_DELETE_KEY_CHANGED event
 * updates that accelerator on both the action model and every menu item handed out by getMenuItem.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.syreren.ApplicationFrameActionList;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.util.Iterator;
import java.util.WeakHashMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionDeleteAndEmptyItem extends AbstractMultipleItemsAction {
    private static Logger logger = Logger.getLogger(ActionDeleteAndEmptyItem.class);

    /**
     * Holds the menu items returned by getMenuItem as keys, with null values, so the key-change
     * listener can reach them. Weak keys let a menu item that is no longer referenced drop out
     * without explicit removal.
     */
    private WeakHashMap menuItems = new WeakHashMap();

    public ActionDeleteAndEmptyItem(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("Delete and Empty Item", StringResources.DELETE_AND_EMPTY));
        Level globalLevel = LevelManager.getInstance().getGlobalLevel();
        AppEventListener ITEM_DELETE_KEY_CHANGED_listener = new ITEM_DELETE_KEY_CHANGED_listener();
        // When event ITEM_DELETE_KEY_CHANGED fires on the global level, the accelerator is rebuilt from the current
        // options.
        AppEventManager.getInstance().addListener(globalLevel, Commands.ITEM_DELETE_KEY_CHANGED, ITEM_DELETE_KEY_CHANGED_listener);
    }

    protected void performAction(ActionEvent e) {
        if (isSingleItemModel()) {
            // The next item and hasOpenNext are read before deleteAndEmpty runs, so both reflect
            // the state before the item is removed.
            ItemDescription itemDescription = getNextItem();
            boolean hasOpenNext = hasOpenNext();
            deleteAndEmpty(getGWItem());
            // deleteAndEmpty returns nothing, so the next item is opened whenever hasOpenNext was
            // true, whatever the engine call did.
            if (hasOpenNext) openNextItem(itemDescription);
        } else if (isMultipleItemsModel()) {
            deleteAndEmpty(getMultipleItems());
        } else {
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), StringResources.NO_ITEM_IS_SELECTED, StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
        }
        // Set on every branch, including the branch that only shows the warning.
        wasPerformed = true;
    }

    protected boolean checkEnableOnSelect() {
        // For one item, the item answers for itself. For several, the GW items are first turned
        // into messages and the item list decides for the whole set.
        if (isSingleItemModel()) return getGWItem().canDeleteAndEmpty();
        else if (isMultipleItemsModel())
            return itemList.canDeleteAndEmptyItems(GWEngineUtils.getMessagesFromGWItems(getMultipleItems()));
        return false;
    }

    public JMenuItem getMenuItem() {
        JMenuItem menuItem = OS.createMenuItem(this);
        // Each call builds a new menu item and records it, so it gets the Shift accelerator now
        // and again on every key change.
        menuItem.setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), InputEvent.SHIFT_DOWN_MASK));
        menuItems.put(menuItem, null);
        return menuItem;
    }

    /**
     * Application.disableFrames takes a collection, so the single item is wrapped in a one-element
     * collection. The engine call still receives the item itself.
     */
    private void deleteAndEmpty(AbstractItem antItem) {
        IDObjectsCollection items = new IDObjectsCollection();
        items.addIDObject(antItem);
        Application.disableFrames(items);
        GWEngineUtils.deleteAndEmptyItem(itemList, antItem);
    }

    private void deleteAndEmpty(IDObjectsCollection messages) {
        Application.disableFrames(messages);
        GWEngineUtils.deleteAndEmptyItems(messages, itemList);
    }

    private class ITEM_DELETE_KEY_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent ae) {
            // Reads the delete key from the options at event time. The model and each tracked menu
            // item are set separately because getMenuItem gave the menu items their accelerator
            // directly.
            ActionDeleteAndEmptyItem.this.appActionModel.setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), InputEvent.SHIFT_DOWN_MASK));
            for (Iterator iterator = ActionDeleteAndEmptyItem.this.menuItems.keySet().iterator(); iterator.hasNext();) {
                JMenuItem menuItem = (JMenuItem) iterator.next();
                menuItem.setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), InputEvent.SHIFT_DOWN_MASK));
            }
        }
    }
}
