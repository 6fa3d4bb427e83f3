/*
 * Edits a task item in a form with recipient fields, a start-date selector, a due area that shows
 * either an end date or a duration, and subject and priority fields. setGWItemComposition copies
 * the item held in newItem into the controls after the superclass has loaded it, and
 * getGWItemComposition writes the controls back into that item before handing over to the
 * superclass. One shared listener keeps the start date and the end date in order, and it is
 * detached whenever dates are set from code. A recurring start switches the due area to the
 * duration card, and switchToPostedMode rebuilds the header with fewer rows. Priority input is
 * filtered as it is typed and tidied when focus leaves, and a custom focus policy sets the tab
 * order.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateSelector;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationDayDocumentHandler;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationDayFormat;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.textcomponent.EditableTextComponent;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.FocusManager;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class TaskEditPanel extends RecurringItemEditPanel
{
    /**
     * Duration shown in the due-in card. It is used only when the task recurs.
     */
    private DurationTextField tfDuration;
    private DateSelector dsEndDate;
    private OrientablePanel plnDueOnIn;
    /**
     * The two wrappers below are the cards held by plnDueOnIn: the end-date editor and the
     * duration editor.
     */
    private EditableTextComponent editableEndDate;
    private EditableTextComponent editableDuration;

    protected JLabel lbPriority;
    protected OrientableTextField tfPriority;

    /**
     * Card keys for plnDueOnIn. The same strings are used when the cards are added and when one is
     * shown.
     */
    private final static String DUE_ON_VIEW = "DUE_ON_VIEW";
    private final static String DUE_IN_VIEW = "DUE_IN_VIEW";

    /**
     * When true, the duration field is left blank and the date the task was assigned may replace
     * the start date that is shown.
     */
    private boolean isPosted;

    /**
     * One instance is registered on both rsStartDate and dsEndDate. It tells the two apart by the
     * event source.
     */
    private StartEndDateListener startEndDateSynchronizingListener;
    private static Logger logger = Logger.getLogger(TaskEditPanel.class);

    public TaskEditPanel(MVCController controller, boolean isPosted, boolean isDetachEnabled)
    {
        // init runs only after the superclass constructor, so the task focus policy it installs
        // replaces whatever policy the superclass set.
        super(controller, "ATTACHLIST_SPLITPOS_TASK_EDIT", isDetachEnabled);

        this.isPosted = isPosted;
        init();
    }

    /**
     * For a recurring task, the end time comes from the duration minutes and the end date from the
     * first start date. Otherwise start dates are kept only if the first one is not before today,
     * and the end date is clamped so it never precedes the start. Expects rsStartDate to hold at
     * least one date.
     */
    public AbstractItem getGWItemComposition()
    {
        TaskItem task = (TaskItem)newItem;
        task.setTaskPriority(tfPriority.getText());
        task.setSubject(tfSubject.getText());
        Date[ ] dates;
        dates = GWCalendarUtils.CalendarToDate(rsStartDate.getDates());
        if (task.isRecurring())
        {
            TimeDuration duration = tfDuration.getDuration();
            task.changeTimeEnd(duration.getEndMinutes());
            task.setStartDates(dates);
            // Currently, Task Recurrent Pattern is attached to the Start Date Selector. So both EndDate and
            // StartDate will be calculated based on this Start Date Selector
            task.setEndDate(dates[0]);
        }
        else
        {
            GregorianCalendar dateNow = GWCalendarUtils.getToday();
            GWCalendarUtils.clearTime(dateNow);
            // Compared with today's midnight. For example, a start of yesterday at any hour fails
            // this test, so the item keeps the start dates it already had.
            if (dates[0].getTime() >= dateNow.getTimeInMillis())
            {
                task.setStartDates(dates);
            }
            // end date must not be earlier than start date
            if (dsEndDate.getDate().getTimeInMillis() < task.getStartDate().getTime())
            {
                task.setEndDate(task.getStartDate());
            }
            else
            {
                task.setEndDate(dsEndDate.getDate().getTime());
            }
        }
        return super.getGWItemComposition();
    }

    public void setGWItemComposition(AbstractItem item)
    {
        // The listener is detached while fields are loaded. Otherwise setting the start after the
        // end could move the end date, and the loaded end would be overwritten. It is attached
        // again at the end.
        rsStartDate.removeDateChangeListener(startEndDateSynchronizingListener);
        super.setGWItemComposition(item);

        TaskItem task = (TaskItem)newItem;

        tfCC.setRecipients(task.getCcRecipients());
        tfTo.setRecipients(task.getToRecipients());
        tfBC.setRecipients(task.getBcRecipients());
        //Show Time End In Pulldown
        GregorianCalendar endDate = GWCalendarUtils.getToday();
        endDate.setTime(task.getEndDate());
        int endMins = GWCalendarUtils.getMinutes(endDate);
        dsEndDate.setDate(endDate);

        // for a posted task, show the date it was assigned as start date when it is not later
        long dateAssignedMillisec = task.getDateTaskAssigned();
        Date[ ] startDates = task.getStartDates();
        // A value of zero means no assignment date. For example, if the task was assigned on 1
        // March and starts on 5 March, the form shows 1 March. An assignment date later than the
        // start leaves the start unchanged.
        if (isPosted && dateAssignedMillisec != 0 && dateAssignedMillisec <= startDates[0].getTime())
        {
            startDates = new Date[ ] {new Date(dateAssignedMillisec)};
        }
        rsStartDate.setDates(GWCalendarUtils.DateToCalendar(startDates));
        //Show Duration
        GregorianCalendar startDate = GWCalendarUtils.getToday();
        // The duration is built from the item's own start, not from a start date replaced above,
        // so its start minutes come from the stored start.
        startDate.setTime(task.getStartDate());
        int startMins = GWCalendarUtils.getMinutes(startDate);
        TimeDuration duration = new TimeDuration(startMins, endMins);
        if (!isPosted)
        {
            tfDuration.setDuration(duration);
        }
        else
        {
            tfDuration.setText("");
        }

        tfSubject.setText(task.getSubject());
        tfPriority.setText(task.getTaskPriority());
        rsStartDate.addDateChangeListener(startEndDateSynchronizingListener);
    }

    protected void build()
    {
        // Every field built here overwrites the same field inherited from the superclass.
        // rsStartDate must exist before the labels below, because they bind to its text component.
        super.build();
        contentPanel.setLayout(new BorderLayout());

        // create all controls

        // Create Priority Number

        tfPriority = new OrientableTextField();
        // The document rejects bad keystrokes as they arrive. The focus listener then reshapes
        // whatever was accepted once the field loses focus.
        tfPriority.setDocument(new PriorityDocument());
        tfPriority.addFocusListener(new PriorityFocusListener());
        tfPriority.setName("Priority");

        // Create start date selector
        rsStartDate = new StartDateField();
        // The panel itself receives recurring and non-recurring changes, so it can switch labels
        // and the due card.
        rsStartDate.addRecuringDateChangeListener(this);
        startEndDateSynchronizingListener = new StartEndDateListener();
        rsStartDate.addDateChangeListener(startEndDateSynchronizingListener);

        // Create duration field
        tfDuration = new DurationTextField(new DurationDayFormat(), new DurationDayDocumentHandler());

        //Create endDate Selector
        dsEndDate = new DateSelector();
        // The end selector reports to the same listener as the start selector. This lets a change
        // on either side adjust the other.
        dsEndDate.addDateChangeListener(startEndDateSynchronizingListener);

        // create all descriptions
        lbFrom = new JLabel(StringResources.FROM_C);
        lbCC = new JMnemonicLabel(StringResources.CC_C, (Component)tfCC);
        lbTo = new JMnemonicLabel(StringResources.TO_C, (Component)tfTo);
        lbBC = new JMnemonicLabel(StringResources.BC_C, (Component)tfBC);
        lbStartDate = new JMnemonicLabel(StringResources.START_DATE_C, rsStartDate.getTextComponent());
        lbDueOn = new JMnemonicLabel(StringResources.DUE_ON_C, dsEndDate.getTextComponent());
        editableEndDate = createEditableTextComponent(dsEndDate);
        editableDuration = createEditableTextComponent(tfDuration);

        // CardLayout shows only one card at a time, either the end date or the duration, in the
        // same grid cell.
        plnDueOnIn = new OrientablePanel(new CardLayout());

        plnDueOnIn.add(editableEndDate, DUE_ON_VIEW);
        plnDueOnIn.add(editableDuration, DUE_IN_VIEW);

        lbSubject = new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject);
        lbPriority = new JMnemonicLabel(StringResources.PRIORITY_C, tfPriority);

        // Message part

        JPanel messagePanel = new OrientablePanel(new BorderLayout());

        messagePanel.setBorder(new EmptyBorder(10, 10, 0, 10));
        messagePanel.add(messageEditor, BorderLayout.CENTER);

        JPanel attachmentPanel = new OrientablePanel(new BorderLayout());
        attachmentPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
        attachmentPanel.add(attachmentList, BorderLayout.CENTER);

        messageSplit.setBottomComponent(attachmentPanel);
        messageSplit.setTopComponent(messagePanel);

        createAddressPane();

        contentPanel.add(addressPane, BorderLayout.NORTH);
        contentPanel.add(messageSplit, BorderLayout.CENTER);
    }

    /**
     * Lays out rows From/CC, To/BC, start date, due and subject on a four-column grid. One
     * GridBagConstraints object is reused, so every value that a later cell needs different must
     * be reset, such as fill, weightx, insets and gridwidth.
     */
    private void createAddressPane()
    {
        addressPane = new OrientablePanel(new GridBagLayout());
        addressPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();

        // layout of address panel
        // by row (has up to 4 cells: label, text, label, text)
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 8, 10);
        addressPane.add(lbFrom, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 8, 0);
        gbc.gridx = 1;
        gbc.weightx = 1;
        addressPane.add(tfFrom, gbc);

        gbc.gridx = 2;
        gbc.insets = new Insets(0, 15, 8, 25);
        gbc.weightx = 0;
        addressPane.add(lbCC, gbc);

        gbc.gridx = 3;
        gbc.insets = new Insets(0, 0, 8, 0);
        gbc.weightx = 1;
        addressPane.add(etcCC, gbc);

        gbc.gridy++;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.insets = new Insets(0, 0, 8, 10);
        gbc.weightx = 0;
        addressPane.add(lbTo, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.insets = new Insets(0, 0, 8, 0);
        gbc.weightx = 1;
        addressPane.add(etcTo, gbc);

        gbc.gridx = 2;
        gbc.insets = new Insets(0, 15, 8, 25);
        gbc.weightx = 0;
        addressPane.add(lbBC, gbc);

        gbc.gridx = 3;
        gbc.insets = new Insets(0, 0, 8, 0);
        gbc.weightx = 1;
        addressPane.add(etcBC, gbc);

        gbc.gridy++;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.insets = new Insets(0, 0, 8, 10);
        gbc.weightx = 0;
        addressPane.add(lbStartDate, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.insets = new Insets(0, 0, 8, 0);
        // REMAINDER stretches the start date over columns 1 to 3. gridwidth has to go back to 1
        // before the next row's label.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        addressPane.add(createEditableTextComponent(rsStartDate), gbc);

        gbc.gridy++;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, 0, 8, 10);
        gbc.weightx = 0;
        addressPane.add(lbDueOn, gbc);

        ((CardLayout)plnDueOnIn.getLayout()).show(plnDueOnIn, DUE_ON_VIEW);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.insets = new Insets(0, 0, 8, 0);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        addressPane.add(plnDueOnIn, gbc);

        gbc.gridy++;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridwidth = 1;
        gbc.insets = new Insets(0, 0, 0, 10);
        gbc.weightx = 0;
        addressPane.add(lbSubject, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        // gridy already equals 4 here, after four increments from 0. Setting it again keeps the
        // subject on the row of its label.
        gbc.gridy = 4;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        addressPane.add(createSubjectPanel(), gbc);
    }

    /**
     * Subject, priority label and priority field share one row. Weights of 3 and .5 split any
     * extra width 6 to 1 in favour of the subject. Each call builds new wrappers, which is why
     * switchToPostedMode can call it again after clearing the pane.
     */
    private JPanel createSubjectPanel()
    {
        JPanel subjectPanel = new OrientablePanel(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.weightx = 3;
        subjectPanel.add(createEditableTextComponent(tfSubject), gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 15, 0, 25);
        gbc.weightx = 0;
        subjectPanel.add(lbPriority, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.weightx = .5;
        subjectPanel.add(createEditableTextComponent(tfPriority), gbc);
        return subjectPanel;
    }

    private void init()
    {
        // Replaces the traversal policy set up by the superclass with the task-specific order
        // below.
        focusTraversalPolicy = new TaskFocusPolicy();
    }

    public void switchToPostedMode()
    {
        super.switchToPostedMode();
        // The header is cleared and rebuilt with only From, subject, start date and due rows. The
        // CC, To and BC rows are left out in posted mode.
        addressPane.removeAll();
        //rebuild address pane using title-value pattern
        TitleValueContainer tvc = new TitleValueContainer(addressPane);
        // The insets object returned by the container is changed directly, giving every row an
        // 8-pixel gap below and none above.
        tvc.getInsets().bottom = 8;
        tvc.getInsets().top = 0;
        tvc.buildRow(lbFrom, tfFrom, 0);
        tvc.buildRow(lbSubject, createSubjectPanel(), 1);
        tvc.buildRow(lbStartDate, createEditableTextComponent(rsStartDate), 2);
        tvc.buildRow(lbDueOn, plnDueOnIn, 3);
    }

    //========================================================================
    public void valueChanged(RecuringDateChangeEvent event)
    {
        // The synchronizer is detached while the event is handled, so no start-date change made
        // during handling reaches it. It is attached again on the last line.
        rsStartDate.removeDateChangeListener(startEndDateSynchronizingListener);
        if (event.isRecuring())
        {
            // For a recurring start, both labels change and the due area shows the duration card,
            // which getGWItemComposition then reads for the end time.
            lbStartDate.setText(StringResources.AUTO_DATE_C);
            lbDueOn.setText(StringResources.DUE_IN_C);
            ((CardLayout)plnDueOnIn.getLayout()).show(plnDueOnIn, DUE_IN_VIEW);
        }
        else
        {
            lbStartDate.setText(StringResources.START_DATE_C);
            lbDueOn.setText(StringResources.DUE_ON_C);
            ((CardLayout)plnDueOnIn.getLayout()).show(plnDueOnIn, DUE_ON_VIEW);
        }
        super.valueChanged(event);
        rsStartDate.addDateChangeListener(startEndDateSynchronizingListener);
    }

    /**
     * Keeps the text field and the monthly calendar of the selector in step. It also replaces any
     * chosen date before today with today's midnight.
     */
    private static class StartDateField extends RecuringDateSelector
    {
        public StartDateField()
        {
            super();
        }

        /*
         * keeps the selected date, unless it lies before today
         */

        public void valueChanged(DateChangeEvent dateChangeValue)
        {

            // find the sender and update it's peers
            GregorianCalendar selectedDate = dateChangeValue.getDate();
            // The event source decides which peer to update: typing updates the calendar, and a
            // calendar click updates the text field.
            if (dateChangeValue.getSource() instanceof DateTextField)
            {
                calendar.setDate(selectedDate);
            }
            else if (dateChangeValue.getSource() instanceof MonthlyCalendar)
            {
                dateField.setDate(selectedDate);
            }

            // A date equal to the last accepted one stops here, so setDates is not called again
            // for the same value.
            if (selectedDate.equals(oldDate))
            {
                return;
            }

            GregorianCalendar dateNow = GWCalendarUtils.getToday();
            GWCalendarUtils.clearTime(dateNow);
            // For example, choosing yesterday gives today at 00:00. The peers updated above may
            // show the past date until setDates replaces it.
            if (selectedDate.getTimeInMillis() < dateNow.getTimeInMillis())
            {
                selectedDate = dateNow;
            }
            oldDate = selectedDate;
            setDates(new GregorianCalendar[ ] {selectedDate});
        }
    }

    /**
     * A change to the start pushes the end forward when the end would fall earlier. A change to
     * the end pulls the start back when the end is earlier than the start, but only if that end is
     * not before today.
     */
    private class StartEndDateListener implements DateValueChangeListener
    {
        public void valueChanged(DateChangeEvent value)
        {
            RecuringDateSelector startDate = rsStartDate;
            DateSelector endDate = dsEndDate;

            GregorianCalendar start;
            GregorianCalendar end;
            if (value.getSource() == startDate)
            {
                start = value.getDate();
                end = endDate.getDate();
                // For example, start 10 May and end 8 May gives an end of 10 May. An end equal to
                // the start is left unchanged.
                if (end.getTimeInMillis() < start.getTimeInMillis())
                {
                    endDate.setDate(start);
                }
            }
            else if (value.getSource() == endDate)
            {
                start = startDate.getDates()[0];
                end = value.getDate();
                GregorianCalendar dateNow = GWCalendarUtils.getToday();
                GWCalendarUtils.clearTime(dateNow);
                // task start date cannot be in the past
                if (end.getTimeInMillis() < start.getTimeInMillis() &&
                    end.getTimeInMillis() >= dateNow.getTimeInMillis())
                {
                    startDate.setDates(new GregorianCalendar[ ] {end});
                }
            }
        }
    }

    /**
     * Rewrites the text into an optional uppercase letter followed by digits. Commas and extra
     * letters are dropped, and a purely numeric result is capped at 999. An empty field is left
     * untouched.
     */
    private class PriorityFocusListener extends FocusAdapter
    {
        public void focusLost(FocusEvent e)
        {
            String prStr = tfPriority.getText();

            if (prStr != null && prStr.length() > 0)
            {
                // A capacity of 4 matches the four characters that PriorityDocument allows.
                StringBuffer newStr = new StringBuffer(4);
                // add priority letter
                if(Character.isLetter(prStr.charAt(0)))
                {
                    newStr.append(Character.toUpperCase(prStr.charAt(0)));
                }
                else if(Character.isDigit(prStr.charAt(0)))
                {
                    newStr.append(prStr.charAt(0));
                }

                // add digits if any
                if(prStr.length() > 1)
                {
                    boolean digitSeen = false;
                    for (int i = 1; i < prStr.length(); ++i)
                    {
                        if(Character.isDigit(prStr.charAt(i)))
                        {
                            newStr.append(prStr.charAt(i));
                            digitSeen = true;
                        }
                        else if(Character.isLetter(prStr.charAt(i)))
                        {
                            // A letter is moved to the front only while the buffer starts with a
                            // digit. For example, "12a" becomes "A12", while in "ab3" the b is
                            // dropped and the result is "A3".
                            if(newStr.length() > 0)
                            {
                                if(Character.isDigit(newStr.charAt(0)))
                                {
                                    newStr.insert(0, Character.toUpperCase(prStr.charAt(i)));
                                }
                            }
                            else
                            {
                                newStr.append(Character.toUpperCase(prStr.charAt(i)));
                            }
                            // Once a digit has been seen, the first later letter ends the scan.
                            // For example, "1a2b" gives "A12" and the b is ignored.
                            if(digitSeen)
                            {
                                break;
                            }
                        }
                    }
                }

                String result = newStr.toString();
                try
                {
                    // A letter prefix or an empty buffer makes parsing throw, and the text is then
                    // kept as built. Otherwise leading zeros are dropped and large values are
                    // capped, so "0012" becomes "12" and "1500" becomes "999".
                    int digits = Integer.parseInt(result);
                    digits = digits > 999 ? 999 : digits;
                    result = Integer.toString(digits);
                }
                catch (NumberFormatException nfe)
                {
                    // not a plain number (e.g. has a letter prefix), keep it as built
                }
                tfPriority.setText(result);
            }
        }
    }

    private class PriorityDocument extends PlainDocument
    {
        /**
         * The whole insertion is rejected, not truncated, if the result would pass four characters
         * or contains anything other than letters, digits or commas. For example, pasting "12345"
         * into an empty field inserts nothing.
         */
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
        {
            if (str == null)
            {
                return;
            }

            char[ ] tmp = str.toCharArray();
            // Only accept up to 4 letters, digits or commas (and nothing else)
            // Lets handle the limit on the max number when we try to convert it to integer.
            if ((super.getLength() + str.length()) > 4)
            {
                return;
            }

            for (int i = 0; i < tmp.length; i++)
            {
                if (!Character.isDigit(tmp[i]) && !Character.isLetter(tmp[i]) && tmp[i] != ',')
                {
                    return;
                }
            }
            super.insertString(offs, str, a);
        }
    }

    /**
     * Changes the tab order so To jumps to the start date and CC moves to BC and then To. The step
     * after the priority field or the due field depends on isPostedCompose.
     */
    private class TaskFocusPolicy extends ItemEditPanel.ItemComposerTraversalPolicy
    {
        public Component getComponentAfter(Container focusCycleRoot, Component comp)
        {
            TaskEditPanel t = TaskEditPanel.this;

            Component focusOwner = FocusManager.getCurrentManager().getPermanentFocusOwner();
            // If the component no longer holds focus, the current permanent focus owner is
            // returned, so focus does not jump.
            if (!comp.hasFocus())
            {
                return focusOwner;
            }

            if (comp.equals(t.tfTo.getComponent()))
            {
                // focus After To Goes to start Date
                return t.rsStartDate.getTextComponent();
            }
            // This reads as (priority and not posted) or ((end date or duration) and posted). In
            // either case the next stop is the message editor.
            if ((comp.equals(t.tfPriority) && !isPostedCompose) ||
                ((comp.equals(t.dsEndDate.getTextComponent()) || comp.equals(t.tfDuration))) &&
                isPostedCompose)
            {
                return t.messageEditor.getComponent();
            }

            // From the message editor, focus moves to the attachment list, which is the last stop
            // before the inherited order takes over.
            if (comp.equals(TaskEditPanel.this.messageEditor.getComponent()))
            {
                return t.attachmentList.getListContent();
            }
            if (comp.equals(t.tfCC.getComponent()))
            {
                return t.tfBC.getComponent();
            }
            if (comp.equals(t.tfBC.getComponent()))
            {
                return t.tfTo.getComponent();
            }
            return super.getComponentAfter(focusCycleRoot, comp);
        }

        public Component getComponentBefore(Container focusCycleRoot, Component comp)
        {
            TaskEditPanel t = TaskEditPanel.this;

            // Backwards order mirrors getComponentAfter for To, BC and CC.
            if (comp.equals(t.tfTo.getComponent()))
            {
                return t.tfBC.getComponent();
            }
            if (comp.equals(t.tfBC.getComponent()))
            {
                return t.tfCC.getComponent();
            }
            // Going back from the start date reaches the attachment list in posted mode, because
            // the To row is absent there. Otherwise it reaches To.
            if (comp.equals(t.rsStartDate.getTextComponent()))
            {
                if(isPostedCompose)
                {
                    return t.attachmentList.getListContent();
                }
                else
                {
                    return t.tfTo.getComponent();
                }
            }
            // Any component inside the attachment list steps back to the message editor, not just
            // the list content.
            if (ControlsUtils.isComponentInContainer(t.attachmentList, comp))
            {
                return t.messageEditor.getComponent();
            }
            return super.getComponentBefore(focusCycleRoot, comp);
        }

        public Component getDefaultComponent(Container focusCycleRoot)
        {
            // The first component to receive focus is whatever the panel's getComponentForFocus
            // picks.
            return (TaskEditPanel.this.getComponentForFocus());
        }
    }
}
