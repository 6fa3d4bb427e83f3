/*
 * Lays out components on a grid where each column is as wide as its widest component and each row
 * as tall as its tallest one, and centers the grid in the container. preferredLayoutSize builds
 * per-column and per-row maximum sizes from the preferred sizes, then adds gaps and insets to
 * them. minimumLayoutSize reuses that result. layoutContainer builds the same arrays again and
 * places components column by column, mirroring the placement for right-to-left orientation. Every
 * method does its work while holding the container's tree lock.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

// Grid layout where each column is as wide as its widest component and each row as tall as its tallest one.
public class YearlyCalendarLayout extends GridLayout
{

    public Dimension preferredLayoutSize(Container container)
    {
        int colWidths[];
        int rowHeights[];
        Dimension dimension;
        synchronized(container.getTreeLock())
        {
            Insets insets = container.getInsets();
            int count = container.getComponentCount();
            int rows = getRows();
            int cols = getColumns();
            // When rows is set, the column count is rounded up by ceiling division, for example 12
            // components over 3 rows give (12+3-1)/3 = 4 columns. Otherwise the rows come from the
            // column count the same way.
            if(rows > 0)
                cols = ((count + rows) - 1) / rows;
            else
                rows = ((count + cols) - 1) / cols;
            colWidths = new int[cols];
            rowHeights = new int[rows];
            for(int index = 0; index < count; index++)
            {
                // Components are counted row-major: with 4 columns, index 5 lands in row 1, column
                // 1.
                int row = index / cols;
                int col = index % cols;
                Component component = container.getComponent(index);
                Dimension size = component.getPreferredSize();
                if(colWidths[col] < size.width)
                    colWidths[col] = size.width;
                if(rowHeights[row] < size.height)
                    rowHeights[row] = size.height;
            }

            int totalWidth = 0;
            for(int col = 0; col < cols; col++)
                totalWidth += colWidths[col];

            int totalHeight = 0;
            for(int row = 0; row < rows; row++)
                totalHeight += rowHeights[row];

            // Gaps are added only between cells. For example, widths 50+60+70 with hgap 5 and
            // insets 2+2 give 4+180+2*5 = 194.
            dimension = new Dimension((insets.left + insets.right + totalWidth) + (cols - 1) * getHgap(), (insets.top + insets.bottom + totalHeight) + (rows - 1) * getVgap());
        }
        return dimension;
    }

    public Dimension minimumLayoutSize(Container container)
    {
        // Minimum equals preferred, so cells are never sized below their components' preferred
        // sizes.
        return preferredLayoutSize(container);
    }

    public void layoutContainer(Container container)
    {
        synchronized(container.getTreeLock())
        {
            int count = container.getComponentCount();
            int rows = getRows();
            int cols = getColumns();
            // An empty container returns before any grid arithmetic, leaving nothing to place.
            if(count == 0)
                return;
            boolean leftToRight = container.getComponentOrientation().isLeftToRight();
            if(rows > 0)
                cols = ((count + rows) - 1) / rows;
            else
                rows = ((count + cols) - 1) / cols;
            int hgap = getHgap();
            int vgap = getVgap();
            int colWidths[] = new int[cols];
            int rowHeights[] = new int[rows];
            for(int index = 0; index < count; index++)
            {
                int row = index / cols;
                int col = index % cols;
                Component component = container.getComponent(index);
                Dimension dimension = component.getPreferredSize();
                if(colWidths[col] < dimension.width)
                    colWidths[col] = dimension.width;
                if(rowHeights[row] < dimension.height)
                    rowHeights[row] = dimension.height;
            }

            // The preferred size serves only to center the grid. Half the spare space is the
            // offset, clamped at 0, so a container smaller than the grid starts at the inset. For
            // example, a width of 300 with a preferred width of 200 starts at insets.left+50.
            Dimension preferred = preferredLayoutSize(container);
            Insets insets = container.getInsets();
            Dimension size = container.getSize();
            if(leftToRight)
            {
                int x = insets.left + Math.max((size.width - preferred.width) / 2, 0);
                // Placement walks the grid column-major, mapping back to the row-major index.
                // Cells past count in the last row are skipped but still advance y.
                for(int col = 0; col < cols; col++)
                {
                    int y = insets.top + Math.max((size.height - preferred.height) / 2, 0);
                    for(int row = 0; row < rows; row++)
                    {
                        int index = row * cols + col;
                        if(index < count)
                            container.getComponent(index).setBounds(x, y, colWidths[col], rowHeights[row]);
                        y += rowHeights[row] + vgap;
                    }

                    x += colWidths[col] + hgap;
                }

            } else
            {
                // For right-to-left, the first column starts at the right side, inside the
                // centering offset and the right inset. Each later step moves x leftwards.
                int x = Math.max(size.width - colWidths[0] - Math.max((size.width - preferred.width) / 2, 0), 0) - insets.right;
                for(int col = 0; col < cols; col++)
                {
                    int y = insets.top + Math.max((size.height - preferred.height) / 2, 0);
                    for(int row = 0; row < rows; row++)
                    {
                        int index = row * cols + col;
                        if(index < count)
                            container.getComponent(index).setBounds(x, y, colWidths[col], rowHeights[row]);
                        y += rowHeights[row] + vgap;
                    }

                    x -= colWidths[col] + hgap;
                }

            }
        }
    }
}
