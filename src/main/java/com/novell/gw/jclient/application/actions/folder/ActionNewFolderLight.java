/*
 * The new-folder action under its own name, with a single selection listener on event type 960.
 * Its registerListeners override adds no storage-mode or access listener, so those events do not
 * change its enablement.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Variant of the new folder action under its own name that listens
 * for folder selection on a different event.
 */
public class ActionNewFolderLight extends ActionNewFolder {

	public ActionNewFolderLight(ApplicationFrameActionList actionList) {
		super(actionList);
		// Replaces the model built by the parent constructor with one that has the same text and
		// icon but the light name.
		appActionModel = new AppActionModel(
				"New Folder (light)",
                StringResources.NEW_FOLDER,
                ImageResources.ICON_ACT_NEW_FOLDER);
		}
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
