/*
 * Deletes sent items. Both hooks that AbstractSentItemAction calls, one for a single item and one
 * for a collection, forward to the inherited delete with the same second argument of 1.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

public class ActionDeleteSentItem extends AbstractSentItemAction {

    private static Logger logger = Logger.getLogger(ActionDeleteSentItem.class);

    public ActionDeleteSentItem(ActionList actionList) {
        super(actionList, new AppActionModel("Delete Sent Item", StringResources.DELETE_SENT_ITEM, ImageResources.ACT_DELETE_SENT_ITEM));
    }

    protected void processItem(AbstractItem item) {
        // Uses the same argument as processItems, so single and multiple selections are handled
        // alike.
        delete(item, 1);
    }

    protected void processItems(IDObjectsCollection items) {
        delete(items, 1);
    }

}
