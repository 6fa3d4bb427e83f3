package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

/**
 * Base for the delete and retract actions on sent items. The retract mode passed to delete is 1
 * (delete from my mailbox), 2 (retract from the recipients' mailboxes) or 3 (both).
 */
public abstract class AbstractSentItemAction extends AbstractMultipleItemsAction {

    public AbstractSentItemAction(ActionList actionList, AppActionModel actionModel) {
        super(actionList, actionModel);
    }

    protected abstract void processItem(AbstractItem item);

    protected abstract void processItems(IDObjectsCollection items);

    protected void performAction(ActionEvent e) {
        if (isSingleItemModel()) {
            processItem(getGWItem());
        } else if (isMultipleItemsModel()) {
            processItems(getMultipleItems());
        }
        wasPerformed = true;
    }

    protected void delete(AbstractItem item, int retractMode) {
        IDObjectsCollection items = new IDObjectsCollection();
        items.addIDObject(item);
        disableFrames(items, retractMode);
        GWEngineUtils.deleteSentItem(itemList, item, retractMode);
    }

    protected void delete(IDObjectsCollection items, int retractMode) {
        disableFrames(items, retractMode);
        GWEngineUtils.deleteSentItems(items, retractMode, itemList);
    }

    /**
     * Only items that leave my mailbox (every mode but 2) lose their open frames.
     */
    private void disableFrames(IDObjectsCollection items, int retractMode) {
        if (retractMode != 2) {
            Application.disableFrames(items);
        }
    }

    /**
     * Enabled for sent items that can be deleted.
     */
    protected boolean checkEnableOnSelect() {
        if (isSingleItemModel()) {
            return getGWItem().isSentItem() && getGWItem().canDelete();
        }
        if (isMultipleItemsModel()) {
            IDObjectsCollection items = getMultipleItems();
            for (int i = 0; i < items.size(); i++) {
                if (!((AbstractItem) items.getIDObjectAt(i)).isSentItem()) {
                    return false;
                }
            }
            return itemList.canDeleteItems(GWEngineUtils.getMessagesFromGWItems(items));
        }
        return false;
    }
}
