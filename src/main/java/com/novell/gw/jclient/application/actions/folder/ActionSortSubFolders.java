package com.novell.gw.jclient.application.actions.folder;

import com.novell.gw.jclient.application.commands.Commands;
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

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Action for the <b>File|Folder|Sort Subfolders</b> menu.
 */
public class ActionSortSubFolders extends AppAction {
/** Logger */    
    private static Logger logger = org.apache.log4j.Logger
            .getLogger(com.novell.gw.jclient.application.actions.folder.ActionRenameFolder.class);

/**
 * ActionSortSubFolders constructor.
 * @param actionList owner action list.
 */ 
    public ActionSortSubFolders(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel("Sort Subfolders",
                StringResources.SORT_SUBFOLDERS));
    }
    
/**
 * Perform the action.
 * Sort the subfolders of the selected folder.
 * @param ae action event.
 */
    protected void performAction(ActionEvent ae) {
        // With no folder selected yet there is nothing to sort, and the action does nothing.
        if (getMVCModel() != null) {
            AbstractFolder folder = (AbstractFolder)getMVCModel();
            folder.sortSubFolders();
        }
    }
    
    /**
 * Register the folder selected event processor.
 */
    protected void registerListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(
                getActionList().getLevel());
        FOLDER_SELECTED_Listener l1 = new FOLDER_SELECTED_Listener();
        // Registered under event id FOLDER_LIGHT_SELECTED, the same id the light sharing action listens to.
        AppEventManager.getInstance().addListener(frameLevel, Commands.FOLDER_LIGHT_SELECTED, l1);
    }

    /**
     * Folder selected event processor.
     */
    protected class FOLDER_SELECTED_Listener extends AppEventListener
    {
        /**
         * The listener is protected so that subclasses can reuse it.
         */
        public void handle(AppEvent e) {
            AbstractFolder selectedFolder = (AbstractFolder)e.getData();
            setMVCModel(selectedFolder);
            // The folder decides whether sorting is allowed. Null event data fails here.
            setEnabled(selectedFolder.canSortSubfolders());
        }
    }
}
