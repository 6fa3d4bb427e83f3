/*
 * Accept variant that asks the user for a comment to send with the acceptance.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JOptionPane;

/**
 * Accepts the selected calendar item with a comment the user types for the sender.
 */
public class ActionAcceptWithOptions extends ActionAccept {

    public ActionAcceptWithOptions(ActionList actionList) {
        super(actionList, new AppActionModel("Accept With Options", StringResources.ACTION_ACCEPT_WITH_OPTIONS,
                ImageResources.ACT_ACCEPT_WITHOPTIONS));
    }

    /**
     * showInputDialog returns null on Cancel, so the base class sends nothing. An empty entry
     * accepts without a comment.
     */
    protected String getComment() {
        return JOptionPane.showInputDialog(getActionList().getOwnerComponent(), StringResources.COMMENTS_C,
                StringResources.ACTION_ACCEPT_WITH_OPTIONS, JOptionPane.QUESTION_MESSAGE);
    }
}
