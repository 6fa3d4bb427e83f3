/*
 * Select-all action: when it is triggered, it forwards a CE_ITEM_SELECT_ALL command with the
 * current selection data to the controller.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionSelectAll extends AbstractCEAction {


    public ActionSelectAll(ActionList actionList) {
        super(actionList, new AppActionModel(CEActions.ACTION_CE_SELECT_ALL, StringResources.SELECT_ALL));
    }

    protected void performAction(ActionEvent e) {
        // The command is sent only if a selection event has left a non-null model. If the model is
        // null, triggering the action does nothing.
        if (getMVCModel() != null) {
            LocalCommand command = new LocalCommand(Commands.CE_ITEM_SELECT_ALL, getMVCModel(), getController());
            getController().processCommand(command);
        }
    }
}
