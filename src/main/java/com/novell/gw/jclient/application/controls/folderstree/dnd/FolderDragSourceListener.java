package com.novell.gw.jclient.application.controls.folderstree.dnd;

import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;

/**
 * This class has the responsibility to change the cursor icon that is
 * shown during the drag and drop operation: a move-drop cursor while the
 * drag is over a drop target and a move-no-drop cursor when it leaves it.
 *
 */
public class FolderDragSourceListener extends DragSourceAdapter {

    /**
     * Left empty: the source has nothing to restore after a drop, whatever its result.
     */
    public void dragDropEnd(DragSourceDropEvent event) {
        //Not necessary to have something to do at the end of the drop.  
    }
    
    /**
     * Called repeatedly while the pointer moves over a drop site, so the move-drop cursor comes
     * back after dragExit set the no-drop one.
     */
    public void dragOver(DragSourceDragEvent event) {
        //The cursor always shows a move-drop icon while over a drop target.
        event.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);   
        
        
    }
    
    /**
     * Leaves the cursor as a NotAllowed type to indicate that this
     * component does not house objects in a form consumable by any of
     * the installed drop targets.
     */
    public void dragExit(DragSourceEvent event) {
        event.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);    
    }


}
