/*
 * Cell renderer for the days-of-week grid: one opaque, centred label that is restyled for each
 * cell from the list's font, enabled state and colours.
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

/**
 * Renders the cells of the days-of-week grid as centred text, in the list's selection colours
 * when selected.
 */
class ListRenderer extends OrientableLabel implements ListCellRenderer
{

    ListRenderer()
    {
        // Opaque is needed, or the background colours set for each cell would not be painted.
        setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus)
    {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        setText(String.valueOf(value));
        setFont(list.getFont());
        setEnabled(list.isEnabled());
        if (isSelected)
        {
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        }
        else
        {
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }
        // The same label is returned for every cell, so each call must reset all of its
        // properties.
        return this;
    }
}
