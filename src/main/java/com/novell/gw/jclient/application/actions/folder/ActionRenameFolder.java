/*
 * Renames the folder from the last event type 10 through an input dialog that is prefilled with
 * its current name. The selection listener stores the folder as the model and sets enablement from
 * the folder's canRename.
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
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionRenameFolder extends AppAction {
	
    private static Logger logger = Logger.getLogger(ActionRenameFolder.class);

    public ActionRenameFolder(ApplicationFrameActionList actionList) {
        super(actionList, 
                new AppActionModel(
                        "Rename Folder",
                        StringResources.RENAME)
        );
    }
    protected void performAction(ActionEvent e) {
        doPerformAction((AbstractFolder)getMVCModel(), getActionList().getOwnerComponent());		
    }
    public static void doPerformAction(AbstractFolder folder, Component parent) {
		// A null folder ends the call without any message.
		if (folder != null) {
		    String currentName = folder.getName();
			String newName = (String)JOptionPane.showInputDialog(
				parent,
				StringResources.NEW_FOLDER_NAME,
				StringResources.RENAME,
				JOptionPane.QUESTION_MESSAGE,
				null, null, currentName);
			// Cancel returns null and changes nothing. A rename happens only when the text
			// differs, and the comparison is case-sensitive, so changing "Inbox" to "inbox" still
			// renames.
			if (newName != null && (newName.equals(currentName) == false)) {
				folder.rename(newName);					
				}
            } 
        }    
    
    protected void registerListeners() {
        Level frameLevel = 
    		LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());        
        FOLDER_SELECTED_Listener listener = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                             //reciever 
	            10,                 //eventType	            
	            listener);
    }
    protected class FOLDER_SELECTED_Listener extends AppEventListener {        
		public void handle(AppEvent arg0) {
			AbstractFolder folder = (AbstractFolder)arg0.getData();
			setMVCModel(folder);
			// Enablement follows the selected folder's own canRename answer on each selection.
			setEnabled(folder.canRename());			
		}
	}         
}
