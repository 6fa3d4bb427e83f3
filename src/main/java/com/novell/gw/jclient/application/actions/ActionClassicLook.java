/*
 * Switches the application to the classic look through AbstractActionChangeLook, with lookType 1
 * choosing classic. The action starts disabled and disables itself again after each run.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionClassicLook extends AbstractActionChangeLook {

    public ActionClassicLook(ActionList actionList) {
        super(actionList, new AppActionModel("Change to classic look", StringResources.CLASSIC_LOOK));
        lookType = 1; // classic look
        setEnabled(false);
    }

    protected void performAction(ActionEvent e) {
        super.performAction(e);
        // Turned off once the classic look is applied, so the same look can't be selected twice in
        // a row.
        setEnabled(false);
    }
}
