/*
 * Supplies the accept call and its enable test to AbstractCalendarAnswerAction. The base class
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
 * Accepts the selected calendar item (appointment, task, reminder note).
 */
public class ActionAccept extends AbstractCalendarAnswerAction {

    public ActionAccept(ActionList actionList) {
        this(actionList, new AppActionModel("Accept", StringResources.ACTION_ACCEPT, ImageResources.ACT_ACCEPT));
    }

    /**
     * This constructor is protected so that subclasses such as ActionAcceptWithOptions can pass
     * their own model.
     */
    protected ActionAccept(ActionList actionList, AppActionModel model) {
        super(actionList, model);
    }

    protected boolean answer(AbstractCalendarItem item, String comment) {
        // The base class never passes null here. "" calls accept(), while "see you" calls
        // accept("see you").
        return (comment.length() == 0) ? item.accept() : item.accept(comment);
    }

    protected boolean canAnswer(AbstractItem item) {
        return item.canAccept();
    }
}
