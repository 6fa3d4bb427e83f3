package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;

import java.awt.event.KeyEvent;

/**
 * Tabbed pane that maps Ctrl+Up to the "Open Previous" action.
 */
public class ItemViewTabbedPane
        extends OrientableTabbedPane
{
    private ActionList actionList;

    public ItemViewTabbedPane(ActionList actionList)
    {
        this.actionList = actionList;
    }

    // Override processKeyEvent to intercept our keyboard shortcuts.
    protected void processKeyEvent(KeyEvent e)
    {
        // Ctrl with VK_UP or VK_KP_UP runs "Open Previous". The event is not passed to super,
        // so the tab pane's own handling of that key is skipped.
        if (((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_KP_UP))
                && e.isControlDown())
        {
            actionList.performAction("Open Previous");
        }
        else
        {
            super.processKeyEvent(e);
        }
    }
}
