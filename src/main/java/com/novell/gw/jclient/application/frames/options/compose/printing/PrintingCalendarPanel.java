/*
 * Edits the calendar part of a PrintingOptions object in a Swing panel: a day count, a
 * one-date-per-page flag, and three groups of check boxes for appointments, tasks and notes.
 * build() creates and lays out the controls. setOptions() stores the options object and calls
 * fireOptionsChanged() to copy its values into the controls, and collectValues() copies the
 * controls back, so setOptions() must run before collectValues(). Each group has a master check
 * box whose action enables or disables that group's other boxes. Every check box also reports
 * edits through the shared changesListener.
 */
package com.novell.gw.jclient.application.frames.options.compose.printing;

import com.syreren.components.ComponentBorder;
import com.syreren.components.DigitDocument;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import org.apache.log4j.Logger;

class PrintingCalendarPanel extends AbstractOptionPanel {

    private static Logger logger = Logger.getLogger(PrintingCalendarPanel.class);

    private JLabel lbPagesNumber;

    /**
     * Number of days to print; collectValues() stores an empty field as 1.
     */
    private JTextField tfPagesNumber;

    private JCheckBox cbDateOnNewPage;

    /**
     * Master appointment box plus its detail boxes; the detail boxes are enabled only while the
     * master is selected, both when values are loaded and when the master is clicked.
     */
    private JCheckBox cbAppointmentPrint, cbAppointmentStartPrint,
                        cbAppointmentEndPrint, cbAppointmentFromPrint, cbAppointmentPlacePrint;

    /**
     * Master task box followed by its detail boxes, enabled by the same rule as the appointment
     * group.
     */
    private JCheckBox cbTaskPrinted, cbTaskStartPrinted, cbTaskDuePrinted, cbTaskFromPrinted, cbTaskPriorityPrinted;

    /**
     * Master note box followed by its detail boxes, enabled by the same rule as the appointment
     * group.
     */
    private JCheckBox cbNotePrinted, cbNoteStartPrinted, cbNoteFromPrinted;

    /**
     * Group panels filled by createAppPanel(), createTaskPanel() and createNotePanel(); build()
     * must call those before it adds the panels to its own layout.
     */
    private JPanel pnlAppointment, pnlTask, pnlNote;

    /**
     * Options object being edited, set by setOptions(); it is null until then, so collectValues()
     * and fireOptionsChanged() depend on setOptions() having run first.
     */
    private PrintingOptions printingOptions;

    public PrintingCalendarPanel(ChangesListener listener, MVCController controller) {
        super(listener, controller);
        setName(StringResources.CALENDAR);
    }

