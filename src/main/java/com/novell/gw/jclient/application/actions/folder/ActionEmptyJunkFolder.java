/*
 * Empties the junk mail folder after a yes/no confirmation. The folder comes from event type 960.
 * Its listener stores the folder as the model and enables the action only when it is a
 * JunkMailFolder, which the cast in performAction relies on.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.JunkMailFolder;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ActionEmptyJunkFolder extends AppAction {

    public ActionEmptyJunkFolder(ActionList actionList) {
        super(actionList,
                new AppActionModel( 
                "Empty Junk Folder",
                StringResources.EMPTY_JUNK_FOLDER_D)
        );
    }
    protected void performAction(ActionEvent e) {
                            
        int result = JOptionPane.showConfirmDialog(
                        getActionList().getOwnerComponent(), 
                        StringResources.ARE_YOU_SURE_YOU_WANT_TO_EMPTY_JUNK_FOLDER,
                        StringResources.NOVELL_GROUPWISE,
                        JOptionPane.YES_NO_OPTION);
        // Any answer but YES, including closing the dialog, leaves the folder unchanged.
        if (result != JOptionPane.YES_OPTION) {
            return;
        }

        // A missing model gets a warning instead of the cast and empty call.
        if (getMVCModel() != null){
            ( ( JunkMailFolder ) getMVCModel() ).empty();
        }
        else {
	        JOptionPane.showMessageDialog(
	                getActionList().getOwnerComponent(),
	                StringResources.FOLDER_IS_NOT_SELECTED,
	                StringResources.GROUPWISE_CLIENT,
	                JOptionPane.WARNING_MESSAGE
	        );    
        	
        }
    }
    protected void registerListeners() {
        Level frameLevel = 
    		LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());
        AppEventListener listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                                     //reciever input 
	            960,                    	            				
	            listener);
    }

	class FOLDER_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent arg0) {
			AbstractFolder folder = (AbstractFolder)arg0.getData();
			setMVCModel(folder);		
			// instanceof is false for null event data, so a null selection clears the model and
			// also disables the action.
			setEnabled(folder instanceof JunkMailFolder);			
		}
	}
}
