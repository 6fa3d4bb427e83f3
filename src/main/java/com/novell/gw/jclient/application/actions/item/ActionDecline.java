/*
 * Supplies the decline call and its enable test to AbstractCalendarAnswerAction. The base class
 * gets the comment, opens the next item and disposes of the item's frame.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

/**
 * Declines the selected calendar item (appointment, task, reminder note).
 */
public class ActionDecline extends AbstractCalendarAnswerAction {

    public ActionDecline(ActionList actionList) {
        this(actionList, new AppActionModel("Decline", StringResources.ACTION_DECLINE, ImageResources.ACT_DECLINE));
    }

    /**
     * This constructor is protected so that subclasses such as ActionDeclineWithOptions can pass
     * their own model.
     */
    protected ActionDecline(ActionList actionList, AppActionModel model) {
        super(actionList, model);
    }

    protected boolean answer(AbstractCalendarItem item, String comment) {
        // The base class never passes null here. "" calls decline(), while "busy" calls
        // decline("busy").
        return (comment.length() == 0) ? item.decline() : item.decline(comment);
    }

    protected boolean canAnswer(AbstractItem item) {
        return item.canDecline();
    }
}
