/*
 * Variant of the recipients-list transfer that always sends copy type 4 and ignores the copy type
 * held by the base class.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppActionModel;
import com.syreren.DlgActionList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Moves objects to recipients list bc.
 */
public class ActionMoveToRecipientsListBc extends ActionMoveToRecipientsList
{
    private static Logger logger = Logger.getLogger(ActionMoveToRecipientsListBc.class);

    public ActionMoveToRecipientsListBc(DlgActionList actionList)
    {
        super(actionList, new AppActionModel("Move To Recipients List bc", StringResources.BC));
    }

    protected void performAction(ActionEvent ae)
    {
        // The model is null after a clearing event, so the action returns without sending
        // anything.
        if (getMVCModel() == null)
            return;
        sendRecipients(4);
    }

}
