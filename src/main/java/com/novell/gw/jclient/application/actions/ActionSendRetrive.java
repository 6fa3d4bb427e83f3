/*
 * Triggers a data-store sync for the current user, and is enabled only while the storage mode is
 * normal. Frame-level STORE_MODE_CHANGED events drive the enablement. performAction just forwards
 * to the user's GWCommandManager.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionSendRetrive extends AppAction {
    private static Logger logger = Logger.getLogger(ActionSendRetrive.class);

    public ActionSendRetrive(ApplicationFrameActionList actionList) {
        super(
                actionList, new AppActionModel(
                        "Send/Retrive", StringResources.SEND_RETRIEVE, ImageResources.ICON_ACT_SEND_RETRIVE));

        showWithText();
    }

    protected void performAction(ActionEvent event) {
        // GWCommandManager is looked up by user GUID, so the sync runs for this frame's user.
        GWCommandManager.getInstance(getUserGuid()).syncDataStore();
    }

    protected void registerListeners() {
        AppEventManager evMgr = AppEventManager.getInstance();
        Level frame = LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());

        AppEventListener storeModeChanged = new STORE_MODE_CHANGED_Listener();
        evMgr.addListener(frame, Commands.STORE_MODE_CHANGED, storeModeChanged);
    }

    private class STORE_MODE_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            StorageMode mode = (StorageMode) event.getData();
            // Any mode that is not normal disables the action, and the next event reporting a
            // normal mode re-enables it.
            setEnabled(mode.isNormal());
        }
    }
}
