/*
 * focusGained and focusLost differ only in the flag they pass to
 * Borders.getEmptyTextComponentBorder; updateBorders then decides which component receives the
 * resulting border.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.border.Border;

/**
 * Switches the border of a component, or of the scroll pane whose view it is, when the component gains or loses
 * keyboard focus.
 */
public class ScrollPaneBorderHighlightFocusListener implements FocusListener
{
  private JComponent component;

  public ScrollPaneBorderHighlightFocusListener(JComponent jComponent)
  {
    this.component = jComponent;
  }

  public void focusGained(FocusEvent e)
  {
      updateBorders(Borders.getEmptyTextComponentBorder(true));
  }

  public void focusLost(FocusEvent e)
  {
      updateBorders(Borders.getEmptyTextComponentBorder(false));
  }
    
  /**
   * Walks up from the component to a JViewport and then to a JScrollPane, and checks that the
   * viewport's view is the component; any break in that chain sets the border on the component
   * itself.
   */
  private void updateBorders(Border border)
  {
      Container parent = this.component.getParent();
      if (parent instanceof JViewport)
      {
          parent = parent.getParent();
          if (parent instanceof JScrollPane)
          {
              JScrollPane scrollPane = (JScrollPane)parent;
              JViewport viewport = scrollPane.getViewport();
              if (viewport != null && viewport.getView() == component)
              {
                  scrollPane.setBorder(border);
              }
              else
              {
                  component.setBorder(border);
              }
          }
          else
          {
              component.setBorder(border);
          }
      }
      else
      {
          component.setBorder(border);
      }
  }

}
