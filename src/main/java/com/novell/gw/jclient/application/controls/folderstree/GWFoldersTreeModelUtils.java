/*
 * Depth-first searches over a tree of DefaultMutableTreeNode whose user objects are
 * AbstractFolder. Each search tests the given node, then recurses into its children in index order
 * and returns the first match, or null when no node matches.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;

import javax.swing.tree.DefaultMutableTreeNode;

public class GWFoldersTreeModelUtils{
	

	
	/**
	 * Returns the first node in pre-order whose folder is a UniversalFolder. Every node's user
	 * object must be an AbstractFolder or the cast fails.
	 */
	static DefaultMutableTreeNode getMailboxTreeNode(DefaultMutableTreeNode parentNode){
	    AbstractFolder folder = (AbstractFolder)parentNode.getUserObject();
	    if(folder instanceof UniversalFolder){
	        return parentNode;
	    }
        for(int idx=0; idx<parentNode.getChildCount(); idx++){
            DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)parentNode.getChildAt(idx);
		    DefaultMutableTreeNode target_node = getMailboxTreeNode(childNode);
		    if(target_node!=null){
		    	return target_node;
		    }

	    }
        return null;
	}
	
	public static DefaultMutableTreeNode getFolderTreeNode(DefaultMutableTreeNode parentNode, AbstractFolder findedFolder){

	    AbstractFolder folder = (AbstractFolder)parentNode.getUserObject();
	    // Matching is by ID rather than by object identity, so a different folder instance with
	    // the same ID still finds its node.
	    if(folder.getID().equals(findedFolder.getID())){
	        return parentNode;
	    }
        for(int idx=0; idx<parentNode.getChildCount(); idx++){
            DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)parentNode.getChildAt(idx);
		    DefaultMutableTreeNode target_node = getFolderTreeNode(childNode, findedFolder);
		    if(target_node!=null){
		    	return target_node;
		    }

	    }
        return null;
	}

}
