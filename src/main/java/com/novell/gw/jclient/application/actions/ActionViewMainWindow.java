/*
 * Opens a new main application window. It is normally for this action's user; when that user's
 * GWCommandManager reports an archive or backup database, it is for the logged-in user from
 * EngineCommandManager instead. The frame is shown first, and then its controller is sent
 * NEW_WINDOW_CREATED with the frame as data.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionViewMainWindow extends AppAction {
    private static Logger logger = Logger.getLogger(ActionViewMainWindow.class);


    public ActionViewMainWindow(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("View Main Window", StringResources.NEW_MAIN_WINDOW, ImageResources.ICON_ACT_NEW_MAINWINDOW));
    }

    protected void performAction(ActionEvent e) {
        // userGuid starts as the action's user and is replaced only in the archive or backup case
        // below.
        String userGuid = getUserGuid();

        // archive and backup views open the main window of the logged-in user
        if (GWCommandManager.getInstance(userGuid).isArchive() || GWCommandManager.getInstance(userGuid).isBackupDB()) {
            userGuid = EngineCommandManager.getUserInfo().getGuid();
        }

        // There is no check for an existing main frame, so each invocation opens another window.
        GWMainAppFrame mainFrameCandidate = new GWMainAppFrame(userGuid);
        mainFrameCandidate.showMe();

        // Command NEW_WINDOW_CREATED is processed after showMe, in the same order as the calendar action.
        GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, mainFrameCandidate);
        mainFrameCandidate.getController().processCommand(command);
    }
}
