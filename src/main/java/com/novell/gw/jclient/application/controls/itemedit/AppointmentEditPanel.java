/*
 * Swing editor panel for composing and viewing appointments, built on the recurring-item editor it
 * extends. Two sets of date widgets share the start and duration rows: a recurring date selector
 * with a time-duration selector for timed appointments, and a second recurring selector with a
 * single end-date selector for all-day events. setAllDayEventMode swaps between the sets, saving
 * and restoring values, and rebuilds both panels. A drop-down button and a "Show Appointment As"
 * submenu in the frame's Actions menu are kept in step for the show-as value. getGWItemComposition
 * copies the widgets into the item, and setGWItemComposition copies them back.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.jclient.application.actions.item.ActionShowAppointmentAs;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateSelector;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationTimeDocumentHandler;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationTimeFormat;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.controls.textcomponent.EditableTextComponent;
import com.novell.gw.jclient.application.controls.timepicker.DurationChangeEvent;
import com.novell.gw.jclient.application.controls.timepicker.DurationChangeListener;
import com.novell.gw.jclient.application.controls.timepicker.TimeDurationSelector;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class AppointmentEditPanel extends RecurringItemEditPanel
{
    private static Logger logger = Logger.getLogger(AppointmentEditPanel.class);
    private JPanel pnlStartDate;
    /**
     * Duration selector for timed mode; in all-day mode it is forced to the whole day, with its
     * previous value parked in dsDurationStored.
     */
    private TimeDurationSelector dsDuration;
    /**
     * Start-date selector used only in all-day mode; the timed-mode counterpart is rsStartDate
     * from the superclass.
     */
    private RecuringDateSelector dsStartDate;
    /**
     * Holds the timed duration while all-day mode is on, so that leaving all-day mode can put it
     * back.
     */
    private TimeDurationSelector dsDurationStored;
    /**
     * Holds the non-recurring start dates captured on entering all-day mode; they are restored on
     * leaving unless the user edited a date meanwhile.
     */
    private RecuringDateSelector dsStartDateStored;
    private JPanel pnlEndDate;
    private JLabel lbDuration;
    private DurationTextField tfDuration;
    /**
     * End-date selector, placed in the panel only for a non-recurring all-day event.
     */
    private DateSelector dsEndDate;
    private JCheckBox cbAllDayEvent;
    private JLabel lbPlace;
    private OrientableTextField tfLocation;
    private EditableTextComponent etcLocation;
    private EditableTextComponent etcSubject;
    /**
     * Read through isAllDayEventMode(); it changes only inside setAllDayEventMode, which also
     * rebuilds the panels.
     */
    private boolean allDayEventMode = false;
    private ListButton cbxShowAs;
    /**
     * Cached "Show Appointment As" submenu from the frame's Actions menu; null until a lookup
     * succeeds.
     */
    private JMenu mnuShowAppointmentAs = null;
    /**
     * Becomes true once a choice is made from the show-as button popup. From then on, toggling
     * all-day mode no longer resets the show-as default. No code here sets it back to false.
     */
    private boolean showAsChangedByUser;
    /**
     * Set by date edits in all-day mode and cleared at the end of every setAllDayEventMode call.
     * It stops stored start dates from overwriting a date the user just picked.
     */
    private boolean startDateValueEdited = false;

    /**
     * Registered on both the duration text field and the duration selector, so an edit in either
     * one is copied to the other.
     */
    private class DurationTimeChangeListener implements DurationChangeListener
    {

        public void valueChanged(DurationChangeEvent durationchangeevent)
        {
            Object obj = durationchangeevent.getSource();
            TimeDuration timeduration = durationchangeevent.getDuration();
            // The event source decides the direction: a change from the selector goes to the text
            // field, and any other source goes to the selector.
            if(obj == durationSelector)
                durationField.setDuration(timeduration);
            else
                durationSelector.setDuration(timeduration);
        }

        private DurationTextField durationField;
        private TimeDurationSelector durationSelector;

        public DurationTimeChangeListener(DurationTextField durationtextfield, TimeDurationSelector timedurationselector)
        {
            durationField = durationtextfield;
            durationSelector = timedurationselector;
        }
    }

    /**
     * Listener for the items in the menu bar's show-as submenu; it mirrors the chosen item onto
     * the panel's show-as button.
     */
    private class FixShowAsActionListener implements ActionListener
    {

        public void actionPerformed(ActionEvent actionevent)
        {
            JRadioButtonMenuItem jradiobuttonmenuitem = (JRadioButtonMenuItem)actionevent.getSource();
            fixShowAsValue(jradiobuttonmenuitem);
        }
    }

    /**
     * Registered on both the all-day start selector and the end selector to keep start on or
     * before end.
     */
    private class AllDayEventStartDateChangedListener implements DateValueChangeListener
    {

        public void valueChanged(DateChangeEvent datechangeevent)
        {
            RecuringDateSelector recuringdateselector = dsStartDate;
            DateSelector dateselector = dsEndDate;
            // A start moved past the end drags the end along. The clone keeps the two selectors
            // from sharing one calendar object.
            if(datechangeevent.getSource() == recuringdateselector && recuringdateselector.getDate().getTimeInMillis() > dateselector.getDate().getTimeInMillis())
                dateselector.setDate((GregorianCalendar)recuringdateselector.getDate().clone());
            // An end moved before the start pulls the start back, but only for a non-recurring
            // item; a recurring start is left alone.
            if(datechangeevent.getSource() == dateselector && dateselector.getDate().getTimeInMillis() < recuringdateselector.getDate().getTimeInMillis() && !isRecurring())
                recuringdateselector.setDate((GregorianCalendar)dateselector.getDate().clone());
            // Recurrence may have changed, so the label is refreshed and the end panel rebuilt,
            // which decides whether the end selector or the duration field is shown.
            refreshStartDateLabel();
            rebuildEndDatePanel(isAllDayEventMode());
            // Tells setAllDayEventMode not to replace this user-chosen start with the stored dates
            // when all-day mode is turned off.
            startDateValueEdited = true;
        }

        private AllDayEventStartDateChangedListener()
        {
        }
    }

    /**
     * Button whose text shows the current choice; clicking it opens a popup of radio menu items,
     * and picking one updates the text and the owner panel.
     */
    private static class ListButton extends OrientableButton
    {


        public JPopupMenu getPopupMenu()
        {
            return popupMenu;
        }

        /**
         * Rebuilds the popup from the given actions, each action supplying its own menu item. A
         * null array leaves the menu as it was; an empty array leaves it empty with blank text. A
         * ButtonGroup keeps only one item selected, and the first item starts out selected and
         * shown.
         */
        public void setPopupActions(AppAction aappaction[])
        {
            if(aappaction == null)
                return;
            popupMenu.removeAll();
            ButtonGroup buttongroup = new ButtonGroup();
            String s = "";
            int i = 0;
            for(int j = aappaction.length; i < j; i++)
            {
                AppAction appaction = aappaction[i];
                JMenuItem jmenuitem = appaction.getMenuItem();
                popupMenu.add(jmenuitem);
                // Each item gets its own FixSelectionAction carrying that item's text, so the
                // button can show the label of the item picked.
                jmenuitem.addActionListener(new FixSelectionAction(jmenuitem.getText()));
                if(i == 0)
                {
                    s = jmenuitem.getText();
                    jmenuitem.setSelected(true);
                }
                buttongroup.add(jmenuitem);
            }

            setText(s);
        }

        /**
         * Adopts an existing popup instead of building one. It wires the same selection listener
         * to every item and shows the first item's text, but does not group the items or
         * pre-select one. Every component in the popup is cast to JMenuItem.
         */
        public void setPopup(JPopupMenu jpopupmenu)
        {
            if(jpopupmenu == null)
                return;
            popupMenu = jpopupmenu;
            String s = "";
            int i = 0;
            int j = popupMenu.getComponentCount();
            for(; i < j; i++)
            {
                JMenuItem jmenuitem = (JMenuItem)popupMenu.getComponent(i);
                jmenuitem.addActionListener(new FixSelectionAction(jmenuitem.getText()));
                if(i == 0)
                    s = jmenuitem.getText();
            }

            setText(s);
        }

        private class FixSelectionAction implements ActionListener
        {

            /**
             * The text is set before calling the owner because setShowAsValue reads the button's
             * text to decide which show-as action applies.
             */
            public void actionPerformed(ActionEvent actionevent)
            {
                JRadioButtonMenuItem jradiobuttonmenuitem = (JRadioButtonMenuItem)actionevent.getSource();
                setText(label);
                jradiobuttonmenuitem.setSelected(true);
                owner.setShowAsValue(jradiobuttonmenuitem, actionevent);
            }

            private String label;

            public FixSelectionAction(String s)
            {
                label = "[menu item]";
                label = s;
            }
        }

        private class ShowPopupAction implements ActionListener
        {

            public void actionPerformed(ActionEvent actionevent)
            {
                // Shows the popup at the button's top-left corner, covering the button.
                popupMenu.show(ListButton.this, 0, 0);
            }

            public ShowPopupAction()
            {
                super();
            }
        }


        /**
         * Panel that receives each selection through setShowAsValue; the class is static, so the
         * reference is passed in explicitly.
         */
        private final AppointmentEditPanel owner;
        private JPopupMenu popupMenu;

        public ListButton(AppointmentEditPanel appointmenteditpanel)
        {
            super();
            owner = appointmenteditpanel;
            popupMenu = new JPopupMenu();
            initUI();
        }

        private void initUI()
        {
            setIcon(ImageResources.ADV_FILTER_UP_DOWN);
            // The text sits on the leading side of the icon.
            setHorizontalTextPosition(SwingConstants.LEADING);
            addActionListener(new ShowPopupAction());
        }
    }


    /**
     * The string key and the flag go to the superclass unchanged. A focus policy specific to
     * appointments replaces the inherited one.
     */
    public AppointmentEditPanel(MVCController mvccontroller, boolean flag)
    {
        super(mvccontroller, "ATTACHLIST_SPLITPOS_APPOINTMENT_EDIT", flag);
        focusTraversalPolicy = new AppointmentFocusPolicy(this);
    }

    /**
     * Copies location, subject, all-day flag and show-as level into newItem, then the dates from
     * whichever selector set is active for the current mode, and lets the superclass finish the
     * composition.
     */
    public AbstractItem getGWItemComposition()
    {
        AppointmentItem appointmentitem = (AppointmentItem)newItem;
        appointmentitem.setLocation(tfLocation.getText());
        appointmentitem.setSubject(tfSubject.getText());
        appointmentitem.setAllDayEvent(isAllDayEventMode());
        appointmentitem.setShowAsLevel(getShowAsLevel(), false);
        if(!isAllDayEventMode())
        {
            // Timed mode: the start dates come from the recurring selector, the end date is seeded
            // with the first start, and the start and end minutes from the duration selector then
            // set the times.
            java.util.Date adate[] = GWCalendarUtils.CalendarToDate(rsStartDate.getDates());
            appointmentitem.setStartDates(adate);
            appointmentitem.setEndDate(adate[0]);
            TimeDuration timeduration = dsDuration.getDuration();
            appointmentitem.changeTimeStart(timeduration.getStartMinutes());
            appointmentitem.changeTimeEnd(timeduration.getEndMinutes());
        } else
        {
            // All-day mode: every start date has its time of day cleared before conversion.
            for(int i = 0; i < dsStartDate.getDates().length; i++)
                GWCalendarUtils.clearTime(dsStartDate.getDates()[i]);

            java.util.Date adate1[] = GWCalendarUtils.CalendarToDate(dsStartDate.getDates());
            // A recurring all-day item ends on its first start date; a single one takes the
            // cleared end-selector date.
            if(dsStartDate.isRecuring())
            {
                appointmentitem.setStartDates(adate1);
                appointmentitem.setEndDate(adate1[0]);
            } else
            {
                GregorianCalendar gregoriancalendar = dsEndDate.getDate();
                GWCalendarUtils.clearTime(gregoriancalendar);
                appointmentitem.setStartDates(adate1);
                appointmentitem.setEndDate(gregoriancalendar.getTime());
            }
            // The duration applied here is the whole-day span that setAllDayEventMode placed in
            // dsDuration.
            TimeDuration timeduration1 = dsDuration.getDuration();
            appointmentitem.changeTimeStart(timeduration1.getStartMinutes());
            appointmentitem.changeTimeEnd(timeduration1.getEndMinutes());
        }
        return super.getGWItemComposition();
    }

    /**
     * The superclass call runs first; newItem is then read as an AppointmentItem and its fields
     * are spread over the widgets.
     */
    public void setGWItemComposition(AbstractItem abstractitem)
    {
        super.setGWItemComposition(abstractitem);
        AppointmentItem appointmentitem = (AppointmentItem)newItem;
        setShowAsLevel(appointmentitem.getShowAsLevel());
        tfCC.setRecipients(appointmentitem.getCcRecipients());
        tfTo.setRecipients(appointmentitem.getToRecipients());
        tfBC.setRecipients(appointmentitem.getBcRecipients());
        tfLocation.setText(appointmentitem.getLocation());
        tfSubject.setText(appointmentitem.getSubject());
        // Selecting the shared "All Day Event" action keeps the toolbar checkbox in step; the date
        // widgets are switched by setAppointmentDatesToUI, which reads the same flag from the
        // item.
        getController().getActionList().getAction("All Day Event").setSelected(appointmentitem.isAllDayEvent());
        setAppointmentDatesToUI(appointmentitem);
    }

    /**
     * Turns the show-as button text back into a level number. Busy gives 210, Free 160, Tentative
     * 190 and Out of Office 251; any other text falls back to 210, the same as Busy.
     */
    private int getShowAsLevel()
    {
        int i = 210;
        String s = cbxShowAs.getText();
        if(s.equals(StringResources.BUSY))
            i = 210;
        else
        if(s.equals(StringResources.FREE))
            i = 160;
        else
        if(s.equals(StringResources.TENTATIVE))
            i = 190;
        else
        if(s.equals(StringResources.OUT_OF_OFFICE))
            i = 251;
        return i;
    }

    /**
     * Inverse of getShowAsLevel: sets the button text for a level, selects the matching popup
     * item, and selects the item with the same text in the menu bar submenu. An unknown level
     * shows the Busy text.
     */
    private void setShowAsLevel(int i)
    {
        String s = StringResources.BUSY;
        switch(i)
        {
        case 210: 
            s = StringResources.BUSY;
            break;

        case 251: 
            s = StringResources.OUT_OF_OFFICE;
            break;

        case 190: 
            s = StringResources.TENTATIVE;
            break;

        case 160: 
            s = StringResources.FREE;
            break;
        }
        cbxShowAs.setText(s);
        JRadioButtonMenuItem jradiobuttonmenuitem = getMenuItem(cbxShowAs.getPopupMenu(), s);
        if(jradiobuttonmenuitem != null)
            jradiobuttonmenuitem.setSelected(true);
        // The submenu is found once, through the parent frame's menu bar and its Actions menu,
        // then cached. Without a frame or menu bar only the button is updated.
        if(mnuShowAppointmentAs == null)
        {
            JFrame jframe = getParentFrame(this);
            if(jframe != null)
            {
                JMenu jmenu = getActionsMenu(jframe.getJMenuBar());
                if(jmenu != null)
                    mnuShowAppointmentAs = getShowAppointmentAs(jmenu);
            }
        }
        if(mnuShowAppointmentAs != null)
        {
            JRadioButtonMenuItem jradiobuttonmenuitem1 = getMenuItem(mnuShowAppointmentAs.getPopupMenu(), s);
            if(jradiobuttonmenuitem1 != null)
                jradiobuttonmenuitem1.setSelected(true);
        }
    }

    /**
     * Switches the panel to the item's mode first, so the selectors filled below are the ones that
     * get shown.
     */
    private void setAppointmentDatesToUI(AppointmentItem appointmentitem)
    {
        setAllDayEventMode(appointmentitem.isAllDayEvent());
        if(!isAllDayEventMode())
        {
            java.util.Date adate[] = appointmentitem.getStartDates();
            rsStartDate.setDates(GWCalendarUtils.DateToCalendar(adate));
            GregorianCalendar gregoriancalendar = GWCalendarUtils.getToday();
            gregoriancalendar.setTime(appointmentitem.getStartDate());
            int i = GWCalendarUtils.getMinutes(gregoriancalendar);
            GregorianCalendar gregoriancalendar1 = GWCalendarUtils.getToday();
            gregoriancalendar1.setTime(appointmentitem.getEndDate());
            // Builds the duration as start and end minutes from local midnight. Example: start
            // 09:30 gives i = 570; an end at 11:00 is 90 minutes later, so j = 90 + 570 = 660,
            // i.e. TimeDuration(570, 660). The millisecond difference is divided before the
            // cast to int.
            int j = (int)((gregoriancalendar1.getTimeInMillis() - gregoriancalendar.getTimeInMillis()) / 60000) + i;
            TimeDuration timeduration = new TimeDuration(i, j);
            dsDuration.setDuration(timeduration);
            tfDuration.setDuration(timeduration);
        } else
        {
            java.util.Date adate1[] = appointmentitem.getStartDates();
            dsStartDate.setDates(GWCalendarUtils.DateToCalendar(adate1));
            GregorianCalendar gregoriancalendar2 = GWCalendarUtils.getToday();
            gregoriancalendar2.setTime(appointmentitem.getStartDate());
            GregorianCalendar gregoriancalendar3 = GWCalendarUtils.getToday();
            gregoriancalendar3.setTime(appointmentitem.getEndDate());
            // step the end date back by 24 hours
            gregoriancalendar3.add(Calendar.HOUR, -24);
            dsStartDate.setDate(gregoriancalendar2);
            dsEndDate.setDate(gregoriancalendar3);
        }
    }

    /**
     * Applies a finished busy search: the event data is a GWBusySearch, and its recipient lists
     * selected under codes 1, 2 and 4 replace the To, CC and BC fields.
     */
    public void handle_ACTION_BUSYSEARCH_PERFORMED(AppEvent appevent)
    {
        GWBusySearch gwbusysearch = (GWBusySearch)appevent.getData();
        tfTo.clear();
        tfTo.setRecipients(gwbusysearch.getRecipientsList().getSelectedRecipients(1));
        tfCC.clear();
        tfCC.setRecipients(gwbusysearch.getRecipientsList().getSelectedRecipients(2));
        tfBC.clear();
        tfBC.setRecipients(gwbusysearch.getRecipientsList().getSelectedRecipients(4));
        AppointmentItem appointmentitem = (AppointmentItem)newItem;
        // The search yields a single time slot, so the item gets one start date and one end date
        // and is no longer all-day or recurring by date list.
        java.util.Date adate[] = {
            gwbusysearch.getAppointmentTime().getStartDateAsDate()
        };
        appointmentitem.setStartDates(adate);
        appointmentitem.setEndDate(gwbusysearch.getAppointmentTime().getEndDateAsDate());
        appointmentitem.setAllDayEvent(false);
        // The action, the item flag and the panel mode are all set to false, so
        // setAppointmentDatesToUI then takes the timed branch and fills the duration from the
        // found slot.
        getController().getActionList().getAction("All Day Event").setSelected(false);
        setAllDayEventMode(false);
        setAppointmentDatesToUI(appointmentitem);
        logger.debug("busy search finished!");
    }

    /**
     * Switches the panel mode to the given flag and returns true in every case.
     */
    protected boolean handle_ACTION_SET_ALL_DAY_EVENT(boolean flag)
    {
        setAllDayEventMode(flag);
        return true;
    }

    /**
     * Runs whenever the location field gains focus. It gathers the display names of To recipients
     * that are ResourceContacts, each followed by a space. For resources "Room A" and "Projector"
     * it sets "Room A Projector ". With no resource among the recipients the field keeps whatever
     * text it had.
     */
    final void fillLocationField()
    {
        List list = tfTo.getRecipients();
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < list.size(); i++)
        {
            Recipient recipient = (Recipient)list.get(i);
            if(recipient.getAddressable() instanceof ResourceContact)
                stringbuffer.append(recipient.getAddressable().getDisplayName()).append(' ');
        }

        if(stringbuffer.length() > 0)
            tfLocation.setText(stringbuffer.toString());
    }

    /**
     * The superclass builds its parts first (message editor, attachment list, split pane,
     * recipient fields); this method then creates the appointment widgets and lays out the content
     * panel. The address pane is built last, after every label and date panel it places exists.
     */
    protected void build()
    {
        super.build();
        contentPanel.setLayout(new BorderLayout());
        tfLocation = new OrientableTextField();
        tfLocation.addFocusListener(new FocusAdapter() {

            public void focusGained(FocusEvent focusevent)
            {
                fillLocationField();
            }

        });
        etcLocation = createEditableTextComponent(tfLocation);
        // The checkbox is the toolbar component of the "All Day Event" action, so it and the
        // action share state; the same checkbox instance is moved between the two start-panel
        // layouts.
        cbAllDayEvent = (JCheckBox)getController().getActionList().getAction("All Day Event").getToolBarComponent();
        tfSubject = new OrientableTextField();
        pnlStartDate = new OrientablePanel();
        rsStartDate = new RecuringDateSelector();
        // Both start selectors report recurrence changes to this panel's valueChanged, which
        // refreshes the start label.
        rsStartDate.addRecuringDateChangeListener(this);
        dsDuration = new TimeDurationSelector();
        dsStartDate = new RecuringDateSelector();
        dsStartDate.addRecuringDateChangeListener(this);
        dsStartDate.addDateChangeListener(new AllDayEventStartDateChangedListener());
        dsDurationStored = new TimeDurationSelector();
        dsStartDateStored = new RecuringDateSelector();
        pnlEndDate = new OrientablePanel();
        tfDuration = new DurationTextField(new DurationTimeFormat(), new DurationTimeDocumentHandler());
        dsEndDate = new DateSelector();
        cbxShowAs = new ListButton(this);
        // The order of the actions sets the popup order; the first one, Busy, starts out selected
        // and shown.
        cbxShowAs.setPopupActions(new AppAction[] {
            getController().getActionList().getAction("Show Appointment As Busy"), getController().getActionList().getAction("Show Appointment As Free"), getController().getActionList().getAction("Show Appointment As Out Of Office"), getController().getActionList().getAction("Show Appointment As Tentative")
        });
        dsEndDate.addDateChangeListener(new AllDayEventStartDateChangedListener());
        // The selector and the text field are linked both directly and through one shared listener
        // registered on each, which copies a change to the other side.
        dsDuration.addTextField(tfDuration);
        DurationTimeChangeListener durationtimechangelistener = new DurationTimeChangeListener(tfDuration, dsDuration);
        tfDuration.addDurationChangeListener(durationtimechangelistener);
        dsDuration.addDurationChangeListener(durationtimechangelistener);
        lbFrom = new OrientableLabel(StringResources.FROM_C);
        lbTo = new JMnemonicLabel(StringResources.TO_C, (Component)tfTo);
        lbCC = new JMnemonicLabel(StringResources.CC_C, (Component)tfCC);
        lbBC = new JMnemonicLabel(StringResources.BC_C, (Component)tfBC);
        lbPlace = new JMnemonicLabel(StringResources.PLACE_C, tfLocation);
        lbStartDate = new JMnemonicLabel();
        lbDuration = new JMnemonicLabel();
        lbSubject = new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject);
        JPanel jpanel = new OrientablePanel(new BorderLayout());
        jpanel.setBorder(new EmptyBorder(10, 10, 0, 10));
        jpanel.add(messageEditor, "Center");
        JPanel jpanel1 = new OrientablePanel(new BorderLayout());
        jpanel1.setBorder(new EmptyBorder(0, 10, 0, 10));
        jpanel1.add(attachmentList, "Center");
        messageSplit.setBottomComponent(jpanel1);
        messageSplit.setTopComponent(jpanel);
        rebuildStartDatePanel(isAllDayEventMode());
        rebuildEndDatePanel(isAllDayEventMode());
        createAddressPane();
        contentPanel.add(addressPane, "North");
        contentPanel.add(messageSplit, "Center");
    }

    /**
     * Must run once a frame with a menu bar exists. It caches the show-as submenu and adds one
     * shared listener to each of its items, so a choice made from the menu bar also updates the
     * panel's button. With no Actions menu or submenu nothing is registered.
     */
    public void initShowAsHandler(JFrame jframe)
    {
        JMenu jmenu = getActionsMenu(jframe.getJMenuBar());
        if(jmenu != null)
        {
            mnuShowAppointmentAs = getShowAppointmentAs(jmenu);
            if(mnuShowAppointmentAs != null)
            {
                ActionListener actionlistener = new FixShowAsActionListener();
                int i = 0;
                for(int j = mnuShowAppointmentAs.getItemCount(); i < j; i++)
                    mnuShowAppointmentAs.getItem(i).addActionListener(actionlistener);

            }
        }
    }

    /**
     * Rebuilds the address pane for the posted layout: five rows (From, Subject, Place, start
     * date, duration or end) and no To, CC or BC rows.
     */
    public void switchToPostedMode()
    {
        super.switchToPostedMode();
        addressPane.removeAll();
        TitleValueContainer titlevaluecontainer = new TitleValueContainer(addressPane);
        // The container's insets are edited in place, giving each row 8 pixels below and none
        // above.
        titlevaluecontainer.getInsets().bottom = 8;
        titlevaluecontainer.getInsets().top = 0;
        titlevaluecontainer.buildRow(lbFrom, tfFrom, 0);
        titlevaluecontainer.buildRow(lbSubject, tfSubject, 1);
        // A fresh wrapper panel is built, because the location component can have only one parent
        // and the old one was removed with removeAll.
        titlevaluecontainer.buildRow(lbPlace, buildLocationPane(), 2);
        titlevaluecontainer.buildRow(lbStartDate, pnlStartDate, 3);
        titlevaluecontainer.buildRow(lbDuration, pnlEndDate, 4);
    }

    /**
     * Four-column grid: label, field, label, field. The location, date and subject rows span to the
     * end of the row.
     */
    private void createAddressPane()
    {
        // Rows are From with CC, To with BC, Place, start date, duration or end date, and Subject;
        // the field columns take the extra width through weightx 1.
        addressPane = new OrientablePanel(new GridBagLayout());
        addressPane.setBorder(new EmptyBorder(10, 10, 0, 10));
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.anchor = GridBagConstraints.LINE_START;
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridy = 0;
        gridbagconstraints.insets = new Insets(0, 0, 8, 10);
        addressPane.add(lbFrom, gridbagconstraints);
        gridbagconstraints.anchor = GridBagConstraints.CENTER;
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.gridx = 1;
        gridbagconstraints.insets = new Insets(0, 0, 8, 0);
        gridbagconstraints.weightx = 1.0D;
        addressPane.add(tfFrom, gridbagconstraints);
        gridbagconstraints.gridx = 2;
        gridbagconstraints.insets = new Insets(0, 15, 8, 25);
        gridbagconstraints.weightx = 0.0D;
        addressPane.add(lbCC, gridbagconstraints);
        gridbagconstraints.insets = new Insets(0, 0, 8, 0);
        gridbagconstraints.gridx = 3;
        gridbagconstraints.weightx = 1.0D;
        addressPane.add(etcCC, gridbagconstraints);
        gridbagconstraints.gridy++;
        gridbagconstraints.anchor = GridBagConstraints.LINE_START;
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.insets = new Insets(0, 0, 8, 10);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.weightx = 0.0D;
        addressPane.add(lbTo, gridbagconstraints);
        gridbagconstraints.insets = new Insets(0, 0, 8, 0);
        gridbagconstraints.fill = GridBagConstraints.BOTH;
        gridbagconstraints.gridx = 1;
        gridbagconstraints.weightx = 1.0D;
        addressPane.add(etcTo, gridbagconstraints);
        gridbagconstraints.insets = new Insets(0, 15, 8, 25);
        gridbagconstraints.gridx = 2;
        gridbagconstraints.weightx = 0.0D;
        addressPane.add(lbBC, gridbagconstraints);
        gridbagconstraints.insets = new Insets(0, 0, 8, 0);
        gridbagconstraints.gridx = 3;
        gridbagconstraints.weightx = 1.0D;
        addressPane.add(etcBC, gridbagconstraints);
        gridbagconstraints.gridy++;
        gridbagconstraints.anchor = GridBagConstraints.LINE_START;
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.insets = new Insets(0, 0, 8, 10);
        gridbagconstraints.weightx = 0.0D;
        gridbagconstraints.gridx = 0;
        addressPane.add(lbPlace, gridbagconstraints);
        gridbagconstraints.insets = new Insets(0, 0, 8, 0);
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        // REMAINDER makes the location pane span the remaining columns; gridwidth is set back to 1
        // for each following label, otherwise the label would span too.
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbagconstraints.gridx = 1;
        gridbagconstraints.weightx = 1.0D;
        addressPane.add(buildLocationPane(), gridbagconstraints);
        gridbagconstraints.gridy++;
        gridbagconstraints.anchor = GridBagConstraints.LINE_START;
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.insets = new Insets(0, 0, 8, 10);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 0.0D;
        addressPane.add(lbStartDate, gridbagconstraints);
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.insets = new Insets(0, 0, 8, 0);
        gridbagconstraints.gridx = 1;
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbagconstraints.weightx = 1.0D;
        addressPane.add(pnlStartDate, gridbagconstraints);
        gridbagconstraints.gridy++;
        gridbagconstraints.anchor = GridBagConstraints.LINE_START;
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.insets = new Insets(0, 0, 8, 10);
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.weightx = 0.0D;
        addressPane.add(lbDuration, gridbagconstraints);
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.insets = new Insets(0, 0, 8, 0);
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbagconstraints.gridx = 1;
        addressPane.add(pnlEndDate, gridbagconstraints);
        gridbagconstraints.gridy++;
        gridbagconstraints.anchor = GridBagConstraints.LINE_START;
        gridbagconstraints.fill = GridBagConstraints.NONE;
        gridbagconstraints.gridx = 0;
        gridbagconstraints.gridwidth = 1;
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        addressPane.add(lbSubject, gridbagconstraints);
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridbagconstraints.gridx = 1;
        gridbagconstraints.insets = new Insets(0, 0, 0, 0);
        etcSubject = createEditableTextComponent(tfSubject);
        addressPane.add(etcSubject, gridbagconstraints);
    }

    /**
     * Swaps the start row between its two layouts. When false (timed) it holds the recurring start
     * selector, the duration selector and the all-day checkbox; when true (all-day) it holds the
     * all-day start selector and the checkbox.
     */
    private void rebuildStartDatePanel(boolean flag)
    {
        if(!flag)
        {
            // Clearing first matters because the checkbox is moved from one layout into the other,
            // and the panel is rebuilt from scratch on each switch.
            pnlStartDate.removeAll();
            pnlStartDate.setLayout(new GridBagLayout());
            GridBagConstraints gridbagconstraints = new GridBagConstraints();
            gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
            gridbagconstraints.gridy = 0;
            gridbagconstraints.insets = new Insets(0, 0, 0, 0);
            gridbagconstraints.weightx = 1.0D;
            gridbagconstraints.gridx = 0;
            pnlStartDate.add(rsStartDate, gridbagconstraints);
            gridbagconstraints.insets = new Insets(0, 5, 0, 0);
            gridbagconstraints.weightx = 0.0D;
            gridbagconstraints.gridx = 1;
            // Internal padding makes the duration selector 10 pixels wider than its preferred
            // size.
            gridbagconstraints.ipadx = 10;
            pnlStartDate.add(dsDuration, gridbagconstraints);
            gridbagconstraints.insets = new Insets(0, 5, 0, 0);
            gridbagconstraints.weightx = 0.0D;
            gridbagconstraints.gridx = 2;
            pnlStartDate.add(cbAllDayEvent, gridbagconstraints);
            refreshStartDateLabel();
            // The label's mnemonic target follows the layout, the duration selector here and the
            // start selector in all-day mode.
            lbStartDate.setLabelFor(dsDuration);
        } else
        {
            pnlStartDate.removeAll();
            pnlStartDate.setLayout(new GridBagLayout());
            GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
            gridbagconstraints1.fill = GridBagConstraints.HORIZONTAL;
            gridbagconstraints1.gridy = 0;
            gridbagconstraints1.insets = new Insets(0, 0, 0, 0);
            gridbagconstraints1.weightx = 1.0D;
            gridbagconstraints1.gridx = 0;
            pnlStartDate.add(dsStartDate, gridbagconstraints1);
            gridbagconstraints1.insets = new Insets(0, 5, 0, 0);
            gridbagconstraints1.weightx = 0.0D;
            gridbagconstraints1.gridx = 1;
            pnlStartDate.add(cbAllDayEvent, gridbagconstraints1);
            refreshStartDateLabel();
            lbStartDate.setLabelFor(dsStartDate);
        }
        pnlStartDate.repaint();
    }

    /**
     * Recurring items show the label text for automatic dates; single items show the start-date
     * label.
     */
    private void refreshStartDateLabel()
    {
        if(isRecurring())
            lbStartDate.setText(StringResources.AUTO_DATE_C);
        else
            lbStartDate.setText(StringResources.START_DATE_C);
    }

    /**
     * Asks whichever start selector belongs to the current mode. While setAllDayEventMode is still
     * running, the answer depends on whether allDayEventMode has been updated yet.
     */
    private boolean isRecurring()
    {
        return dsStartDate.isRecuring() && isAllDayEventMode() || rsStartDate.isRecuring() && !isAllDayEventMode();
    }

    /**
     * An end-date selector is shown only for a single all-day item; otherwise the duration field
     * is shown. The show-as button always comes last.
     */
    private void rebuildEndDatePanel(boolean flag)
    {
        pnlEndDate.removeAll();
        pnlEndDate.setLayout(new GridBagLayout());
        GridBagConstraints gridbagconstraints = new GridBagConstraints();
        gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
        gridbagconstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridbagconstraints.weightx = 1.0D;
        gridbagconstraints.insets.right = 5;
        if(flag && !isRecurring())
        {
            pnlEndDate.add(dsEndDate, gridbagconstraints);
            lbDuration.setText(StringResources.END_DATE_C);
            lbDuration.setLabelFor(dsEndDate);
        } else
        {
            pnlEndDate.add(tfDuration, gridbagconstraints);
            lbDuration.setText(StringResources.DURATION_C);
            lbDuration.setLabelFor(tfDuration);
        }
        // The show-as button keeps its own width at the end of the row, while the first component
        // takes the extra space.
        gridbagconstraints.anchor = GridBagConstraints.CENTER;
        gridbagconstraints.weightx = 0.0D;
        pnlEndDate.add(cbxShowAs, gridbagconstraints);
        pnlEndDate.repaint();
    }

    /**
     * Wraps the location component in a new panel on each call, so each layout gets its own
     * container for it.
     */
    private JPanel buildLocationPane()
    {
        JPanel jpanel = new OrientablePanel(new BorderLayout());
        jpanel.add(etcLocation, "Center");
        return jpanel;
    }

    /**
     * A recurrence change can flip the start label, so it is refreshed before the inherited
     * handling runs.
     */
    public void valueChanged(RecuringDateChangeEvent recuringdatechangeevent)
    {
        refreshStartDateLabel();
        super.valueChanged(recuringdatechangeevent);
    }

    public boolean isAllDayEventMode()
    {
        return allDayEventMode;
    }

    /**
     * Switching modes moves values between the two selector sets, rebuilds both rows, tells the
     * controller, and may reset the show-as default. The checks before allDayEventMode is assigned
     * see the old mode, and those after it see the new one.
     */
    private void setAllDayEventMode(boolean flag)
    {
        // Entering all-day mode from a single timed item seeds the end selector with a copy of the
        // timed start date.
        if(!isRecurring() && flag)
            dsEndDate.setDate((GregorianCalendar)rsStartDate.getDate().clone());
        allDayEventMode = flag;
        if(flag)
        {
            // An empty list of timed dates does not wipe the all-day selector.
            if(rsStartDate.getDates().length > 0)
                dsStartDate.setDates(rsStartDate.getDates());
            if(!isRecurring())
                dsStartDateStored.setDates(dsStartDate.getDates());
            dsDurationStored.setDuration(dsDuration.getDuration());
            // Whole-day span: 0 to 1440 minutes, i.e. 24 hours from midnight. The timed duration
            // was saved just above so that leaving all-day mode can restore it.
            TimeDuration timeduration = new TimeDuration(0, 1440);
            dsDuration.setDuration(timeduration);
        } else
        {
            dsDuration.setDuration(dsDurationStored.getDuration());
            // Stored dates return only for a non-recurring item the user did not re-date in
            // all-day mode; the all-day dates are then copied to the timed selector.
            if(!startDateValueEdited && !isRecurring() && dsStartDateStored.getDates().length > 0)
                dsStartDate.setDates(dsStartDateStored.getDates());
            if(dsStartDate.getDates().length > 0)
                rsStartDate.setDates(dsStartDate.getDates());
        }
        rebuildStartDatePanel(flag);
        rebuildEndDatePanel(flag);
        Command command = new Command(Commands.ALL_DAY_EVENT_SELECTED, Boolean.valueOf(flag));
        getController().processCommand(command);
        // Unless the user chose a show-as value, all-day events default to 160 (Free) and timed
        // ones to 210 (Busy).
        if(!showAsChangedByUser)
            setShowAsLevel(allDayEventMode ? 160 : 210);
        // The edited flag covers only one mode switch; it is cleared here so the next switch
        // starts fresh.
        startDateValueEdited = false;
    }

    /**
     * Called for a pick in the menu bar submenu: it copies the item's text to the button and
     * selects the popup item with the same Action.
     */
    private void fixShowAsValue(JRadioButtonMenuItem jradiobuttonmenuitem)
    {
        String s = jradiobuttonmenuitem.getText();
        cbxShowAs.setText(s);
        fixPopup(cbxShowAs.getPopupMenu(), jradiobuttonmenuitem);
    }

    /**
     * Called by the button popup after it has set its text. The text picks the matching show-as
     * action, whose accept level is written to the item and which is marked selected. The menu bar
     * submenu is then synced through fixPopup.
     */
    private void setShowAsValue(JRadioButtonMenuItem jradiobuttonmenuitem, ActionEvent actionevent)
    {
        showAsChangedByUser = true;
        String s = cbxShowAs.getText();
        ActionShowAppointmentAs actionshowappointmentas = null;
        if(s.equalsIgnoreCase(StringResources.BUSY))
            actionshowappointmentas = (ActionShowAppointmentAs)getController().getActionList().getAction("Show Appointment As Busy");
        else
        if(s.equalsIgnoreCase(StringResources.FREE))
            actionshowappointmentas = (ActionShowAppointmentAs)getController().getActionList().getAction("Show Appointment As Free");
        else
        if(s.equalsIgnoreCase(StringResources.OUT_OF_OFFICE))
            actionshowappointmentas = (ActionShowAppointmentAs)getController().getActionList().getAction("Show Appointment As Out Of Office");
        else
        if(s.equalsIgnoreCase(StringResources.TENTATIVE))
            actionshowappointmentas = (ActionShowAppointmentAs)getController().getActionList().getAction("Show Appointment As Tentative");
        if(actionshowappointmentas != null)
        {
            AppointmentItem appointmentitem = (AppointmentItem)newItem;
            appointmentitem.setShowAsLevel(actionshowappointmentas.getAcceptLevel(), false);
            actionshowappointmentas.setSelected(true);
        }
        JFrame jframe = getParentFrame(this);
        JMenu jmenu = getActionsMenu(jframe.getJMenuBar());
        if(jmenu != null)
        {
            JMenu jmenu1 = getShowAppointmentAs(jmenu);
            if(jmenu1 != null)
                fixPopup(jmenu1.getPopupMenu(), jradiobuttonmenuitem);
        }
    }

    /**
     * Selects the first popup item whose Action equals that of the given item and stops. Every
     * component of the popup is cast to a radio menu item.
     */
    private void fixPopup(JPopupMenu jpopupmenu, JRadioButtonMenuItem jradiobuttonmenuitem)
    {
        int i = 0;
        for(int j = jpopupmenu.getComponentCount(); i < j; i++)
        {
            JRadioButtonMenuItem jradiobuttonmenuitem1 = (JRadioButtonMenuItem)jpopupmenu.getComponent(i);
            if(!jradiobuttonmenuitem1.getAction().equals(jradiobuttonmenuitem.getAction()))
                continue;
            jradiobuttonmenuitem1.setSelected(true);
            break;
        }

    }

    /**
     * Returns the cached submenu when present; otherwise searches the given menu for an item whose
     * text equals the submenu title, skipping null entries. Returns null if there is no match.
     */
    private JMenu getShowAppointmentAs(JMenu jmenu)
    {
        if(mnuShowAppointmentAs != null)
            return mnuShowAppointmentAs;
        JMenu jmenu1 = null;
        if(jmenu != null)
        {
            int i = 0;
            for(int j = jmenu.getItemCount(); i < j; i++)
            {
                JMenuItem jmenuitem = jmenu.getItem(i);
                if(jmenuitem != null && jmenuitem.getText().equals(StringResources.MENU_SHOW_APPOINTMENT_AS))
                    return (JMenu)jmenuitem;
            }

        }
        return jmenu1;
    }

    /**
     * Finds the menu bar menu titled with the Actions text; returns null for a null bar or no
     * match.
     */
    private JMenu getActionsMenu(JMenuBar jmenubar)
    {
        JMenu jmenu1 = null;
        if(jmenubar != null)
        {
            int i = 0;
            for(int j = jmenubar.getMenuCount(); i < j; i++)
            {
                JMenu jmenu = jmenubar.getMenu(i);
                if(jmenu.getText().equals(StringResources.ACTIONS))
                    return jmenu;
            }

        }
        return jmenu1;
    }

    /**
     * Text lookup over a popup's radio items; a null text or no match gives null.
     */
    public JRadioButtonMenuItem getMenuItem(JPopupMenu jpopupmenu, String s)
    {
        JRadioButtonMenuItem jradiobuttonmenuitem = null;
        if(s != null)
        {
            int i = 0;
            for(int j = jpopupmenu.getComponentCount(); i < j; i++)
            {
                JRadioButtonMenuItem jradiobuttonmenuitem1 = (JRadioButtonMenuItem)jpopupmenu.getComponent(i);
                if(s.equals(jradiobuttonmenuitem1.getText()))
                    return jradiobuttonmenuitem1;
            }

        }
        return jradiobuttonmenuitem;
    }

    /**
     * Tab-order rules for the appointment layout, with the superclass policy as the fallback for
     * every case not listed.
     */
    private static class AppointmentFocusPolicy extends ItemEditPanel.ItemComposerTraversalPolicy
    {

        public Component getComponentAfter(Container container, Component component)
        {
            AppointmentEditPanel appointmenteditpanel = owner;
            Component component1 = FocusManager.getCurrentManager().getPermanentFocusOwner();
            // When the given component is not focused, the current permanent focus owner is
            // returned, which leaves focus where it is.
            if(!component.hasFocus())
                return component1;
            // Forward order: To goes to Location, CC to BC and BC to To. The subject (or the
            // show-as button in the posted layout) goes to the message editor, and the editor goes
            // to the attachment list.
            if(component.equals(appointmenteditpanel.tfTo.getComponent()))
                return appointmenteditpanel.tfLocation;
            if(component.equals(appointmenteditpanel.tfSubject) && !isPostedCompose || component.equals(appointmenteditpanel.cbxShowAs) && isPostedCompose)
                return appointmenteditpanel.messageEditor.getComponent();
            if(component.equals(owner.messageEditor.getComponent()))
                return appointmenteditpanel.attachmentList.getListContent();
            if(component.equals(appointmenteditpanel.tfCC.getComponent()))
                return appointmenteditpanel.tfBC.getComponent();
            if(component.equals(appointmenteditpanel.tfBC.getComponent()))
                return appointmenteditpanel.tfTo.getComponent();
            else
                return super.getComponentAfter(container, component);
        }

        public Component getComponentBefore(Container container, Component component)
        {
            AppointmentEditPanel appointmenteditpanel = owner;
            // Backward order mirrors the forward order: To goes back to BC and BC back to CC.
            // Location goes back to To except in the posted layout, where the subject goes back to
            // the attachment list. Anything inside the attachment list goes back to the message
            // editor.
            if(component.equals(appointmenteditpanel.tfTo.getComponent()))
                return appointmenteditpanel.tfBC.getComponent();
            if(component.equals(appointmenteditpanel.tfBC.getComponent()))
                return appointmenteditpanel.tfCC.getComponent();
            if(isPostedCompose && component.equals(appointmenteditpanel.tfSubject))
                return appointmenteditpanel.attachmentList.getListContent();
            if(!isPostedCompose && component.equals(appointmenteditpanel.tfLocation))
                return appointmenteditpanel.tfTo.getComponent();
            if(ControlsUtils.isComponentInContainer(appointmenteditpanel.attachmentList, component))
                return appointmenteditpanel.messageEditor.getComponent();
            else
                return super.getComponentBefore(container, component);
        }

        /**
         * The first component to focus is whatever the owner panel chooses.
         */
        public Component getDefaultComponent(Container container)
        {
            return owner.getComponentForFocus();
        }

        private final AppointmentEditPanel owner;

        private AppointmentFocusPolicy(AppointmentEditPanel appointmenteditpanel)
        {
            owner = appointmenteditpanel;
        }

    }

}
