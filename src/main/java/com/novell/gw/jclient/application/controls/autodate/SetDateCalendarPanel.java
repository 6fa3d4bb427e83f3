/*
 * Shows the twelve months of one year as month calendars in a 3-by-4 grid under a year spinner,
 * and keeps one set of selected dates shared by all of them. Each calendar reports a click through
 * selectionChanged, which updates the selected map. When the spinner's year changes,
 * DateChangeListener copies the spinner's date into startDate, and validateCalendars redraws
 * January to December of that year with the current selection. setSelectedDates raises
 * isYearAdjusting while it moves the spinner, so the listener skips that event, and then redraws
 * once itself.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class SetDateCalendarPanel extends JComponent implements AutoDateChangeListener {
    private static Logger logger = Logger.getLogger(SetDateCalendarPanel.class);
    private static final int CALENDARS_COUNT = 12;
    private static final int COLS = 4;
    private static final int ROWS = 3;
    private static final int GAP = 10;


    /**
     * Keyed by the GWCalendarUtils.calendarToString form of each date, so two calendars with the
     * same string form count as one selection and the later one replaces the earlier.
     */
    private HashMap selected = new HashMap();
    private AutoDateCalendar[] calendars = new AutoDateCalendar[CALENDARS_COUNT];
    /**
     * Callers must set this before each validateCalendars call, because that method moves it
     * twelve months ahead.
     */
    private GregorianCalendar startDate = GWCalendarUtils.getToday();

    private SpinYearButtons spinButtons;
    /**
     * True only while setSelectedDates moves the spinner, so the spinner's own change event does
     * not trigger a second redraw.
     */
    private boolean isYearAdjusting;

    public SetDateCalendarPanel() {
        super();
        setDoubleBuffered(true);
        setLayout(new BorderLayout());
        buildUI();
    }

    private void buildUI() {
        JPanel calendarsPanel = new OrientablePanel(new GridLayout(ROWS, COLS, GAP, GAP));
        for (int i = 0; i < calendars.length; i++) {
            calendars[i] = new AutoDateCalendar();
            // Registering this panel on every month feeds all clicks into the one selected map.
            calendars[i].addAutoDateChangeListener(this);
            calendarsPanel.add(calendars[i]);
        }

        JPanel containerPanelCenter = new JPanel();
        containerPanelCenter.add(calendarsPanel);

        add(containerPanelCenter, BorderLayout.CENTER);

        JPanel containerPanelNorth = new JPanel();
        spinButtons = new SpinYearButtons();
        spinButtons.addPropertyChangeListener(SpinYearButtons.DATA_CHANGED, new DateChangeListener());
        containerPanelNorth.add(spinButtons);
        add(containerPanelNorth, BorderLayout.NORTH);
    }

    @Override
	public void selectionChanged(AutoDateChangeEvent changeEvent) {
        GregorianCalendar date = changeEvent.getDate();
        String calendarStr = GWCalendarUtils.calendarToString(date);
        if (changeEvent.wasAdded()) {
            selected.put(calendarStr, date);
        } else {
            selected.remove(calendarStr);
        }
    }

    /**
     * Example: if startDate is 15 Aug 2023, it becomes 15 Jan 2023, the calendars get Jan to Dec
     * 2023, and startDate ends at 15 Jan 2024.
     */
    private void validateCalendars() {
        startDate.set(GregorianCalendar.MONTH, GregorianCalendar.JANUARY);
        // Read once, so every month gets the same array.
        GregorianCalendar[] dates = getSelectedDates();
        for (int i = 0; i < calendars.length; i++) {
            calendars[i].setCurrDay(startDate);
            calendars[i].clearMultiselectDates();
            calendars[i].addMultiselectDates(dates);
            calendars[i].refreshView();
            startDate.add(GregorianCalendar.MONTH, 1);
        }
    }

    /**
     * The displayed year comes from the last element of dates, because startDate is overwritten on
     * each pass; for dates in 2021 and then 2023 the panel shows 2023. A null array throws
     * NullPointerException at dates.length.
     */
    public void setSelectedDates(GregorianCalendar[] dates) {
        selected.clear();
        for (int i = 0; i < dates.length; i++) {
            GregorianCalendar date = dates[i];
            // setTime copies only the time value, so startDate is not the caller's object.
            startDate.setTime(date.getTime());
            String calendarStr = GWCalendarUtils.calendarToString(date);
            selected.put(calendarStr, date);
        }
        // With no dates, the panel falls back to the year of GWCalendarUtils.getToday.
        if (dates.length == 0) {
            startDate.setTime(GWCalendarUtils.getToday().getTime());
        }
        isYearAdjusting = true;
        goToYear(startDate.get(GregorianCalendar.YEAR));
        isYearAdjusting = false;

        validateCalendars();
    }

    public GregorianCalendar[] getSelectedDates() {
        GregorianCalendar[] ret = new GregorianCalendar[selected.size()];
        // HashMap order, so the array order does not follow selection order or date order.
        return (GregorianCalendar[]) ((selected.values().toArray(ret)));
    }

    /**
     * Nothing here clears isYearAdjusting, so the spinner's event reaches DateChangeListener and
     * the months are redrawn with the now empty selection.
     */
    public void reset() {
        selected.clear();
        GregorianCalendar today = GWCalendarUtils.getToday();
        goToYear(today.get(GregorianCalendar.YEAR));
    }

    private class DateChangeListener implements PropertyChangeListener {
        @Override
		public void propertyChange(PropertyChangeEvent event) {
            if (!isYearAdjusting) {
                // The event's value is the spinner's own calendar, so only its time is copied and
                // the spinner's object is never changed here.
                startDate.setTime(((GregorianCalendar) event.getNewValue()).getTime());
                validateCalendars();
            }
        }
    }

    private void goToYear(int year) {
        spinButtons.setYear(year);
    }
}
