/*
 * Replies to the sender with the original message included, skipping the dialog. It calls
 * ActionReply.doReply with the same first argument as ActionReplyToSender but true for include.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionReplyToSenderWithMessage extends ActionReply {
    private static Logger logger = Logger.getLogger( ActionReplyToSenderWithMessage.class );

    public ActionReplyToSenderWithMessage(ActionList list) {
        // The model name is looked up by ActionReply.getToolBarComponent, so it has to stay
        // identical there.
        super(list, new AppActionModel("Reply to Sender with Message", StringResources.REPLY_TO_SENDER_INCLUDE_MESSAGE));
    }

    protected void performAction(ActionEvent e) {
        if (getGWItem() != null)
        doReply(1, true);
    }
}
