package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.engine.Item;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

/**
 * This class offers the modules for marked or unmarked Junk Mail.
 * 
 */
public class AbstractJunkAction extends AbstractMultipleItemsAction {
    
    public AbstractJunkAction(ActionList actionList, 
            AppActionModel actionModel) {
        super(actionList, actionModel);
    }
    
    /**
     * Returns always true, because the action can be enabled after an items are single or multiple selected in the items table.
     * 
     * @return the enable action flag.
     */
    protected boolean checkEnableOnSelect() {
        // Enablement does not depend on the selection, but the action still stays disabled until a
        // selection event arrives.
        return true;
    }
    
    /**
     * Apply the junk mail handling to the selected item or items.
     */
    protected void performAction(int markState) {
        // A single item is handled through its own native item. Otherwise the whole collection
        // goes through itemList, which an open folder or list changed event must have set.
        if (isSingleItemModel()) {
            getGWItem().getNativeItem().handleJunkMailItem(markState);
        } else {
            itemList.handleJunkMailItems(markState, getItemAsArray());
        } 
        // Forces the next multiple selection event to reset the model even when the selected IDs
        // are unchanged.
        wasPerformed = true;
    }
    
    /**
     * Get the selected items as an array.
     * @return native items array
     */
    private Item[] getItemAsArray() {
        // The array has one native item per selected entry, in collection order.
        Item[] nativeItems = new Item[getMultipleItems().size()];
        for (int i = 0; i < getMultipleItems().size(); i++) {
            AbstractItem item = (AbstractItem)getMultipleItems().getIDObjectAt(i);
            nativeItems[i] = item.getNativeItem();
        }
        return nativeItems;
    }
}
