/*
 * A variant of the empty-trash action that listens for FOLDER_LIGHT_SELECTED instead of
 * FOLDER_SELECTED and has its own model name. Confirmation, emptying and the enable rule are
 * inherited unchanged from ActionEmptyTrash.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;

public class ActionEmptyTrashLight extends ActionEmptyTrash
{
    public ActionEmptyTrashLight(ApplicationFrameActionList actionList)
    {
        super(actionList);
        // Replaces the name that the parent constructor set on the shared model.
        appActionModel.setName("Empty Trash Folder (light)");
    }

    protected void registerListeners()
    {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

        AppEventListener listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.FOLDER_LIGHT_SELECTED, listener);
    }
}
