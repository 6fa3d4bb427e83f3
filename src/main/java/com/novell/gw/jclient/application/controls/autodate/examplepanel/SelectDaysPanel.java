/*
 * Lets the user choose how days are picked: by day of the week, by day of the month, or every N
 * days. A SelectorButton straddles the top edge of an etched panel, and clicking it opens a popup
 * of three mutually exclusive check items. Each item's action flips a CardLayout to the matching
 * card and relabels the button. isDaysOfWeek, isPeriodic and reset find the current mode by asking
 * which card isShowing, so their answers depend on the panel being on screen.
 */
package com.novell.gw.jclient.application.controls.autodate.examplepanel;

import com.syreren.components.IntegerSpinner;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.advancedfilter.ConditionButton;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class SelectDaysPanel extends OrientablePanel
{
    private static Logger logger = Logger.getLogger(com.novell.gw.jclient.application.controls.autodate.examplepanel.SelectDaysPanel.class);
    /**
     * Card names are used both when adding cards and when the actions call CardLayout.show, so the
     * two uses must match exactly.
     */
    private static final String DAYS_OF_WEEK = "DAYS_OF_WEEK";
    private static final String DAYS_OF_MONTH = "DAYS_OF_MONTH";
    private static final String PERIODIC = "PERIODIC";

    /**
     * Outer size. The 26-pixel strip above the inner panel (212 − 186) holds the upper half of the
     * selector button.
     */
    private Dimension dim = new java.awt.Dimension(330, 212);
    private Dimension dimInner = new java.awt.Dimension(330, 186);

    private JPanel pnl; // border is set to etchedBorder
    private JButton btnSelector; // = SelectorButton
    /**
     * Button position, computed once in buildUI and applied on every doLayout.
     */
    private int x;
    private int y;
    private Border bord;

    private JPanel selectingPanel; // contains DaysOfWeekPanel, DaysOfMonthPanel, PeriodicPanel

    private DaysOfWeekPanel daysOfWeekPanel;
    private DaysOfMonthPanel daysOfMonthPanel;
    private PeriodicPanel periodicPanel;

    public SelectDaysPanel()
    {
        // Null layout: doLayout places the button and the inner panel by hand.
        super(null);

        buildUI();
    }

    private void buildUI()
    {
        setMinimumSize(dim);
        setPreferredSize(dim);

        pnl = new JPanel();
        bord = BorderFactory.createEtchedBorder();
        pnl.setBorder(bord);

        btnSelector = new SelectorButton(this);

        // The button is added before pnl so that it is child 0, which Swing paints on top where
        // the two overlap.
        add(btnSelector);
        add(pnl);

        selectingPanel = new JPanel(new CardLayout());
        pnl.add(selectingPanel);

        daysOfWeekPanel = new DaysOfWeekPanel(this);
        // CardLayout first shows the first card added, which matches the button's starting text
        // and the pre-selected popup item.
        selectingPanel.add(DAYS_OF_WEEK, daysOfWeekPanel);

        daysOfMonthPanel = new DaysOfMonthPanel(this);
        selectingPanel.add(DAYS_OF_MONTH, daysOfMonthPanel);

        periodicPanel = new PeriodicPanel(this);
        selectingPanel.add(PERIODIC, periodicPanel);

        // With the 150×24 button, x = (330 − 150) / 2 = 90 centres it, and y = 212 − 186 − 12 = 14
        // puts its vertical middle on the inner panel's top edge at 26.
        x = (dim.width - btnSelector.getPreferredSize().width) / 2;
        y = dim.height - dimInner.height - btnSelector.getPreferredSize().height / 2;
    }

    /**
     * @param index 0 -> btnSelector; 1 -> pnl
     * @return accordingly btnSelector or pnl as the Component; for any other index invoke super.getComponent()
     */
    public Component getComponent(int index)
    {
        if (index == 0)
            return btnSelector;
        else if (index == 1)
            return pnl;
        else
            return super.getComponent(index);
    }

    public void doLayout()
    {
        btnSelector.setBounds(x,
                              y,
                              btnSelector.getPreferredSize().width,
                              btnSelector.getPreferredSize().height);

        // The inner panel is 2 pixels shorter than dimInner, so it spans y = 26 to 210.
        pnl.setBounds(0,
                      dim.height - dimInner.height,
                      dimInner.width,
                      dimInner.height -2);
    }

    public void reset()
    {
        // Only the visible card is reset, so values on hidden cards survive a mode switch. If no
        // card is showing yet, nothing is reset.
        if (daysOfWeekPanel.isShowing())
            daysOfWeekPanel.reset();
        else if (daysOfMonthPanel.isShowing())
            daysOfMonthPanel.reset();
        else if (periodicPanel.isShowing())
            periodicPanel.reset();
    }

    public boolean isDaysOfWeek()
    {
        return daysOfWeekPanel.isShowing();
    }

    public boolean isPeriodic()
    {
        return periodicPanel.isShowing();
    }

    public int getPeriodic()
    {
        // Returns the spinner's value whichever card is visible, so it means something only
        // together with isPeriodic.
        return ((Integer) periodicPanel.spinner.getValue()).intValue();
    }

    /**
     * Each of the three mode actions shows its card and copies its own menu label onto the
     * selector button, keeping the button text and the visible card in step.
     */
    static class PeriodicAction extends AbstractAction
    {
        private final SelectDaysPanel panel;

        public PeriodicAction(SelectDaysPanel panel)
        {
            super(StringResources.PERIODIC);
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e)
        {
            ((CardLayout) panel.selectingPanel.getLayout()).show(panel.selectingPanel, PERIODIC);
            panel.btnSelector.setText(StringResources.PERIODIC);
        }
    }

    static class DaysOfWeekAction extends AbstractAction
    {
        private final SelectDaysPanel panel;

        public DaysOfWeekAction(SelectDaysPanel panel)
        {
            super(StringResources.DAYS_OF_THE_WEEK);
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e)
        {
            ((CardLayout) panel.selectingPanel.getLayout()).show(panel.selectingPanel, DAYS_OF_WEEK);
            panel.btnSelector.setText(StringResources.DAYS_OF_THE_WEEK);
        }
    }

    static class DaysOfMonthAction extends AbstractAction
    {
        private final SelectDaysPanel panel;

        public DaysOfMonthAction(SelectDaysPanel panel)
        {
            super(StringResources.DAYS_OF_THE_MONTH);
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e)
        {
            ((CardLayout) panel.selectingPanel.getLayout()).show(panel.selectingPanel, DAYS_OF_MONTH);
            panel.btnSelector.setText(StringResources.DAYS_OF_THE_MONTH);
        }
    }

    static class SelectorButton extends ConditionButton
    {
        private Dimension dim;
        private SelectorPopup selectorPopup;
        private final SelectDaysPanel panel;

        public SelectorButton(SelectDaysPanel panel)
        {
            this.panel = panel;

            // A fixed 150×24 size, which buildUI relies on to centre the button.
            dim = new Dimension(150, 24);
            setText(StringResources.DAYS_OF_THE_WEEK);
            setMinimumSize(dim);
            setPreferredSize(dim);

            selectorPopup = new SelectorPopup(this);

            addActionListener(new BtnAction(this));
        }

        static class BtnAction extends AbstractAction
        {
            private final SelectorButton button;

            BtnAction(SelectorButton button)
            {
                this.button = button;
            }

            public void actionPerformed(ActionEvent e)
            {
                // Opens the popup at the button's own top-left corner, so it appears over the
                // button.
                button.selectorPopup.show((Component) e.getSource(), 0, 0);
            }
        }

        static class SelectorPopup extends JPopupMenu
        {
            private final SelectorButton button;

            public SelectorPopup(SelectorButton button)
            {
                this.button = button;
                //DaysOfMonthAction
                JCheckBoxMenuItem checkMonth = new JCheckBoxMenuItem(new DaysOfMonthAction(button.panel));
                add(checkMonth);

                //DaysOfWeekAction
                JCheckBoxMenuItem checkWeek = new JCheckBoxMenuItem(new DaysOfWeekAction(button.panel));
                // Pre-selected to match the days-of-week card that CardLayout shows first.
                checkWeek.setSelected(true);
                add(checkWeek);

                //PeriodicAction
                JCheckBoxMenuItem checkPeriod = new JCheckBoxMenuItem(new PeriodicAction(button.panel));
                add(checkPeriod);

                // The group lets only one check item be selected at a time, so choosing one clears
                // the others.
                ButtonGroup buttonGroup = new ButtonGroup();

                buttonGroup.add(checkMonth);
                buttonGroup.add(checkWeek);
                buttonGroup.add(checkPeriod);
            }
        }

    }

    static class PeriodicPanel extends OrientablePanel
    {
        private Dimension dimSpinner;
        private IntegerSpinner spinner;
        private int defaultPeriodic;

        private final SelectDaysPanel panel;

        public PeriodicPanel(SelectDaysPanel panel)
        {
            // The vertical gap of 40 pushes the row of label, spinner and label down into the
            // card.
            super(new FlowLayout(FlowLayout.CENTER, 5, 40));
            this.panel = panel;

            dimSpinner = new Dimension(60, 24);

            defaultPeriodic = 7;

            add(new JLabel(StringResources.RECUR_EVERY));

            // Range 1..100000 in steps of 1, starting at 7; the lower bound keeps a zero-day
            // period out.
            spinner = new IntegerSpinner(new SpinnerNumberModel(defaultPeriodic, 1, 100000, 1));

            spinner.setMinimumSize(dimSpinner);
            spinner.setPreferredSize(dimSpinner);
            add(spinner);

            add(new JLabel(StringResources.DAYS));
        }

        public void reset()
        {
            // Restores the starting 7-day period.
            spinner.setValue(new Integer(defaultPeriodic));
        }
    }

    static class DaysOfMonthPanel extends OrientablePanel
    {
        private final SelectDaysPanel panel;

        DaysOfMonthPanel(SelectDaysPanel panel)
        {
            this.panel = panel;
        }

        public void reset()
        {
        }
    }

    static class DaysOfWeekPanel extends OrientablePanel
    {
        private static final int labelWidth = 30;
        private static final int labelHeight = 21;

        private Border bevelBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);

        private final String[] days = {StringResources._1ST, StringResources._2ND, StringResources._3RD, StringResources._4TH, StringResources._5TH, StringResources.LAST_C};
        private JList listDays;

        private final SelectDaysPanel panel;

        public DaysOfWeekPanel(SelectDaysPanel panel)
        {
            super(new FlowLayout(FlowLayout.CENTER, 5, 10));
            this.panel = panel;

            // The box is added first, so it comes ahead of the list in the flow.
            builBox();
            buildList();
        }

        private void buildList()
        {
            DefaultListModel values = new DefaultListModel();
            // Fills 6 × 7 = 42 entries, each of the six ordinal labels repeated seven times in a
            // row.
            for (int week = 0; week < 6; week++)
                for (int day = 0; day < 7; day++)
                    values.addElement(days[week]);

            listDays = new JList(values);

            listDays.setCellRenderer(new ListRenderer());
            listDays.setBorder(bevelBorder);
            listDays.setFixedCellHeight(labelHeight);
            listDays.setFixedCellWidth(labelWidth);

            listDays.setLayoutOrientation(JList.VERTICAL_WRAP);
            // With seven visible rows and VERTICAL_WRAP, the list shows six columns of seven.
            // Index i is row i % 7 of column i / 7, so each column repeats one label.
            listDays.setVisibleRowCount(7);

            add(listDays);

        }

        private void builBox()
        {
            Box box = new Box(BoxLayout.Y_AXIS);
            // Seven entries, one for each row of the list beside the box.
            for (int index = 0; index < 7; index++)
            {
                SpinDayButtons spdp = new SpinDayButtons(index);
                box.add(spdp);
            }

            add(box);
        }

        public void reset()
        {
            listDays.clearSelection();
        }
    }
}
