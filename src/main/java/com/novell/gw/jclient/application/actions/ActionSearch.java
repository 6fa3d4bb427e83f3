/*
 * Menu and toolbar action that opens the item search frame for the current user. It then hands the
 * new window to the frame's controller through a NEW_WINDOW_CREATED command. The keyboard shortcut
 * is F with the platform meta modifier, with Alt added on macOS.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.frames.search.FrameItemSearch;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionSearch extends AppAction {
    private static Logger logger = Logger.getLogger(ActionSearch.class);

    public ActionSearch(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel(
                "Search", StringResources.ACTION_FIND, ImageResources.ACT_FIND));

        if (OS.isMacOS()) {
            // On macOS the Alt mask is added to the meta modifier, giving meta+Alt+F; other
            // platforms get meta+F.
            appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, OS.getMetaKey()+ KeyEvent.ALT_MASK));
        } else {
            appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, OS.getMetaKey()));
        }
    }

    protected void performAction(ActionEvent event) {
        // The search frame is scoped to this action's user GUID.
        FrameItemSearch dlg = new FrameItemSearch(this.getUserGuid());

        dlg.showMe();
        // find assigned controller for the search dialog and pass the
        // appropriate command..to start the search.
        GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, dlg);
        // The command's data is the dialog itself, so its controller receives the window it
        // belongs to.
        dlg.getController().processCommand(command);
    }
}
