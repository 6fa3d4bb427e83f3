package com.novell.gw.jclient.application.controls.folderstree.dnd;

import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.DocumentFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Timer;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * This class is a custom DropTargetListener implementation that allows
 * to manage and complete the drag and drop events that involve the controller
 * MainGWFoldersTree. This class allows to perform a drag and drop operation to
 * the folders tree that consists in dragging an item or a folder and dropping
 * it in a folder in the GroupWise folders tree.
 */
public class FoldersTreeDropTargetListener extends DropTargetAdapter {

    private static Logger logger = Logger.getLogger(FoldersTreeDropTargetListener.class);
    
	private MainGWFoldersTree tree;
	private Timer timerExpander;
	//The last TreePath that has a drag over. Is used as helper to control when expanded
	//the tree is necessary and to repaint the tree in the folder that needs so.
	private TreePath lastPath;

	/**
	 * Constructor.
	 * 
	 * @param tree the folders tree that receives the drops
	 */
	public FoldersTreeDropTargetListener(MainGWFoldersTree tree) {
		super();
		this.tree = tree;
		initTimer();
	}

	/**
	 * Initializes the timer that, once the drag has stayed over the same folder
	 * for a while, toggles the expansion of that folder.
	 */
	private void initTimer() {
		// Fires once, 1000 ms after the drag settles on a new row, and toggles that row: expanded
		// becomes collapsed and the reverse. lastPath is read when the timer fires, not when it
		// starts.
		timerExpander = new Timer(1000, 
				new ActionListener(){
					public void actionPerformed(ActionEvent e) {
						if (tree.isExpanded(lastPath)) {
							tree.collapsePath(lastPath);
						} else {
							tree.expandPath(lastPath);
						}	
						tree.repaint();
					}
				});        
		timerExpander.setRepeats(false);
	}

	/**
	 * This method must check if there is any change in the drag over to draw accordingly. If the
	 * folder with the drag over is different to the folder that was previously proccessed then start
	 * the timer of the expander and hide the last drag over grid in the previous folder if any.
	 */
	public void dragOver(DropTargetDragEvent dtde) {
		
		Point p = dtde.getLocation();
		TreePath path = tree.getClosestPathForLocation(p.x, p.y);		
		// Only a change of row restarts the timer. Staying on one folder lets it fire, and moving
		// to another resets the one-second wait.
		if ((lastPath == null) || (!lastPath.equals(path))) {
			lastPath = path;
			timerExpander.restart();
			tree.repaintDragFolder(p);			
		}  

		// Checked on every move, since the folder under the pointer can change.
		if (isDataFlavorSupported(dtde.getCurrentDataFlavorsAsList()) && isDropAllowed()) {
			dtde.acceptDrag(dtde.getDropAction());
		} else {
			dtde.rejectDrag();
		}
		
	}
	
	/**
	 * This method returns false if the drop target is a sent items, contacts, query
	 * or document folder; any other target allows the drop.
	 * 
	 * @return True if move is allowed, false otherwise.
	 */
	private boolean isDropAllowed() {
		//If folder is not a known one allow the drop 
		if (lastPath == null) {
			// No row under the drag yet, so the drop is allowed.
			return true;
		}
		
		// A null folder passes all four instanceof tests and counts as allowed.
		AbstractFolder folder = MainGWFoldersTree.getFolderForPath(lastPath);		
		//If its not one of the folders validated below, then
		//support drop.
		if (!(folder instanceof SentItemsFolder) && !(folder instanceof ContactsFolder) &&
			!(folder instanceof QueryFolder) && !(folder instanceof DocumentFolder)) {
			return true;
		}		
		return false;
	}
	
	/**
	 * Evaluates if the DataFlavor of the drag over object is supported for a
	 * drop target or not.
	 * 
	 * @param dataFlavors List of DataFlavor specifying the kinds of the data
	 *   the destination can import
	 * @return true if the DataFlavor of the dataFlavors parameter complies with
	 *    any of the supported flavors (itemsFlavor or folderFlavor); false 
	 *    otherwise
	 */
	private boolean isDataFlavorSupported(List dataFlavors) {
		// Supported only if the drag carries a GW flavor and the guid stored in the shared
		// itemsFlavor equals this tree's account guid. Items from another account are therefore
		// rejected. guid must not be null.
		String guid = ControlsUtils.getUserGuid(tree.getController());

		return ((dataFlavors.contains(GWFlavors.itemsFlavor) 
				&& guid.equals(GWFlavors.itemsFlavor.getUserGuid())) 
				|| (dataFlavors.contains(GWFlavors.folderFlavor) 
				&& guid.equals(GWFlavors.itemsFlavor.getUserGuid())));
	}
	
	public void dragEnter(DropTargetDragEvent dtde) {
		tree.repaint();
	}

	public void dragExit(DropTargetEvent dte) {
		// lastPath is reset so that re-entering the same folder restarts the expansion timer.
		stopRepaintTree();
		lastPath = null;
	}

	public void drop(DropTargetDropEvent dtde) {
		// Stopped first so a pending expansion cannot toggle the tree during the drop.
		stopRepaintTree();
		
		// Only drops from this JVM that carry the item list are handled, and other drops are
		// rejected.
		if ((dtde.isLocalTransfer())
			&& (dtde.getCurrentDataFlavorsAsList().contains(GWFlavors.itemsFlavor))) {
			acceptItemList(dtde);
		} else {
			dtde.rejectDrop();
		}	

		// Cleared only after acceptItemList, which reads it to find the destination.
		lastPath = null;
	}

	/**
	 * Accept the list of items that are added in the drop action. The transfer type depends
	 * on whether the drop action is a copy; if the drop is in trash, a delete transfer is used.
	 * 
	 * @param dtde drop action to process 
	 */
	private void acceptItemList(DropTargetDropEvent dtde) {
		
		try {
			// Any failure, such as a missing destination or a refused flavor, is logged.
			// dropComplete reports whether transfer returned true.
			dtde.acceptDrop(dtde.getDropAction());
			TransferItems transferItems = (TransferItems)dtde.getTransferable().getTransferData(GWFlavors.itemsFlavor);

			//Get the Destination folder
			AbstractFolder destination = MainGWFoldersTree.getFolderForPath(lastPath);
			
			//Choose the transfer type depending on whether the drop is a copy.
			int typeOfAction;
			if (dtde.getDropAction() == DnDConstants.ACTION_COPY) {
				typeOfAction = 8192;
			} else {
				typeOfAction = 4;
			}
			
			//If the folder is Trash then the drag and drop operation means a delete of those items.
			if ("Trash".equals(destination.getType())) {
				typeOfAction = 16;
			}
			if (destination.transfer(transferItems, typeOfAction)) {
		    	dtde.dropComplete(true);
		    } else {
		    	dtde.dropComplete(false);
		    }
		} catch (Exception e) {
		    logger.error(e);
		    logger.debug(e, e);
		    dtde.dropComplete(false);
		}
		
	}
	
	/**
	 * This method cancels the expansion timer and redraws the tree to remove the grid that was dragged. 
	 */
	private void stopRepaintTree() {
		timerExpander.stop();
		// With no drag target, the renderer draws the real selection again.
		tree.setDragTargetFolder(null);
		tree.repaint();
	}
	
}
