/*
 * Modal dialog for choosing one date: a month calendar with a read-only text field below it, and
 * OK, Cancel and Today buttons beside it. Calendar value changes and the Today button both call
 * refreshUI, so the text field follows the calendar's date in GWCalendarUtils' date format. OK,
 * Cancel and closing the window each record success or failure with setActionCompleteSuccessfully
 * and then only hide the dialog. A caller can then check that outcome and read getSelectedDate.
 * setSelectedDate can preload a date before the dialog is shown.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

public class SetDateDialog extends BasicDialog {
    private static Logger logger = Logger.getLogger(SetDateDialog.class);
    private MonthlyCalendar dayCalendar;
    private JTextField tfDate;
    private JButton btnOK;
    private JButton btnCancel;
    private JButton btnToday;

    public SetDateDialog(Dialog parent) throws HeadlessException {
        // The true argument makes the dialog modal; buildUI then runs on the new instance.
        super(parent, true);
        buildUI();
    }

    public SetDateDialog(Frame parent) throws HeadlessException {
        super(parent, true);
        buildUI();
    }

        public SetDateDialog() throws HeadlessException {
        // This constructor has no parent, so modality is set after the UI is built.
        buildUI();
        setModal(true);
    }
    private void buildUI() {
        JPanel contentPane = (JPanel) getContentPane();
        // Clears anything BasicDialog may have put in the content pane before this layout is
        // added.
        contentPane.removeAll();
        contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10,
                10));
        contentPane.setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        // Both cells share extra space equally; the anchors keep the calendar at the top-left and
        // the buttons at the top-right.
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contentPane.add(buildCalendarPanel(), constraints);

        constraints.gridx = 1;
        // Reuses the same constraints, so weights and fill carry over and only the column, a
        // 10-pixel left gap and the anchor change.
        constraints.insets = new Insets(0, 10, 0, 0);
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        contentPane.add(buildButtonsPanel(), constraints);

        // Must run after both panels are built, because it reads dayCalendar and writes tfDate.
        refreshUI();

        // Packing before setLocationRelativeTo gives the dialog its real size, so it is placed
        // correctly against its owner.
        pack();
        setDefaultButton(btnOK);
        setCancelButton(btnCancel);
        // Closing from the title bar counts as a cancel.
        addWindowListener(new ActionCloseWindow(this));
        setLocationRelativeTo(this.getOwner());
    }

    private void refreshUI() {
        // Formats dayCalendar's current date with the shared GWCalendarUtils format.
        tfDate.setText(GWCalendarUtils.getDateFormat().format(
                dayCalendar.getDate().getTime()));
    }

    /**
     * The buttons are stacked in one column with 7 pixels under each; HORIZONTAL fill makes them
     * all as wide as the widest.
     */
    private JComponent buildButtonsPanel() {
        btnOK = new JButton(new ActionOK(this));
        btnCancel = new JButton(new ActionCancel(this));
        btnToday = new JButton(new ActionToday(this));
        JPanel containerPanel = new JPanel(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.insets = new Insets(0, 0, 7, 0);
        constraints.gridy = 0;
        containerPanel.add(btnOK, constraints);
        constraints.gridy = 1;
        containerPanel.add(btnCancel, constraints);
        constraints.gridy = 2;
        // Only the Today row takes extra height, and its top anchor keeps all three buttons packed
        // at the top of the column.
        constraints.weighty = 1.0;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        containerPanel.add(btnToday, constraints);
        return containerPanel;
    }

    private JPanel buildCalendarPanel() {
        dayCalendar = new MonthlyCalendar(GWCalendarUtils.getToday(),
                true, false);
        dayCalendar.addValueChangeListener(new CalendarDateChangeListener());
        tfDate = new OrientableTextField();
        // Display only; the date changes through the calendar or the Today button.
        tfDate.setEditable(false);

        JPanel containerPanel = new JPanel(new GridBagLayout());
        containerPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEtchedBorder(EtchedBorder.RAISED),
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(0, 0, 10, 0);
        constraints.gridy = 0;
        containerPanel.add(dayCalendar, constraints);
        // The 10-pixel gap goes only under the calendar, so the insets are reset for the text
        // field.
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.gridy = 1;
        containerPanel.add(tfDate, constraints);
        return containerPanel;
    }

    public GregorianCalendar getSelectedDate() {
        return dayCalendar.getDate();
    }

    public void setSelectedDate(GregorianCalendar day) {
        dayCalendar.setDate(day);
    }

    private class CalendarDateChangeListener implements DateValueChangeListener {
        @Override
		public void valueChanged(DateChangeEvent event) {
            refreshUI();
        }
    }

    /**
     * Shared by all three constructors through buildUI; window closing has the same result as
     * Cancel.
     */
    private static class ActionCloseWindow extends WindowAdapter {
        private final SetDateDialog dialog;

        private ActionCloseWindow( SetDateDialog dialog) {
            this.dialog = dialog;
        }

        @Override
		public void windowClosing( WindowEvent e) {
            dialog.setActionCompleteSuccessfully(false);
            dialog.setVisible(false);
        }
    }

    private static class ActionOK extends AbstractAction {
        private final SetDateDialog dialog;

        public ActionOK( SetDateDialog dialog) {
            super(StringResources.OK);
            this.dialog = dialog;
        }

        @Override
		public void actionPerformed( ActionEvent event) {
            // The outcome is set before the dialog is hidden, so it is already in place when the
            // caller reads it.
            dialog.setActionCompleteSuccessfully(true);
            dialog.setVisible(false);
        }
    }

    private static class ActionCancel extends AbstractAction {
        private final SetDateDialog dialog;

        public ActionCancel( SetDateDialog dialog) {
            super(StringResources.CANCEL);
            this.dialog = dialog;
        }

        @Override
		public void actionPerformed( ActionEvent event) {
            dialog.setActionCompleteSuccessfully(false);
            dialog.setVisible(false);
        }
    }

    private static class ActionToday extends AbstractAction {
        private final SetDateDialog dialog;

        public ActionToday( SetDateDialog dialog) {
            super(StringResources.TODAY);
            this.dialog = dialog;
        }

        @Override
		public void actionPerformed( ActionEvent event) {
            // Moves the calendar without closing the dialog; refreshUI then updates the text field
            // directly.
            dialog.dayCalendar.gotoToday();
            dialog.refreshUI();
        }
    }
}
