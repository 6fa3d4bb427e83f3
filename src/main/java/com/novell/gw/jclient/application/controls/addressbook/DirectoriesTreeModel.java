package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

/**
 * Directories tree model that is changed when address book structure or
 * content changes.
 */
class DirectoriesTreeModel extends DefaultTreeModel {
	private static Logger logger = Logger.getLogger(DirectoriesTreeModel.class);

	public DirectoriesTreeModel() {
		// The root is a bare node with no user object. It is hidden by the tree and skipped by
		// getDirectoryNode(String).
		super(new DefaultMutableTreeNode());

		buildTree();
	}

	/**
	 * Fills the root node with the directory objects.
	 */
	public void buildTree() {
		IDObjectsCollection directories = EngineCommandManager
				.getDirectories();

		// Remember model is a DefaultTree model.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();

		// Delete all the children
		root.removeAllChildren();

		for (int i = 0; i < directories.size(); i++) {
			// Obtain the user object
			AbstractAddressBook directory = (AbstractAddressBook) directories
					.getIDObjectAt(i);

			// Add the tree node to the root node
			root.add(new DefaultMutableTreeNode(directory));
		}
	}

	/**
	 * Depth-first search that returns the first node whose book id equals folderID, or null if
	 * there is none. Every node visited must hold an AbstractAddressBook, or the cast fails.
	 */
	public DefaultMutableTreeNode getDirectoryNode(DefaultMutableTreeNode parent,
			String folderID) {
			Object object = parent.getUserObject();
			AbstractAddressBook directory = (AbstractAddressBook) object;

			if (directory.getID().equals(folderID)) {
				return parent;
			}

			DefaultMutableTreeNode child;
			DefaultMutableTreeNode node;

			for (int i = 0; i < parent.getChildCount(); i++) {
				child = (DefaultMutableTreeNode) parent
						.getChildAt(i);

				node = getDirectoryNode(child, folderID);

				if (node != null) {
					return node;
				}
			}

        return null;
	}

	/**
	 * Searches from the root's children because the root holds no book.
	 */
	public DefaultMutableTreeNode getDirectoryNode(String folderID) {
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) getRoot();
		DefaultMutableTreeNode child;
		DefaultMutableTreeNode node;

		for (int i = 0; i < parent.getChildCount(); i++) {
			child = (DefaultMutableTreeNode) parent
					.getChildAt(i);

			node = getDirectoryNode(child, folderID);

			if (node != null) {
				return node;
			}
		}

        return null;
	}
}
