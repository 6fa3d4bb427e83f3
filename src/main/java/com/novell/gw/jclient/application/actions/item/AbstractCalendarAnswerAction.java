package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;

/**
 * Answers the selected calendar item (appointment, task, reminder note): accept or decline.
 */
public abstract class AbstractCalendarAnswerAction extends AbstractGWItemAction {

    protected AbstractCalendarAnswerAction(ActionList actionList, AppActionModel model) {
        super(actionList, model);
    }

    /**
     * @return the comment sent with the answer, "" for none, or null to cancel
     */
    protected String getComment() {
        return "";
    }

    /** Sends the answer, with the comment when it is not "". */
    protected abstract boolean answer(AbstractCalendarItem item, String comment);

    protected abstract boolean canAnswer(AbstractItem item);

    protected void performAction(ActionEvent e) {
        String comment = getComment();
        if (comment == null) {
            return;
        }
        // Read before the answer, as the answer may move the item in its list or remove it.
        ItemDescription nextItem = getNextItem();
        boolean openNext = hasOpenNext();
        AbstractCalendarItem item = (AbstractCalendarItem) getGWItem();
        if (answer(item, comment)) {
            if (openNext) {
                openNextItem(nextItem);
            }
            Application.disposeFrame(item);
        }
    }

    protected boolean checkEnableOnSelect() {
        AbstractItem item = getGWItem();
        return (item instanceof AbstractCalendarItem) && canAnswer(item);
    }
}
