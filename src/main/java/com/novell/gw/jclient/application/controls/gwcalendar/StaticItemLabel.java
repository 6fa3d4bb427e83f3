package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarConstants;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTip;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTipManager;
import com.novell.gw.jclient.application.options.ColorsOptions;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Superclass of all labels which displays calendar item data.
 */
public abstract class StaticItemLabel extends MultilineLabel
{
    private static Logger logger = Logger.getLogger(StaticItemLabel.class);

    /**
     * Item this label represents.
     */
    AbstractItem item;
    private Color selectedColor = ColorsOptions.CALENDAR_ITEM_SELECTED_COLOR;
    private Color unselectedColor = ColorsOptions.CALENDAR_ITEM_UNSELECTED_BACKGROUND;
    private boolean checkAlignIcons = false;
    private boolean selected = false;

    /**
     * Constructs new <h1>StaticItemLabel</h1>.
     * Is responsible to set whether label is one or multimline, icon alignment
     * and unselected color.
     *
     * @param isMultiLine      Is label multiline.
     * @param item             Item to be represented.
     * @param unselectedColor  Corresponding unselected color.
     * @param checkAlignIcons  Whether icons should be aligned at left.
     */
    public StaticItemLabel(boolean isMultiLine, AbstractItem item, Color unselectedColor, boolean checkAlignIcons)
    {
        // The item must be set before anything below, because the text and init() both read it.
        // Overrides of init(), setFont() or setForegroundColor() run from here before subclass
        // fields are initialized.
        this.item = item;
        this.isMultiLine = isMultiLine;
        this.checkAlignIcons = checkAlignIcons;
        setUnselectedColor(unselectedColor);
        // setUnselectedColor must run first so the starting background is the colour just passed
        // in.
        setBackground(getUnselectedColor());
        if (item instanceof AppointmentItem)
        {
            String place = ((AppointmentItem)this.item).getPlace();
            // An empty place adds nothing, while "Room 4" becomes " (Room 4)" after the subject.
            if (!place.equals(""))
            {
                place = " (" + place + ")";
            }
            // send option bit 2 hides the subject, leaving only the place
            int sendOpts = this.item.getNativeItem().getSendOptions();
            if ((sendOpts & 2) > 0)
            {
                // If this bit is set and the place is empty, the label text is empty.
                setText(place);
            }
            else
            {
                setText(this.item.getSubject() + place);
            }
        }
        else
        {
            setText(this.item.getSubject());
        }
        // Runs last so the fonts, colours, icons and tooltip are set up from the item and text
        // already stored.
        init();
    }

    /**
     * When icons are aligned, a fixed width is reserved for the status icon area.
     *
     * @return Width for the icon.
     */
    protected int getStatusIconWidth()
    {
        if (alignIcons())
        {
            return CalendarConstants.ICON_PLACE_WIDTH;
        }
        else
        {
            return super.getStatusIconWidth();
        }
    }

    /**
     * Initializes label - sets icons, tooltip, and fonts.
     */
    protected void init()
    {
        setFont();
        doSetForegroundColor();

        // add group appointment and private status icons as the statusIcons
        ArrayList iconList = new ArrayList();
        // List order is drawing order: the group icon comes before the private icon, and a
        // personal, non-private item gets an empty list.
        if (!item.isPersonal())
        {
            iconList.add(ImageResources.ICON_GROUP_APPOINTMENT);
        }
        if (item.isPrivate())
        {
            iconList.add(ImageResources.ICON_CALENDAR_PRIVATE);
        }
        setStatusIcon(iconList);

        // The option is read each time init() runs.
        if (OptionManager.getInstance().getGeneralOptions().isSmartToolTipEnabled())
        {
            setToolTipText(GWToolTip.getString(item));
        }
        else
        {
            setToolTipText(null);
        }
    }

    /**
     * Sets font to the label, depending on item type, property is read etc.
     */
    protected void setFont()
    {
        Font font;
        // The cast below requires every item of these three type names to be an
        // AbstractCalendarItem, or it throws ClassCastException.
        if ("Appointment".equals(item.getType()) ||
            "Note".equals(item.getType()) ||
            "Task".equals(item.getType()))
        {
            // For accepted items the read status is ignored and one font is used.
            if (((AbstractCalendarItem)item).isAccepted())
            {
                font = FontOptions.getFontFor(100);
            }
            else
            {
                font = item.isStatusRead() 
                        ? FontOptions.getFontFor(170) 
                                : FontOptions.getFontFor(180);
            }
        }
        else
        {
            font = item.isStatusRead() 
                ? FontOptions.getFontFor(100) 
                        : FontOptions.getFontFor(110);
        }
        setFont(font);
    }

