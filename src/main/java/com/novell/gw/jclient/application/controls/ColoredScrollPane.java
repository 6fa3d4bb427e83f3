package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;

import java.awt.Color;
import java.awt.Component;

import org.apache.log4j.Logger;

/**
 * Scroll pane that fills its viewport with the same background color 
 * as its child panel.
 */
public class ColoredScrollPane extends OrientableScrollPane
{
    private static Logger logger = Logger.getLogger(ColoredScrollPane.class);

    public ColoredScrollPane(Component component, int vsbPolicy, int hsbPolicy)
    {
        super(component, vsbPolicy, hsbPolicy);
        init(component);
    }

    public ColoredScrollPane(Component component)
    {
        super(component);
        init(component);
    }

    /**
     * The color is read once here, so later background changes on the child are not followed. new
     * Color(int) drops the alpha bits, making the viewport color always opaque. A null component
     * fails here.
     */
    private void init(Component component)
    {
        //give the viewport its own copy of the child's background color
        getViewport().setBackground(new Color(component.getBackground().getRGB()));
    }
}
