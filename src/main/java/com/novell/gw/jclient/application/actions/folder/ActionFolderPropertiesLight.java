package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;

/**
 * Variant of the folder properties action under its own name that listens
 * for folder selection on a different event.
 */
public class ActionFolderPropertiesLight extends ActionFolderProperties {
	
	public ActionFolderPropertiesLight(ApplicationFrameActionList actionList) {
		super(actionList);
		appActionModel.setName("Folder Properties (light)");
	}
    /**
     * Replaces the base registration so the folder comes from event 960 instead of 10. The
     * listener class is the base's, so handling is unchanged.
     */
    protected void registerListeners() {
        Level frameLevel = 
    		LevelManager.getInstance().getFrameLevel(getActionList().getLevel());        
        FOLDER_SELECTED_Listener listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                             //reciever 
	            960,                 //eventType 
	            listener);
    }
}
