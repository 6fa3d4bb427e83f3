/*
 * Deletes the selected item or items through MessageUtils.delete, which also receives the owner
 * component. For a single item, the next item is opened only when delete returns true and
 * hasOpenNext was true. The accelerator is the item delete key with no modifier, applied by
 * initAccelerator; subclasses override that method to change the modifier. The change listener
 * calls it again and copies the result to each menu item handed out. The toolbar shows a popup
 * pane pairing this action with the "Delete and Empty Item" action.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionDeleteItem extends AbstractMultipleItemsAction {

    private static Logger logger = Logger.getLogger(ActionDeleteItem.class);

    private WeakHashMap menuItems = new WeakHashMap();

    /**
     * Registers the key-change listener but sets no accelerator, so any caller of this constructor
     * must call initAccelerator itself afterwards.
     */
    protected ActionDeleteItem(ActionList actionList, AppActionModel appActionModel) {
        super(actionList, appActionModel);
        Level globalLevel = LevelManager.getInstance().getGlobalLevel();
        AppEventListener ITEM_DELETE_KEY_CHANGED_listener = new ITEM_DELETE_KEY_CHANGED_listener();
        AppEventManager.getInstance().addListener(globalLevel, Commands.ITEM_DELETE_KEY_CHANGED, ITEM_DELETE_KEY_CHANGED_listener);
    }

    public ActionDeleteItem(ApplicationFrameActionList actionList) {
        this(actionList, new AppActionModel("Delete Item", StringResources.ACTION_DELETE, ImageResources.ICON_ACT_DELETE));
        // Runs after this(...) returns. Subclasses that use the protected constructor call their
        // own initAccelerator in the same way.
        initAccelerator();
    }

    public JMenuItem getMenuItem() {
        // super.getMenuItem builds the item from the model, and recording it lets the listener
        // update its accelerator later.
        JMenuItem menuItem = super.getMenuItem();
        menuItems.put(menuItem, null);
        return menuItem;
    }

    protected void initAccelerator() {
        // A modifier of 0 means the delete key alone. The delete-and-empty action uses Shift and
        // the open-item variant uses Alt.
        KeyStroke keyStroke = KeyStroke.getKeyStroke(OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 0);
        appActionModel.setAccelerator(keyStroke);
    }

    protected void performAction(ActionEvent e) {
        if (isSingleItemModel()) {
            ItemDescription itemDescription = getNextItem();
            boolean hasOpenNext = hasOpenNext();
            // The && short-circuits, so the next item opens only if delete returned true. A false
            // result leaves the current view as it was.
            if (MessageUtils.delete(itemList, getGWItem(), getActionList().getOwnerComponent()) && hasOpenNext)
                openNextItem(itemDescription);
        } else if (isMultipleItemsModel()) MessageUtils.delete(getMultipleItems(), itemList, getActionList().getOwnerComponent());
        else JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), StringResources.NO_ITEM_IS_SELECTED, StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
        // Set on every branch, including the no-selection warning.
        wasPerformed = true;
    }

    protected boolean checkEnableOnSelect() {
        if (isSingleItemModel()) return getGWItem().canDelete();

        // Several items are checked as a set by the item list, after converting the GW items to
        // messages.
        if (isMultipleItemsModel()) return itemList.canDeleteItems(GWEngineUtils.getMessagesFromGWItems(getMultipleItems()));

        return false;
    }

    public JComponent getToolBarComponent() {
        ListPopupPane popupPane = new ListPopupPane(this, "");
        popupPane.addAction(this);
        popupPane.addSeparator();
        // The action is looked up by the name "Delete and Empty Item", which must match the name
        // given in ActionDeleteAndEmptyItem's model.
        popupPane.addAction(getActionList().getAction("Delete and Empty Item"), StringResources.DELETE_AND_EMPTY);
        return popupPane;
    }

    private class ITEM_DELETE_KEY_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent ae) {
            // Calls initAccelerator dynamically, so a subclass's modifier is applied. Each menu
            // item then copies the model's accelerator instead of building its own keystroke.
            ActionDeleteItem.this.initAccelerator();
            for (Iterator iterator = ActionDeleteItem.this.menuItems.keySet().iterator(); iterator.hasNext();) {
                JMenuItem menuitem = (JMenuItem) iterator.next();
                menuitem.setAccelerator(ActionDeleteItem.this.appActionModel.getAccelerator());
            }
        }
    }

}