    /**
     * Creates every control, then arranges four grid rows. The day-count row and the date flag
     * each span three columns, and row 2 puts the appointment, task and note groups side by side.
     * Row 3 holds an empty panel with weighty 1.0 that takes the spare height, so the content
     * stays at the top.
     */
    protected void build() {
        int y = 0;
        setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(),
                StringResources.CALENDAR_PRINTING));

        tfPagesNumber = new OrientableTextField();
        tfPagesNumber.setDocument(new DigitDocument());
        // Typing in the field reports through the listener given to this panel, while the check
        // boxes report through ccAction instead.
        tfPagesNumber.getDocument().addDocumentListener(new CustomDocumentListener(changesListener));
        tfPagesNumber.setColumns(2);
        lbPagesNumber = new JMnemonicLabel(StringResources.THE_NUMBER_OF_DAYS_TO_BE_PRINTED, tfPagesNumber);

        // One shared action is passed to every check box, so a click on any of them marks the
        // options as changed.
        CheckClickAction ccAction = new CheckClickAction(this);

        cbDateOnNewPage = new OrientableCheckBox(ccAction);
        UIUtils.setText(cbDateOnNewPage, StringResources.L_PRINT_DATE_ON_EVERY_PAGE);

        cbAppointmentPrint = new OrientableCheckBox(ccAction);
        UIUtils.setText(cbAppointmentPrint, StringResources.L_PRINT_APPOINTMENTS);
        // The master box gets a second listener that toggles the enabled state of the appointment
        // detail boxes.
        cbAppointmentPrint.addActionListener(new PrintAppAction(this));

        cbAppointmentStartPrint = new OrientableCheckBox(ccAction);
        cbAppointmentStartPrint.setText(StringResources.L_START_TIME);

        cbAppointmentEndPrint = new OrientableCheckBox(ccAction);
        cbAppointmentEndPrint.setText(StringResources.L_END_TIME);

        cbAppointmentFromPrint = new OrientableCheckBox(ccAction);
        cbAppointmentFromPrint.setText(StringResources.L_FROM);

        cbAppointmentPlacePrint = new OrientableCheckBox(ccAction);
        cbAppointmentPlacePrint.setText(StringResources.L_PLACE);

        cbTaskPrinted = new OrientableCheckBox(ccAction);
        UIUtils.setText(cbTaskPrinted, StringResources.L_PRINT_TASKS);
        // The master box gets a second listener that toggles the enabled state of the task detail
        // boxes.
        cbTaskPrinted.addActionListener(new PrintTaskAction(this));

        cbTaskPriorityPrinted = new OrientableCheckBox(ccAction);
        cbTaskPriorityPrinted.setText(StringResources.L_PRIORITY);

        cbTaskStartPrinted = new OrientableCheckBox(ccAction);
        cbTaskStartPrinted.setText(StringResources.L_START_DATE);

        cbTaskDuePrinted = new OrientableCheckBox(ccAction);
        cbTaskDuePrinted.setText(StringResources.L_DUE_DATE);

        cbTaskFromPrinted = new OrientableCheckBox(ccAction);
        cbTaskFromPrinted.setText(StringResources.L_FROM);

        cbNotePrinted = new OrientableCheckBox(ccAction);
        UIUtils.setText(cbNotePrinted, StringResources.L_PRINT_NOTES);
        // The master box gets a second listener that toggles the enabled state of the note detail
        // boxes.
        cbNotePrinted.addActionListener(new PrintNoteAction(this));

        cbNoteStartPrinted = new OrientableCheckBox(ccAction);
        cbNoteStartPrinted.setText(StringResources.L_START_DATE);

        cbNoteFromPrinted = new OrientableCheckBox(ccAction);
        cbNoteFromPrinted.setText(StringResources.L_FROM);

        // The group panels must exist before the layout code below adds them.
        createAppPanel();
        createTaskPanel();
        createNotePanel();

        GridBagConstraints constraints = new GridBagConstraints();
        setLayout(new GridBagLayout());

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 0;

        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridy = y++;
        constraints.gridwidth = 3;
        constraints.insets = new Insets(5, 5, 5, 0);
        constraints.weightx = 1.0;
        add(createDaysCountPanel(), constraints);

        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.gridx = 0;
        constraints.gridy = y++;
        constraints.gridwidth = 3;
        constraints.weightx = 1.0;
        constraints.insets = new Insets(0, 5, 0, 0);
        add(cbDateOnNewPage, constraints);

        // These insets carry over to the appointment group added next.
        constraints.insets = new Insets(5, 5, 5, 5);

        constraints.gridx = 0;
        constraints.gridy = y++;
        constraints.gridwidth = 1;
        constraints.weightx = 1.0;
        add(pnlAppointment, constraints);

        constraints.gridx = 1;
        constraints.insets = new Insets(5, 0, 5, 0);
        constraints.weightx = 1.0;
        add(pnlTask, constraints);

        constraints.gridx = 2;
        constraints.insets = new Insets(5, 5, 5, 5);
        // Only the note group fills both ways, and this fill also carries over to the filler panel
        // added next.
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1.0;
        add(pnlNote, constraints);

        OrientablePanel pnl = new OrientablePanel();
        constraints.gridx = 0;
        constraints.gridy = y++;
        constraints.weighty = 1.0;
        add(pnl, constraints);
    }

    /**
     * Lays out the label, the field and an empty panel in one row. The empty panel has weightx
     * 1.0, so it takes all the spare width and keeps the label and field at the leading edge.
     */
    private JPanel createDaysCountPanel() {
        JPanel pnl = new OrientablePanel(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        g.fill = GridBagConstraints.HORIZONTAL;
        // Each add goes right of the previous component.
        g.gridx = GridBagConstraints.RELATIVE;
        g.gridy = 0;
        g.weightx = 0;
        pnl.add(lbPagesNumber, g);
        g.insets = new Insets(0, 5, 0, 0);
        pnl.add(tfPagesNumber, g);
        g.weightx = 1.0;
        pnl.add(new JPanel(), g);
        return pnl;
    }

    /**
     * gridx is fixed at 0 and gridy stays at its RELATIVE default, so each add goes below the
     * previous one and the master box sits above its details.
     */
    private void createAppPanel() {
        pnlAppointment = new OrientablePanel(new GridBagLayout());
        pnlAppointment.setBorder(new ComponentBorder(cbAppointmentPrint));
        GridBagConstraints g = new GridBagConstraints();
        g.anchor = GridBagConstraints.LINE_START;
        g.gridx = 0;
        pnlAppointment.add(cbAppointmentPrint, g);
        pnlAppointment.add(cbAppointmentStartPrint, g);
        pnlAppointment.add(cbAppointmentEndPrint, g);
        pnlAppointment.add(cbAppointmentPlacePrint, g);
        pnlAppointment.add(cbAppointmentFromPrint, g);
    }

    /**
     * Stacks the task master box above its details the same way as createAppPanel().
     */
    private void createTaskPanel() {
        pnlTask = new OrientablePanel(new GridBagLayout());
        pnlTask.setBorder(new ComponentBorder(cbTaskPrinted));
        GridBagConstraints g = new GridBagConstraints();
        g.anchor = GridBagConstraints.LINE_START;
        g.gridx = 0;
        pnlTask.add(cbTaskPrinted, g);
        pnlTask.add(cbTaskPriorityPrinted, g);
        pnlTask.add(cbTaskStartPrinted, g);
        pnlTask.add(cbTaskDuePrinted, g);
        pnlTask.add(cbTaskFromPrinted, g);
    }

    /**
     * Stacks the note master box above its details the same way as createAppPanel().
     */
    private void createNotePanel() {
        pnlNote = new OrientablePanel(new GridBagLayout());
        pnlNote.setBorder(new ComponentBorder(cbNotePrinted));
        GridBagConstraints g = new GridBagConstraints();
        g.anchor = GridBagConstraints.LINE_START;
        g.gridx = 0;
        pnlNote.add(cbNotePrinted, g);
        pnlNote.add(cbNoteFromPrinted, g);
        pnlNote.add(cbNoteStartPrinted, g);
    }

    /**
     * Copies every control into printingOptions. The day count is parsed from the field, and an
     * empty field is stored as 1 day, so "" gives 1 and "7" gives 7. Disabled detail boxes are
     * still read, so a group that is switched off keeps the detail choices it had.
     */
    public void collectValues() {
        if (tfPagesNumber.getText().length() > 0) {
            printingOptions.setNumberOfDays(Integer.parseInt(tfPagesNumber.getText()));
        } else {
            printingOptions.setNumberOfDays(1);
        }

        printingOptions.setDayOnNewPage(cbDateOnNewPage.isSelected());

        printingOptions.setAppointmentPrinted(cbAppointmentPrint.isSelected());
        printingOptions.setAppointmentPlacePrinted(cbAppointmentPlacePrint.isSelected());
        printingOptions.setAppointmentStartPrinted(cbAppointmentStartPrint.isSelected());
        printingOptions.setAppointmentEndPrinted(cbAppointmentEndPrint.isSelected());
        printingOptions.setAppointmentFromPrinted(cbAppointmentFromPrint.isSelected());

        printingOptions.setTaskPrinted(cbTaskPrinted.isSelected());
        printingOptions.setTaskPriorityPrinted(cbTaskPriorityPrinted.isSelected());
        printingOptions.setTaskStartPrinted(cbTaskStartPrinted.isSelected());
        printingOptions.setTaskDuePrinted(cbTaskDuePrinted.isSelected());
        printingOptions.setTaskFromPrinted(cbTaskFromPrinted.isSelected());

        printingOptions.setNotePrinted(cbNotePrinted.isSelected());
        printingOptions.setNoteFromPrinted(cbNoteFromPrinted.isSelected());
        printingOptions.setNoteStartPrinted(cbNoteStartPrinted.isSelected());

    }

    /**
     * Copies printingOptions into the controls and sets each detail box's enabled state from its
     * group's flag. setSelected() fires no action event, so neither the group actions nor ccAction
     * run here, and the enabled states have to be set directly.
     */
    public void fireOptionsChanged() {
        tfPagesNumber.setText(String.valueOf(printingOptions.getNumberOfDays()));
        // The saved mark is set after setText, so it comes after the field's document listener has
        // reacted to the new text.
        changesListener.setValueSaved();
        cbDateOnNewPage.setSelected(printingOptions.isDayOnNewPage());
        cbAppointmentPrint.setSelected(printingOptions.isAppointmentPrinted());
        cbAppointmentFromPrint.setSelected(printingOptions.isAppointmentFromPrinted());
        cbAppointmentFromPrint.setEnabled(printingOptions.isAppointmentPrinted());
        cbAppointmentStartPrint.setSelected(printingOptions.isAppointmentStartPrinted());
        cbAppointmentStartPrint.setEnabled(printingOptions.isAppointmentPrinted());
        cbAppointmentPlacePrint.setSelected(printingOptions.isAppointmentPlacePrinted());
        cbAppointmentPlacePrint.setEnabled(printingOptions.isAppointmentPrinted());
        cbAppointmentEndPrint.setSelected(printingOptions.isAppointmentEndPrinted());
        cbAppointmentEndPrint.setEnabled(printingOptions.isAppointmentPrinted());
        cbTaskPrinted.setSelected(printingOptions.isTaskPrinted());
        cbTaskPriorityPrinted.setSelected(printingOptions.isTaskPriorityPrinted());
        cbTaskPriorityPrinted.setEnabled(printingOptions.isTaskPrinted());
        cbTaskFromPrinted.setSelected(printingOptions.isTaskFromPrinted());
        cbTaskFromPrinted.setEnabled(printingOptions.isTaskPrinted());
        cbTaskStartPrinted.setSelected(printingOptions.isTaskStartPrinted());
        cbTaskStartPrinted.setEnabled(printingOptions.isTaskPrinted());
        cbTaskDuePrinted.setSelected(printingOptions.isTaskDuePrinted());
        cbTaskDuePrinted.setEnabled(printingOptions.isTaskPrinted());
        cbNotePrinted.setSelected(printingOptions.isNotePrinted());
        cbNoteFromPrinted.setSelected(printingOptions.isNoteFromPrinted());
        cbNoteFromPrinted.setEnabled(printingOptions.isNotePrinted());
        cbNoteStartPrinted.setSelected(printingOptions.isNoteStartPrinted());
        cbNoteStartPrinted.setEnabled(printingOptions.isNotePrinted());
    }

    /**
     * Accepts only PrintingOptions. Any other object, null included, throws
     * IllegalArgumentException and leaves the current options in place.
     */
    public void setOptions(AbstractCloneObject oaco) throws IllegalArgumentException {
        if (oaco instanceof PrintingOptions) {
            printingOptions = (PrintingOptions) oaco;
            fireOptionsChanged();
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Enables the note detail boxes only while the note master box is selected; their selected
     * state is left unchanged.
     */
    public static class PrintNoteAction extends AbstractAction {
        private final PrintingCalendarPanel panel;

        public PrintNoteAction(PrintingCalendarPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e) {
            boolean b = panel.cbNotePrinted.isSelected();
            panel.cbNoteFromPrinted.setEnabled(b);
            panel.cbNoteStartPrinted.setEnabled(b);
        }
    }

    /**
     * Enables the task detail boxes only while the task master box is selected; their selected
     * state is left unchanged.
     */
    public static class PrintTaskAction extends AbstractAction {
        private final PrintingCalendarPanel panel;

        public PrintTaskAction(PrintingCalendarPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e) {
            boolean b = panel.cbTaskPrinted.isSelected();
            panel.cbTaskPriorityPrinted.setEnabled(b);
            panel.cbTaskFromPrinted.setEnabled(b);
            panel.cbTaskStartPrinted.setEnabled(b);
            panel.cbTaskStartPrinted.setEnabled(b);
            panel.cbTaskDuePrinted.setEnabled(b);
        }
    }

    /**
     * Enables the appointment detail boxes only while the appointment master box is selected;
     * their selected state is left unchanged.
     */
    public static class PrintAppAction extends AbstractAction {
        private final PrintingCalendarPanel panel;

        public PrintAppAction(PrintingCalendarPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e) {
            boolean b = panel.cbAppointmentPrint.isSelected();
            panel.cbAppointmentPlacePrint.setEnabled(b);
            panel.cbAppointmentFromPrint.setEnabled(b);
            panel.cbAppointmentStartPrint.setEnabled(b);
            panel.cbAppointmentEndPrint.setEnabled(b);
        }
    }

    /**
     * Inner class that marks the options as changed on every caret move or edit in a field it is
     * attached to, using the outer panel's changesListener.
     */
    public class FieldCaretAction implements CaretListener {
        /** {@inheritDoc} */
        public void caretUpdate(CaretEvent e) {
            changesListener.setValueChanged();
        }
    }

    /**
     * Marks the options as changed on each click, reaching changesListener through the panel it
     * was given.
     */
    public static class CheckClickAction extends AbstractAction {
        private final PrintingCalendarPanel panel;

        public CheckClickAction(PrintingCalendarPanel panel) {
            this.panel = panel;
        }

        public void actionPerformed(ActionEvent e) {
            panel.changesListener.setValueChanged();
        }
    }

}
