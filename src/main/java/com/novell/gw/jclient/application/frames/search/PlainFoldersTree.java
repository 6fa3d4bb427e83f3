package com.novell.gw.jclient.application.frames.search;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.folderstree.GWFoldersTree;
import com.novell.gw.jclient.application.controls.folderstree.GWFoldersTreeModelUtils;
import com.novell.gw.jclient.application.controls.folderstree.GWFoldersTreeRendererColor;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Rectangle;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * A folder tree that remembers the guid it was built for and falls back to that user's mailbox
 * folder when a folder has no node; the move methods reorder nodes in place.
 */
public class PlainFoldersTree extends GWFoldersTree {
	private static Logger logger = Logger.getLogger(PlainFoldersTree.class);
	private int tree_row_height;

	protected String userGuid;

	/**
	 * Constructor
	 * @param controller
	 * @param rootGuid
	 */
	public PlainFoldersTree(MVCController controller, String rootGuid) {
		super(controller, rootGuid);
		
		// The root guid is also the user guid that selectFolder uses to find the mailbox folder.
		this.userGuid = rootGuid;

		GWFoldersTreeRendererColor renderer = new GWFoldersTreeRendererColor ();
		renderer.setTreeFocused (true);
		
		setCellRenderer(renderer);
		
		// The renderer's preferred height becomes the row height that scrollFolderToBottom
		// subtracts; otherwise the tree's own row height is used.
		if (cellRenderer instanceof JComponent) {
			tree_row_height = ((JComponent)cellRenderer).getPreferredSize().height;
        }
        else {
        	tree_row_height = getRowHeight();
        }
	}
	
	/**
	 * Select the folder in the tree
	 * @param folder
	 */
	public void selectFolder (AbstractFolder folder) {
        // Get the node that need to be selected
        DefaultMutableTreeNode nodeSelected = GWFoldersTreeModelUtils.getFolderTreeNode ((DefaultMutableTreeNode) getModel ().getRoot (), folder);

        // If the folder doesn't exist, sets the mailbox to selected
        if (nodeSelected != null)	{
            // Change the selection in the tree for the given node
            TreePath treePath = new TreePath (nodeSelected.getPath ());
            setSelectionPath (treePath);
            scrollPathToVisible (treePath);
        } else {
        	// no node found, default to the mailbox
        	this.selectFolder(FoldersCache.getMailboxFolder(userGuid));
        }
	}
	
	/**
	 * Returns a DefaultMutableTreeNode
	 * @param folder
	 * @return DefaultMutableTreeNode
	 */
	public DefaultMutableTreeNode getFolderNode(AbstractFolder folder) {
		return GWFoldersTreeModelUtils.getFolderTreeNode ((DefaultMutableTreeNode) getModel ().getRoot (), folder);
	}

	/**
	 * Expects a selection, and the selected node's user object must be an AbstractFolder.
	 */
	public AbstractFolder getSelectedFolder() {
		DefaultMutableTreeNode selectNode = 
			(DefaultMutableTreeNode) getSelectionPath().getLastPathComponent();
		return (AbstractFolder) selectNode.getUserObject();
	}
	
    public void scrollFolderToBottom (AbstractFolder folder) {
        DefaultMutableTreeNode folderNode = getFolderNode(folder);

		// getPathBounds gives null when the row is not laid out, for example under a collapsed
		// ancestor; an empty rectangle at the origin is used instead.
		Rectangle rect = getPathBounds(new TreePath(folderNode.getPath()));
		if (rect == null) {  // folder expanded on startup
			rect = new Rectangle();  // path doesn't exist at this point
		}
		// One viewport height less one row, e.g. 400 - 20 = 380. The target moves up by that much,
		// so a view aligned to its top shows the folder as the last row. abs keeps the offset
		// positive when the viewport is shorter than a row.
		int scroll_offset = Math.abs(this.getVisibleRect().height - this.tree_row_height);
		rect.setLocation(rect.x, rect.y - scroll_offset);
		this.scrollRectToVisible(rect);
	}

	/**
	 * Rebuilds the tree and restores the same folder as the selection. Listeners are detached
	 * while this happens, so the rebuild and reselection send them no events.
	 */
	public void refreshTree(boolean expandAll) {
		// the selection listeners are detached while the tree is rebuilt
		TreeSelectionListener[] listeners = getTreeSelectionListeners();
		for (int i = 0; i < listeners.length; i++) {
			removeTreeSelectionListener(listeners[i]);
		}
		
		// The folder is captured before the rebuild replaces the nodes. It is found again by
		// folder, not by node.
		AbstractFolder selectedFolder = getSelectionPath() != null ? getSelectedFolder() : null;
		super.refreshTree(expandAll);		
		if (selectedFolder != null) {
			selectFolder(selectedFolder);
		}
				
//		Add the listeners back in
		for (int i = 0; i < listeners.length; i++) {
			addTreeSelectionListener(listeners[i]);
		}
	}


