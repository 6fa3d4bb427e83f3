/*
 * Builds a new compound border on every call, made of a one-pixel line that is black when focused
 * and gray otherwise, around an inner empty border. getTextComponentBorder pads the content by 4
 * pixels on each side; getEmptyTextComponentBorder adds no padding.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class Borders
{
    private static final int LINE_WIDTH = 1;

    public static Border getTextComponentBorder(boolean isInFocus)
    {
        if (isInFocus)
        {
            // Both branches have equal insets of 5 pixels per side, so swapping the focused and
            // unfocused borders does not shift the layout.
            return BorderFactory.createCompoundBorder(
                new LineBorder(Color.BLACK, LINE_WIDTH),
                BorderFactory.createEmptyBorder(4, 4, 4, 4));
        } else
        {
            return BorderFactory.createCompoundBorder(
                new LineBorder(Color.GRAY, LINE_WIDTH),
                BorderFactory.createEmptyBorder(4, 4, 4, 4));
        }
    }

    public static Border getEmptyTextComponentBorder(boolean isInFocus)
    {
        if (isInFocus)
        {
            return BorderFactory.createCompoundBorder(
                    new LineBorder(Color.BLACK, LINE_WIDTH),
                    BorderFactory.createEmptyBorder());
        } else
        {
            return BorderFactory.createCompoundBorder(
                    new LineBorder(Color.GRAY, LINE_WIDTH),
                    BorderFactory.createEmptyBorder());
        }

    }
}
