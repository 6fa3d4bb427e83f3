/*
 * Absolute-position layout. Each component is stored with its constraint and, on layout, moved to
 * that constraint's point while keeping its current width and height. Preferred and minimum sizes
 * just echo the parent's current size.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Hashtable;

public class XYLayout implements LayoutManager2
{
    /**
     * Hashtable rejects null, so adding a component with null constraints throws
     * NullPointerException.
     */
    Hashtable components = new Hashtable();

    public XYLayout()
    {
    }

    public void addLayoutComponent(Component component, Object constraints)
    {
        components.put(component, constraints);
    }

    public Dimension maximumLayoutSize(Container target)
    {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target)
    {
        return 0.5F;
    }

    public float getLayoutAlignmentY(Container target)
    {
        return 0.5F;
    }

    public void invalidateLayout(Container target)
    {
    }

    /**
     * Components added by name alone are not recorded here and are never positioned.
     */
    public void addLayoutComponent(String name, Component component)
    {
    }

    public void removeLayoutComponent(Component component)
    {
        components.remove(component);
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Dimension dimension = new Dimension(parent.getSize());
        return dimension;
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        Dimension dimension = new Dimension(parent.getSize());
        return dimension;
    }

    public void layoutContainer(Container target)
    {
        for(Enumeration enumeration = components.keys(); enumeration.hasMoreElements();)
        {
            Component component = (Component)enumeration.nextElement();
            Point point = (Point)components.get(component);
            // The constraint must be a Point or the cast fails. The size is left untouched, so a
            // component never given a size stays at zero width and height.
            component.setBounds(point.x, point.y, component.getWidth(), component.getHeight());
        }

    }
}
