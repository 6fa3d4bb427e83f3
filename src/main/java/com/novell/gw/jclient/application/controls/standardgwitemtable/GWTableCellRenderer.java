package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwtooltips.GWToolTipManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AddToCheckListTableItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Default cell renderer for table cells. Renders ImageIcon, String and
 * ImagesColumnPanel values.
 * 
 * Supports the smart fonts and tooltips preferences, grey foreground for
 * server side processed items and a strikeout for IMAP deleted items.
 */
class GWTableCellRenderer extends DefaultTableCellRenderer {
    private static Logger logger = Logger.getLogger(GWTableCellRenderer.class);

    /**
     * One renderer instance paints every cell. This flag is set again on each call, and
     * paintComponent reads it for the cell just configured.
     */
    private boolean imapDeleted = false;

    /** the flag to define if panel will be rendered in focused state */
    boolean isFocused = false;
    int selectedRow = -1;

    /**
     * Constructor for GWTableCellRenderer
     */
    protected GWTableCellRenderer() {
        super();
        setBorder(null);
        setComponentOrientation(UIUtils.getComponentOrientation());
    }

    /**
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable,
     *      java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(final JTable table, Object value, boolean isSelected_,
            boolean hasFocus, int row, int column) {
        // The model must be an ItemListTableModel, or this cast throws ClassCastException. The
        // view row index is passed to the model unconverted.
        TableItem item = ((ItemListTableModel) table.getModel()).getItemAt(row);
        AbstractItem aiItem = null;

        // The font is reset to bold or plain for each item, so bold from the previous cell does
        // not carry into this one.
        GWTableCellRendererUtils.setFontsAndToolTips(item, this);

        Colors cls = GWTableCellRendererUtils.getCellColors(table, isSelected_, isFocused, row);
        setBackground(cls.getBackgroundColor());
        setForeground(cls.getForegroundColor());

        if (item instanceof AbstractItem) {
            aiItem = (AbstractItem) item;
            // Gray replaces the computed foreground, including the selection foreground.
            if (aiItem.isProcessing())
                setForeground(Color.GRAY);
            imapDeleted = aiItem.isIMAPDeleted();
        } else {
            imapDeleted = false;
        }

        if (value instanceof ImageIcon) {
            // render Image icon
            this.setText(null);
            this.setIcon((ImageIcon) value);
        } else if (value instanceof String) {
            String s = value.toString();
            String columnName = table.getColumnName(column);
            if (StringResources.SUBJECT.equals(columnName)) {
                // send option flag 2 hides the subject
                if (aiItem != null && (aiItem.getSendOptions() & 2) > 0) {
                    s = " ";
                } else if (item instanceof AppointmentItem) {
                    s = ((AppointmentItem) item).getSubjectWithTimeZone();
                }
            }
            this.setText(s);
        } else if (value instanceof ImagesColumnPanel) {
            ((ImagesColumnPanel) value).setBackground(cls.getBackgroundColor());
            ((ImagesColumnPanel) value).setForeground(cls.getForegroundColor());
            // The panel itself is returned, so the bold step and the strikeout below are never
            // applied to it.
            return (ImagesColumnPanel) value;
        } else {
            // render other components
            setValue(value);
        }

        // bold for add-to-checklist items
        if (value instanceof AddToCheckListTableItem) {
            Font f = getFont();
            // Derived from the font setFontsAndToolTips just chose, so the result is bold either
            // way.
            setFont(f.deriveFont(Font.BOLD));
        }

        return this;
    }

    /**
     * Passes the tooltip text to GWToolTipManager.
     * 
     * @see javax.swing.JComponent#setToolTipText(java.lang.String)
     */
    public void setToolTipText(String text) {
        // Tooltips go to GWToolTipManager instead of the JComponent default handling.
        GWToolTipManager.setToolTipText(this, text);
    }

    /**
     * method to store if panel will be selected in focused state
     * 
     * @param isFocused_
     *            true if panel will be selected in focused state
     */
    public void setFocused(boolean isFocused_) {
        // getTableCellRendererComponent passes this flag, not the per-cell hasFocus argument, as
        // the focus state when choosing cell colors.
        isFocused = isFocused_;
    }

    /***
     * Paints a strikeout when item's IMAP deleted flag has been set to true
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        if (imapDeleted && getText() != null) {
            Graphics2D g2d = (Graphics2D) g;
            // The stroke and color are saved and restored so later painting with the same Graphics
            // is not affected.
            Stroke strokeBackup = g2d.getStroke();
            g2d.setStroke(new BasicStroke(0.7f));
            Color colorBackup = g2d.getColor();
            g2d.setColor(Color.BLACK);

            Rectangle2D textRect = g2d.getFontMetrics().getStringBounds(getText(), g2d);
            // The line runs at mid-height from x=0 to the text width. For example, a height of 18
            // gives y=9.
            g2d.drawLine(0, getHeight() / 2, (int) textRect.getWidth(), getHeight() / 2);

            g2d.setColor(colorBackup);
            g2d.setStroke(strokeBackup);
        }
    }

}
