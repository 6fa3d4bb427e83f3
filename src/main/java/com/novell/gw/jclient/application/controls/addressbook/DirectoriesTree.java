/*
 * Shows the loaded address books as top-level nodes of a single-selection tree and keeps the tree
 * in step with the engine. Book events from the address book manager are moved onto the Swing
 * event thread and applied to DirectoriesTreeModel, after which the selection is restored by row
 * index. Selecting a book sends a DIRECTORY_SELECTED command to the controller and stores the book
 * ID in the general options, which the constructor reads back to restore the selection. During a
 * drag the hovered book is kept in targetDirectory, which both the renderer and the drop handler
 * read. dispose unregisters the event listener that the constructor registers.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBookEvent;
import com.novell.gw.ab.AddressBookEventListener;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.folderstree.GWTree;
import com.novell.gw.jclient.application.controls.folderstree.TextTreeRenderer;
import com.novell.gw.jclient.application.controls.menus.DirectoriesTreePopupMenu;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

/**
 * Tree that contains directory folders
 */
public class DirectoriesTree extends GWTree implements MVCView {
	private static Logger logger = Logger.getLogger(DirectoriesTree.class);

	private DirectoriesTreeController controller;

	/**
	 * Contains target Directory when drah and drop operation performed
	 */
	private AbstractAddressBook targetDirectory;

	/**
	 * Kept so dispose can pass the same instance to removeAddressBookEventListener.
	 */
	private AddressBookEventListener addressBookEventListener;

