package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Class represents model of Calendar.
 *
 */
public class CalendarModel {

    protected GregorianCalendar data;
    protected DayCell[] dayCells;

    private DayCell[] labelCells;

    private ArrayList listeners;

    protected String userGuid;
    
    /**
     * CalendarModel constructor.
     */
    public CalendarModel() {
        this(new GregorianCalendar());
    }// constructor;

    /**
     * CalendarModel constructor.
     * 
     * @param date
     *            GregorianCalendar
     */
    public CalendarModel(GregorianCalendar date) {
        // 42 cells match MAX_ROWS * MAX_COLS, which CalendarComponent's layout relies on.
        dayCells = new DayCell[42];
        labelCells = new DayCell[CalendarConstants.MAX_COLS];
        listeners = new ArrayList();
        // On this first call data is still null, so setDate stores a clone of date.
        setDate(date);
    }// constructor;
        
    public CalendarModel(GregorianCalendar date, String userGuid) {
    	// Assigned before setDate so that anything setDate triggers already sees the value.
    	this.userGuid = userGuid;
        dayCells = new DayCell[42];
        labelCells = new DayCell[CalendarConstants.MAX_COLS];
        listeners = new ArrayList();
        setDate(date);
    }

    protected void init() {
        // Labels are built before day cells; both are rebuilt as new DayCell objects on each call.
        initLabelCells();
        initDayCells();
    }// init;

    /**
     * Sets the user GUID.
     *
     */
    public void setUserGuid(String userGuid){
    	this.userGuid = userGuid;
    }
    
    protected void initDayCells() {
        GregorianCalendar start = GWCalendarUtils.initCalendar(data);

        for (int i = 0; i < dayCells.length; i++) {
            DayCell cell = new DayCell();
            cell.setIndex(i);
            dayCells[i] = cell;

            // The date is advanced before use, so cell 0 shows the day after the date returned by
            // initCalendar.
            start.add(Calendar.DATE, 1);

            // Only days of the shown month get text and a time. Leading and trailing cells keep a
            // null time, which marks them as empty.
            if (start.get(Calendar.MONTH) == data.get(Calendar.MONTH)) { // month;
                // DAY_OF_WEEK 1 is Sunday and 7 is Saturday.
                if (start.get(Calendar.DAY_OF_WEEK) == 1 || start.get(Calendar.DAY_OF_WEEK) == 7) {
                    cell.setForeground(ColorConstants.clrDaysHoly);
                } else {
                    cell.setForeground(ColorConstants.clrDaysWork);
                }
                cell.setText(String.valueOf(start.get(Calendar.DAY_OF_MONTH)));
                cell.setTime(start.getTime());
            }// if;
        }// for i;

    }// initDayCells;

    /**
     * Initializes the day labels cells for Grid.
     */
    private void initLabelCells() {
        int firstDayOfWeek = data.getFirstDayOfWeek();

        for (int i = 0; i < labelCells.length; i++) {
            int ndx = i + firstDayOfWeek-1;
            // This wraps the column past Saturday; with Monday first (2), i = 6 gives 7, which
            // becomes 0.
            if (ndx >= CalendarConstants.MAX_COLS){
            	ndx %= CalendarConstants.MAX_COLS;
            }
            String s = GWCalendarUtils.dayShortestNames[ndx];
            
            DayCell cell = new DayCell();
            cell.setIndex(i);
            cell.setText(s);
            cell.setForeground(ColorConstants.clrDaysWork);

            // With Sunday first, the weekend colour goes on columns 0 and 6. Otherwise it goes on
            // the last two columns left to right, or the first two right to left.
            if (firstDayOfWeek == Calendar.SUNDAY) {
                if (i == 0 || i == CalendarConstants.MAX_COLS - 1) {
                    cell.setForeground(ColorConstants.clrDaysHoly);
                }// if;

            } else {
                if (UIUtils.getComponentOrientation().isLeftToRight()) {
                    if (i == CalendarConstants.MAX_COLS - 2 || i == CalendarConstants.MAX_COLS - 1) {
                        cell.setForeground(ColorConstants.clrDaysHoly);
                    }// if;
                } else {
                    if (i == 0 || i == 1) {
                        cell.setForeground(ColorConstants.clrDaysHoly);
                    }// if;
                }// if;
            }// if;
            labelCells[i] = cell;
        }// for i;

    }// initLabelCells;

    /**
     * Returns the label cell on given index.
     * 
     * @param index
     *            int
     * @return DayCell
     */
    public DayCell getLabelCell(int index) {
        return labelCells[index];
    }// getLabelCell;

