package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;

/**
 * Variant of the rename folder action under its own name that listens
 * for folder selection on a different event.
 */
public class ActionRenameFolderLight extends ActionRenameFolder {

	public ActionRenameFolderLight(ApplicationFrameActionList actionList) {
		super(actionList);
		appActionModel.setName("Rename Folder (lihgt)");
	}

    /**
     * Replaces the base registration so selection comes from event 960 instead of 10. The base
     * listener still sets enablement from canRename.
     */
    protected void registerListeners() {
        Level frameLevel = 
    		LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());        
        FOLDER_SELECTED_Listener listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                             //reciever 
	            960,                 //eventType 
	            listener);
    }

}
