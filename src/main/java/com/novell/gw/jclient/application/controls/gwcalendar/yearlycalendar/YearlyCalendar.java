/*
 * Shows twelve StaticMonthlyCalendar views of one year in a grid whose size follows the available
 * space, with the month of current as the selected month. Only the selected month is focusable,
 * and only it receives current's date. A resize works out how many months fit and shows a run of
 * consecutive months starting at the selected one, moved back when the run would pass December.
 * Dates picked in any month or passed to setCurrentDate update current, rebuild all months when
 * the year changes, clear the selection in the other months and reach the registered date
 * listeners. Double-click commands from the months go to the controller.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.DefaultListSelectionModel;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class YearlyCalendar extends JComponent implements DateValueChangeListener, CommandListener
{
    private static Logger logger = Logger.getLogger(YearlyCalendar.class);
   
    private final static int MAX_ROWS = 4;
    private final static int MAX_COLS = 4;
    
    private final static int MONTH_COUNT = 12; 
    
    /**
     * Indexed by Calendar.MONTH, 0 for January through 11 for December.
     */
    private StaticMonthlyCalendar[] monthes;
    private GregorianCalendar current;
    private boolean allowMultipleSelect;
    private YearlyCalendarLayout layout;
    /**
     * Preferred size of the January view, used to count how many months fit in each direction.
     */
    private Dimension size;
    /**
     * Months currently added to the container, checked by isMonthVisible.
     */
    private ArrayList visibleMonthes;
    private ArrayList listeners;
    private MVCController controller;
    private boolean isInDaylyView;
    private boolean first;
    

    public YearlyCalendar(GregorianCalendar date, boolean allowMultipleSelect, MVCController controller, boolean inDaylyView)
    {
        setComponentOrientation(UIUtils.getComponentOrientation());
        // Cloned so that later changes to the caller's calendar do not move this one.
        current = (GregorianCalendar)date.clone();
        this.allowMultipleSelect = allowMultipleSelect;
        monthes = new StaticMonthlyCalendar[MONTH_COUNT];
        visibleMonthes = new ArrayList();
        listeners = new ArrayList();
        this.controller = controller;
        isInDaylyView = inDaylyView;

        build();
        setCurrentDateToMonth();
        if (inDaylyView)
        {
            GregorianCalendar calendar = (GregorianCalendar)current.clone();
            calendar.add(GregorianCalendar.MONTH, 5);
        }       
    }
    
    protected void build()
    {
        layout = new YearlyCalendarLayout();
        // The 5-pixel gaps match the 5 added to each month's size in calculateVisibleRows and
        // calculateVisibleCols.
        layout.setHgap(5);
        layout.setVgap(5);
        setLayout(layout);
        initMonthes();
        refreshFocusableMonthes();
        // Month views are added to the container only in handleResize, so none are shown until it
        // first runs.
        addComponentListener(new ResizeListener(this));
    }
    
    private void initMonthes()
    {
        GregorianCalendar date = (GregorianCalendar)current.clone();
        // Starts at January. add clamps the day, so from January 31 February gets 28 or 29, and
        // later months keep that day.
        date.set(GregorianCalendar.MONTH, 0);
        
        for (int i = 0; i < MONTH_COUNT; i++)
        {
            DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
            selectionModel.setSelectionMode(allowMultipleSelect ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
            String guid = ControlsUtils.getUserGuid(controller);
            StaticCalendarModel model = new StaticCalendarModel((GregorianCalendar)date.clone(), guid);
            monthes[i] = new StaticMonthlyCalendar(model, selectionModel);
            monthes[i].addValueChangeListener(this);
            monthes[i].addCommandListener(this);
            monthes[i].setFocusable(false);
            date.add(GregorianCalendar.MONTH, 1);
        }

        size = monthes[0].getPreferredSize();
    }
    
    private void handleResize(boolean forced)
    {
        // Focus is noted before removeAll takes the month out of the container, and it is given
        // back after the new months are added.
        boolean hasFocus = getSelectedMonth().isFocusOwner();
        Insets insets = getInsets();
        
        int width = getWidth() - insets.left - insets.right;
        int height = getHeight() - insets.top - insets.bottom;
        
        int col = calculateVisibleCols(width); 
        int row = calculateVisibleRows(height);

        // A 4 by 4 grid would leave four empty slots for twelve months, so it drops to 4 by 3.
        if (col == MAX_COLS && row == MAX_ROWS)
            row--;
        
        // Months are re-added only when the grid shape changes or the caller forces it.
        if (forced || layout.getColumns() != col || layout.getRows() != row)
        {
        	logger.debug("handleResize entered");
            layout.setColumns(col);
            layout.setRows(row);
            removeMonthes();

            int visibleCount = col * row;
            
            int startIdx;
            int endIdx;
            
            int currentIdx = getSelectedMonthIndex();
            // With 3 columns and 2 rows, six months show. A selected March (index 2) shows March
            // to August. A selected October (index 9) is past 12 - 6 = 6, so it shows July to
            // December.
            if (currentIdx <= MONTH_COUNT - visibleCount)
            {
                startIdx = currentIdx;
                endIdx = currentIdx + visibleCount;
            }
            else
            {
                startIdx = MONTH_COUNT - visibleCount;
                endIdx = MONTH_COUNT;
            }
            
            if (isInDaylyView && !first)
            {
            }

            for (int i = startIdx; i < endIdx; i++)
            {
                addMonth(monthes[i]);
            }

            // validate lays out the newly added months before repainting.
            validate();
            repaint();
            
            if (hasFocus)
                getSelectedMonth().requestFocus();
            logger.debug("handleResize exited");
        }
    }
    
    private void removeMonthes()
    {
        visibleMonthes.clear();
        removeAll();
    }
    
    
    private void addMonth(StaticMonthlyCalendar monthlyCalendar)
    {
        visibleMonthes.add(monthlyCalendar);
        add(monthlyCalendar);
    }
    
    
    public StaticMonthlyCalendar getSelectedMonth()
    {
        return monthes[getSelectedMonthIndex()];
    }
    
    private int getSelectedMonthIndex()
    {
        return current.get(Calendar.MONTH);
    }
    
    
    private int calculateVisibleRows(int height)
    {
        // Counts the whole months that fit, clamped to 1 through MAX_ROWS: a height of 300 with
        // months 95 high gives 300 / 100 = 3 rows.
        return Math.max(Math.min(height / (size.height + 5), MAX_ROWS), 1);
    }
    
    private int calculateVisibleCols(int width)
    {
        return Math.max(Math.min(width / (size.width + 5), MAX_COLS), 1);
    }
    
    
    /**
     * This is implementation of DateValueChangeListener for one
     * of months in calendar.
     */
    public void valueChanged(DateChangeEvent event)
    {
        setCurrentDate(event.getDate());
    }
    
    public GregorianCalendar getCurrentDate()
    {
        // Returns the internal calendar itself, so changing it bypasses the change mask and the
        // listeners.
        return current;
    }
    
    /**
     * This method set focus ableness of all months.
     * Only selected month is focusable.
     */
    private void refreshFocusableMonthes()
    {
        for (int i = 0; i < monthes.length; i++)
        {
            StaticMonthlyCalendar month = monthes[i];
            if (month == getSelectedMonth())
                month.setFocusable(true);
            else
                month.setFocusable(false);
        }
    }
    
    /**
     * Set current calendar date. Can change some calendar
     * parameters like month/year.
     * @param date GregorianCalendar to be set.
     */
    public void setCurrentDate(GregorianCalendar date)
    {
        int changeMask = GWCalendarUtils.getChangeMask(current, date);
        // When a month view reports this same date back through valueChanged, current already
        // matches it, so the call ends here instead of looping.
        if (changeMask == 0) // no changes
            return;

        // current keeps its own instance; only the time is copied.
        current.setTime(date.getTime());
        
        // year changed
        if ((changeMask & 4) != 0)
        {
            // A new year replaces all twelve month views and forces a relayout so the new views
            // are added.
            initMonthes();
            handleResize(true);
        }
        
        // current already holds the new date, so this is the newly selected month.
        StaticMonthlyCalendar prev = getSelectedMonth();
        
        // month changed
        if ((changeMask & 2) != 0)
        {
            clear();
            // Relays out only when the new month is not among those shown.
            if (!isMonthVisible(prev))
                handleResize(true);
        }
        
        setCurrentDateToMonth();
        
        // Listeners receive the caller's date object, not current.
        fireValueChanged(new DateChangeEvent(date, this));
    }
    

    
    /**
     * Sets the current date to the selected month and gives it
     * the focus when focus is within this calendar.
     */
    private void setCurrentDateToMonth()
    {
        StaticMonthlyCalendar month2set = getSelectedMonth();
        month2set.setDate(current);
        refreshFocusableMonthes();
        month2set.updateSelection();
        // Focus is taken only when nothing has it or it is already inside this calendar, so a date
        // change does not pull focus from elsewhere in the window.
        Component focusOwner = FocusManager.getCurrentManager().getPermanentFocusOwner();
        if (isShowing() && (focusOwner == null || SwingUtilities.isDescendingFrom(focusOwner, this)))
            month2set.requestFocus();
    }
    
    protected void fireValueChanged(DateChangeEvent event)
    {
        for (int i = 0; i < listeners.size(); i++)
            ((DateValueChangeListener)listeners.get(i)).valueChanged(event);
    }
    
    public void addValueChangeListener(DateValueChangeListener listener)
    {
        listeners.add(listener);
    }

    public void removeValueChangeListener(DateValueChangeListener listener)
    {
        listeners.remove(listener);
    }
    
    private void clear()
    {
        // On a month change, this leaves a selection only in the newly selected month.
        StaticMonthlyCalendar selected = getSelectedMonth();
        for (int i = 0; i < monthes.length; i++)
        {
            StaticMonthlyCalendar month = monthes[i]; 
            if (month != selected)
            {
                month.clearSelection();
                month.repaint();
            }
        }   
    }
    
    /**
     * @param month month to be checked for visibility.
     * @return true if month was added to container, false in another case.  
     */
    public boolean isMonthVisible(StaticMonthlyCalendar month)
    {
        return visibleMonthes.contains(month);
    }
    
    /**
     * Commands raised in any month, such as a double click, are handed to the controller
     * unchanged.
     */
    public void perform(Command command)
    {
        controller.processCommand(command);
    }
    
    private static class ResizeListener extends ComponentAdapter
    {
        private final YearlyCalendar yearlyCalendar;
        private ResizeListener(YearlyCalendar yearlyCalendar)
        {
            this.yearlyCalendar = yearlyCalendar;
        }
        public void componentResized(ComponentEvent event)
        {
            // Resize events never force a rebuild; handleResize decides from the grid shape.
            yearlyCalendar.handleResize(false);             
        }
    }
    
    public void validateBusyDays(AbstractFolder folder)
    {
    	logger.debug("validateBusyDays entered");
        // All twelve months are updated, including those not currently shown.
        for (int i = 0; i < monthes.length; i++)
        	monthes[i].validateBusyDays(folder);
        logger.debug("validateBusyDays exited");
    }
    
    public void requestFocus()
    {
        getSelectedMonth().requestFocus();
    }
}
