package com.novell.gw.jclient.application.controls;

import com.syreren.utils.UIUtils;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * Split pane that follows the application's orientation: in right-to-left layouts a horizontal
 * split shows its first component on the right, so divider positions are mirrored by the callers.
 */
public class GWSplitPane extends JSplitPane
{
    public GWSplitPane(int newOrientation, Component first, Component second)
    {
        super(newOrientation);
        setComponentOrientation(UIUtils.getComponentOrientation());
        if (newOrientation == HORIZONTAL_SPLIT && !UIUtils.getComponentOrientation().isLeftToRight())
        {
            setLeftComponent(second);
            setRightComponent(first);
        }
        else
        {
            setLeftComponent(first);
            setRightComponent(second);
        }
    }
}
