/*
 * Builds one month's day cells for the yearly calendar. Weekend days get the holiday colour and
 * workdays the work colour, and a cell is bold when its date is among the month's busy days.
 * GWCalendarUtils supplies the busy days as a bit mask per month, which is turned into a map keyed
 * by calendarToString of each busy date. Cells are matched against that map by the same string.
 * initDayCells loads busy days from the user's calendar folder, while validateBusyDays reloads
 * them from a given folder and only updates the bold flags.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarModel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.DayCell;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Calendar model for a single month of the yearly calendar; marks busy days bold.
 */
class StaticCalendarModel extends CalendarModel
{
    private final static Logger logger = Logger.getLogger(StaticCalendarModel.class);

    /**
     * Busy dates of data's month, keyed by their string form. The map is replaced on every load
     * and is read only through containsKey.
     */
    private HashMap busyDates;
    

    public StaticCalendarModel(GregorianCalendar cal, String userGuid)
    {
        super(cal, userGuid);
    }

    public void setDate(GregorianCalendar date)
    {
        // Computed before data is touched, since it compares the old date with the new one.
        int changeMask = GWCalendarUtils.getChangeMask(data, date);
        if (data == null)
        {
            // The first date is cloned and init runs once. Later dates only move the same
            // instance, so the caller's object is never stored.
            data = (GregorianCalendar)date.clone();
            init();
        }
        else
            data.setTime(date.getTime());

        fireModelChenged(new CalendarEvent(changeMask, date));
    }
    
    private void initBusyDates()
    {
        AbstractFolder folder = GWCommandManager.getCalendarFolder(userGuid);
        initBusyDates(folder);
    }

    private void initBusyDates(AbstractFolder folder)
    {
        busyDates = new HashMap();

        // Number of days in data's month, e.g. 29 for February of a leap year.
        int days = data.getActualMaximum(Calendar.DATE);
        // bit n set means day n+1 of the month is busy
        int busyDays = GWCalendarUtils.getMonthBusyDays(data.get(Calendar.YEAR),
            data.get(Calendar.MONTH), folder);
        if (busyDays == 0)
        {
            return;
        }

        GregorianCalendar tmp = GWCalendarUtils.getToday();
        tmp.setTime(data.getTime());
        tmp.set(Calendar.DAY_OF_MONTH, 1);
        tmp.set(Calendar.HOUR_OF_DAY, 0);
        tmp.set(Calendar.MINUTE, 0);

        Date date;
        int mask = 1;
        // Bit i of the mask stands for day i+1: with busyDays 5 (binary 101), days 1 and 3 go into
        // the map. tmp and mask advance together, one day and one bit per pass.
        for (int i = 0; i < days; i++)
        {
            if ((mask & busyDays) != 0)
            {
                date = new Date(tmp.getTimeInMillis());
                busyDates.put(GWCalendarUtils.calendarToString(date), date);
            }
            tmp.add(GregorianCalendar.DATE, 1);
            mask = mask << 1;
        }
    }

    protected void initDayCells()
    {
        initBusyDates();
        
        int month = data.get(Calendar.MONTH);

        DayCell dayCell = null;
        GregorianCalendar tempDate = GWCalendarUtils.initCalendar(data);

        for (int i = 0; i < dayCells.length; i++)
        {
            dayCell = new DayCell();
            dayCell.setIndex(i);
            dayCells[i] = dayCell;

            tempDate.add(Calendar.DATE, 1);

            // Cells outside data's month stay blank and get no time set, so validateBusyDays skips
            // them.
            if (tempDate.get(Calendar.MONTH) != month)
                continue;

            if (tempDate.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
                    || tempDate.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
            {
                dayCell.setForeground(ColorConstants.clrDaysHoly);
            }
            else
            {
                dayCell.setForeground(ColorConstants.clrDaysWork);
            }

            dayCell.setText("" + tempDate.get(Calendar.DATE));
            Date time = tempDate.getTime();
            dayCell.setTime(time);
            dayCell.setBold(busyDates.containsKey(GWCalendarUtils
                    .calendarToString(time)));
        }
    }

    public void validateBusyDays(AbstractFolder folder)
    {
        initBusyDates(folder);
        DayCell dayCell = null;
        Date time;
        for (int i = 0; i < dayCells.length; i++)
        {
            dayCell = dayCells[i];
            time = dayCell.getTime();
            if (time != null)
            {    
                dayCell.setBold(busyDates.containsKey(GWCalendarUtils.calendarToString(time)));
            }
        }
    }
}