    /**
     * Returns the day cell by given index.
     * 
     * @param index
     *            int
     * @return DayCell
     */
    public DayCell getDayCell(int index) {
        return dayCells[index];
    }// getDayCell;

    /**
     * Returns the day cell for given point.
     * 
     * @param p
     *            Point
     * @return DayCell
     */
    public DayCell getDayCell(Point p) {
        for (int i = 0; i < dayCells.length; i++) {
            DayCell dc = dayCells[i];
            // Returns the first cell whose bounds include the point; a point in the gaps between
            // cells gives null.
            if (dc.contains(p)) {
                return dc;
            }// if;
        }// for i;

        return null;
    }// getDayCell;

    /**
     * Returns the index of day cell.
     * 
     * @param dc
     *            DayCell
     * @return int
     */
    public int getCellIndex(DayCell dc) {
        if (dc != null) {
            return dc.getIndex();
        }// if;

        // A null cell maps to -1.
        return -1;
    }// getCellIndex;

    /**
     * Returns the data size.
     * 
     * @return int
     */
    public int size() {
        return dayCells.length;
    }// size;

    /**
     * Returns the lables size.
     * 
     * @return int
     */
    public int labelsSize() {
        return labelCells.length;
    }// labelsSize;

    /**
     * Returns the first visible cell.
     * 
     * @return DayCell
     */
    public DayCell getFirstCell() {
        int i = 0;
        DayCell dc = dayCells[i];

        // Skips leading cells before day 1, which have no time.
        while (dc.getTime() == null) {
            dc = dayCells[++i];
        }// while;

        return dc;
    }// getFirstCell;

    /**
     * Returns the last visible cell.
     * 
     * @return DayCell
     */
    public DayCell getLastCell() {
        int i = dayCells.length - 1;
        DayCell dc = dayCells[i];

        while (dc.getTime() == null) {
            dc = dayCells[--i];
        }// while;

        return dc;
    }// getLastCell;

    /**
     * Returns the currently active cell.
     * 
     * @return DayCell
     */
    public DayCell getCurrentCell() {
        // Cells are matched by their text in GWCalendarUtils' date format, not by exact Date
        // equality.
        String d1 = GWCalendarUtils.getDateFormat().format(data.getTime());

        for (int i = 0; i < dayCells.length; i++) {
            DayCell dc = dayCells[i];

            if (dc.getTime() != null) {
                if (d1.equals(GWCalendarUtils.getDateFormat().format(dc.getTime()))) {
                    return dc;
                }// if;
            }// if null;

        }// for i;

        return null;
    }// getCurrentCell;

    // ///////////////////////////////////////////////////////////////////////////
    // /ModelListener operations
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * Removes data model listener.
     * 
     * @param l
     *            CalendarModelListener
     */
    public void removeModelListener(CalendarModelListener l) {
        listeners.remove(l);
    }// removeModelListener;

    /**
     * Adds model data listener.
     * 
     * @param l
     *            CalendarModelListener
     */
    public void addModelListener(CalendarModelListener l) {
        listeners.add(l);
    }// addModelListener;

    /**
     * Fires event model changed.
     * 
     * @param e
     *            CalendarEvent
     */
    protected void fireModelChenged(CalendarEvent e) {
        // Listeners are called in the order they were added.
        for (int i = 0; i < listeners.size(); i++) {
            CalendarModelListener l = (CalendarModelListener) listeners.get(i);
            l.modelChanged(e);
        }// for i;
    }// fireModelChenged;

    /**
     * Returns the date.
     * 
     * @return GregorianCalendar
     */
    public GregorianCalendar getDate() {
        // Returns a copy, so callers may change it freely; changes take effect only through
        // setDate.
        return (GregorianCalendar) data.clone();
    }// getDate;

    /**
     * Sets the date.
     * 
     * @param date
     *            GregorianCalendar
     */
    public void setDate(GregorianCalendar date) {
        // Computed before data is overwritten, since it compares the old date with the new one.
        int mask = GWCalendarUtils.getChangeMask(data, date);

        if (data == null) {
            data = (GregorianCalendar) date.clone();
        } else {
            // Only the instant is copied, so data keeps its own time zone and first-day-of-week
            // settings.
            data.setTime(date.getTime());
        }// if ;

        // The event carries the caller's object, not the internal data.
        CalendarEvent e = new CalendarEvent(mask, date);
        // Cells are rebuilt only when the month or year changes; a day change keeps them.
        if (e.isMonthChanged() || e.isYearChanged()) {
            init();
        }// if;

        // Fired after init() so listeners see the cells for the new month.
        fireModelChenged(e);
    }// setDate;

}// class CalendarModel
