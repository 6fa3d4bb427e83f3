package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Task list multiline label - extends regular Task item, and paints the
 * task priority in a first column next to the type and status icons.
 */
public class TaskTableItemLabel extends TaskItemLabel
{
    private static Logger logger = Logger.getLogger(TaskTableItemLabel.class);

    /**
     * Priority column width. paintIcons, getTextStartX and paintSelection all lay out from it, so
     * changing it moves all three together.
     */
    public static int FIRST_COLUMN_WIDTH = 40;

    public TaskTableItemLabel(boolean isMultiline, TaskItem taskItem, Color background, MVCController controller)
    {
        super(isMultiline, taskItem, background, controller);
    }

    protected void paintIcons(Graphics g)
    {
        // paint the type icon
        if (getTypeIcon() != null)
        {
            getTypeIcon().paintIcon(this, g, getIconX(iconXOffset, getTypeIconWidth()), iconYOffset);
        }

        // draw the priority to the left of the status icon
        String priority = ((TaskItem) getItem()).getTaskPriority();
        // A missing priority is drawn as an empty string with zero width.
        if (priority == null)
        {
            priority = "";
        }
        FontMetrics fm = getFontMetrics(getFont());
        int priorityWidth = SwingUtilities.computeStringWidth(fm, priority);
        // Right-aligns the priority, ending iconIconGap before the column edge. A 10px priority
        // with a 4px gap starts at offset 26 of 40.
        g.drawString(priority, getIconX(FIRST_COLUMN_WIDTH - priorityWidth - iconIconGap, priorityWidth), g
            .getFontMetrics().getHeight() - 1);

        // draw status icon
        if (getStatusIcon() != null)
        {
            // start after the type icon
            int x = getIconX(FIRST_COLUMN_WIDTH, getTypeIconWidth());
            // then start after type icon gap.
            x += iconIconGap;
            // The status icon sits just past the priority column plus one gap.
            getStatusIcon().paintIcon(this, g, x, iconYOffset);
        }
    }

    protected int getTextStartX()
    {
        // Example: 40 + iconTextGap 4, plus status icon 16 + gap 4, gives 64. Without a status
        // icon the text starts at 44.
        int ret = FIRST_COLUMN_WIDTH + iconTextGap;
        if (getStatusIcon() != null)
        {
            ret += getStatusIconWidth() + iconIconGap;
        }
        return ret;
    }

    protected void paintSelection(Graphics g)
    {
        // save the original color
        Color origColor = g.getColor();

        // The priority column is at the left edge in left-to-right layout and at the right edge
        // otherwise.
        int x = isLTR ? 0 : getWidth() - FIRST_COLUMN_WIDTH;
        // redraw the simple icons background area
        g.setColor(ColorConstants.TIME_PANEL_COLOR);
        g.fillRect(x, 0, FIRST_COLUMN_WIDTH, getHeight());

        // draw the line after the simple icons background area
        x = getSelectionX(FIRST_COLUMN_WIDTH);

        // if we're selected, draw a rectangle around us
        if (isSelected())
        {
            // redraw the background of text area
            g.setColor(getSelectedColor());
            // The selection fill covers only the text area, so the column keeps its own
            // background.
            int xPos = isLTR ? FIRST_COLUMN_WIDTH : 0;
            g.fillRect(xPos, 0, getWidth() - FIRST_COLUMN_WIDTH, getHeight());
            // draw border around the text area
            g.setColor(ColorConstants.SELECTED_BORDER_COLOR);
            // The selection border encloses the whole label, column included.
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
            g.setColor(ColorConstants.BORDER_COLOR);
            g.drawLine(x, 1, x, getHeight() - 2);
        }
        else
        {
            g.setColor(Color.LIGHT_GRAY);
            g.drawLine(0, 0, getWidth() - 1, 0);
            g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
            g.setColor(ColorConstants.BORDER_COLOR);
            // Unselected, the divider runs the full height. Selected, it stops 1px short at each
            // end to stay inside the border.
            g.drawLine(x, 0, x, getHeight() - 1);
        }

        // restore the original color
        g.setColor(origColor);
    }
}
