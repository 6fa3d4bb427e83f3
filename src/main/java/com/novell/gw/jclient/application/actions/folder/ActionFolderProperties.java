/*
 * Opens a properties dialog for the folder from the last event type 10, whose listener stores the
 * event data as the MVC model. That listener changes only the model, never whether the action is
 * enabled.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.dialogs.folderproperties.FolderPropertiesDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionFolderProperties extends AppAction {

	 private static Logger logger = 
			   Logger.getLogger(ActionFolderProperties.class);
	 /**
	  * Holds the dialog from the latest performAction; each run replaces it with a newly built
	  * dialog.
	  */
	 private FolderPropertiesDialog folderPropertiesDialog;
    public ActionFolderProperties(ApplicationFrameActionList actionList) {
        super(actionList, 
                new AppActionModel(
                        "Folder Properties",
                        StringResources.PROPERTIES,
                        ImageResources.ACT_FOLDER_PROPERTIES)
        );
    }
    protected void performAction(ActionEvent e) {
        ApplicationFrame applicationFrame =  
                ( ApplicationFrame ) getActionList().getMVCView();
        
        // The model is cast to AbstractFolder only here, so event data that is not a folder fails
        // when the action runs, not when it is selected.
        folderPropertiesDialog = new FolderPropertiesDialog(
                applicationFrame,
                (AbstractFolder)getMVCModel());
        
        folderPropertiesDialog.showMe();        
    }
    
    protected void registerListeners() {
        Level frameLevel = 
    		LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
        AppEventListener listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                             //reciever 
	            10,                 //eventType 
	            listener);
    }
    class FOLDER_SELECTED_Listener extends AppEventListener {
    	
		public void handle(AppEvent arg0) {
			// Any object from the event is accepted and stored as the model.
			Object data = arg0.getData();
			setMVCModel(data);
		}
	}     
}
