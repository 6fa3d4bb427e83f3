/*
 * Opens the junk mail dialog over the window that contains the action list's owner component. It
 * follows storage mode changes to decide whether the action may be used.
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
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.junkmail.JunkMailDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Shows junk mail handling dialog.
 */
public class ActionJunkMailHandling extends AppAction
{
    public ActionJunkMailHandling(ActionList actionList)
    {
        super(actionList, new AppActionModel("Junk Mail Handling", StringResources.JUNK_MAIL_HANDLING_D));
    }

    protected void performAction(ActionEvent ae)
    {
        JunkMailDialog.show(ControlsUtils.getWindowForComponent(getActionList().getOwnerComponent()));
    }

    protected void registerListeners()
    {
        // The base registration runs first, and this adds a frame-level STORE_MODE_CHANGED
        // listener on top of it.
        super.registerListeners();
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
        AppEventListener listener = new EnableListener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.STORE_MODE_CHANGED, listener);
    }

    private class EnableListener extends AppEventListener
    {
        public void handle(AppEvent appEvent)
        {
            // The event data is cast without a check, so STORE_MODE_CHANGED must carry a
            // StorageMode; the action is enabled only while that mode is normal.
            StorageMode sm = (StorageMode) appEvent.getData();
            setEnabled(sm.isNormal());
        }
    }
}
