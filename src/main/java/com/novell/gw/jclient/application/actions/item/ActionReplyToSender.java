/*
 * Replies to the sender without a dialog and without the original message, by calling doReply with
 * fixed arguments. Its toolbar control is a plain button instead of the inherited reply popup.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class ActionReplyToSender extends ActionReply {
    private static Logger logger = Logger.getLogger( ActionReplyToSender.class );

    public ActionReplyToSender(ActionList list) {
        super(list, new AppActionModel("Reply to Sender",  StringResources.REPLY_TO_SENDER));
    }
    
    protected void performAction(ActionEvent e) {
        if (getGWItem() != null)
            doReply(1, false);
    }

    public JComponent getToolBarComponent() {
	// This replaces the popup from ActionReply, so the action shows no menu of its own. The
	// tooltip is copied from the action.
	ToolBarButton button = new ToolBarButton( this );
        button.setToolTipText(getToolTipText());
	return button;	
    }
}
