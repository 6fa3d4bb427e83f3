/*
 * Replies to all without showing a dialog and without including the original message. It calls
 * ActionReply.doReply with fixed arguments when an item is selected.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionReplyToAll extends ActionReply {
    private static Logger logger = Logger.getLogger( ActionReplyToAll.class );
    
    public ActionReplyToAll(ActionList list) {
        // The model name must match the name ActionReply.getToolBarComponent looks up, or this
        // action is left out of the reply popup.
        super(list, new AppActionModel("Reply to All", StringResources.REPLY_TO_ALL));
    }
    
    protected void performAction(ActionEvent e) {
        if (getGWItem() != null)
            doReply(7, false);
    }
}
