/*
 * Decline variant that asks the user for a comment to send with the decline.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JOptionPane;

/**
 * Declines the selected calendar item with a comment the user types for the sender.
 */
public class ActionDeclineWithOptions extends ActionDecline {

    public ActionDeclineWithOptions(ActionList actionList) {
        super(actionList, new AppActionModel("Decline With Options", StringResources.ACTION_DECLINE_WITH_OPTIONS,
                ImageResources.ACT_DECLINE_WITHOPTIONS));
    }

    /**
     * showInputDialog returns null on Cancel, so the base class sends nothing. An empty entry
     * declines without a comment.
     */
    protected String getComment() {
        return JOptionPane.showInputDialog(getActionList().getOwnerComponent(), StringResources.COMMENTS_C,
                StringResources.ACTION_DECLINE_WITH_OPTIONS, JOptionPane.QUESTION_MESSAGE);
    }
}
