package com.novell.gw.jclient.application.controls;

import javax.swing.Action;

/**
 * A secondary popup of actions shown beside a popup menu.
 */
public interface ExtraPopup
{
    /**
     * x and y are relative to the parent menu.
     */
    void show(int x, int y);

    void hide();

    void add(Action action);

    void addSeparator();
}
