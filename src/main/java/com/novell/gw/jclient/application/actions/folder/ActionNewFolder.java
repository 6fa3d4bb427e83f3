/*
 * Opens the create-folder dialog with the selected folder as the parent. Event type 10 only
 * updates that parent folder, while two other events set enablement. Event type 800 enables the
 * action only in normal storage mode, and event type 750 enables it from an access check on the
 * user's current data store. Both call setEnabled, so whichever of those two events arrives last
 * decides the state.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.dialogs.newfolder.CreateFolderDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class ActionNewFolder extends AppAction {

    public ActionNewFolder(ApplicationFrameActionList actionList) {
        super(actionList, 
                new AppActionModel(
                        "New Folder",
                        StringResources.NEW_FOLDER,
                        ImageResources.ICON_ACT_NEW_FOLDER)
        );
    }    
    protected void performAction(ActionEvent arg) {
		doPerformAction((JFrame) getActionList().getMVCView(), (AbstractFolder)getMVCModel());
    }
    /**
     * Takes the frame and parent folder as arguments; performAction supplies the action list's
     * view and the current model.
     */
    public static void doPerformAction(JFrame applicationFrame, AbstractFolder parentFolder) {
		CreateFolderDialog folderDialog = 
			new CreateFolderDialog(
			        applicationFrame, 
			        parentFolder);
		folderDialog.showMe();
    }
        
    /**
     * Asks the current data store of this user's command manager for access with these arguments;
     * the proxy-store listener turns the answer into the enabled state.
     */
    private boolean checkAccess() {
        return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().
            checkAccess(
                    1, 
                    512, 
                    0);
    }
    
    protected void registerListeners() {
        Level frameLevel = 
    		LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());
        AppEventListener listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                                  //reciever 
	            10,                 //eventType	            
	            listener);
        //We disable this action in BackupMode
        StoreModeChangedListener listener2 = new StoreModeChangedListener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                                  //reciever 
	            800,                 //eventType	            
	            listener2);
        PROXY_DATA_STORE_INSTALLED_Listener listener3 = new PROXY_DATA_STORE_INSTALLED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                                  //reciever 
	            750,                 //eventType	            
	            listener3);        
    }
    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener {
        public void handle(AppEvent appEvent) {            
            setEnabled(checkAccess());
        }
    }
    //We disable this action in BackupMode
    private class StoreModeChangedListener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            StorageMode storageMode = ( StorageMode ) appEvent.getData();
            // Enables the action only when the mode reports normal, a stricter test than the
            // not-backup check the edit-folders action uses.
            setEnabled(storageMode.isNormal());
        }
    }  
    protected class FOLDER_SELECTED_Listener extends AppEventListener {    	
		public void handle(AppEvent arg0) {
			// The selection changes only the parent folder; enablement stays as the last
			// storage-mode or access event left it.
			AbstractFolder folder = (AbstractFolder)arg0.getData();
			setMVCModel(folder);
		}
	}     
}
