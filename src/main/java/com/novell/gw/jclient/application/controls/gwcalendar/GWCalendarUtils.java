/*
 * Static calendar helpers shared by the calendar views: localized day and month name tables,
 * lazily cached date and time formats, day and month time intervals, duration text and
 * differences, and loading of calendar items from an ItemList. Name tables are filled once from
 * StringResources when the class loads. Each cached DateFormat stays null until its getter first
 * runs; it is then built with the engine locale and, for most getters, the time zone from the
 * date/time options. Because each getter only checks for null, a cached format keeps the time zone
 * that was in force when it was built. Item loading narrows engine items to messages and converts
 * each one through GWItemFactory into an IDObjectsCollection, handing engine errors to
 * ErrorDialog.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.message.Appointment;
import com.novell.gw.message.Message;
import com.novell.gw.message.Note;
import com.novell.gw.message.Task;

import java.awt.Color;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * Has only static members, so callers use it without creating an instance.
 */
public final class GWCalendarUtils
{
    private static Logger logger = Logger.getLogger(GWCalendarUtils.class);

    /**
     * Index 0 is Sunday through 6 for Saturday, so a Calendar.DAY_OF_WEEK value maps to index
     * DAY_OF_WEEK - 1; the same layout holds for the medium and shortest tables below.
     */
    public static String[] dayNames = new String[7];

    public static String[] dayMediumNames = new String[7];

    public static String[] dayShortestNames = new String[7];

    /**
     * Index 0 is January through 11 for December, matching Calendar.MONTH directly;
     * monthShortNames uses the same layout.
     */
    public static String[] monthNames = new String[12];

    public static String[] monthShortNames = new String[12];

    /**
     * These three formats are built when the class loads and never get a time zone set, so they
     * render in the JVM default zone rather than the zone from the options.
     */
    public static DateFormat HOUR_FORMAT = new SimpleDateFormat("h", EngineCommandManager.getLocale());

    public static DateFormat MIN_FORMAT = new SimpleDateFormat("mm", EngineCommandManager.getLocale());

    public static DateFormat AMPM_FORMAT = new SimpleDateFormat("aa", EngineCommandManager.getLocale());

    /**
     * Each cached format below stays null until its getter first runs, and is then reused for the
     * rest of the run.
     */
    private static DateFormat dateFormat = null;

    private static DateFormat dateFormatFull = null;

    private static DateFormat dateFormatMedium = null;

    private static DateFormat timeFormatMedium = null;

    private static DateFormat timeFormatShort = null;

    private static DateFormat timeFormatHMMA = null;

    private static DateFormat dateTimeFormat = null;

    private static DateFormat dateTimeFormatWithDayOfWeek = null;

    /**
     * All values fit in int: a day is 86,400,000 ms, well under Integer.MAX_VALUE.
     */
    public static final int ONE_MINUTE_MILISECS = 60 * 1000;

    public static final int ONE_HOUR_MILISECS = ONE_MINUTE_MILISECS * 60;

    public static final int ONE_HALFHOUR_MILISECS = ONE_MINUTE_MILISECS * 30;

    public static final int ONE_DAY_MILISECS = ONE_HOUR_MILISECS * 24;

    public static final int DEFAULT_DURATION_IN_MILISECS = ONE_HOUR_MILISECS;

    /**
     * Works out to 3,600,000 / 60,000 = 60 minutes.
     */
    public static final int DEFAULT_DURATION_IN_MINUTES = DEFAULT_DURATION_IN_MILISECS / ONE_MINUTE_MILISECS;

