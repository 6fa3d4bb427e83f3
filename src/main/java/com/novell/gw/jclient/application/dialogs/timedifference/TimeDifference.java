/*
 * Shows a two-panel time-zone converter dialog: a header row with the host's zone offset and
 * current time, then panels A and B, each with a zone selector and an hour/minute editor. Each
 * panel keeps its own calendar and zone in parallel arrays indexed 0 or 1. Typing a time in one
 * panel sets that panel's calendar fields, copies the resulting instant into the other calendar,
 * and reformats the other panel in its zone. Changing a zone re-renders both panels from the
 * instants they already hold. Setup must run in order: formats and the AM/PM list first, then the
 * widgets, then the first render.
 */
package com.novell.gw.jclient.application.dialogs.timedifference;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

/**
 * Panel state lives in arrays of length two, where index 0 is panel A and index 1 is panel B;
 * every listener carries the index of the panel it belongs to.
 */
public class TimeDifference extends BasicDialog {
    private static Logger logger = Logger
            .getLogger(TimeDifference.class);

    private JComboBox[] cmbZone = new OrientableComboBox[2]; // array of combo box for selecting
    // time zones

    private JTextField[] tfHours = new JTextField[2]; // array of text field for hours

    private JTextField[] tfMins = new JTextField[2]; // array of text field for minutes

    private TimeZone[] tz = new TimeZone[2]; // array of time zones

    /**
     * Each calendar holds the instant its panel displays, and setTime moves it into that panel's
     * zone; the two instants are kept equal by refreshTime.
     */
    GregorianCalendar[] gc = new GregorianCalendar[2]; // array of gregorian calendars

    private JButton btnClose; // close button

    private DateFormat hourFormat; // hour

    private DateFormat ampmFormat; // am /pm

    private DateFormat minFormat; // minutes

    /**
     * Entries stay null when the 12-hour setting is off, because buildZonePanel only creates them
     * under GWCalendarUtils.isAMPM().
     */
    private JComboBox[] cmbAMPM = new OrientableComboBox[2]; // combo box for

    // AM/PM

    private AMPMCmbAdapter[] ampmCmbAdapter = new AMPMCmbAdapter[2]; // adapter

    // for
    // combo box of AM/PM

    private Vector AMPM = new Vector(); // vector of am /pm

    /**
     * Delegates with a null owner frame.
     */
    public TimeDifference() {
        this(null);
    }

    /**
     * initialize must run before buildUI, which reads the AM/PM list, and refreshUI must run after
     * it, because setTime writes into the text fields that buildUI creates.
     */
    public TimeDifference(JFrame owner) {
        super(owner);
        initialize();
        buildUI();
        refreshUI();
        setDefaultButton(btnClose);
    }

    private void initialize() {
        gc[0] = GWCalendarUtils.getTodayUTC();
        gc[1] = GWCalendarUtils.getTodayUTC();
        minFormat = new SimpleDateFormat("mm"); // format for minutes
        // In 12-hour mode "hh" gives 01 to 12 and "aa" with Locale.US gives the AM or PM marker,
        // which setTime compares with "AM". In 24-hour mode "HH" gives 00 to 23 and ampmFormat
        // stays null; setTime only uses it under the same check.
        if (GWCalendarUtils.isAMPM()) {
            hourFormat = new SimpleDateFormat("hh"); // format for hours, if
            // relevant configuration is set
            // to AM/PM
            ampmFormat = new SimpleDateFormat("aa", Locale.US); // format for AMPM
        } else
            hourFormat = new SimpleDateFormat("HH"); // format for hours, if

        // relevant configuration is set to
        // 24 hours
        AMPM.add("AM");
        // "AM" goes in before "PM" so that the list positions 0 and 1 equal Calendar.AM and
        // Calendar.PM; refreshTime passes the combo's selected index straight to the AM_PM field.
        AMPM.add("PM");
    } // initialize

