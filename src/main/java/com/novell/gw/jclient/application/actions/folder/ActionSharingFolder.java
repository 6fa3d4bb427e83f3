package com.novell.gw.jclient.application.actions.folder;

import com.novell.gw.jclient.application.commands.Commands;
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
import com.novell.gw.jclient.bl.om.folders.SharedFolder;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Action for the <b>File|Folder|Sharing</b> menu.
 * When the menu item is clicked a new <b>Sharing Properties Dialog</b> is shown.
 */
public class ActionSharingFolder extends AppAction {
    
/** Logger */
    private static Logger logger = org.apache.log4j.Logger.getLogger(com.novell.gw.jclient.application.actions.folder.ActionSharingFolder.class);
    
/**
 * ActionSharingFolder constructor.
 * @param actionList owner action list.
 */
    public ActionSharingFolder(ApplicationFrameActionList actionList) {
        super(actionList, new AppActionModel(
                "Folder Sharing",
                StringResources.SHARING_D,
                ImageResources.ACT_SHAREFLD));
    }
    
/**
 * Perform the action.
 * Show the <code>Folder Properties</code> dialog with <code>Sharing</code> tab
 * selected.
 * @param ae action event.
 */
    protected void performAction(ActionEvent ae) {
        // The model is the folder set by the last folder selected event, and the action list's
        // view is cast to ApplicationFrame to serve as the dialog owner.
        FolderPropertiesDialog dlg = new FolderPropertiesDialog(
                (ApplicationFrame)this.getActionList().getMVCView(),
                (AbstractFolder)getMVCModel());
        // The Sharing tab is selected before showMe so that the dialog opens on that tab.
        dlg.selectSharingProperties();
        dlg.showMe();
    }
    
/**
 * Register the folder selected event processor.
 */
    protected void registerListeners() {
        Level frameLevel = LevelManager.getInstance().getFrameLevel(
                getActionList().getLevel());
        FOLDER_SELECTED_Listener l1 = new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(frameLevel, Commands.FOLDER_SELECTED, l1);
    }

    /**
     * Folder selected event processor.
     */
    class FOLDER_SELECTED_Listener extends AppEventListener {
        public void handle(AppEvent e) {
            // The event data must be an AbstractFolder. Null data fails at canShare below.
            AbstractFolder selectedFolder = (AbstractFolder)e.getData();
            setMVCModel(selectedFolder);
            // A SharedFolder keeps the action enabled even when canShare is false, so its sharing
            // properties can still be opened.
            boolean can_share
                    = selectedFolder.canShare()
                    || selectedFolder instanceof SharedFolder;
            setEnabled(can_share);
        }
    }
}
