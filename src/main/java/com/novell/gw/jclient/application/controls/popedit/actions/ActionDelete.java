/*
 * Delete action: when it is triggered, it sends a CE_ITEM_DELETE command for the currently
 * selected data to the controller, which carries out the deletion.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionDelete extends AbstractCEAction {
    private static Logger logger = Logger.getLogger(ActionDelete.class);

    /**
     * The action id comes from CEActions and the label comes from the DELETE string resource.
     */
    public ActionDelete(ActionList actionList) {
        super(actionList, new AppActionModel(CEActions.ACTION_CE_DELETE,
                StringResources.DELETE));
    }

    protected void performAction(ActionEvent e) {
        // The check skips the command when the latest selection event cleared the model to null.
        if (getMVCModel() != null) {
            LocalCommand command = new LocalCommand(Commands.CE_ITEM_DELETE, getMVCModel(), getController());
            getController().processCommand(command);
        }
    }
}
