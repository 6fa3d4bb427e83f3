package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class provides the necessary tree-cell renderers for the MainGWFoldersTree.
 * Those renderers are able, for example, to change the background color of the selected
 * item when needed
 */
class MainGWFoldersTreeRenderer extends GWFoldersTreeRendererColor {

	private MainGWFoldersTree mainGWFoldersTree;
	
	/**
	 * Constructor. 
	 * 
	 * @param mainGWFoldersTree the tree whose drag target and popup folders are highlighted
	 */
	public MainGWFoldersTreeRenderer(MainGWFoldersTree mainGWFoldersTree) {
		super();
		
		this.mainGWFoldersTree = mainGWFoldersTree;
	}
	
	  /**
     * Change the background color of the specified folder, if that
     * folder is a drop target. This way, it looks like the folder was
     * selected, even in the case when it has already lost focus.
     */
    public Component getTreeCellRendererComponent(
            JTree tree, Object value, boolean sel, boolean expanded, 
            boolean leaf, int row, boolean hasFocus) {

        // While a drag is over the tree, only the drag target row is drawn selected and focused.
        // Every other row is drawn unselected, including the real selection.
        AbstractFolder folderDraged = mainGWFoldersTree.getDragTargetFolder();
        // Every node must be a DefaultMutableTreeNode whose user object is a non-null
        // AbstractFolder, since data.equals and the cast below rely on it.
        Object data = ((DefaultMutableTreeNode)value).getUserObject();
        if (folderDraged != null) {
            if (data.equals(folderDraged)) {
                sel = true;
                hasFocus = true;
                selectDragedFolder = true;
            } else {
                selectDragedFolder = false;
                sel = false;
                hasFocus = false;                               
            }
        } else {
            selectDragedFolder = false;
        }
                
        // Set for each row whatever the drag state, so the popup folder and the drag target can be
        // marked at the same time.
        selectPopupFolder = data.equals(mainGWFoldersTree.getPopupFolder());
        
        Component c = super.getTreeCellRendererComponent(
                tree, value, sel, expanded, leaf, row, hasFocus);
        
        // The drag target row is drawn selected but gets the unselected folder icon.
        setNodeIcon(ControlsUtils.getImageForFolder((AbstractFolder)data, (selectDragedFolder ? false : sel)));

        return c;
    }

}
