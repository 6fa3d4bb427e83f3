package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * An abstract calendar item representation. This control is an image aware
 * with additional focus paint.
 */
public abstract class TypedActiveItemLabel extends ActiveItemLabel
{
    private static Logger logger = Logger.getLogger(TypedActiveItemLabel.class);

    /**
     * Contains the type icon to be painted to the left of the
     * label.  Ex: appt, task, etc.
     */
    private ImageIcon typeIcon = null;

    protected TypedActiveItemLabel(boolean isMultiLine, AbstractItem item, Color bkColor, MVCController controller,
                                   boolean checkAlignIcons)
    {
        super(isMultiLine, item, bkColor, controller, checkAlignIcons);
    }

    public ImageIcon getTypeIcon()
    {
        return typeIcon;
    }

    public void setTypeIcon(ImageIcon typeIcon)
    {
        this.typeIcon = typeIcon;
    }

    public int getTypeIconWidth()
    {
        // A missing icon counts as zero width and height, so text and size start straight after
        // the inset.
        return (typeIcon != null) ? typeIcon.getIconWidth() : 0;
    }

    public int getTypeIconHeight()
    {
        return (typeIcon != null) ? typeIcon.getIconHeight() : 0;
    }

    /**
     * overriden to paint the type icon
     */
    protected void paintIcons(Graphics g)
    {
        if (typeIcon != null)
        {
            typeIcon.paintIcon(this, g, getIconX(iconXOffset, getTypeIconWidth()), iconYOffset);
        }
    }

    /**
     * overriden to fill the selected background and draw the selection border
     */
    protected void paintSelection(Graphics g)
    {
        // save the original color
        Color origColor = g.getColor();

        // if we're selected, draw a rectangle around us
        if (isSelected())
        {
            g.setColor(getSelectedColor());
            // Fills the whole label, then draws the border 1px inside it, since drawRect covers
            // width+1 pixels.
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(ColorConstants.SELECTED_BORDER_COLOR);
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }

        // restore the color to orignal setting
        g.setColor(origColor);
    }

    protected int getTextStartX()
    {
        // Only the type icon is allowed for here; status icons are not counted.
        return insets.left + getTypeIconWidth() + iconTextGap;
    }

    public Dimension getPreferredSize()
    {
        // Multiline height is derived from the current width, which is 0 before the first layout.
        if (isMultiLine)
        {
            return new Dimension(getWidth(), getPreferredHeight(getWidth()));
        }
        else
        {
            FontMetrics fm = getFontMetrics(getFont());
            int fullSubjectWidth = SwingUtilities.computeStringWidth(fm, text);
            int labelHeight = insets.top + fm.getHeight() + insets.bottom;
            // Example: insets 2 and 2, icon 16, gap 4 and text 80 give a width of 104.
            int labelWidth = insets.left + getTypeIconWidth() + iconTextGap +
                fullSubjectWidth + insets.right;
            return new Dimension(labelWidth, labelHeight);

        }
    }

}
