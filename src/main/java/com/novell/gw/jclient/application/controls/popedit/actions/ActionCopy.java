/*
 * Copy action: when it is triggered with a current selection, it sends a CE_ITEM_COPY command
 * carrying the selected data to the controller.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionCopy extends AbstractCEAction {
    public ActionCopy(ActionList actionList) {
        super(actionList, new AppActionModel(CEActions.ACTION_CE_COPY, StringResources.COPY));
    }

    protected void performAction(ActionEvent e) {
        // The model is null after a selection event with no data, and in that case triggering the
        // action does nothing.
        if (getMVCModel() != null) {
            LocalCommand command = new LocalCommand(Commands.CE_ITEM_COPY, getMVCModel(), getController());
            getController().processCommand(command);
        }
    }
}
