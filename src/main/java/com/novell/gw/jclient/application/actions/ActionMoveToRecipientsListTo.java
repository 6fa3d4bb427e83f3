/*
 * Dialog action that moves recipients into the "To" list by passing a fixed recipient-type code to
 * the inherited sendRecipients routine, which does the actual work.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppActionModel;
import com.syreren.DlgActionList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionMoveToRecipientsListTo extends ActionMoveToRecipientsList {
	
	private static Logger logger = Logger.getLogger( ActionMoveToRecipientsListTo.class );

    /**
     * @param dlgActionList
     */
    public ActionMoveToRecipientsListTo(DlgActionList dlgActionList)
    {
        super(dlgActionList, new AppActionModel("Move To Recipients List to", StringResources.TO));
    }

    protected void performAction(ActionEvent e)
    {
        //1) get the model
        if(getMVCModel() == null)
        {
            // Without an attached model there is nothing to move, so the action does nothing.
            return;
        }
        
        // 1 selects the "To" recipient type
        sendRecipients(1);
    }
}