	public DirectoriesTree(MVCController parentController) {
		controller = new DirectoriesTreeController(this, parentController);

		setComponentOrientation(UIUtils.getComponentOrientation());

		setCellRenderer(new Renderrer(this));

		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		addTreeSelectionListener(new SelectionListener());

		setModel(new DirectoriesTreeModel());
		setRootVisible(false);
		setShowsRootHandles(true);
		addMouseListener(new MouseListener(this));

        // Register ourselves to handle drop operations
		setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE,
                        new DTDropTargetListener(this)));

		// Runs after setModel because it reads the model's root, and after
		// addTreeSelectionListener, so the selection it makes fires SelectionListener, which sends
		// DIRECTORY_SELECTED for the restored book and stores its ID again.
		setSelectedNode(OptionManager.getInstance().getGeneralOptions()
				.getSelectedAddressBookID());

		// Both callbacks go through updateTree, which handles events that arrive on a thread other
		// than the Swing event thread.
		addressBookEventListener = new AddressBookEventListener() {
			public void bookChanged(AddressBookEvent event) {
			   updateTree(event);
			}

			public void entryChanged(AddressBookEvent event) {
                updateTree(event);
			}

		};

		EngineCommandManager.getAddressBookManager()
				.addAddressBookEventListener(addressBookEventListener);

		setToolTipFont(getFont());
	}

	/**
	 * Empties and detaches the model, then unregisters the listener added in the constructor so
	 * later book events no longer reach update, which reads getModel().
	 */
	public void dispose() {
		// Make a good cleanup.
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) ((DirectoriesTreeModel) getModel())
				.getRoot();

		// Delete all the children
		root.removeAllChildren();

		// Delete model
		setModel(null);

		EngineCommandManager.getAddressBookManager()
				.removeAddressBookEventListener(addressBookEventListener);
	}

    /**
     * Applies the event at once when already on the event dispatch thread, otherwise queues it
     * with invokeLater; the parameter is final so the Runnable can capture it.
     */
    private void updateTree(final AddressBookEvent event)
    {
    	if (SwingUtilities.isEventDispatchThread())
    	{
    		update(event);
    	}
        else
    	{
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                	update(event);
                }
            });
        }
    }

	/**
	 * Applies one book event to the model, then restores the selection by row index rather than by
	 * book. The lead row is read before the model changes, so after a removal the same index lands
	 * on the next book, or through selectNearestRow on the last row. Event types other than 1, 2
	 * and 3 change nothing but still clear and reselect.
	 */
	public void update(AddressBookEvent event) {
		String bookId = String.valueOf(event.getBookId());
		int selection = getLeadSelectionRow();
		DirectoriesTreeModel model = (DirectoriesTreeModel) getModel();
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) model.getRoot();

		switch (event.getType()) {
		case 1: {
			// Case 1 looks the book up by ID and appends it as the last child of the root.
			AbstractAddressBook newBook = EngineCommandManager
					.getAddressBook(bookId);
			root.add(new DefaultMutableTreeNode(newBook));

			model.nodeChanged(root);

			break;
		}

		case 2: {
			// Case 2 finds the node by ID anywhere below the root and detaches it from its parent.
			DefaultMutableTreeNode removedNode = model.getDirectoryNode(bookId);
			removedNode.removeFromParent();

			// The root is reported as changed, and updateUI below redraws the whole tree anyway.
			model.nodeChanged(root);

			break;
		}

		case 3: {
			DefaultMutableTreeNode changedNode = model.getDirectoryNode(bookId);

			model.nodeChanged(changedNode);

			break;
		}

		default:
			break;
		}

		// The selection is cleared and the UI rebuilt so the row layout reflects the new children
		// before the old row index is applied again.
		clearSelection();

		updateUI();

		selectNearestRow(selection);
	}

	/**
	 * Sets selection to displayed directories tree.
	 */
	private void setSelectedNode(String bookId) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) ((DirectoriesTreeModel) getModel())
				.getRoot();

		/**
		 * If address book with <code>bookId</code> is not loaded up to the time
		 * you call this function, you should load it at startup by other means.
		 */
		AbstractAddressBook ab = null;

		// With a null ID nothing is selected. Otherwise the book is looked up in the engine's
		// directories; if no child holds it, including when the lookup yields null, the first
		// child is selected. Example: children A, B, C and a stored ID for B selects B; a stored
		// ID for a book no longer loaded selects A.
		if (bookId != null) {
			ab = (AbstractAddressBook) EngineCommandManager.getDirectories()
					.getIDObject(bookId);

			if ((root.getChildCount() > 0) && (root.getFirstChild() != null)) {
				TreePath newSelectedPath = null;
				DefaultMutableTreeNode child;

				for (int i = 0; i < root.getChildCount(); i++) {
					child = (DefaultMutableTreeNode) root.getChildAt(i);

					// The loop does not stop at a match, so when several children hold equal books
					// the last one wins.
					if (child.getUserObject().equals(ab)) {
						newSelectedPath = new TreePath(child.getPath());
					}
				}

				if (newSelectedPath == null) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) root
							.getFirstChild();
					newSelectedPath = new TreePath(node.getPath());
				}

				setSelectionPath(newSelectedPath);
			}
		}
	}

    /**
     * Clamps a saved row into the current row count. Example: saved row 4 with three rows left
     * gives row 2; a row below the count is used as is.
     */
    private void selectNearestRow(int selection)
	{
        int rowCount = getRowCount();

        if(selection >= rowCount)
        {
            selection = rowCount - 1;
        }

        setSelectionRow(selection);
    }

	/**
	 * Only a DirectoriesTreeController is accepted; any other controller throws
	 * IllegalArgumentException and leaves the current one in place.
	 */
	public void setController(MVCController controller) {
		if (controller instanceof DirectoriesTreeController) {
			this.controller = (DirectoriesTreeController) controller;
		} else {
			throw new IllegalArgumentException("Bad controller");
		}
	}

	public MVCController getController() {
		return controller;
	}

	/**
	 * The tree keeps its data in the Swing DirectoriesTreeModel, so the MVC model passed here is
	 * ignored and getMVCModel returns null.
	 */
	public void setMVCModel(Object model) {
	}

	public Object getMVCModel() {
		return null;
	}

	/**
	 * @see GWTree#repaintDragFolder(Point)
	 */
	public void repaintDragFolder(Point location) {
		// The superclass call runs first, then the row held in the inherited lastSelectedRow field
		// is turned into the drag target.
		super.repaintDragFolder(location);
		TreePath path = getPathForRow(lastSelectedRow);
		getDirectoryForPath(path);
	}

	/**
	 * Retrives directory object for the path.
	 */
	private void getDirectoryForPath(TreePath path) {
		// Expands a hovered node that has children and records its user object as targetDirectory.
		// Nodes built by DirectoriesTreeModel hold books directly under the root, so they are
		// leaves and are only recorded.
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) path
				.getLastPathComponent();

		if (!parentNode.isLeaf()) {
			expandPath(path);
		}

		targetDirectory = (AbstractAddressBook) parentNode.getUserObject();
	}

	/**
	 * Selects the row under the pointer and shows a DirectoriesTreePopupMenu for its book, built
	 * from the controller's action list.
	 */
	private static class MouseListener extends MouseAdapter {
		private final DirectoriesTree directoriesTree;

		private MouseListener(DirectoriesTree directoriesTree) {
			this.directoriesTree = directoriesTree;
		}

		public void mousePressed(MouseEvent event) {
			// Both press and release are checked because which of them is the popup trigger
			// differs by platform.
			doPopup(event);
		}

		public void mouseReleased(MouseEvent event) {
			doPopup(event);
		}

		private void doPopup(MouseEvent event) {
			if (event.isPopupTrigger()) {
				// Get the appropriate row under the current mouse location
				int row = directoriesTree.getRowForLocation(event.getX(), event
						.getY());

				// Did they click on a blank area?
				if (row < 0) {
					// A click on empty space shows no menu and leaves the selection unchanged.
					return;
				}

				// Select the appropriate row
				directoriesTree.setSelectionRow(row);

				// Get the directory.
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) directoriesTree
						.getSelectionPath().getLastPathComponent();
				// The row was selected first, so the selection listener has already sent
				// DIRECTORY_SELECTED for this book before the menu opens; the node is read back
				// from the new selection path.
				AbstractAddressBook addressBook = (AbstractAddressBook) node
						.getUserObject();

				DirectoriesTreePopupMenu popup = new DirectoriesTreePopupMenu(
						directoriesTree.getController().getActionList(),
						addressBook);

				popup
						.show(event.getComponent(), event.getX(), event.getY());
			}
		}
	}

	/**
	 * Sets targetDirectory while dragging, accepts or rejects the drag by the target's type, and
	 * copies dropped contacts into that target.
	 */
	private static class DTDropTargetListener extends DropTargetAdapter {
		private final DirectoriesTree directoriesTree;

		private DTDropTargetListener(DirectoriesTree directoriesTree) {
			this.directoriesTree = directoriesTree;
		}

		public void dragOver(DropTargetDragEvent event) {
			// repaintDragFolder must run first because it sets targetDirectory for the current
			// location, which the check below reads. A GroupWiseAddressBook target refuses the
			// drag; any other target, including null, accepts copy or move.
			directoriesTree.repaintDragFolder(event.getLocation());

			if (!(directoriesTree.targetDirectory instanceof GroupWiseAddressBook)) {
				event.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
			} else {
				event.rejectDrag();
			}
		}

		public void dragExit(DropTargetEvent e) {
			// Clearing the target lets the renderer fall back to the normal selection highlight.
			directoriesTree.targetDirectory = null;

			directoriesTree.repaint();
		}

		public void dragEnter(DropTargetDragEvent dtde) {
			directoriesTree.repaint();
		}

		/**
		 * Copies the dropped contact objects to the target directory.
		 */
		public void drop(DropTargetDropEvent event) {
			// Note that this drag and drop only supports local transfers
			// i.e. you can not drag and drop between different applications.
			if (event.isLocalTransfer()) {
				try {
					// Data is read in the contacts flavor before the drop is accepted, and a
					// flavor or I/O failure rejects it. Only a List payload is copied and reported
					// complete.
					Transferable transferable = event.getTransferable();

					Object transferData = transferable
							.getTransferData(GWFlavors.contactsFlavor);
					event.acceptDrop(event.getDropAction());

					if (transferData instanceof List) {
						List contactList = (List) transferData;

						// copyContacts receives the target recorded by the last dragOver, plus the
						// tree itself.
						ABUtils.copyContacts(directoriesTree.targetDirectory,
								contactList, directoriesTree);

						event.dropComplete(true);
					}
				} catch (UnsupportedFlavorException e) {
					logger.error(e);
					logger.debug(e, e);
					event.rejectDrop();
				} catch (IOException e) {
					logger.error(e);
					logger.debug(e, e);
					event.rejectDrop();
				}

				// Runs after success or a caught failure so the drop target stops being
				// highlighted. Non-local transfers skip the whole block, leaving the event
				// untouched.
				directoriesTree.targetDirectory = null;

				directoriesTree.repaint();
			}
		}
	}

	/**
	 * Reacts only when a path is added and its node holds an AbstractAddressBook, so clearing the
	 * selection in update sends nothing. It sends DIRECTORY_SELECTED with the book to the
	 * controller, then saves the book ID into the general options, which the constructor reads
	 * back through setSelectedNode.
	 */
	private class SelectionListener implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent treeSelectionEvent) {
			TreePath treePath = treeSelectionEvent.getPath();
			Object node = treePath.getLastPathComponent();

			if (treeSelectionEvent.isAddedPath()
					&& ((DefaultMutableTreeNode) node).getUserObject() instanceof AbstractAddressBook)
			{
				AbstractAddressBook book = (AbstractAddressBook) ((DefaultMutableTreeNode) node).getUserObject();
				// display the content of the selected address book
				Command command = new Command(Commands.DIRECTORY_SELECTED, book);
				getController().processCommand(command);
				GeneralOptions generalOptions = OptionManager.getInstance().getGeneralOptions();
				generalOptions.setSelectedAddressBookID(book.getID());
				OptionManager.getInstance().setGeneralOptions(generalOptions);
			}
		}
	}

	/**
	 * While a drag target is set, the highlight moves from the real selection to the node holding
	 * that target; otherwise normal selection painting applies.
	 */
	private static class Renderrer extends DefaultTreeCellRenderer implements
			TextTreeRenderer {
		private final DirectoriesTree directoriesTree;

		public Renderrer(DirectoriesTree directoriesTree) {
			this.directoriesTree = directoriesTree;

			// The non-selected background is copied from the tree's own background once, at
			// construction.
			backgroundNonSelectionColor = new ColorUIResource(directoriesTree
					.getBackground());
		}

		public Component getTreeCellRendererComponent(JTree tree, Object value,
				boolean isSelected, boolean expanded, boolean isLeaf, int row,
				boolean hasFocus) {
			if (directoriesTree.targetDirectory != null) {
				Object object = ((DefaultMutableTreeNode) value).getUserObject();

				if ((object != null)
						&& object.equals(directoriesTree.targetDirectory)) {
					isSelected = true;
				} else {
					isSelected = false;
				}
			}

			super.getTreeCellRendererComponent(tree, value, isSelected,
					expanded, isLeaf, row, hasFocus);

			// Books get an icon chosen by ControlsUtils; any other user object gets no icon.
			Object obj = ((DefaultMutableTreeNode) value).getUserObject();

			if (obj instanceof AbstractAddressBook) {
				setIcon(ControlsUtils.getIconForAddressBook((AbstractAddressBook) obj));
			} else {
				setIcon(null);
			}

			return this;
		}

		/**
		 * The text offset is the width of one fixed address book icon plus the icon-text gap,
		 * whichever icon a row actually shows.
		 */
		public int getTextX() {
			return ImageResources.ICON_SHARED_BY_ME_ADDRESS_BOOK.getIconWidth()
					+ getIconTextGap();
		}
	}
}