    private void buildUI() {
        // Set Title
        setTitle(StringResources.TIME_DIFFERENCE);

        // Set Layout
        getContentPane().setLayout(new GridBagLayout());
        getContentPane().setComponentOrientation(UIUtils.getComponentOrientation());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // Add panels
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(buildInfoPanel(), gridBagConstraints); // information

        // panel
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        getContentPane().add(buildZonePanel(0), gridBagConstraints); // panel A
        gridBagConstraints.gridy = 2;
        getContentPane().add(buildZonePanel(1), gridBagConstraints); // panel B

        // Add Close Button
        btnClose = new JButton(StringResources.CLOSE);
        btnClose.addActionListener(new BtnClose(this));
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        getContentPane().add(btnClose, gridBagConstraints);

        pack();
    } // buildUI

    private JPanel buildInfoPanel() {
        JPanel pnlInfo = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // Calculate time-zone information
        GregorianCalendar today = new GregorianCalendar();
        // ZONE_OFFSET is the raw offset in milliseconds, without any daylight-saving part, and
        // dividing twice gives minutes. For example, -18000000 ms gives -300, so sign "-", hours
        // 5, mins 0; +19800000 ms gives 330, so hours 5 and mins 30.
        int difference = today.get(GregorianCalendar.ZONE_OFFSET) / 60 / 1000;
        String sign = (difference < 0) ? "-" : "+";
        int hours = Math.abs(difference / 60);
        int mins = Math.abs(difference % 60);
        // Only the instant is replaced, so the calendar keeps the default zone whose ID is printed
        // in the label below.
        today.setTimeInMillis(GWCalendarUtils.getTodayUTC().getTimeInMillis());

        // display time-zone information
        OrientableLabel lbl = new OrientableLabel(StringResources.HOST_TIME_ZONE_C);
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        pnlInfo.add(lbl, gridBagConstraints);

        // Pads to two digits, so 5 and 0 give "GMT - 05:00".
        String hrs = (hours < 10) ? "0" + Integer.toString(hours) : Integer.toString(hours);
        String min = (mins < 10) ? "0" + Integer.toString(mins) : Integer.toString(mins);
        lbl = new OrientableLabel("(GMT " + sign + " " + hrs + ":" + min + "), "
                + today.getTimeZone().getID());
        gridBagConstraints.gridx = 1;
        pnlInfo.add(lbl, gridBagConstraints);

        // display time
        lbl = new OrientableLabel(StringResources.HOST_TIME_C);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 10, 0, 10);
        pnlInfo.add(lbl, gridBagConstraints);

