package com.novell.gw.jclient.application.controls.folderstree.dnd;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.application.controls.folderstree.TransferableWrapper;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Point;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * The purpose of this class is to respond to the action of dragging the
 * mouse over the main GW folders tree and starting the drag of the selected folder.
 */
public class MainGWFoldersTreeDragGestureListener
        implements DragGestureListener {
    private static Logger logger = Logger.getLogger(MainGWFoldersTreeDragGestureListener.class);
    
	private MainGWFoldersTree treeFolders;
	
	/**
	 * Constructor.
	 * 
	 * @param treeFolders the folders tree the drags start from
	 */
	public MainGWFoldersTreeDragGestureListener(MainGWFoldersTree treeFolders) {
		super();
		
		this.treeFolders = treeFolders;
	}

	/**
	 * Starts dragging the selected folder, using its icon as drag image. Gestures
	 * triggered with the middle mouse button are ignored.
	 * 
	 * @param event The triggering event of the DragGestureEvent passed in as an
	 *    argument.
	 */
	public void dragGestureRecognized(DragGestureEvent event) {

		// Non-mouse triggers pass, and only a mouse drag with the middle button is ignored.
		if (!(event.getTriggerEvent() instanceof MouseEvent) || ((MouseEvent)event.getTriggerEvent()).getButton() != MouseEvent.BUTTON2) {
			AbstractFolder selectedFolder = treeFolders.getSelectedFolder();
	        if (selectedFolder != null) {
				ImageIcon image = ControlsUtils.getImageForFolder(selectedFolder);
				// Hotspot is half the icon width on both axes. For example, a 16-pixel icon is
				// grabbed at (8, 8).
				int h_w = image.getIconWidth() / 2;
				
		        // The wrapper stores this guid on the shared flavors, and the drop target compares
		        // it with its own account.
		        String userGuid = ControlsUtils.getUserGuid(treeFolders.getController());
				
				// Starts with the no-drop cursor, and FolderDragSourceListener switches it to
				// move-drop over a drop site.
				event.startDrag(DragSource.DefaultMoveNoDrop,
							image.getImage(),
							new Point (h_w, h_w),
							new TransferableWrapper(
										selectedFolder.getTransferItems(), userGuid),
							new FolderDragSourceListener());
			}
		}
	}
}