    /**
     * Runs at class load after the array fields above are initialized, because static initializers
     * run in textual order; moving it above the array declarations would fail on null arrays.
     */
    static
    {
        dayNames[0] = StringResources.SUNDAY;
        dayNames[1] = StringResources.MONDAY;
        dayNames[2] = StringResources.TUESDAY;
        dayNames[3] = StringResources.WEDNESDAY;
        dayNames[4] = StringResources.THURSDAY;
        dayNames[5] = StringResources.FRIDAY;
        dayNames[6] = StringResources.SATURDAY;

        dayMediumNames[0] = StringResources.SUNDAY_SHORT;
        dayMediumNames[1] = StringResources.MONDAY_SHORT;
        dayMediumNames[2] = StringResources.TUESDAY_SHORT;
        dayMediumNames[3] = StringResources.WEDNESDAY_SHORT;
        dayMediumNames[4] = StringResources.THURSDAY_SHORT;
        dayMediumNames[5] = StringResources.FRIDAY_SHORT;
        dayMediumNames[6] = StringResources.SATURDAY_SHORT;

        dayShortestNames[0] = StringResources.SUNDAY_SHORTEST;
        dayShortestNames[1] = StringResources.MONDAY_SHORTEST;
        dayShortestNames[2] = StringResources.TUESDAY_SHORTEST;
        dayShortestNames[3] = StringResources.WEDNESDAY_SHORTEST;
        dayShortestNames[4] = StringResources.THURSDAY_SHORTEST;
        dayShortestNames[5] = StringResources.FRIDAY_SHORTEST;
        dayShortestNames[6] = StringResources.SATURDAY_SHORTEST;

        monthNames[0] = StringResources.JANUARY;
        monthNames[1] = StringResources.FEBRUARY;
        monthNames[2] = StringResources.MARCH;
        monthNames[3] = StringResources.APRIL;
        monthNames[4] = StringResources.MAY;
        monthNames[5] = StringResources.JUNE;
        monthNames[6] = StringResources.JULY;
        monthNames[7] = StringResources.AUGUST;
        monthNames[8] = StringResources.SEPTEMBER;
        monthNames[9] = StringResources.OCTOBER;
        monthNames[10] = StringResources.NOVEMBER;
        monthNames[11] = StringResources.DECEMBER;

        monthShortNames[0] = StringResources.JANUARY_SHORT;
        monthShortNames[1] = StringResources.FEBRUARY_SHORT;
        monthShortNames[2] = StringResources.MARCH_SHORT;
        monthShortNames[3] = StringResources.APRIL_SHORT;
        monthShortNames[4] = StringResources.MAY_SHORT;
        monthShortNames[5] = StringResources.JUNE_SHORT;
        monthShortNames[6] = StringResources.JULY_SHORT;
        monthShortNames[7] = StringResources.AUGUST_SHORT;
        monthShortNames[8] = StringResources.SEPTEMBER_SHORT;
        monthShortNames[9] = StringResources.OCTOBER_SHORT;
        monthShortNames[10] = StringResources.NOVEMBER_SHORT;
        monthShortNames[11] = StringResources.DECEMBER_SHORT;
    }

    /**
     * Returns the current instant in the time zone from the options. The engine locale sets the
     * first day of the week, which initCalendar reads from calendars built here.
     */
    public static GregorianCalendar getToday()
    {
        TimeZone timeZone = OptionManager.getInstance().getDateTimeOptions().getTimeZone();
        return new GregorianCalendar(timeZone, EngineCommandManager.getLocale());
    }

    /**
     * Same current instant as getToday, but with field values read in GMT.
     */
    public static GregorianCalendar getTodayUTC()
    {
        GregorianCalendar gregorianCalendar = new GregorianCalendar(EngineCommandManager.getLocale());
        gregorianCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        return gregorianCalendar;
    }

    /**
     * Offset of the option time zone at the current instant, including any daylight saving shift;
     * a zone at UTC+2 during summer time gives 7,200,000.
     */
    public static int getZoneOffset()
    {
        TimeZone tz = OptionManager.getInstance().getDateTimeOptions().getTimeZone();
        return tz.getOffset(new GregorianCalendar(tz).getTimeInMillis());
    }

    public static String calendarToString(GregorianCalendar gc)
    {
        return calendarToString(gc.getTime());
    }

    /**
     * String corresponding to the Date in format yyyyMMdd
     * @param date
     * @return
     */
    public static String calendarToString(Date date)
    {
        return (new SimpleDateFormat("yyyyMMdd")).format(date);
    }

    /**
     * Return the date corresponding the specific day of week
     * @param now
     * @param day the day of week displayed is from 1( representig Sunday) to 7 ( representing Saturday)
     * @return the date corresponding to the specified day of week
     */
    public static GregorianCalendar getDateForDayOfWeek(GregorianCalendar now, int day)
    {
        //we clear all time information from the "now" calendar
        GregorianCalendar dayForWeek = (GregorianCalendar) now.clone();
        // The six-argument set leaves MILLISECOND untouched, so the result keeps the milliseconds
        // of now.
        dayForWeek.set(now.get(GregorianCalendar.YEAR), now.get(GregorianCalendar.MONTH), now.get(GregorianCalendar.DAY_OF_MONTH), 
                                                        0, 0, 0);
        // The locale's first day of week becomes 0 for Sunday-first and 1 for Monday-first, so day
        // counts from that first day: with Monday first, day 1 gives Monday and day 7 gives
        // Sunday.
        int firstDayOfWeek = dayForWeek.getFirstDayOfWeek( ) - 1; //0 is Sunday, 1 is Monday etc.
        int nowDayOfWeek = dayForWeek.get(GregorianCalendar.DAY_OF_WEEK);
        // Under Monday-first, Sunday must count as day 8 of the current week. Now Sunday and day 1
        // gives offset -8 + 1 + 1 = -6, the Monday before; without this it would be -1 + 1 + 1 =
        // +1, the following Monday.
        if (nowDayOfWeek == Calendar.SUNDAY && firstDayOfWeek == 1)
                nowDayOfWeek = 8;//we have to handle the case when the first day of week is Monday
        // Example with Monday first and now a Wednesday (4): day 1 gives -4 + 1 + 1 = -2, the
        // Monday of that week.
        dayForWeek.add(GregorianCalendar.DAY_OF_MONTH, -nowDayOfWeek+day+firstDayOfWeek);
        return dayForWeek;
    }

