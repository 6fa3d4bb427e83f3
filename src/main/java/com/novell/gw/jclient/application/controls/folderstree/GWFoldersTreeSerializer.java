/*
 * Persists which folder nodes are expanded, keyed by folder ID, as a comma-separated list under
 * the FOLDERS_TREE_EXPANDED_NODES option. save records the expanded rows of a tree, and restore
 * walks a tree's model and expands every node whose ID is listed. The static ID list is shared by
 * all callers. If save has not run yet, it is loaded from the options on the first isExpaded call.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public final class GWFoldersTreeSerializer {

	private static boolean loaded = false;
	private static final List EXPANDED_NODES_IDS = new LinkedList();
	
	private GWFoldersTreeSerializer() {
		super();
	}

	public static synchronized void save(GWFoldersTree tree) {
		EXPANDED_NODES_IDS.clear();
		
		StringBuffer buffer = new StringBuffer();
		
	    // Only visible rows are examined, so an expanded node under a collapsed ancestor is not
	    // recorded.
	    for(int i=0; i<tree.getRowCount(); i++){
	    	if(tree.isExpanded(i)){
				DefaultMutableTreeNode node = (DefaultMutableTreeNode)tree.getPathForRow(i).getLastPathComponent();
		    	Object userObject = node.getUserObject();
		   		if (userObject instanceof AbstractFolder) {
		   			final String id = ((AbstractFolder) userObject).getID();
		   			EXPANDED_NODES_IDS.add(id);
		   			buffer.append(id);
		   			buffer.append(',');
		   		}
	    	}
	    }
	    
	    final int length = buffer.length();
	    if (length > 0) {
	    	// Example: IDs A and B build "A,B," which is trimmed to "A,B"; with no IDs the stored
	    	// value is an empty string.
	    	buffer.delete(length - 1, length); 	// remove last comma
	    }
	    
	    ApplicationOptions.getInstance().put("FOLDERS_TREE_EXPANDED_NODES", buffer.toString());
	    
	    // Marks the list as current, so isExpaded will not reload it from the options.
	    loaded = true;
	}
	
	public static void restore(JTree tree) {
		DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)tree.getModel().getRoot();
		
		doRestore(rootNode, tree);
	}
	
	private static void doRestore(DefaultMutableTreeNode parent, JTree tree){
	    // Each node is expanded before its children are visited (pre-order); the root itself is
	    // never checked.
	    for(int nodeIdx=0; nodeIdx<parent.getChildCount(); nodeIdx++){
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) parent.getChildAt(nodeIdx);
			
			try {
			    // Any exception, such as a non-folder user object, is printed and only that node's
			    // expansion is skipped; the recursion continues.
			    if (isExpaded(((AbstractFolder)node.getUserObject()).getID())) {
			        tree.expandPath(new TreePath(node.getPath()));
				}
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}

			if (!node.isLeaf()) {
				doRestore(node, tree);
			}
	    }
	}

	public static synchronized boolean isExpaded(final String id) {
		if (!loaded) {
			loadTreeState();
		}
		
		return EXPANDED_NODES_IDS.contains(id);
	}
	
	private static synchronized void loadTreeState() {
		String ids = ApplicationOptions.getInstance().getString("FOLDERS_TREE_EXPANDED_NODES", null);
		
		// When no option is stored, the list is left unchanged and loaded still becomes true, so
		// later calls do not re-read the options.
		if (ids != null) {
			EXPANDED_NODES_IDS.clear();
			StringTokenizer st = new StringTokenizer(ids, ",");
			while (st.hasMoreTokens()) {
				String nextElement = st.nextToken();
				// StringTokenizer never returns empty tokens, so consecutive commas add nothing.
				if ((nextElement != null) && (nextElement.length() > 0)) {
					EXPANDED_NODES_IDS.add(nextElement);
				}
			}
		}
		
		loaded = true;
	}
}
