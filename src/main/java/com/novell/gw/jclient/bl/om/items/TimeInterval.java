/*
 * Models a span of time as two millisecond timestamps, a start and an end, and answers whether a
 * moment or another span falls inside or overlaps it. Points are tested against the half-open
 * range [start, end), while span containment treats both ends as inclusive. Before comparing, the
 * span-to-span checks pass the argument through checkInterval, which throws if its start is after
 * its end. The duration helpers and toString read the same two fields, and nothing keeps start at
 * or before end for this instance itself.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;

import java.security.InvalidParameterException;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Class for describing a time interval with a start time and an end time
 */
public class TimeInterval
{
	private static Logger logger = Logger.getLogger(TimeInterval.class);
	
    /**
     * Milliseconds since the epoch, as returned by Date.getTime().
     */
    private long startDate;
    
    private long endDate;
    
    /* construct an empty interval starting and ending at the current date/time */ 
    public TimeInterval()
    {
        // Passes the current time as the end; the chained constructor then reads the clock a
        // second time for the start.
        this(System.currentTimeMillis());
    }
    
    public TimeInterval(Date startDate)
    {
        this(startDate.getTime(), startDate.getTime());
    }
    
    public TimeInterval(Date startDate, Date endDate)
    {
        this(startDate.getTime(), endDate.getTime());
    }
    
    /**
     * A single long is taken as the end date, not the start; the start is the current time.
     */
    public TimeInterval(long endDate)
    {
        this(new Date().getTime(), endDate);
    }
    
    public TimeInterval(long startDate, long endDate)
    {
        this.startDate = startDate;
        this.endDate   = endDate;
    }

    public long getStartDate() 
    {
        return startDate;
    }

    public void setStartDate(long startDate) 
    {
        this.startDate = startDate;
    }

    public long getEndDate() 
    {
        return endDate;
    }

    public void setEndDate(long endDate) 
    {
        this.endDate = endDate;
    }

    public Date getStartDateAsDate() 
    {
        return new Date(startDate);
    }

    public void setStartDateAsDate(Date startDate) 
    {
        this.startDate = startDate.getTime();
    }

    public Date getEndDateAsDate() 
    {
        return new Date(endDate);
    }

    public void setEndDateAsDate(Date endDate) 
    {
        this.endDate = endDate.getTime();
    }

    /**
     * The start is inclusive and the end exclusive, so for [1000, 2000] a date at 1000 is
     * contained and a date at 2000 is not.
     */
    public boolean contains(Date date)
    {
        if(startDate <= date.getTime() && endDate > date.getTime())
                return true;
        
        return false;
    }
    
    public boolean contains(GregorianCalendar cal)
    {
        return contains(cal.getTime());
    }
    
    /**
     * A null range gives false. An invalid range, whose start is after its end, throws instead.
     */
    public boolean contains(TimeInterval range)
    {
        if(range == null)
            return false;
        
        checkInterval(range);
        if(this.getStartDate() <= range.getStartDate() && this.getEndDate() >= range.getEndDate())
            return true;
        
        return false;
    }
    
    /**
     * Interval endpoints that only touch do not count: for this [10,20] and range [0,10], both
     * strict tests fail and range [0,10] does not contain [10,20], so the result is false. For
     * range [15,30], the range start falls strictly inside, so the result is true.
     */
    public boolean hasIntersectionWith(TimeInterval range)
    {
        if(range == null)
            return false;
        
        checkInterval(range);
        //test for intersection
        boolean hasIntersectionLeft  = (range.getStartDate() - this.getStartDate() > 0) && (range.getStartDate() - this.getEndDate() < 0);
        boolean hasIntersectionRight = (range.getEndDate() - this.getStartDate() > 0) && (range.getEndDate() - this.getEndDate() < 0);
        // Covers the case the two strict tests miss, where the range encloses this interval or
        // equals it. This call also runs checkInterval on this interval, so it throws if this
        // interval's start is after its end.
        return hasIntersectionLeft || hasIntersectionRight || range.contains(this);
    }
    
    private void checkInterval(TimeInterval range)
    {
        if(range.getStartDate() > range.getEndDate())
            throw new InvalidParameterException("Invalid time interval received. End date should be larger or equal than start date."
            							+ "Interval: [" +range + "]");
    }
    
    public int getDurationInMinutes()
    {
        // Integer division truncates, so 150000 ms gives 2 minutes.
        return (int) ((endDate - startDate) / (60*1000));
    }
    
    public int getDuration()
    {
        // Returns milliseconds. The int cast keeps the value correct only while the span fits in
        // an int, which is under about 24.8 days.
        return (int)(endDate - startDate);
    }
    
    public String toString()
    {
        return "Start Time: " + GWCalendarUtils.getDateTimeFormat().format(getStartDateAsDate())
        		+ "End Time: " + GWCalendarUtils.getDateTimeFormat().format(getEndDateAsDate())
                + " Duration in minutes: " + getDurationInMinutes();
    }

}
