/*
 * Lays out GlassPanel. It keeps at most one center and one glass component, chosen by the string
 * constraints CENTER and GLASS. Both get the whole area inside the parent's insets, so the glass
 * exactly covers the center. Minimum and preferred sizes come only from the center component plus
 * the insets. Adding another component under the same name replaces the stored one.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

public class GlassPanelLayout implements LayoutManager2
{
	Component center;
	Component glass;

	public static final String GLASS = "Glass";
	public static final String CENTER = "Center";

  public GlassPanelLayout()
  {
    super();
  }
  
  public void addLayoutComponent(Component comp, Object constraints)
  {
    synchronized (comp.getTreeLock())
    {
      // Null or non-String constraints are ignored, and so are names other than CENTER and GLASS;
      // such components get no bounds from this layout.
      if (constraints != null && constraints instanceof String)
        addLayoutComponent((String)constraints, comp);
    }
  }
  
  public void addLayoutComponent(String name, Component comp)
  {
    synchronized (comp.getTreeLock())
    {
      if (CENTER.equals(name))
        center = comp;
      else if (GLASS.equals(name))
        glass = comp;
    }
  }

  public void removeLayoutComponent(Component comp){}
  
  public Dimension minimumLayoutSize(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      // With no center component the result is just the insets; e.g. insets of 2 on every side
      // give 4x4.
      Dimension d = new Dimension(0, 0);
      
      if (center != null)
        d = center.getMinimumSize();
        
      Insets insets = parent.getInsets();
      d.width += insets.left + insets.right;
      d.height += insets.top + insets.bottom;
      
      return d;
    }
  }
  
  public Dimension preferredLayoutSize(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      Dimension d = new Dimension(0, 0);
      
      if (center != null)
        d = center.getPreferredSize();
        
      Insets insets = parent.getInsets();
      d.width += insets.left + insets.right;
      d.height += insets.top + insets.bottom;
      
      return d;
    }
  }
  
  public Dimension maximumLayoutSize(Container target)
  {
    // No upper bound, so the parent may stretch this container freely.
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }
  
  public float getLayoutAlignmentX(Container target)
  {
    return 0.5f;
  }
  
  public float getLayoutAlignmentY(Container target)
  {
    return 0.5f;
  }
  
  public void invalidateLayout(Container container){}
  
  public void layoutContainer(Container parent)
  {
    synchronized (parent.getTreeLock())
    {
      // Worked example: a 500x400 parent with insets of 5 gives both children the bounds (5, 5,
      // 490, 390).
      Insets insets = parent.getInsets();
      int top = insets.top;
      int bottom = parent.getHeight() - insets.bottom;
        
      int left = insets.left;
      int right = parent.getWidth() - insets.right;
        
      if (glass != null)
        glass.setBounds(left, top, right - left, bottom - top);

      if (center != null)
        center.setBounds(left, top, right - left, bottom - top);
  
    }
  }
}
