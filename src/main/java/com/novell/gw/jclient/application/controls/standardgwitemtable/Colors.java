/*
 * Holder of the two colors a cell is painted with. Both fields are final and set only in the
 * constructor. Neither is checked, so a null passes through to its getter as given.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import java.awt.Color;

/**
 * Foreground and background color pair chosen for a table cell.
 */
public class Colors {
    private final Color foregroundColor;
    private final Color backgroundColor;

    public Colors(Color foregroundColor, Color backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    public Color getForegroundColor() {
        return foregroundColor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }
}
