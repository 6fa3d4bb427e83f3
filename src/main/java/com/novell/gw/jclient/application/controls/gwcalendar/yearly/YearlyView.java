/*
 * Fills the panel with one YearlyCalendar and turns each date the calendar reports into a
 * SELECTED_DATE_CHANGED command for the controller. A refresh pushes currentDay into the calendar
 * and, when asked, recomputes the bold busy days from the view's folder. buildUI must run before
 * prepareRefresh, adjustCurrentDay or requestFocus, because all three use the calendar field it
 * sets.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearly;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarViewController;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar.YearlyCalendar;

import java.awt.BorderLayout;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class YearlyView extends CalendarView
{
    private static Logger logger = Logger.getLogger(YearlyView.class);

    private YearlyCalendar calendar;

    public YearlyView(GregorianCalendar date, TypesToggle view, MVCController parent)
    {
        super(date, view, parent);
    }
    
    protected MVCController createController(MVCController parent)
    {
        return new CalendarViewController(this, parent);
    }

    protected void buildUI()
    {
        setLayout(new BorderLayout());
        setFocusable(false);
        
        // The two false flags give single selection and a calendar that is not in the daily view.
        calendar = new YearlyCalendar(currentDay, false, getController(), false);
        calendar.addValueChangeListener(new CalendarListener());
        add(calendar, BorderLayout.CENTER);
    }

    protected int getViewType()
    {
        // yearly view
        return 3;
    }
    
    protected void prepareRefresh(boolean updateitems)
    {
        calendar.setCurrentDate(currentDay);
        // Busy-day marks are rebuilt for all twelve months only when updateitems is true;
        // otherwise only the date moves.
        if (updateitems) calendar.validateBusyDays(getFolder());
    }
    
    protected void adjustCurrentDay()
    {
        needRefresh(true);
        refresh(false);
    }
    
    public void requestFocus()
    {
        // Focus passes through the calendar to its selected month.
        calendar.requestFocus();
    }
    
    private class CalendarListener implements DateValueChangeListener
    {
        public void valueChanged(DateChangeEvent event)
        {
            // change day command
            Command command = new Command(Commands.SELECTED_DATE_CHANGED, event.getDate().getTime());
            getController().processCommand(command);
        }        
    }
    
}
