package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.Color;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Implementation of a Label for a Reminder note.
 */
public class NoteItemLabel extends TypedActiveItemLabel
{
    /** define a static logger variable so that it references the Logger
     * instance named "NoteItemLabel".
     */
    private static Logger logger =
	    Logger.getLogger(NoteItemLabel.class);
    
    private static final ImageIcon BULLET_ICON = 
	    ImageResources.IMAGE_NOTE_POINT;
    
    /**
     * Pixel width of the bullet column; NoteTableItemLabel draws its column separator at this x,
     * and its icon and text offsets use the same value 14.
     */
    public static final int FIRST_COLUMN_WIDTH = 14;
    
    /**
     * Constructor
     */
    public NoteItemLabel(boolean flashPosted, ReminderNote note, Color bgColor,
    	    MVCController controller)
    {
        super(flashPosted, note, bgColor, controller, true);
        // All note labels share one static bullet icon instance.
        this.setTypeIcon(NoteItemLabel.BULLET_ICON);
    }
    
    
}
