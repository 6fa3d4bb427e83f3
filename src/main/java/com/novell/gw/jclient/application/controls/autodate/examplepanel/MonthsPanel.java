/*
 * Builds a fixed-size panel that lists the twelve month short names in a JList and lets the user
 * select any set of them. The list reports the selection as zero-based indices. The constructor
 * builds the UI once with a null layout, so doLayout positions the titled inner panel itself.
 * reset and getSelectedMonths only clear or read the list's selection.
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class MonthsPanel extends OrientablePanel
{
    /**
     * Outer size. The inner titled panel is 26 pixels shorter (212 − 186) and sits at the bottom,
     * leaving a strip above it.
     */
    private Dimension dim = new Dimension(112, 212);
    private Dimension dimInner = new Dimension(112, 186);

    private JPanel pnl;

    private static final int labelWidth = 40;
    private static final int labelHeight = 23;

    private Border bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
    private JList listMonths;

    public MonthsPanel()
    {
        // With a null layout manager nothing is placed automatically, so doLayout below sets the
        // inner panel's bounds by hand.
        super(null);

        buildUI();
    }

    private void buildUI()
    {
        setMinimumSize(dim);
        setPreferredSize(dim);

        pnl = new JPanel();
        pnl.setBorder(BorderFactory.createTitledBorder(
                        BorderFactory.createEtchedBorder(),
                        StringResources.MONTHS));
        add(pnl);

        // 12 months in the year, the for-cycle puts month shortnames into the DefaultListModel
        DefaultListModel values = new DefaultListModel();
        for(int month = 0; month < 12; month++)
            values.addElement(GWCalendarUtils.monthShortNames[month]);

        listMonths = new JList(values);

        listMonths.setBorder(bevelBorder);
        listMonths.setFixedCellHeight(labelHeight);
        listMonths.setFixedCellWidth(labelWidth);

        // VERTICAL_WRAP with six visible rows fills the first column with months 0–5 and wraps
        // months 6–11 into a second column.
        listMonths.setLayoutOrientation(JList.VERTICAL_WRAP);
        listMonths.setVisibleRowCount(6);

        // The bevel's top and bottom insets are added so that six 23-pixel rows (138 pixels) fit
        // inside the border without clipping.
        int borderVerticalSpace = bevelBorder.getBorderInsets(listMonths).top +
                                  bevelBorder.getBorderInsets(listMonths).bottom;

        listMonths.setMinimumSize(new Dimension(80, labelHeight * 6 + borderVerticalSpace));
        listMonths.setPreferredSize(new Dimension(80, labelHeight * 6 + borderVerticalSpace));

        pnl.add(listMonths);
      }

    public void doLayout()
    {
        // Puts the inner panel at y = 212 − 186 = 26, at its full inner width and height.
        pnl.setBounds(0,
                      dim.height - dimInner.height,
                      dimInner.width,
                      dimInner.height);
    }

    public void reset()
    {
        listMonths.clearSelection();
    }

    public int[] getSelectedMonths()
    {
        // Indices are zero-based into the month list, so January is 0 and December 11; the array
        // is empty when nothing is selected.
        return listMonths.getSelectedIndices();
    }
}
