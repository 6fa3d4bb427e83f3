/*
 * Uses no layout manager. doLayout places the pages on a grid, and getPreferredSize reports the
 * size of that same grid. The number of columns comes from the parent's current width, so a wider
 * parent, such as a scroll pane's viewport, fits more pages in each row.
 */
package com.novell.gw.jclient.application.printing.preview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Holds the pages of the print preview side by side in rows, as many in a row as the visible
 * width takes (at least one); the pages all have the same size.
 */
public class PreviewContainer extends JPanel
{

   private static final int GAP_H = 16;
   private static final int GAP_V = 10;

   public PreviewContainer()
   {
      super(null);
      setBackground(Color.gray);
   }

   private Dimension getPageSize()
   {
      // The first page's size stands for all pages. With no pages, it is 0 by 0.
      return getComponentCount() == 0 ? new Dimension() : getComponent(0).getPreferredSize();
   }

   private int getColumns(Dimension page)
   {
      int width = (getParent() != null) ? getParent().getWidth() : 0;
      // For example, a parent 700 wide with pages 200 wide gives (700 - 16) / 216 = 3 columns. The
      // count is capped by the number of pages, and a parent of width 0 still gets one column.
      return Math.max(1, Math.min(getComponentCount(), (width - GAP_H) / (page.width + GAP_H)));
   }

   public Dimension getPreferredSize()
   {
      Dimension page = getPageSize();
      int columns = getColumns(page);
      // Ceiling division, so 7 pages in 3 columns need 3 rows.
      int rows = (getComponentCount() + columns - 1) / columns;
      return new Dimension(GAP_H + columns * (page.width + GAP_H), GAP_V + rows * (page.height + GAP_V));
   }

   public Dimension getMinimumSize()
   {
      return getPreferredSize();
   }

   public Dimension getMaximumSize()
   {
      return getPreferredSize();
   }

   public void doLayout()
   {
      Dimension page = getPageSize();
      int columns = getColumns(page);
      boolean leftToRight = getComponentOrientation().isLeftToRight();
      Component[] components = getComponents();
      for (int i = 0; i < components.length; i++)
      {
         // Right to left mirrors the columns: with 3 columns, page 0 goes into column 2.
         int column = leftToRight ? i % columns : columns - 1 - i % columns;
         components[i].setBounds(GAP_H + column * (page.width + GAP_H),
               GAP_V + (i / columns) * (page.height + GAP_V), page.width, page.height);
      }
   }
}