    public static TimeInterval getDayTimeInterval(Date date)
    {
        // Uses the option time zone, so the day boundaries are midnights in the user's zone, not
        // in the JVM default zone.
        GregorianCalendar calendar = getToday();
        calendar.setTime(date);        
        //get interval start time - today 00:00:00
        calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        calendar.set(GregorianCalendar.MINUTE, 0);
        calendar.set(GregorianCalendar.SECOND, 0);
        calendar.set(GregorianCalendar.MILLISECOND, 0);
        
        //set interval end time - today 23:59:59
        GregorianCalendar todayEnd = (GregorianCalendar)calendar.clone();
        // Both bounds are inclusive, ending at the last millisecond of the day; on a daylight
        // saving change day the span is 23 or 25 hours.
        todayEnd.set(GregorianCalendar.HOUR_OF_DAY, 23);
        todayEnd.set(GregorianCalendar.MINUTE, 59);
        todayEnd.set(GregorianCalendar.SECOND, 59);
        todayEnd.set(GregorianCalendar.MILLISECOND, 999);
        
        return new TimeInterval(calendar.getTimeInMillis(), todayEnd.getTimeInMillis());
    }
    
    public static TimeInterval getDayTimeInterval(Date dateFrom, Date dateTo)
    {
        // Starts at the first millisecond of dateFrom's day and ends at the last millisecond of
        // dateTo's day. There is no ordering check, so a dateTo on an earlier day yields an end
        // before the start.
        GregorianCalendar calendar = getToday();
        calendar.setTime(dateFrom);        
        //get interval start time - today 00:00:00
        calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        calendar.set(GregorianCalendar.MINUTE, 0);
        calendar.set(GregorianCalendar.SECOND, 0);
        calendar.set(GregorianCalendar.MILLISECOND, 0);
        
        //set interval end time - today 23:59:59
        GregorianCalendar todayEnd = getToday();
        todayEnd.setTime(dateTo);
        todayEnd.set(GregorianCalendar.HOUR_OF_DAY, 23);
        todayEnd.set(GregorianCalendar.MINUTE, 59);
        todayEnd.set(GregorianCalendar.SECOND, 59);
        todayEnd.set(GregorianCalendar.MILLISECOND, 999);
        
        return new TimeInterval(calendar.getTimeInMillis(), todayEnd.getTimeInMillis());
    }
    
