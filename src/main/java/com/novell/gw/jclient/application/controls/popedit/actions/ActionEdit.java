/*
 * Edit action: when it is triggered with a selection, it passes the selected data to the
 * controller inside a CE_ITEM_EDIT command.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionEdit extends AbstractCEAction {
    private static Logger logger = Logger.getLogger(ActionEdit.class);

    public ActionEdit(ActionList actionList) {
        super(actionList, new AppActionModel(CEActions.ACTION_CE_EDIT, StringResources.EDIT));
    }

    protected void performAction(ActionEvent e) {
        // The model is null when the last selection event carried no data. A command is built only
        // when the model is non-null.
        if (getMVCModel() != null) {
            LocalCommand command = new LocalCommand(Commands.CE_ITEM_EDIT, getMVCModel(), getController());
            getController().processCommand(command);
        }
    }
}
