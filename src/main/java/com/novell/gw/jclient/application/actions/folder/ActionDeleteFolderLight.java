package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;

/**
 * Variant of the delete folder action under its own name that listens
 * for folder selection on a different event.
 */
public class ActionDeleteFolderLight extends ActionDeleteFolder {
	public ActionDeleteFolderLight(ApplicationFrameActionList actionList) {
		super(actionList);
		appActionModel.setName("Delete Folder (light)");
	}
    /**
     * Replaces the base registration. Folder selection comes from event 960 instead of 10, and no
     * listener is registered for event 1380, so this variant never reads the delete key again.
     */
    protected void registerListeners() {
        Level frameLevel = 
    		LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());     
        ActionDeleteFolder.FOLDER_SELECTED_Listener listener2 = 
        	new ActionDeleteFolder.FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                             //reciever 
	            960,
	            listener2);
    }

}
