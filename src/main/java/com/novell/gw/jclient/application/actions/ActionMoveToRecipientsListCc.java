/*
 * Variant of the recipients-list transfer that always sends copy type 2, whatever copy type the
 * base class holds.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppActionModel;
import com.syreren.DlgActionList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Moves objects to recipients list cc.
 */
public class ActionMoveToRecipientsListCc extends ActionMoveToRecipientsList
{
    private static Logger logger = Logger.getLogger(ActionMoveToRecipientsListCc.class);

    public ActionMoveToRecipientsListCc(DlgActionList actionList)
    {
        super(actionList, new AppActionModel("Move To Recipients List cc", StringResources.CC));
    }

    protected void performAction(ActionEvent ae)
    {
        // Returns without sending when no entries are selected, since clearing events set the
        // model to null.
        if (getMVCModel() == null)
            return;
        sendRecipients(2);
    }
}
