/*
 * Runs the delete-folder command on the folder from the last selection event. Shared reference and
 * query folders can only be deleted, after a yes/no prompt. Other folders get a dialog that
 * chooses between emptying them and deleting them. The selection listener stores the folder as the
 * MVC model and sets enablement from it. A second listener re-reads the configured delete key and
 * applies it to the action model and to each menu item handed out by getMenuItem, which is why
 * those items are kept.
 */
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
import com.novell.gw.jclient.application.dialogs.DeleteFolderPane;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.JunkMailFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SharedRefFolder;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.WeakHashMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Delete Folder action. It acts on the folder from selection event FOLDER_SELECTED and keeps the menu items it
 * hands out, so a changed delete key can be applied to them.
 */
public class ActionDeleteFolder extends AppAction {
	
	private static Logger logger = 
		Logger.getLogger(ActionDeleteFolder.class);


	/**
	 * Holds menu items returned by getMenuItem, each stored as a weak key. Only the keys
	 * are walked when the key changes.
	 */
	private WeakHashMap menuItems = new WeakHashMap();    


	public ActionDeleteFolder(ApplicationFrameActionList actionList) {
		super(actionList, 
				new AppActionModel(
						"Delete Folder",
						StringResources.ACTION_DELETE,
						ImageResources.ICON_ACT_DELETE)
		);
		// The action stays off until the selection listener sees a folder that may be deleted.
		this.setEnabled(false);
		
        // The accelerator is the configured item-delete key with no modifiers. Event ITEM_DELETE_KEY_CHANGED makes
        // the action read it again.
        appActionModel.setAccelerator(
                KeyStroke.getKeyStroke(
                        OptionManager.getInstance()
                                .getGeneralOptions()
                                .getItemDeleteKey(),
                        0)
        );
		
	}
	protected void performAction(ActionEvent e) {
		doPerformAction(
				(AbstractFolder)getMVCModel(), 
				getActionList().getOwnerComponent(), 
				getUserGuid());
    }
		
    /**
     * Takes the folder, dialog parent and user guid as arguments instead of reading action state;
     * performAction passes the current model and the list's owner component.
     */
    public static void doPerformAction(AbstractFolder folder, Component parent, String userGuid) {
		if (folder == null) {
            JOptionPane.showMessageDialog(
                    parent,
                    StringResources.FOLDER_IS_NOT_SELECTED,
                    StringResources.GROUPWISE_CLIENT,
                    JOptionPane.WARNING_MESSAGE
            );    
            return;
		}
		
        // Shared reference and query folders skip the empty-or-delete choice: the prompt names the
        // folder, and only a YES answer deletes it.
        if ((folder instanceof SharedRefFolder) || (folder instanceof QueryFolder)) {
        	if (JOptionPane.showConfirmDialog(parent, 
        		StringResources.formatString(
        			StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_FOLDER, 
        			new String[] {folder.getName()}), 
        		StringResources.CONFIRM_FOLDER_DELETE, 
        		JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
        			deleteFolder(folder, userGuid);
        	}        	
        }
        else {
	        
			// The pane's result picks the step: 0 empties the folder's items and keeps the folder,
			// 1 deletes the folder, and any other value does nothing.
			int result = DeleteFolderPane.showDeleteDialog(parent);
			if (result == 0) {
			    emptyFolder(folder);	
			}
		
			else if (result == 1) {
				deleteFolder(folder, userGuid);
			} 
			//CANCEL - nothing else
        }
    }
    /**
     * Removes only the items, so the folder stays in FoldersCache.
     */
    private static boolean emptyFolder(AbstractFolder folder) {
        return folder.getNativeFolder().deleteItems();	
    }
    /**
     * The folder leaves FoldersCache for this user only when the native delete returns true, so a
     * failed delete leaves the cached folder in place.
     */
    private static void deleteFolder(AbstractFolder folder, String userGuid) {
        boolean result = folder.getNativeFolder().delete();
		if(result) {
            FoldersCache.removeFolder(folder, userGuid);
		}
    }
    
    /**
     * Both listeners go on the frame level of this action's list: one for the delete-key change
     * command and one for event type 10, which carries the selected folder.
     */
    protected void registerListeners() {
        Level frameLevel = 
    		LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());     
        ITEM_DELETE_KEY_CHANGED_listener listener1 = 
        	new ITEM_DELETE_KEY_CHANGED_listener();
        AppEventManager.getInstance().addListener(
	            frameLevel, 
	            Commands.ITEM_DELETE_KEY_CHANGED,
	            listener1);
        FOLDER_SELECTED_Listener listener2 = 
        	new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(
	            frameLevel,                             //reciever 
	            10,
	            listener2);
    }
    private class ITEM_DELETE_KEY_CHANGED_listener extends AppEventListener {

        public void handle(AppEvent appEvent) {
            appActionModel.setAccelerator(
                    KeyStroke.getKeyStroke(
                            OptionManager.getInstance()
                                    .getGeneralOptions()
                                    .getItemDeleteKey(),
                            0)
            );            
			// The weak map drops an item once nothing else holds it, so this loop reaches only
			// menu items that are still alive and needs no explicit removal.
			for (Iterator it = menuItems.keySet().iterator(); it.hasNext(); ) {
				JMenuItem mi = ( JMenuItem ) it.next();
				mi.setAccelerator(
						KeyStroke.getKeyStroke(
								OptionManager.getInstance()
										.getGeneralOptions()
										.getItemDeleteKey(),
								0));
			}
        }
    }

    class FOLDER_SELECTED_Listener extends AppEventListener {
    	
		public void handle(AppEvent arg0) {
			// The folder is stored as the model before enablement is decided, so performAction
			// later acts on this folder.
			AbstractFolder folder = (AbstractFolder)arg0.getData();
			setMVCModel(folder);
			// Junk mail folders always disable the action; every other folder decides through its
			// own canDelete.
			if (folder instanceof JunkMailFolder) {
				setEnabled(false);				
			} else {
				setEnabled(folder.canDelete());
			}
		}
	} 
    
    /**
     * Each item is recorded before it is returned so that later key changes reach it; recording
     * the same item again only replaces its map value.
     */
    public JMenuItem getMenuItem() {
    	JMenuItem menuItem = super.getMenuItem();
		menuItems.put(menuItem, Boolean.TRUE);
		return menuItem;
	}


}
