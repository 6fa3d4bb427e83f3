/*
 * A toolbar variant of DateSelector that makes the inherited date field display-only: not editable
 * or focusable, white, at least 100 by 20 pixels, with a calendar icon.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateSelector;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;

/**
 * Read-only date selector shown in the calendar toolbar.
 */
public class ToolbarDateSelector extends DateSelector
{
    public ToolbarDateSelector()
    {
        super();
        dateField.setEditable(false);
        dateField.setFocusable(false);
        // The two-pixel right border takes the selector's background colour at construction time,
        // so it reads as a gap rather than a line.
        dateField.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 2, getBackground()));
        dateField.setBackground(Color.white);
        dateField.setMinimumSize(new Dimension(100,20));
        setIcon(ImageResources.ICON_ACT_VIEW_CALENDAR);
    }
}
