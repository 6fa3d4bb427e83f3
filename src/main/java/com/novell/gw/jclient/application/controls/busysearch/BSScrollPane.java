package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;

import java.awt.Component;

import javax.swing.InputMap;
import javax.swing.KeyStroke;

/**
 * Scroll pane for Busy Search panel.
 *
 */
public class BSScrollPane extends OrientableScrollPane
{
    /**
     * @see javax.swing.JScrollPane#JScrollPane()
     */
    public BSScrollPane()
    {
        init();
    }

    /**
     * @param view
     * @see javax.swing.JScrollPane#JScrollPane(java.awt.Component)
     */
    public BSScrollPane(Component view)
    {
        super(view);
        init();
    }

    /**
     * @param view
     * @param vsbPolicy
     * @param hsbPolicy
     * @see javax.swing.JScrollPane#JScrollPane(java.awt.Component,int,int)
     */
    public BSScrollPane(Component view, int vsbPolicy, int hsbPolicy)
    {
        super(view, vsbPolicy, hsbPolicy);
        init();
    }
    
    /** Disables the arrow key bindings of the scroll pane. */
    private void init()
    {
        // This map applies while focus is anywhere inside the pane, including the grid.
        InputMap im = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // Binding to "none" stops the viewport from scrolling, so arrow and keypad arrow keys
        // reach the grid's own key handling. Each constructor calls this after super so the
        // bindings exist.
        im.put(KeyStroke.getKeyStroke("UP"), "none");
        im.put(KeyStroke.getKeyStroke("LEFT"), "none");
        im.put(KeyStroke.getKeyStroke("RIGHT"), "none");
        im.put(KeyStroke.getKeyStroke("DOWN"), "none");
        im.put(KeyStroke.getKeyStroke("KP_UP"), "none");
        im.put(KeyStroke.getKeyStroke("KP_LEFT"), "none");
        im.put(KeyStroke.getKeyStroke("KP_RIGHT"), "none");
        im.put(KeyStroke.getKeyStroke("KP_DOWN"), "none");
    }
}
