/*
 * Builds a Swing tree model that mirrors the folder hierarchy of one user, found by userGuid
 * through GWCommandManager. buildRootNode starts at the root folder and recurses through
 * addChildrens, wrapping each folder in a DefaultMutableTreeNode and attaching the one shared
 * DisplayCountFolderListener to it. When a folder reports a display-count change, that listener
 * finds the matching node and fires nodeStructureChanged so views redraw it. clear walks the same
 * hierarchy and detaches the listener again.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderEvent;
import com.novell.gw.folder.FolderListener;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

class GWFoldersTreeModel extends DefaultTreeModel {

    private static Logger logger = Logger.getLogger(GWFoldersTreeModel.class); 
    private DisplayCountFolderListener displayCountFolderListener;
    
    public GWFoldersTreeModel(String userGuid) {
        // The placeholder root only satisfies the superclass constructor. The listener is created
        // before buildRootNode runs because buildRootNode attaches it to every folder.
        super(new DefaultMutableTreeNode("/"));
        displayCountFolderListener = new DisplayCountFolderListener(userGuid);
        setRoot(buildRootNode(userGuid));
    }

    /**
     * Rebuilds the whole node hierarchy from the current folders; new node objects replace the old
     * ones.
     */
    public void refreshFolders(String userGuid){
        setRoot(buildRootNode(userGuid));
    }
    
    public void clear(String userGuid){
        try {
            clear(GWCommandManager.getInstance(userGuid).getRootFolder());
        } catch (GWCommandException ex) {
            ErrorDialog.processGWException(ex);
        }
    }

    /**
     * Recurses depth-first through the child folders, undoing the listener attachment made by
     * buildRootNode and addChildrens.
     */
    private void clear(AbstractFolder parent_folder){
        parent_folder.removeFolderListener(displayCountFolderListener);
        IDObjectsCollection childs = parent_folder.getChildFolders();
        for(int i=0; i<childs.size(); i++) {
            AbstractFolder child_folder = (AbstractFolder)childs.getIDObjectAt(i);
            clear(child_folder);
        }        
    }
    
	private DefaultMutableTreeNode buildRootNode(String userGuid){
		try {
		    AbstractFolder rootFolder = GWCommandManager.getInstance(userGuid).getRootFolder();
            rootFolder.setFolderListener(displayCountFolderListener);
			DefaultMutableTreeNode root = new DefaultMutableTreeNode(rootFolder);
            root = addChildrens(root, rootFolder);

   		    return root;
		} catch ( GWCommandException ex) {
		    ErrorDialog.processGWException(ex);
		    return null;
		}
	}

    /**
     * Depth-first copy of the folder hierarchy. Each child node is built completely before it is
     * appended, so sibling order matches the order of getChildFolders.
     */
    private DefaultMutableTreeNode addChildrens(DefaultMutableTreeNode node, AbstractFolder folder){
        IDObjectsCollection childs = folder.getChildFolders();
        for(int i=0; i<childs.size(); i++){
            AbstractFolder child = (AbstractFolder)childs.getIDObjectAt(i);
            child.setFolderListener(displayCountFolderListener);
            DefaultMutableTreeNode child_node = new DefaultMutableTreeNode(child);
            child_node = addChildrens(child_node, child);
            node.add(child_node);
        }
        return node;
    }
	
	/**
	 * Receives count-change events from engine folders. It maps the event source back to its
	 * AbstractFolder through EngineCommandManager, then looks up the node by ID in the current
	 * tree.
	 */
	private class DisplayCountFolderListener implements FolderListener {
	    
	    private String userGuid;
	    
	    public DisplayCountFolderListener(String userGuid){
	        this.userGuid = userGuid;
	    }
	    
        public void updateDisplayCount(FolderEvent folderEvent) {
            Folder enFolder = (Folder)folderEvent.getSource();
            AbstractFolder gwFolder = EngineCommandManager.getInstance(userGuid).getGWFolder(enFolder);
            DefaultMutableTreeNode folderTreeNode = GWFoldersTreeModelUtils.getFolderTreeNode((DefaultMutableTreeNode)getRoot(), gwFolder);
            nodeStructureChanged(folderTreeNode);
        }	    
	}
}
