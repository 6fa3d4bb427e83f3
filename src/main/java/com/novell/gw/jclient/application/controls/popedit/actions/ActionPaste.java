/*
 * Paste action: when it is triggered, it sends a CE_ITEM_PASTE command that carries the current
 * selection data to the controller.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionPaste extends AbstractCEAction {
    public ActionPaste(ActionList actionList) {
        super(actionList, new AppActionModel(CEActions.ACTION_CE_PASTE, StringResources.PASTE));
    }

    protected void performAction(ActionEvent e) {
        // If the most recent selection event carried null, the model is null and nothing is
        // pasted.
        if (getMVCModel() != null) {
            LocalCommand command = new LocalCommand(Commands.CE_ITEM_PASTE, getMVCModel(), getController());
            getController().processCommand(command);
        }
    }
}