        // Short date and time in the engine's locale; the formatter uses the JVM default zone.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
                EngineCommandManager.getLocale());
        lbl = new OrientableLabel(df.format(today.getTime()));
        gridBagConstraints.gridx = 1;
        pnlInfo.add(lbl, gridBagConstraints);

        return pnlInfo;
    } // buildInfoPanel

    private JPanel buildZonePanel(int index) {
        JPanel pnlZone = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // Add title to panels A and B
        String title = StringResources.TIME_ZONE;
        // Any index other than 0 is titled B.
        if (index == 0)
            title += " A";
        else
            title += " B";
        pnlZone.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(EtchedBorder.RAISED), title));

        // Add title for the panel
        OrientableLabel lbl = new OrientableLabel(StringResources.SELECT_TIME_ZONE_C
                + ' ');
        gridBagConstraints.insets = new Insets(0, 10, 0, 10);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlZone.add(lbl, gridBagConstraints);

        // Create combo box and place it on the panel
        Vector zones = new Vector();
        for (int i = 0; i < TimeZone.getAvailableIDs().length; i++)
            zones.add(TimeZone.getTimeZone(TimeZone.getAvailableIDs()[i])); // fill
        // vector
        // of
        // time
        // zones
        cmbZone[index] = new OrientableComboBox(TimeZone.getAvailableIDs());
        // The listener is attached only after this initial selection, because an action event here
        // would call refreshUI before the hour and minute fields of this panel exist.
        cmbZone[index].setSelectedItem(TimeZone.getDefault().getID()); // set to
        // default
        // time
        // zone
        tz[index] = TimeZone.getTimeZone((String) cmbZone[index].getSelectedItem());
        cmbZone[index].addActionListener(new CbmTimeZoneAction(this, index));
        gridBagConstraints.gridx = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        pnlZone.add(cmbZone[index], gridBagConstraints);

        // Panel for Hour and Minutes
        JPanel pnlHour = new OrientablePanel();
        lbl = new OrientableLabel(StringResources.TIME_C + ' ');
        pnlHour.add(lbl);

        // Create hour text field
        tfHours[index] = new OrientableTextField();
        tfHours[index].setDocument(new HourDocument());
        tfHours[index].setColumns(2);
        tfHours[index].addKeyListener(new TfHourKeyAdapter(this, index));
        pnlHour.add(tfHours[index]);

        // Create AM/PM combo box
        if (GWCalendarUtils.isAMPM()) {
            ampmCmbAdapter[index] = new AMPMCmbAdapter(this, index);
            cmbAMPM[index] = new OrientableComboBox(AMPM);
            cmbAMPM[index].addActionListener(ampmCmbAdapter[index]);
            pnlHour.add(cmbAMPM[index]);
        }

        // Hours
        lbl = new OrientableLabel(StringResources.HOUR_S + ' ');
        pnlHour.add(lbl);

        // Create Minutes text field
        tfMins[index] = new OrientableTextField();
        tfMins[index].setDocument(new MinuteDocument());
        tfMins[index].setColumns(2);
        tfMins[index].addKeyListener(new TfMinKeyAdapter(this, index));
        pnlHour.add(tfMins[index]);

        // Minutes
        lbl = new OrientableLabel(StringResources.MIN_S);
        pnlHour.add(lbl);

        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        pnlZone.add(pnlHour, gridBagConstraints);

        return pnlZone;
    } // buildZonePanel

    /**
     * Re-renders both panels from the instants the calendars already hold, without changing those
     * instants.
     */
    private void refreshUI() {
        setTime(0);
        setTime(1);
    } // refreshUI

    /**
     * Fills panel index from its calendar's instant, formatted in that panel's zone. The hour and
     * minute formats are shared by both panels, so their zone is reset on every call.
     */
    private void setTime(int index) {
        hourFormat.setTimeZone(tz[index]);
        if (GWCalendarUtils.isAMPM()) {
            ampmFormat.setTimeZone(tz[index]);
            // Selecting an item programmatically fires the combo's action event, which would run
            // refreshTime and push this panel's time back into the other panel. The listener is
            // therefore removed around the change and added again afterwards.
            cmbAMPM[index].removeActionListener(ampmCmbAdapter[index]);
            if (ampmFormat.format(gc[index].getTime()).toUpperCase().equals("AM"))
                cmbAMPM[index].setSelectedItem(AMPM.get(0));
            else
                cmbAMPM[index].setSelectedItem(AMPM.get(1));
            cmbAMPM[index].addActionListener(ampmCmbAdapter[index]);
        } // if
        minFormat.setTimeZone(tz[index]);
        // Later field edits in refreshTime are then read in this panel's zone.
        gc[index].setTimeZone(tz[index]);
        tfHours[index].setText(hourFormat.format(gc[index].getTime()));
        tfMins[index].setText(minFormat.format(gc[index].getTime()));
    } // setTime

    /**
     * Builds an instant from the typed fields of panel index and shows it in the other panel. The
     * edited panel is not re-rendered, so the user's own text is not rewritten while typing.
     */
    private void refreshTime(int index) {
        if (TimeDocument.isDigit(tfMins[index].getText())
                && TimeDocument.isDigit(tfHours[index].getText())) { // otherwise the
            // user is still typing a number - do nothing
            int otherIndex;
            if (GWCalendarUtils.isAMPM()) {
                // AM_PM is set first, and then HOUR holds 0 to 11 within that half-day. For
                // example, "12" with PM gives HOUR 0 and AM_PM 1, which is noon; "12" with AM
                // gives midnight.
                gc[index].set(GregorianCalendar.AM_PM, cmbAMPM[index].getSelectedIndex());
                // "12" is shown for hour 0 of the AM/PM half-day
                gc[index].set(GregorianCalendar.HOUR, Integer.parseInt(tfHours[index]
                        .getText()) % 12);
            } else
                gc[index].set(GregorianCalendar.HOUR_OF_DAY, Integer
                        .parseInt(tfHours[index].getText()));
            gc[index].set(GregorianCalendar.MINUTE, Integer
                    .parseInt(tfMins[index].getText()));

            if (index == 0)
                otherIndex = 1;
            else
                otherIndex = 0;
            // Copying milliseconds keeps the same moment across zones. For example, 09:30 in A
            // with offset -5 and B at offset 0 gives 14:30 in B.
            long l = gc[index].getTimeInMillis();
            gc[otherIndex].setTimeInMillis(l);
            setTime(otherIndex);
        } // else try again to type number
    } // refreshTime

    /**
     * Hides the dialog rather than disposing it, so the same instance and its state can be shown
     * again.
     */
    static class BtnClose extends AbstractAction {
        private final TimeDifference outer;

        BtnClose(TimeDifference that) {
            this.outer = that;
        } // BtnClose

        public void actionPerformed(ActionEvent event) {
            outer.setVisible(false);
        } // actionPerformed
    } // class BtnClose

    /**
     * Fires when the user picks a zone in panel index.
     */
    static class CbmTimeZoneAction extends AbstractAction {

        int index = 0;

        private final TimeDifference outer;

        public CbmTimeZoneAction(TimeDifference that, int index) {
            super();
            this.outer = that;
            this.index = index;
        }

        public void actionPerformed(ActionEvent event) {
            // Only the zone changes here. refreshUI then shows the unchanged instants, so the
            // edited panel shows the same moment in the new zone and the other panel stays as it
            // was.
            outer.tz[index] = TimeZone.getTimeZone((String) outer.cmbZone[index]
                    .getSelectedItem());
            outer.refreshUI();
        } // actionPerformed
    } // class CbmTimeZoneAction

    static class TfHourKeyAdapter extends KeyAdapter {

        int index = 0;

        private final TimeDifference outer;

        public TfHourKeyAdapter(TimeDifference that, int index) {
            super();
            this.outer = that;
            this.index = index;
        } // TfHourKeyAdapter

        /**
         * Only keys that produce a digit trigger a recompute, so deleting characters leaves the
         * other panel unchanged until a digit is typed again.
         */
        public void keyReleased(KeyEvent event) {
            if (Character.isDigit(event.getKeyChar()))
                outer.refreshTime(index);
        } // keyReleased
    } // class TfHourKeyAdapter

    static class TfMinKeyAdapter extends KeyAdapter {

        int index = 0;

        private final TimeDifference outer;

        public TfMinKeyAdapter(TimeDifference that, int index) {
            super();
            this.outer = that;
            this.index = index;
        } // TfMinKeyAdapter

        /**
         * Same rule as the hour field: only digit key characters cause refreshTime for this panel.
         */
        public void keyReleased(KeyEvent event) {
            if (Character.isDigit(event.getKeyChar()))
                outer.refreshTime(index);
        } // keyReleased
    } // class TfMinKeyAdapter

    /**
     * Attached only in 12-hour mode; setTime detaches it while setting the selection from code, so
     * it reacts only to the user's choice.
     */
    static class AMPMCmbAdapter extends AbstractAction {
        int index = 0;

        private final TimeDifference outer;

        public AMPMCmbAdapter(TimeDifference that, int index) {
            this.outer = that;
            this.index = index;
        } // AMPMCmbAdapter

        public void actionPerformed(ActionEvent evnt) {
            // Recomputes from the hour and minute fields together with the new AM/PM selection,
            // and updates the other panel.
            outer.refreshTime(index);
        } // actionPerformed
    } // AMPMCmbAdapter
}
