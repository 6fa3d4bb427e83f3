/*
 * Replies to all with the original message included, skipping the dialog. It calls
 * ActionReply.doReply with the same fixed first argument as ActionReplyToAll but true for include.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionReplyToAllWithMessage extends ActionReply {
    private static Logger logger = Logger.getLogger( ActionReplyToAllWithMessage.class );

    public ActionReplyToAllWithMessage(ActionList list) {
        // This name string is the one ActionReply.getToolBarComponent looks up, so the two must
        // change together.
        super(list, new AppActionModel("Replay to All with Message", StringResources.REPLY_TO_ALL_INCLUDE_MESSAGE));
    }
    
    protected void performAction(ActionEvent e) {
        if (getGWItem() != null)
            doReply(7, true);
    }    
}
