/*
 * Lets the user pick a folder in a folders dialog that opens at the currently selected folder,
 * then forwards the pick through the action list as a FOLDER_DOUBLE_CLICKED command. The selection
 * listener keeps the model current without changing enablement. The storage-mode listener turns
 * the action off while the store is in backup mode.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.controls.FoldersDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

public class ActionEditFolders extends AppAction {

    public ActionEditFolders(ActionList actionList) {
        super(actionList,
                new AppActionModel( 
                "Edit Folders",
                StringResources.FOLDERS_D)
        );
    }
    
    protected void performAction(ActionEvent e) {
        // The action list's view is cast to ApplicationFrame to parent the dialog, and the current
        // model becomes the folder the dialog starts from.
        ApplicationFrame applicationFrame = ( ApplicationFrame ) getActionList().getMVCView();
        AbstractFolder selectedFolder = ( AbstractFolder ) getMVCModel();

        FoldersDialog foldersDialog = new FoldersDialog(
                applicationFrame,
                selectedFolder,
                StringResources.SELECT_THE_FOLDER_BELOW);
        foldersDialog.showMe();
        // On cancel the model is left as it was. Otherwise the picked folder becomes the model and
        // is sent on as command FOLDER_DOUBLE_CLICKED.
        if (foldersDialog.isActionCompleteSuccessfully()) {
            setMVCModel( foldersDialog.getSelectedFolder() );
            getActionList().processCommand(
                    new Command(Commands.FOLDER_DOUBLE_CLICKED,
                            getMVCModel()));
        }
    }
    /**
     * Both listeners are registered on the frame level of this action's list: event type 10
     * updates the model and event type 800 updates enablement.
     */
    protected void registerListeners() {
        Level frameLevel = 
    		LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());
        AppEventListener listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                                  //reciever 
	            10,                 //eventType	            
	            listener);
        //We disable this action in BackupMode
        STORE_MODE_CHANGED_Listener listener2 = new STORE_MODE_CHANGED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                                  //reciever 
	            800,                 //eventType	            
	            listener2);
    }
    //We disable this action in BackupMode
    private class STORE_MODE_CHANGED_Listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            // The action is enabled unless the mode reports backup, so leaving backup mode turns
            // it back on.
            StorageMode storageMode = ( StorageMode ) appEvent.getData();
            setEnabled(storageMode.isBackup() == false);
        }
	}
    protected class FOLDER_SELECTED_Listener extends AppEventListener {
    	
		public void handle(AppEvent arg0) {
			Object data = arg0.getData();
			// The event data is stored with no type check; the cast to AbstractFolder happens only
			// when performAction runs.
			setMVCModel(data);
		}
	} 
}
