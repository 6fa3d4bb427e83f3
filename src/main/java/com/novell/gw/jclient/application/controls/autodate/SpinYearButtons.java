/*
 * Year spinner: the centre button shows the year of gcDay, the arrows move it back or forward one
 * year, and a click on the centre opens ChangeYearDialog to enter a year. Each change, whether
 * from an arrow, the dialog or setYear, updates gcDay, redraws the label and fires DATA_CHANGED
 * with gcDay itself as the new value. Because the old value is always null, PropertyChangeSupport
 * fires the event even when the year did not change, so listeners redraw every time.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;


public class SpinYearButtons extends SpinButtons {
    private static Logger logger = Logger.getLogger(SpinYearButtons.class);

    public static final String DATA_CHANGED = "Date_changed";

    /**
     * Built from GWCalendarUtils.getToday; its month and day stay as they were, and the code here
     * changes only the year.
     */
    private GregorianCalendar gcDay;

    public SpinYearButtons() {
        super(new BorderLayout());
        gcDay = GWCalendarUtils.getToday();
        // buildUI must come first, because the listeners and refreshView use the buttons it
        // creates.
        buildUI();
        addButtonListeners();
        refreshView();
    }

    protected void addButtonListeners() {
        btnCenter.addActionListener(new BtnYearAction(this));
        // In right-to-left orientation the arrow buttons swap their meaning
        if (UIUtils.getComponentOrientation().isLeftToRight()) {
            btnLess.addActionListener(new LessAction(this));
            btnMore.addActionListener(new MoreAction(this));
        } else {
            btnLess.addActionListener(new MoreAction(this));
            btnMore.addActionListener(new LessAction(this));
        }
    }

    @Override
    protected void refreshView() {
        String text = gcDay.get(GregorianCalendar.YEAR) + "";
        btnCenter.setText(text);
        int width = SwingUtilities.computeStringWidth(
                btnCenter.getFontMetrics(btnCenter.getFont()), text) + 50;
        btnCenter.setPreferredSize(new Dimension(width, PLAFChanger.getFontSize() + 5));
    }

    public void setYear(int year) {
        // set is lenient: if gcDay is 29 Feb 2024, setYear(2023) gives 1 Mar 2023.
        gcDay.set(GregorianCalendar.YEAR, year);
        refreshView();
        firePropertyChange(DATA_CHANGED, null, gcDay);
    }

    static class BtnYearAction extends AbstractAction {
        private final SpinYearButtons buttons;

        BtnYearAction(SpinYearButtons buttons) {
            this.buttons = buttons;
        }
        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            ChangeYearDialog yearDialog =
                    new ChangeYearDialog(buttons.getParentDialog(buttons), buttons.gcDay);
            yearDialog.showMe();
            // On cancel, gcDay and the label are unchanged and no event is fired.
            if (yearDialog.isActionCompleteSuccessfully()) {
                int newYear = yearDialog.getYear();
                buttons.gcDay.set(GregorianCalendar.YEAR, newYear);
                buttons.refreshView();
                buttons.firePropertyChange(DATA_CHANGED, null, buttons.gcDay);
            }
        }
    }

    static class LessAction extends AbstractAction {
        private final SpinYearButtons buttons;

        LessAction(SpinYearButtons buttons) {
            this.buttons = buttons;
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent ) {
            // add keeps the day within the new month: 29 Feb 2024 becomes 28 Feb 2023, unlike set
            // in setYear.
            buttons.gcDay.add(GregorianCalendar.YEAR, -1);
            buttons.refreshView();
            buttons.firePropertyChange(DATA_CHANGED, null, buttons.gcDay);
        }
    }

    static class MoreAction extends AbstractAction {
        private final SpinYearButtons buttons;

        MoreAction(SpinYearButtons buttons) {
            this.buttons = buttons;
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            // Same rule as LessAction: 29 Feb 2024 plus one year gives 28 Feb 2025.
            buttons.gcDay.add(GregorianCalendar.YEAR, 1);
            buttons.refreshView();
            buttons.firePropertyChange(DATA_CHANGED, null, buttons.gcDay);
        }
    }

}
