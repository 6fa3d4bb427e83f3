/*
 * Implements the Remove action for a recipients list. It starts disabled. A
 * RECIPIENTS_LIST_ENTRY_SELECTED listener stores the selected entry as the MVC model and enables
 * the action. performAction sends command REMOVE_ENTRY_FROM_RECIPIENTS_LIST with that entry as
 * data.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionRemoveEntryFromRecipientsList extends AppAction {

    private static Logger logger = Logger.getLogger(ActionRemoveEntryFromRecipientsList.class);

    public ActionRemoveEntryFromRecipientsList(ActionList actionList) {
        super(actionList, new AppActionModel("Remove from Recipients List", StringResources.REMOVE, ImageResources.ICON_ACT_DELETE));
        // Starts disabled until an entry is selected through event RECIPIENTS_LIST_ENTRY_SELECTED.
        setEnabled(false);
        showWithText();
    }

    protected void performAction(ActionEvent actionEvent) {
        // Passes the stored model as the command's data, whatever its type; this class never
        // inspects or casts it.
        Command cmd = new Command(Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, getMVCModel());
        getController().processCommand(cmd);
    }

    protected void registerListeners() {
        Level appFrameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        RECIPIENTS_LIST_ENTRY_SELECTED_Listener recipientsListEntry_SELECTED_Listener = new RECIPIENTS_LIST_ENTRY_SELECTED_Listener();
        AppEventManager.getInstance().addListener(appFrameLevel, Commands.RECIPIENTS_LIST_ENTRY_SELECTED, recipientsListEntry_SELECTED_Listener);
    }

    private class RECIPIENTS_LIST_ENTRY_SELECTED_Listener extends AppEventListener {

        public void handle(AppEvent appEvent) {
            // The model is replaced on every selection, so the last selected entry is the one
            // removed.
            setMVCModel(appEvent.getData());
            // Nothing in this class disables the action again. After the first selection it stays
            // enabled, and the model keeps the last entry even after that entry is removed.
            setEnabled(true);
        }
    }
}
