package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * Implementation of a Label for a Reminder note shown in a table.
 */
public class NoteTableItemLabel extends NoteItemLabel
{
    /** define a static logger variable so that it references the Logger
     * instance named "NoteTableItemLabel".
     */
    private static Logger logger =
	    Logger.getLogger(NoteTableItemLabel.class);
    
    /**
     * Constructor
     */
    public NoteTableItemLabel(boolean flashPosted, ReminderNote note,
	    Color bgColor, MVCController controller)
    {
        super(flashPosted, note, bgColor, controller);
    }
    
    
    /**
     * Paints the bullet icon and the status icon
     * 
     * @param g
     */
    protected void paintIcons(Graphics g)
    {
	ImageIcon typeIcon = this.getTypeIcon();
	ImageIcon statusIcon = this.getStatusIcon();
	int x;
	
	// paint the bullet icon
	if (typeIcon != null)
	{
	    // The bullet sits in the first column at iconXOffset, mirrored in RTL.
	    x = this.getIconX(super.iconXOffset,
		    this.getTypeIconWidth());
	    typeIcon.paintIcon(this, g, x, super.iconYOffset);
	}
	
	// paint the status icon
	if (statusIcon != null)
	{
	    // The status icon starts just past the 14 px column: 14 + 2 = 16; in RTL with width 200
	    // and a 16 px icon, 200 - 16 - 16 = 168.
	    x = this.getIconX(14 + this.iconIconGap, 
		    this.getStatusIconWidth());
	    statusIcon.paintIcon(this, g, x, this.iconYOffset);
	}
    }
    
    /**
     * Computes and returns the text start x value.
     * 
     * @return the text start x value.
     */
    protected int getTextStartX()
    {
	// add the base offset 
	int startX = 14 + this.iconTextGap;
	
	// for reminder notes the status icon stays always to the 
	// the right of the type icon
	if (this.getStatusIcon() != null)
	{
	    // the gap between the two icons
	    startX += this.getStatusIconWidth() + iconIconGap; 
	}
	// Without a status icon 14 + 3 = 17; with a 16 px icon 17 + 16 + 2 = 35.
	return startX;
    }
    
    /**
     * This method will paint the selection/border for the NoteItemLabel. 
     * 
     * It paints a vertical line between the two columns. 
     * The First column containes the BULLET_ICON. The second column 
     * containes the status and text.
     * 
     * The background and full border are only painted if the note is
     * selected; otherwise only the top and bottom lines are drawn.
     */
    protected void paintSelection(Graphics g)
    {
        // Restored at the end so later paint steps get the caller's color.
        Color oldColor = g.getColor();
        
        if(isSelected())
        {
            // paint background
            g.setColor(this.getSelectedColor());
            // Only a selected note fills its background; otherwise the background painted by
            // super.paint stays.
            g.fillRect(0,0, this.getWidth(), this.getHeight());
            
            // paint the rectangle
            g.setColor(ColorConstants.SELECTED_BORDER_COLOR);
            // drawRect covers width + 1 by height + 1 pixels, hence the -1 to stay inside the
            // component.
            g.drawRect(0,0,this.getWidth()-1, this.getHeight() - 1);

            // paint the border
            g.setColor(ColorConstants.BORDER_COLOR);
            // Mirrored in RTL: width 200 gives 186; it spans 1 to height - 2 so it leaves the
            // selection rectangle intact.
            int x = this.getSelectionX(FIRST_COLUMN_WIDTH);
            g.drawLine(x, 1, x, this.getHeight() - 2);
        }
        else
        {
            // paint top line
            g.setColor(Color.LIGHT_GRAY);
            g.drawLine(0, 0, this.getWidth() - 1, 0);
            
            // paint bottom line
            g.drawLine(0, this.getHeight() - 1, this.getWidth() - 1
        	    , this.getHeight() - 1);
            
            // paint the border
            g.setColor(ColorConstants.BORDER_COLOR);
            int x = this.getSelectionX(FIRST_COLUMN_WIDTH);
            // Unselected notes have no rectangle, so the separator runs the full height.
            g.drawLine(x, 0, x, this.getHeight() - 1);
        }
        g.setColor(oldColor);
    }
}