	/**
	 * Swaps the folder with its previous sibling, e.g. index 2 is removed and reinserted at 1. The
	 * folder must have a parent and not be the first child, since index 0 would insert at -1;
	 * enableActions enables up only for index != 0.
	 */
	public void moveUpFolder(AbstractFolder abstractFolder) {
		DefaultMutableTreeNode folderNode = getFolderNode(abstractFolder);

		// Get the nodes
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) folderNode.getParent();
		int actualIndex = parentNode.getIndex (folderNode);
		
		// Remove the node
		parentNode.remove (folderNode);
		
		// Beacuse the node was removed the up index is now even
		actualIndex -= 1;
		
		// Insert the node to the new position
		parentNode.insert (folderNode, actualIndex);
		updateFolderNode(parentNode, abstractFolder);
	}

	/**
	 * Swaps the folder with its next sibling. With children a,b,c,d, removing c at 2 leaves a,b,d,
	 * and inserting at 3 gives a,b,d,c. It must not be the last child, or the index passes the
	 * child count.
	 */
	public void moveDownFolder(AbstractFolder abstractFolder) {
		DefaultMutableTreeNode folderNode = getFolderNode(abstractFolder);		

		// Get the index of the folder in the actual position
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) folderNode.getParent();
		int actualIndex = parentNode.getIndex (folderNode);
		
		// Remove the node
		parentNode.remove (folderNode);
		
		// Beacuse the node was removed the down index is now even
		actualIndex += 1;
		
		// Insert the node to the new position
		parentNode.insert (folderNode, actualIndex);
		
		updateFolderNode(parentNode, abstractFolder);

	}

	/**
	 * Moves the folder out one level, directly after its old parent in the grandparent. The parent
	 * must not be the root, which is the rule enableActions applies to left.
	 */
	public void moveLeftFolder(AbstractFolder abstractFolder) {
		DefaultMutableTreeNode folderNode = getFolderNode(abstractFolder);

		DefaultMutableTreeNode oldParent = (DefaultMutableTreeNode) folderNode.getParent();
		DefaultMutableTreeNode newParentNode = (DefaultMutableTreeNode) oldParent.getParent();
		
		int index = newParentNode.getIndex(oldParent);

		oldParent.remove (folderNode);
		newParentNode.insert (folderNode, index + 1);

		TreePath treepath = new TreePath(folderNode.getPath());
		collapsePath (treepath);

		updateFolderNode(oldParent, abstractFolder);	
	}

	/**
	 * Makes the folder the first child of its preceding sibling. It must not be the first child,
	 * and the sibling should accept children, as enableActions checks.
	 */
	public void moveRightFolder(AbstractFolder abstractFolder) {
		DefaultMutableTreeNode folderNode = getFolderNode(abstractFolder);

		DefaultMutableTreeNode oldParent = (DefaultMutableTreeNode) folderNode.getParent();

		// Get the node in reference to where the new node is moving to
		DefaultMutableTreeNode sibling = (DefaultMutableTreeNode) oldParent.getChildBefore(folderNode);
		
		// Remove the node
		oldParent.remove (folderNode);
		
		// Insert the node
		sibling.insert (folderNode, 0);

		updateFolderNode(oldParent, abstractFolder);
	}
	
	/**
	 * Reloads the current model and updates the UI
	 * making a call to PlainFoldersTree.selectFolder
	 * @param node
	 * @param folder
	 */
	public void updateFolderNode (TreeNode node, AbstractFolder folder) {
		// Reload the parentNode
		((DefaultTreeModel) getModel()).nodeChanged (node);
		// nodeChanged only reports a change to the node itself, not removals or insertions, so the
		// UI is reinstalled to lay out the moved subtree again.
		updateUI();
		// The moved folder has a new path, so it is selected again by folder.
		selectFolder(folder);
	}

	/**
	 * Enables actions
	 * @param abstractFolder
	 * @param upAction
	 * @param downAction
	 * @param rightAction
	 * @param leftAction
	 */
	public void enableActions (AbstractFolder abstractFolder, AbstractAction upAction, 
			AbstractAction downAction, AbstractAction rightAction, AbstractAction leftAction) {
		// To enable the move up and down, check the index of the node
		DefaultMutableTreeNode folderNode = getFolderNode(abstractFolder);
        // The root has no parent, so no action state changes for it.
        DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) folderNode.getParent ();

		if (parentNode != null) {		
			int index = parentNode.getIndex (folderNode);
			upAction.setEnabled (index != 0);
			// With 3 children, index 2 disables down and index 0 disables up.
			downAction.setEnabled (index < parentNode.getChildCount() - 1); 
			
			//	To enable the move right we must verify that the node that's on the index up the current node
			// can have children...
			if (index != 0) {
				DefaultMutableTreeNode siblingNode = (DefaultMutableTreeNode) parentNode.getChildAt(index - 1);
				AbstractFolder abstractNodeSelected = (AbstractFolder) siblingNode.getUserObject();
				// Moving right nests the folder under this sibling, so the sibling must accept
				// children and must not be a calendar folder.
				rightAction.setEnabled(abstractNodeSelected.canHaveChildren() && !abstractNodeSelected.isCalendarFolder());
			} else
				rightAction.setEnabled(false);
							
			//	To enable the move left, just check that the parent is not the root
			leftAction.setEnabled(!parentNode.equals(getModel().getRoot()));
		}
	}
}
