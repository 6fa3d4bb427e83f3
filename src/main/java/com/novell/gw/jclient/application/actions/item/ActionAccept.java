package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;

/**
 * Accepts the selected calendar item (appointment, task, reminder note).
 */
public class ActionAccept extends AbstractGWItemAction {

    public ActionAccept(ActionList actionList) {
        this(actionList, new AppActionModel("Accept", StringResources.ACTION_ACCEPT, ImageResources.ACT_ACCEPT));
    }

    protected ActionAccept(ActionList actionList, AppActionModel model) {
        super(actionList, model);
    }

    /**
     * @return the comment sent with the answer, "" for none, or null to cancel
     */
    protected String getComment() {
        return "";
    }

    protected void performAction(ActionEvent e) {
        String comment = getComment();
        if (comment == null) {
            return;
        }
        // Read before the answer, as the answer may move the item in its list.
        ItemDescription nextItem = getNextItem();
        boolean openNext = hasOpenNext();
        AbstractCalendarItem item = (AbstractCalendarItem) getGWItem();
        boolean done = (comment.length() == 0) ? item.accept() : item.accept(comment);
        if (done && openNext) {
            openNextItem(nextItem);
            Application.disposeFrame(item);
        }
    }

    protected boolean checkEnableOnSelect() {
        AbstractItem item = getGWItem();
        return (item instanceof AbstractCalendarItem) && item.canAccept();
    }
}