    /**
     * Sets foreground color to gray for proccessing items, and the one determined in
     * setForegroundColor method for other ones. 
     */
    private void doSetForegroundColor()
    {
        // Processing items stay gray and never reach the subclass colour hook.
        if (item.isProcessing())
        {
            setForeground(Color.GRAY);
        }
        else
        {
            setForegroundColor();
        }
    }

    /**
     * Sets subclass specific foreground color. Does nothing by default.
     */
    protected void setForegroundColor()
    {
        // does nothing by default
    }

    /**
     * Sets the tooltip text.
     * @param text Tooltip text.
     */
    public void setToolTipText(String text)
    {
        GWToolTipManager.setToolTipText(this, text);
    }

    /**
     * Gets item.
     */
    public AbstractItem getItem()
    {
        return item;
    }

    /**
     * Whether two StaticItemLabel objects represent the same item.
     *
     * @param obj Second object to be compared.
     * @return true if obj and current StaticItemLabel object represent same item.
     */
    public boolean equals(Object obj)
    {
        // Labels are equal when they wrap equal items, even if they are different components. This
        // label's item must be non-null.
        if (obj == null)
        {
            return false;
        }
        if (obj instanceof StaticItemLabel)
        {
            StaticItemLabel item2 = (StaticItemLabel)obj;
            return item.equals(item2.getItem());
        }
        return false;
    }

    /**
     * Whether label is selected.
     *
     * @return true if label is selected.
     */
    public boolean isSelected()
    {
        return selected;
    }

    /**
     * Sets whether this lable is selected.
     *
     * @param value Value to be set.
     */
    public void setSelected(boolean value)
    {
        // True only when the value changes, so repaint happens only on a real selection change.
        if (!this.selected == value)
        {
            this.selected = value;
            repaint();
        }
    }

    /**
     * Paints the selection background and border, and the icons area when icons are aligned.
     *
     * @param g the <b>Graphics</b> object to paint on
     */
    protected void paintSelection(Graphics g)
    {
        // save the original color setting
        Color origColor = g.getColor();

        boolean selected = isSelected();
        // if we're selected, draw a rectangle around us
        if (selected)
        {
            // The fill covers the whole label. drawRect spans width+1 pixels, so the -1 keeps the
            // border inside.
            g.setColor(getSelectedColor());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(Color.BLACK);
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }

        if (alignIcons())
        {
            // Unselected aligned labels get only top and bottom separator lines instead of a
            // border.
            if (!selected)
            {
                g.setColor(Color.LIGHT_GRAY);
                g.drawLine(0, 0, getWidth() - 1, 0);
                g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
            }
            // draw left icons area background
            g.setColor(new Color(246, 238, 238));
            // The icon strip starts 1px in and is the status width plus 1 wide. With a width of 16
            // it covers offsets 1 to 17, and the divider goes at offset 18.
            g.fillRect(getSelectionX(1), 1, getStatusIconWidth() + 1, getHeight() - 2);

            g.setColor(Color.LIGHT_GRAY);
            int x = getSelectionX(1 + getStatusIconWidth() + 1);
            g.drawLine(x, 1, x, getHeight() - 2);
        }

        // restore the color to orignal setting
        g.setColor(origColor);
    }

    /**
     * Whether icons should be aligned to the left.
     */
    boolean isCheckAlighIcons()
    {
        return checkAlignIcons;
    }

    /**
     * Whether icons are aligned; subclasses may override.
     * @return false by default;
     */
    protected boolean alignIcons()
    {
        // With false, getStatusIconWidth defers to the superclass and no icon strip is painted.
        return false;
    }

    /**
     * Gets selected color.
     */
    public Color getSelectedColor()
    {
        return selectedColor;
    }

    public void setSelectedColor(Color color)
    {
        this.selectedColor = color;
    }

    public Color getUnselectedColor()
    {
        return unselectedColor;
    }

    public void setUnselectedColor(Color color)
    {
        this.unselectedColor = color;
    }
}
