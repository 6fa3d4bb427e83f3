/*
 * Empties the selected item or items, after an optional confirmation governed by the general
 * options. performAction passes the items to Application.disableFrames and then to
 * GWEngineUtils.emptyItem or emptyItems with itemList. The action is enabled by the item's
 * canEmpty for one item, or by itemList.canPurgeItems for several. The accelerator is the delete
 * key with no modifier. It is set in the constructor and reset, with every menu item from
 * getMenuItem, on a global ITEM_DELETE_KEY_CHANGED event.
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
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.WeakHashMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionEmptyItem extends AbstractMultipleItemsAction {

    private static Logger logger = Logger.getLogger(ActionEmptyItem.class);

    /**
     * Menu items from getMenuItem as weak keys with null values, read by the key-change listener.
     */
    private WeakHashMap menuItems = new WeakHashMap();

    public ActionEmptyItem(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("Empty Item", StringResources.ACTION_EMPTY_SELECTED_ITEMS, ImageResources.ICON_ACT_DELETE));
        // The delete key with modifier 0, built directly here rather than through a separate
        // method.
        appActionModel.setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 0));
        Level globalLevel = LevelManager.getInstance().getGlobalLevel();
        AppEventListener ITEM_DELETE_KEY_CHANGED_listener = new ITEM_DELETE_KEY_CHANGED_listener();
        // Event ITEM_DELETE_KEY_CHANGED on the global level makes the listener rebuild the accelerator from the
        // options.
        AppEventManager.getInstance().addListener(globalLevel, Commands.ITEM_DELETE_KEY_CHANGED, ITEM_DELETE_KEY_CHANGED_listener);
    }

    public JMenuItem getMenuItem() {
        // super.getMenuItem builds the item, and recording it lets the listener update its
        // accelerator later.
        JMenuItem menuItem = super.getMenuItem();
        menuItems.put(menuItem, null);
        return menuItem;
    }

    protected void performAction(ActionEvent e) {
        if (isSingleItemModel()) {
            // A declined confirmation leaves the item as it is, but wasPerformed below is still
            // set.
            if (isDeletingAllowed()) empty(getGWItem());
        } else if (isMultipleItemsModel()) {
            if (isDeletingAllowed()) empty(getMultipleItems());
        } else {
            JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), StringResources.NO_ITEM_IS_SELECTED, StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
        }

        // Reached on every branch, whether the items were emptied, the user declined, or nothing
        // was selected.
        wasPerformed = true;
    }

    private boolean isDeletingAllowed() {
        // Returns false only when confirmation is enabled in the options and the user picks
        // anything but Yes, which covers No and closing the dialog. When the option is off, the &&
        // short-circuits and no dialog is shown.
        if (OptionManager.getInstance().getGeneralOptions().isDeleteConfirmationAllowed() && JOptionPane.showConfirmDialog(getActionList().getOwnerComponent(), StringResources.ITEMS_EMPTIED_FROM_THE_TRASH, StringResources.EMPTY_SELECTED_ITEMS, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return false;

        return true;
    }

    protected boolean checkEnableOnSelect() {
        // The multiple-item check asks the item list about purging the converted messages, not
        // about emptying.
        if (isSingleItemModel()) return getGWItem().canEmpty();
        else if (isMultipleItemsModel())
            return itemList.canPurgeItems(GWEngineUtils.getMessagesFromGWItems(getMultipleItems()));
        else
            return false;
    }

    private class ITEM_DELETE_KEY_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent ae) {
            // Rebuilds the keystroke from the options at event time, for the model and then for
            // each tracked menu item.
            ActionEmptyItem.this.appActionModel.setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 0));
            for (Iterator iterator = ActionEmptyItem.this.menuItems.keySet().iterator(); iterator.hasNext();) {
                JMenuItem menuitem = (JMenuItem) iterator.next();
                menuitem.setAccelerator(KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 0));
            }
        }
    }

    /**
     * The same collection goes to disableFrames and then to the engine.
     */
    private void empty(IDObjectsCollection messages) {
        Application.disableFrames(messages);
        GWEngineUtils.emptyItems(messages, itemList);
    }


    /**
     * Wraps the item because disableFrames takes a collection. The engine call still gets the item
     * itself.
     */
    private void empty(AbstractItem antItem) {
        IDObjectsCollection items = new IDObjectsCollection();
        items.addIDObject(antItem);
        Application.disableFrames(items);
        GWEngineUtils.emptyItem(itemList, antItem);
    }

}