    public static TimeInterval getMonthTimeInterval(Date date)
    {
        GregorianCalendar calendar = getToday();
        calendar.setTime(date);        
        //set interval start time - monthly minumum 00:00:00
        calendar.set(GregorianCalendar.DAY_OF_MONTH, 1);
        calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        calendar.set(GregorianCalendar.MINUTE, 0);
        calendar.set(GregorianCalendar.SECOND, 0);
        calendar.set(GregorianCalendar.MILLISECOND, 0);
        
        //set interval end time - monthly maximum 23:59:59
        GregorianCalendar monthEnd = (GregorianCalendar)calendar.clone();
        monthEnd.set(GregorianCalendar.DAY_OF_MONTH, monthEnd.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
        monthEnd.set(GregorianCalendar.HOUR_OF_DAY, 23);
        monthEnd.set(GregorianCalendar.MINUTE, 59);
        monthEnd.set(GregorianCalendar.SECOND, 59);
        monthEnd.set(GregorianCalendar.MILLISECOND, 999);
        
        return new TimeInterval(calendar.getTimeInMillis(), monthEnd.getTimeInMillis());
    }

    public static int getMonthBusyDays(int month, int year, AbstractFolder folder)
    {
        try
        {
            // On GWException the error dialog is shown and 0 is returned, which callers cannot
            // tell apart from a real result of 0.
            return GWCommandManager.getMonthBusyDays(month, year, folder);
        }
        catch(GWException ex)
        {
            ErrorDialog.processGWException(ex);
        }
        return 0;
    }

    /**
     * Lazily built by getDateFormatSymbols and shared by every format that asks for it, so the
     * AM/PM replacement applies to all of them.
     */
    protected static DateFormatSymbols dateFormatSymbols = null;

    private static DateFormat timeFormatDDMM;

    private static DateFormat timeHMFormat;

    public static DateFormat getTimeHMFormat()
    {
        if (timeHMFormat == null)
        {
            // A fixed 24-hour pattern in GMT with the default locale: a Date 90 minutes after the
            // epoch renders as 01:30 whatever the user's zone is.
            timeHMFormat = new SimpleDateFormat("HH:mm");
            timeHMFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        return timeHMFormat;
    }

    /**
     * Check if the 12 hour format is supported
     */
    public static boolean isAMPM()
    {
        // Formats the current time with the locale's short time format, whose AM/PM markers come
        // from StringResources. It then looks for the literal letters AM or PM after the first
        // character, so a result that starts with the marker does not count.
        String time = getTimeFormat().format(GWCalendarUtils.getTodayUTC().getTime()).toUpperCase();
        return (time.indexOf("AM") > 0 || time.indexOf("PM") > 0);
    }

    public static DateFormat getDateTimeFormat()
    {
        if (dateTimeFormat == null)
        {
            // SHORT date plus SHORT time in the engine locale, shown in the option time zone.
            dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, EngineCommandManager.getLocale());
            dateTimeFormat.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
        }
        return dateTimeFormat;
    }

    public static DateFormat getDateTimeFormatWithDayOfWeek()
    {
        if (dateTimeFormatWithDayOfWeek == null)
        {
            // FULL date style, which includes the weekday name, plus SHORT time.
            dateTimeFormatWithDayOfWeek = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT, EngineCommandManager.getLocale());
            dateTimeFormatWithDayOfWeek.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
        }
        return dateTimeFormatWithDayOfWeek;
    }

    public static DateFormat getTimeFormat()
    {
        // Same cached instance as getTimeFormatHMMA, so a change made to one shows in the other.
        return getTimeFormatHMMA();
    }

    public static DateFormat getTimeFormatMedium()
    {
        if (timeFormatMedium == null)
        {
            // Engine-locale time with seconds, in the option time zone.
            timeFormatMedium = DateFormat.getTimeInstance(DateFormat.MEDIUM, EngineCommandManager.getLocale());
            timeFormatMedium.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
        }
        return timeFormatMedium;
    }

    public static DateFormat getTimeFormatShort()
    {
        if (timeFormatShort == null)
        {
            // A separate cache from timeFormatHMMA, so this one keeps the locale's own AM/PM
            // strings.
            timeFormatShort = DateFormat.getTimeInstance(DateFormat.SHORT, EngineCommandManager.getLocale());
            timeFormatShort.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
        }
        return timeFormatShort;
    }

    /**
     * Return format for the current locale based on the following standards:
     * US - h:mm am
     */
    public static DateFormat getTimeFormatHMMA()
    {
        if (timeFormatHMMA == null)
        {
            // For Japanese the AM/PM marker is placed before the time
            if (EngineLocale.getCurrent().getLocale().getLanguage().equals("ja"))
            {
                // The pattern puts the AM/PM marker before the hour. The language is read from
                // EngineLocale, while the other branch takes its locale from EngineCommandManager.
                timeFormatHMMA = new SimpleDateFormat("a h:mm", getDateFormatSymbols());
            }
            else
            {
                timeFormatHMMA = DateFormat.getTimeInstance(DateFormat.SHORT, EngineCommandManager.getLocale());
            }
            // Only a SimpleDateFormat exposes setDateFormatSymbols, so the AM/PM override is
            // skipped for any other DateFormat the factory returns.
            if (timeFormatHMMA instanceof SimpleDateFormat)
            {
                ((SimpleDateFormat) timeFormatHMMA).setDateFormatSymbols(getDateFormatSymbols());
            }
            timeFormatHMMA.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
        }
        return timeFormatHMMA;
    }

    private static DateFormatSymbols getDateFormatSymbols()
    {
        if (dateFormatSymbols == null)
        {
            dateFormatSymbols = new DateFormatSymbols(EngineCommandManager.getLocale());
            // The locale's AM/PM strings are replaced with the resource strings, which isAMPM then
            // searches for.
            dateFormatSymbols.setAmPmStrings(new String[] { StringResources.AM, StringResources.PM });
        }
        return dateFormatSymbols;
    }

