/*
 * Cut action: when it is triggered with a current selection, it hands a CE_ITEM_CUT command
 * wrapping the selected data to the controller.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionCut extends AbstractCEAction {
    public ActionCut(ActionList actionList) {
        super(actionList, new AppActionModel(CEActions.ACTION_CE_CUT, StringResources.CUT));
    }

    protected void performAction(ActionEvent e) {
        // If the last selection event carried null, no command is built, so nothing is cut.
        if (getMVCModel() != null) {
            LocalCommand command = new LocalCommand(Commands.CE_ITEM_CUT, getMVCModel(), getController());
            getController().processCommand(command);
        }
    }
}
