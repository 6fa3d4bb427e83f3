package com.novell.gw.jclient.application.controls.gwtooltips;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * Sets tooltip text for components that override setToolTipText: the text is stored the way
 * JComponent stores it, and the component is registered with the shared ToolTipManager while it
 * has a text.
 */
public class GWToolTipManager
{
    public static void setToolTipText(JComponent component, String text)
    {
        Object oldText = component.getClientProperty(JComponent.TOOL_TIP_TEXT_KEY);
        component.putClientProperty(JComponent.TOOL_TIP_TEXT_KEY, text);
        if (text == null)
        {
            ToolTipManager.sharedInstance().unregisterComponent(component);
        }
        else if (oldText == null)
        {
            ToolTipManager.sharedInstance().registerComponent(component);
        }
    }
}