    /**
     * Return format for the current locale based on the following standards:
     * US - 1/31/02
     */
    public static DateFormat getDateFormat()
    {
        if (dateFormat == null)
        {
            // isSameDate and isToday compare days with this format, so two instants count as one
            // day when their short dates match in the option zone.
            dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, EngineCommandManager.getLocale());
            dateFormat.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
        }
        return dateFormat;
    }

    public static DateFormat getDateFormatFull()
	{
		if (dateFormatFull == null)
		{
            String defaultFormat = "EEEEE, MMMMM d, yyyy";
            try 
            {
                // Uses the built-in pattern when the resource is the undefined marker. Otherwise
                // the resource text becomes the pattern, and a malformed one makes the
                // SimpleDateFormat constructor throw.
                dateFormatFull = new SimpleDateFormat(StringResources.DATE_FORMAT_FULL.equals(StringResources.getUNDEFINED_RESOURCE()) ? defaultFormat : StringResources.DATE_FORMAT_FULL, EngineCommandManager.getLocale());
            } 
            catch (Exception e)
            {
                logger.warn(
                    "Incorrect date format received from resources." +
                    " Date format:" + StringResources.DATE_FORMAT_FULL);
                logger.error(e,e);
                // The fallback uses the default locale rather than the engine locale. No time zone
                // is set on either branch, so this format renders in the JVM default zone.
                dateFormatFull = new SimpleDateFormat(defaultFormat);
            }
        }
		return dateFormatFull;
	}

    public static DateFormat getDateFormatMedium()
	{
		if (dateFormatMedium == null)
		{
            // Some locale codes use fixed date patterns instead of DateFormat.getDateInstance()
            if ("CT".equals(EngineLocale.getCurrent().getCode())
                || "KR".equals(EngineLocale.getCurrent().getCode())
                || "US".equals(EngineLocale.getCurrent().getCode()))
            {
                dateFormatMedium = new SimpleDateFormat("MM/dd/yyyy");
            }
            else if ("BR".equals(EngineLocale.getCurrent().getCode()))
            {
                dateFormatMedium = new SimpleDateFormat("dd-MM-yyyy");
            }
            else if ("JP".equals(EngineLocale.getCurrent().getCode()))
            {
                dateFormatMedium = new SimpleDateFormat("yyyy-MM-dd");
            }
            else if ("ES".equals(EngineLocale.getCurrent().getCode()))
            {
                dateFormatMedium = new SimpleDateFormat("dd.MM.yyyy");
            }
            else
            {
                dateFormatMedium = DateFormat.getDateInstance(DateFormat.MEDIUM, EngineCommandManager.getLocale());
            }

            dateFormatMedium.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
        }
		return dateFormatMedium;
	}

	public static DateFormat getDateFormatMMDD()
    {
        if (timeFormatDDMM == null)
        {
            // Stored in timeFormatDDMM, but the pattern puts the month first.
            timeFormatDDMM = new SimpleDateFormat("MM/dd", EngineCommandManager.getLocale());
            timeFormatDDMM.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
        }
        return timeFormatDDMM;
    }

	public static long getDifferenceInSeconds(Date date1, Date date2)
	{
		// The result is date1 minus date2, so it is negative when date1 is earlier; integer
		// division truncates toward zero, so 1,999 ms gives 1 second and -1,999 ms gives -1.
		long diff = date1.getTime() - date2.getTime();
		return (diff / 1000);
	}

	public static long getDifferenceInMinutes(Date date1, Date date2)
	{
		long diff = date1.getTime() - date2.getTime();
		// Partial minutes are dropped: 90 seconds gives 1.
		return (diff / ONE_MINUTE_MILISECS);
	}

	public static long getDifferenceInHours(Date date1, Date date2)
	{
		long diff = date1.getTime() - date2.getTime();
		return (diff / ONE_HOUR_MILISECS);
	}

	public static long getDifferenceInDays(Date date1, Date date2)
	{
		long diff = date1.getTime() - date2.getTime();
		// Uses a fixed 24-hour day, so a 23-hour daylight saving day between two midnights gives 0
		// days, not 1.
		return (diff / ONE_DAY_MILISECS);
	}

	public static boolean isSameDate(GregorianCalendar gc1, GregorianCalendar gc2)
	{
		// Null on either side gives false rather than an exception; the calendars' own time zones
		// are ignored because only their instants are compared.
		if (gc1 == null || gc2 == null) return false;
		Date date1 = gc1.getTime();
		Date date2 = gc2.getTime();
		return isSameDate(date1, date2);
	}

	public static boolean isSameDate(Date date1, Date date2)
	{
		if (date1 == null || date2 == null) return false;
		String str1 = getDateFormat().format(date1);
		String str2 = getDateFormat().format(date2);

		// Equal short date strings mean the same day in the option zone, whatever the times of
		// day.
		return str1.equals(str2);
	}

	public static String getDurationText(long duration)
	{
		// Example: 90,061,000 ms gives 1 day, leaving 3,661,000, which gives 1 hour, leaving
		// 61,000, which gives 1 minute; the 1 second left over is dropped.
		long days = duration / ONE_DAY_MILISECS;
		long hours = (duration - days*ONE_DAY_MILISECS) / ONE_HOUR_MILISECS;
		long minutes = (duration - days*ONE_DAY_MILISECS - hours*ONE_HOUR_MILISECS) / ONE_MINUTE_MILISECS;
		StringBuffer result = new StringBuffer();
		// Zero parts are left out and the parts are joined by single spaces. A duration under one
		// minute, or a negative one, yields just the empty parentheses.
		if (days > 0)
		{
			result.append(days);
			result.append(" ");
			result.append(days == 1 ? StringResources.DAY : StringResources.DAYS);
		}
		if (hours > 0)
		{
			if (result.length() > 0) result.append(" ");
			result.append(hours);
			result.append(" ");
			result.append(hours == 1 ? StringResources.HOUR : StringResources.HOURS);
		}
		if (minutes > 0)
		{
			if (result.length() > 0) result.append(" ");
			result.append(minutes);
			result.append(" ");
			result.append(minutes == 1 ? StringResources.MINUTE : StringResources.MINUTES);
		}

		return("(" + result.toString() + ")");
	}

    public static GregorianCalendar initCalendar(GregorianCalendar date)
    {
        // The day starts from today in the option time zone and keeps the current time of day.
        // YEAR, MONTH and DAY_OF_MONTH are set together before any get, so a today of the 31st
        // never overflows a shorter target month.
        GregorianCalendar gc = getToday();
        gc.set(GregorianCalendar.YEAR, date.get(GregorianCalendar.YEAR));
        gc.set(GregorianCalendar.MONTH, date.get(GregorianCalendar.MONTH));
        gc.set(GregorianCalendar.DAY_OF_MONTH, 1);
        int count=1;
        int dayOfWeek = gc.get(GregorianCalendar.DAY_OF_WEEK);
        int gwFirstDay = gc.getFirstDayOfWeek();
        // Walks from the first day of week to the 1st's weekday, wrapping Saturday to Sunday. With
        // Sunday first and the 1st on a Wednesday, three steps make count 4.
        while (gwFirstDay!=dayOfWeek)
        {
            count++;
            if (gwFirstDay==GregorianCalendar.SATURDAY)
                gwFirstDay=(GregorianCalendar.SUNDAY);
            else
                gwFirstDay++;
        }

        // Goes back count days, which lands one day before the grid week that holds the 1st. In
        // the example, the Wednesday 1st minus 4 is the preceding Saturday; if the 1st is itself
        // the first day of the week, the result is the day before it.
        gc.add(Calendar.DAY_OF_MONTH, -count);
        return gc;
    }

	public static IDObjectsCollection getCalendarItems(ItemList itemList, Date date, String id)
	{
		GregorianCalendar gc = getToday();
		gc.setTime(date);
        // A time of exactly 00:mm with minute 0, seconds ignored, is moved to 12:00 the same day
        // before the query.
        if(gc.get(GregorianCalendar.HOUR_OF_DAY) == 0 &&
           gc.get(GregorianCalendar.MINUTE) == 0)
        {
            gc.set(GregorianCalendar.HOUR_OF_DAY, 12);
        }
        date = gc.getTime();

        IDObjectsCollection items = new IDObjectsCollection();

        // The date is adjusted before this check, but a null list still yields an empty
        // collection, not null.
        if (itemList == null) return items;

        // A null id throws NullPointerException here, and an id matching none of the five strings
        // returns the empty collection.
        if (id.equals("Task"))
        {
			IDObjectsCollection tasks = toIDObjectsCollection(itemList.getTasks(date));
            logger.debug(":: get tasks. date: [" + date + "]. items found: [" + tasks.size() +"]");
            items.addCollection(tasks);
        }
        else if (id.equals("Note"))
        {
			IDObjectsCollection notes = toIDObjectsCollection(itemList.getNotes(date));
            logger.debug(":: get notes. date: [" + date + "]. items found: [" + notes.size() +"]");
            items.addCollection(notes);
        }
        else if (id.equals("Appointment"))
        {
			IDObjectsCollection appointments = toIDObjectsCollection(itemList.getAppointments(date));
            logger.debug(":: get appointments. date: [" + date + "]. items found: [" + appointments.size() +"]");
            items.addCollection(appointments);
        }
		else if (id.equals("AllDayEvent"))
        {
			IDObjectsCollection allDayEvents = toIDObjectsCollection(itemList.getAllDayEvents(date));
            logger.debug(":: get alldayevents. date: [" + date + "]. items found: [" + allDayEvents.size() +"]");
            items.addCollection(allDayEvents);
        }
        else if (id.equals("AppointmentAndAllDayEvent"))
        {
			// Passes the argument 8 along as given; this branch returns appointments and all-day
			// events in one list.
			IDObjectsCollection appointmentsAndEvents = toIDObjectsCollection(itemList.getCalendarItems(date, 8));
            logger.debug(":: get alldayevents and appointments. date: [" + date + "]. items found: [" + appointmentsAndEvents.size() +"]");
            items.addCollection(appointmentsAndEvents);
        }

        return items;
    }

    private static IDObjectsCollection toIDObjectsCollection(Item[] items)
    {
        IDObjectsCollection result = new IDObjectsCollection();
        try
        {
            // Elements that are not Message instances are skipped. The first GWCommandException
            // stops the loop, and the items converted so far are still returned.
            for (int i = 0; i < items.length; i++)
            {
                Item item = items[i];
                if (item instanceof Message)
                {
                    result.addIDObject(GWItemFactory.gwObjectToItem((Message)item));
                }
            }
        }
        catch (GWCommandException e)
        {
            ErrorDialog.processGWException(e);
        }
        return result;
    }

    public static void fillCalendarItems(ItemList itemList, Date date,
        IDObjectsCollection appointments, IDObjectsCollection tasks, IDObjectsCollection notes)
	{
		// A null list or date returns without touching the three collections. Otherwise all three
		// must be non-null, because each item is added to one of them.
		if (itemList == null || date == null) return;

		Item[] items = itemList.getCalendarItems(date);

        logger.debug(":: fillCalendarItems. date: [" + date + "]. items found: [" + items.length + "]");
        try
        {
            // Each item goes to the collection of the first type it matches, tested as Task, then
            // Appointment, then Note. Other kinds are logged and skipped, and a conversion error
            // stops the loop with earlier items left in place.
            for (int i = 0; i < items.length; i++)
            {
                Item item = items[i];
                if (item instanceof Task)
                {
                    tasks.addIDObject(GWItemFactory.gwObjectToItem((Task) item));
                }
                else if (item instanceof Appointment)
                {
                    appointments.addIDObject(GWItemFactory.gwObjectToItem((Appointment) item));
                }
                else if (item instanceof Note)
                {
                    notes.addIDObject(GWItemFactory.gwObjectToItem((Note) item));
                }
                else
                    logger.warn("Invalid calendar item received. Calendar item: [" + item + "]");
            }

        }
        catch (GWCommandException e)
        {
            ErrorDialog.processGWException(e);
        }
    }

	/**
	 * These four wrappers differ only in the id string they pass, so they share getCalendarItems'
	 * noon adjustment and null handling.
	 */
	public static IDObjectsCollection getNotes(ItemList itemList, Date date)
	{
		return getCalendarItems(itemList, date, "Note");
	}

	public static IDObjectsCollection getTasks(ItemList itemList, Date date)
	{
		return getCalendarItems(itemList, date, "Task");
	}

	public static IDObjectsCollection getAppointments(ItemList itemList, Date date)
	{
		return getCalendarItems(itemList, date, "Appointment");
	}

	public static IDObjectsCollection getAllDayEvents(ItemList itemList, Date date)
	{
		return getCalendarItems(itemList, date, "AllDayEvent");
	}

	public static int getClockPosition()
	{
		GregorianCalendar today = getToday();
		long minutes = 0;
		// Minutes since midnight in the option time zone: 14:30 gives 870. That count is scaled by
		// the panel's pixels per minute and cast to int.
		minutes = (today.get(GregorianCalendar.HOUR_OF_DAY) * 60 + today.get(GregorianCalendar.MINUTE));
		return (int) (minutes * AppointmentPanel.PX_PER_MINUTE);
	}

	/**
	 * Check if the passed in date is the same as today's date.
	 * @param date
	 * @return
	 */
	public static boolean isToday(Date date)
	{
		// Both sides go through the short date format in the option zone, so any time on the
		// current day matches.
		String dateStr = getDateFormat().format(getToday().getTime());
		String parameterStr = getDateFormat().format(date);
		return parameterStr.equals(dateStr);
	}

   public static GregorianCalendar getZero(GregorianCalendar currDay)
   {
      GregorianCalendar gc = (GregorianCalendar) currDay.clone();
      // HOUR_OF_DAY 24 relies on the calendar being lenient, which rolls it over to 00:00:00.000
      // of the next day: a day at 15:20 gives the following midnight.
      gc.set(Calendar.HOUR_OF_DAY ,24);
      gc.set(Calendar.MINUTE ,0);
      gc.set(Calendar.SECOND ,0);
      gc.set(Calendar.MILLISECOND ,0);
      return gc;
   }

   public static int getMinutes(GregorianCalendar c)
   {
      // Ignores seconds: 14:30:59 gives 870.
      return c.get(GregorianCalendar.HOUR_OF_DAY)*60+c.get(GregorianCalendar.MINUTE);
   }

	public static boolean inMonthRange(GregorianCalendar startDate, GregorianCalendar endDate)
	{
		// True only when both month and year match; the days are not compared.
		if(startDate.get(GregorianCalendar.MONTH) == endDate.get(GregorianCalendar.MONTH) &&
		   startDate.get(GregorianCalendar.YEAR) == endDate.get(GregorianCalendar.YEAR))
		    return true;
		return false;
	}

	public static int getChangeMask(GregorianCalendar oldGC, GregorianCalendar newGC)
	{
		// Bit 1 marks a change in day of month, bit 2 in month and bit 4 in year. A null oldGC
		// counts as all three, while a null newGC with a non-null oldGC throws
		// NullPointerException.
		if (oldGC == null) return 7; // day, month and year all flagged
		int oldDay = oldGC.get(Calendar.DAY_OF_MONTH);
		int oldMonth = oldGC.get(Calendar.MONTH);
		int oldYear = oldGC.get(Calendar.YEAR);
		int newDay = newGC.get(Calendar.DAY_OF_MONTH);
		int newMonth = newGC.get(Calendar.MONTH);
		int newYear = newGC.get(Calendar.YEAR);
		int m = 0;
		// Only the day-of-month number is compared, so moving to the same date in the next month
		// of the same year gives 2, and a move from the last day of a year to the first of the
		// next gives 7.
		if (oldDay != newDay) m += 1;
		if (oldMonth != newMonth) m += 2;
		if (oldYear != newYear) m += 4;
		return m;
	}

    public static Date[] CalendarToDate(GregorianCalendar[] dates)
    {
        // Each calendar maps to its instant, so the calendar's time zone does not survive the
        // conversion.
        Date[] result = new Date[dates.length];
        for (int i = 0; i < dates.length; i++)
        {
            GregorianCalendar calendar = dates[i];
            result[i] = calendar.getTime();
        }
        return result;
    }

    public static GregorianCalendar[] DateToCalendar(Date[] dates)
    {
        GregorianCalendar[] result = new GregorianCalendar[dates.length];
        for (int i = 0; i < dates.length; i++)
        {
            Date date = dates[i];
            // Each date gets its own calendar in the option time zone with the engine locale.
            GregorianCalendar calendar = GWCalendarUtils.getToday();
            calendar.setTime(date);
            result[i] = calendar;
        }
        return result;
    }

    public static void clearTime(GregorianCalendar calendar)
    {
        // MILLISECOND is left as it was, unlike getDayTimeInterval, which clears it.
        calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        calendar.set(GregorianCalendar.MINUTE, 0);
        calendar.set(GregorianCalendar.SECOND, 0);
    }

    /**
     * Return a new collection holding the appointments that fall in the given time interval
     * @param appointments
     * @param timeInterval
     * @return
     */
    public static IDObjectsCollection getAppointmentsForTimeInterval(IDObjectsCollection appointments, TimeInterval timeInterval)
    {
        // The source collection is unchanged and matches keep their order. Every element must be
        // an AppointmentItem, or the cast throws ClassCastException.
        IDObjectsCollection appsInTime = new IDObjectsCollection();

        for (int i = 0; i < appointments.size(); i++)
        {
            AppointmentItem app = (AppointmentItem) appointments.getIDObjectAt(i);
            if (app.isInTimeInterval(timeInterval)) appsInTime.addIDObject(app);
        }

        return appsInTime;
    }


    // return a color based on the SHOWAS level
	static public Color getShowAsLevelColor(int level)
	{
		// Only these four levels have a color; any other value throws IllegalStateException, so
		// callers must pass one of them.
		if(level==160)
			return Color.WHITE;
		else if(level==190)
			return ColorConstants.TENTATIVE_APPOINTMENT_COLOR;
		else if(level==210)
			return ColorConstants.BUSY_APPOINTMENT_COLOR;
		else if(level==251)
			return ColorConstants.OUT_OF_OFFICE_APPOINTMENT_COLOR;
        else
            throw new IllegalStateException("Unknown appointment show as level");
	}
}
