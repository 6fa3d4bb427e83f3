package com.novell.gw.jclient.application.actions.folder;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;

/**
 * Variant of the folder sharing action that listens to another folder selection event.
 * See superclass for action description.
 */
public class ActionSharingFolderLight extends ActionSharingFolder {
    
/**
 * ActionSharingFolderLight constructor.
 * @param actionList owner action list.
 */
    public ActionSharingFolderLight(ApplicationFrameActionList actionList) {
        super(actionList);
        // Gives this variant its own action name. The description and icon still come from the
        // superclass model.
        appActionModel.setName("Share Folder (light)");
    }
    
/**
 * Register the folder selected event processor of superclass.
 */
    protected void registerListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(
                getActionList().getLevel());
        FOLDER_SELECTED_Listener l1 = new FOLDER_SELECTED_Listener();
        // Uses the same handler as the superclass but registers it under a different event id, so
        // enablement follows that other folder selection event.
        AppEventManager.getInstance().addListener(frameLevel, Commands.FOLDER_LIGHT_SELECTED, l1);
    }
}
