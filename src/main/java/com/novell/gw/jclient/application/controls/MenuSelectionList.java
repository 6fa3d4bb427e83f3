/*
 * Panel holding a JList whose selection follows the mouse pointer, so moving over the list
 * highlights rows the way a menu does. The listener below feeds each pointer position to
 * selectRow, which converts it to a row index.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class MenuSelectionList extends OrientablePanel
{
  private static Logger logger = Logger.getLogger(MenuSelectionList.class);

  private JList list;

  public MenuSelectionList(JList list)
  {
    this.list = list;

    setLayout(new BorderLayout());

    add(this.list);


    add(this.list, BorderLayout.CENTER);

    // Selects the row under the mouse pointer while it moves over the list
    this.list.addMouseMotionListener(new MouseMotionListener()
    {
      public void mouseDragged(MouseEvent event)
      {
        // Right-button drags leave the selection where it is; other drags select like plain moves.
        if (!SwingUtilities.isRightMouseButton(event))
        {
          selectRow(event.getPoint());
        }
      }

      public void mouseMoved(MouseEvent event)
      {
        selectRow(event.getPoint());
      }
    }
    );

  }

  final void selectRow(Point point)
  {
    // locationToIndex gives the nearest row, so a pointer below the last row selects the last row.
    int row = this.list.locationToIndex(point);
    this.list.setSelectedIndex(row);
  }
}
