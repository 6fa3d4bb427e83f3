/*
 * Wires the folders tree view to application events. initListeners registers five listeners, each
 * bound to the frame level that owns this controller's level. Each listener forwards to the
 * GWFoldersTree view, which is obtained by casting the MVC view. Reload and refresh both call
 * refreshTree and differ only in the boolean passed; double-click selects a folder and repaint
 * repaints the view. Window-closed clears the tree only when the closed frame is the one hosting
 * this tree.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import org.apache.log4j.Logger;

public class GWFoldersTreeController extends MVCController {

    private static Logger logger = Logger.getLogger(GWFoldersTreeController.class); 
	
	public GWFoldersTreeController(MVCView gwfoldersTree, MVCController parent){
		super(gwfoldersTree, parent);
	}
	
	/**
	 * The cast assumes the view passed to the constructor is a GWFoldersTree; any other view type
	 * makes every listener below throw ClassCastException.
	 */
	public GWFoldersTree getGWFoldersTree(){
		return (GWFoldersTree)getMVCView();
	}
	
	protected void initListeners() {
        // Listeners are registered at the frame level rather than at this controller's own level,
        // so events fired at frame level for this window reach the tree.
        Level frameLevel = LevelManager.getInstance().getFrameLevel(
                                                                    getLevel());
		RELOAD_TREE_listener reload_tree_listener = new RELOAD_TREE_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.RELOAD_TREE, reload_tree_listener));
		REFRESH_TREE_listener refresh_tree_listener = new REFRESH_TREE_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.REFRESH_TREE, refresh_tree_listener));		
		FOLDER_DOUBLE_CLICKED_listener folder_double_clicked_listener = new FOLDER_DOUBLE_CLICKED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.FOLDER_DOUBLE_CLICKED, folder_double_clicked_listener));
		REPAINT_FOLDERS_TREE_listener repaint_folders_tree_listener = new REPAINT_FOLDERS_TREE_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.REPAINT_FOLDERS_TREE, repaint_folders_tree_listener));    	
		WINDOW_CLOSED_Listener listener = new WINDOW_CLOSED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.WINDOW_CLOSED, listener));
	}

	private class RELOAD_TREE_listener extends AppEventListener {
		public void handle(AppEvent event) {	
			getGWFoldersTree().refreshTree(true);
		}		
	}

	private class REFRESH_TREE_listener extends AppEventListener {
		public void handle(AppEvent event) {    	    
			getGWFoldersTree().refreshTree(false);
		}		
	}

	private class FOLDER_DOUBLE_CLICKED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            final Object data = event.getData();
            // Event data that is not an AbstractFolder, including null, is ignored.
            if (data instanceof AbstractFolder) {
                AbstractFolder folder = (AbstractFolder)data;
                getGWFoldersTree().selectFolder(folder);
            }
        }
	}

	private class REPAINT_FOLDERS_TREE_listener extends AppEventListener {
        public void handle(AppEvent event) {
            getGWFoldersTree().repaint();
        }
    }
	
	private class WINDOW_CLOSED_Listener extends AppEventListener {
		public void handle(AppEvent event) {
			// The cast requires WINDOW_CLOSED events to carry the closing ApplicationFrame as
			// their data.
			ApplicationFrame frame = (ApplicationFrame)event.getData();
			// A frame without a controller has no level to compare, so it is skipped.
			if (frame.getController() == null) {
			    return;
            }
            final Level window_level = frame.getController().getLevel();
            final Level foldertree_window_level = LevelManager.getInstance().getFrameLevel(getLevel());
            // Frame levels are compared so that closing some other window leaves this tree
            // untouched.
            if (foldertree_window_level.equals(window_level)) {                
				getGWFoldersTree().clear();
            }
		}
	}
}
