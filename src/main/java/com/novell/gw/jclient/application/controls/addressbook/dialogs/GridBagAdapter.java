/*
 * Lays components out in a JPanel's GridBagLayout by moving one shared GridBagConstraints through
 * the grid like a cursor: each addComponent fills the current cell, steps gridx by the component's
 * width and wraps to the next row once gridx reaches columnCount. The setters shape only the next
 * component, because fill, insets, spans, anchor, weights and ipadx are reset after each add,
 * while gridx, gridy and ipady carry over. setColumnCount should come before the first add, since
 * with columnCount still 0 every component wraps onto a row of its own.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Simplify work with grid bag layout.
 */
public class GridBagAdapter
{
    private static Logger logger = Logger.getLogger(GridBagAdapter.class);
    private JPanel container;
    private GridBagConstraints constraints;
    private int columnCount;
    private int componentNumber;
    /**
     * Assigned by reference on every reset, so a value passed to setDefaultInsets is first used
     * after the next reset, that is after the next add or grid setup call.
     */
    private Insets defaultInsets = new Insets(0, 5, 10, 5);

    public GridBagAdapter(JPanel ctn)
    {
        container = ctn;
        constraints = new GridBagConstraints();
        componentNumber = 0;
        // The insets initializer has already run, so the first component gets the (0, 5, 10, 5)
        // insets before the cursor is placed at cell (0, 0).
        constraintsToDefault();
        constraints.gridx = 0;
        constraints.gridy = 0;
    }

    /**
     * End row and go to the next row.
     */
    public void endRow()
    {
        constraints.gridx = 0;
        constraints.gridy++;
    }

    /**
     * Add next component to container.
     *
     * @param comp the new component
     */
    public void addComponent(Component comp)
    {
        container.add(comp, constraints);
        // Advance by the span just used: with columnCount 3, gridx 1 and gridwidth 2, gridx
        // becomes 3, which reaches the count, so the cursor moves to column 0 of the next row.
        constraints.gridx = constraints.gridx + constraints.gridwidth;

        if (constraints.gridx >= columnCount)
        {
            constraints.gridy++;
            constraints.gridx = 0;
        }

        constraintsToDefault();
    }

    /**
     * Remove the last addded component.
     *
     * @param comp the component to remove
     */
    public void removeComponent(Component comp)
    {
        container.remove(comp);

        // Steps the cursor back by the current gridwidth: from column 0 it goes to the previous
        // row, e.g. columnCount 3 and width 1 give gridx 2 on row gridy - 1; otherwise it moves
        // left by the width.
        if (constraints.gridx == 0)
        {
            constraints.gridx = columnCount - constraints.gridwidth;
            constraints.gridy--;
        }
        else
        {
            constraints.gridx = constraints.gridx - constraints.gridwidth;
        }

        if (constraints.gridx >= columnCount)
        {
            constraints.gridy++;
            constraints.gridx = 0;
        }

        constraintsToDefault();
    }

    public void setResizableColumn(int num)
    {
        // an empty label with weight in this column takes the extra width
        constraints.gridx = num;
        constraints.weightx = 100;
        container.add(new JLabel(), constraints);
        // Resetting gridx puts the cursor back at the row start even if this row already holds
        // components.
        constraints.gridx = 0;
        constraintsToDefault();
    }

    public void setColumnCount(int count)
    {
        // empty labels fix the number of columns
        for (int i = 0; i < count; i++)
        {
            // The labels fill columns 0 to count - 1 of the current row, which need not be row 0;
            // gridy is left unchanged, so the next component shares that row.
            container.add(new JLabel(), constraints);
            constraints.gridx++;
        }

        columnCount = count;
        constraints.gridx = 0;
        constraintsToDefault();
    }

    public void setRowCount(int count)
    {
        // empty labels fix the number of rows
        for (int i = 0; i < count; i++)
        {
            container.add(new JLabel(), constraints);
            constraints.gridy++;
        }

        constraints.gridy = 0;
        constraintsToDefault();
    }

    public void setIpadx(int ipadx)
    {
        constraints.ipadx = ipadx;
    }

    public void setGridX(int gridx)
    {
        constraints.gridx = gridx;
    }

    public void setGridY(int gridy)
    {
        constraints.gridy = gridy;
    }

    public void setIpady(int ipady)
    {
        // ipady is not among the fields constraintsToDefault resets, so this value stays for every
        // later component until set again.
        constraints.ipady = ipady;
    }

    public void setAnchor(int anchor)
    {
        constraints.anchor = anchor;
    }

    public void setGridWidth(int gridwidth)
    {
        constraints.gridwidth = gridwidth;
    }

    public void setGridHeight(int gridheight)
    {
        constraints.gridheight = gridheight;
    }

    public void setInsets(Insets insets)
    {
        constraints.insets = insets;
    }

    public void setWidthX(int wightx)
    {
        constraints.weightx = wightx;
    }

    public void setWidthY(int weighty)
    {
        constraints.weighty = weighty;
    }

    public void setFill(int fill)
    {
        constraints.fill = fill;
    }

    private void constraintsToDefault()
    {
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = getDefaultInsets();
        constraints.ipadx = 0;
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.weightx = 0;
        constraints.weighty = 0;
    }

    private Insets getDefaultInsets()
    {
        return defaultInsets;
    }

    public void setDefaultInsets(Insets defaultInsets)
    {
        this.defaultInsets = defaultInsets;
    }
}
