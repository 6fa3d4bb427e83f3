package com.novell.gw.jclient.application.controls.timepicker;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DurationToken;
import com.novell.gw.jclient.application.resources.StringResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Parses free-form time entries such as "9", "903", "9:5" or "930 pm" into today's date at that
 * time.
 */
public class TimeTextFormat implements TimeFormat {

    private static Logger logger = Logger.getLogger( TimeTextFormat.class );

    @Override
	public String format( GregorianCalendar greg ) {
        return GWCalendarUtils.getTimeFormatHMMA().format( greg.getTime() );
    }

    @Override
	public GregorianCalendar parse( String time ) throws ParseException {

        // Each run of digits is a token. The first run gives the hours, the second gives the
        // minutes, and any later runs are ignored.
        Pattern timePattern = Pattern.compile("\\d{1,}");
        Matcher tmatch = timePattern.matcher(time);
        ArrayList atokens = new ArrayList();
        DurationToken dtoken = null;
        boolean isAM = false;

        // Tokenize the digits entered in the time constructs
        //
        while (tmatch.find()) {
            dtoken = new DurationToken(tmatch.group(), tmatch.start(), tmatch.end());
            atokens.add(dtoken);
        }

        if ( atokens.size() == 0 ) {
            throw new ParseException( "No time found", 0 );
        }

        DurationToken[] tokens = new DurationToken[ atokens.size() ];
        atokens.toArray( tokens );
        boolean isAMP = true;
        boolean is24   = false;
        String hh = "", mm = "";

        for (int i=0; i < tokens.length; i++) {
            dtoken = tokens[i];
            String dgts = dtoken.getDigits();

            if( hh.length() == 0 ) {
                hh = dgts;
                // A leading zero in the hours, as in "09", means AM and turns off the hour-based
                // AM/PM guess.
                isAM = hh.startsWith( "0" );
                isAMP = !isAM;
            } else if( mm.length() == 0 ) {
                mm = mm + dgts;
            }

            // PM is there after the digits being parsed?
            //
            String extra = time.substring( dtoken.getEnd(), time.length() ).trim().toLowerCase();
            // A marker after the current digits decides AM/PM and stops the scan, so digits after
            // the marker are ignored.
            if ( extra.startsWith( StringResources.PM_FIRST_CHARS_LOWER_CASE ) ) {
                isAM = false;
                isAMP = false;
                break;
            }

            if ( extra.startsWith( StringResources.AM_FIRST_CHARS_LOWER_CASE ) ) {
                isAM = true;
                isAMP = false;
                break;
            }
        }

        // explicit mention of AM / PM has always the final say
        //
        if ( time.startsWith( "PM" ) ) {
            isAM = false;
            isAMP = false;
        } else if ( time.startsWith( "AM" ) ) {
            isAM = true;
            isAMP = false;
        }

        // if hh or mm are single digits, put a zero before
        //
        if( hh.length() == 1 ) {
            hh =  "0" + hh;
        }

        if( mm.length() == 1 ) {
            mm = "0" + mm;
        }

        // Now check 4 digit time HHMM
        //
        String stime = hh + mm;
        // Worked example: "23" becomes "2300" and "903" becomes "0903". Because hh was padded
        // above, stime always has at least four characters from here on.
        if( stime.length() == 1 )
            stime = "0" + stime + "00"; // take care of 9 to 9:00
        if( stime.length() == 2 )
            stime = stime + "00";       // take  care of 23 to 23:00
        if( stime.length() == 3 )       // take care of 903 to 0903
            stime = "0" + stime;

        // The last two digits are the minutes and the rest are the hours, so "0903" gives 9 and 3
        // and "12345" gives 123 and 45.
        int minutes = getMinutes( stime );
        int hours = getHours( stime );

        // without an explicit AM / PM, hours up to 5 are in the PM
        //
        if ( isAMP ) {
            // Worked example: "3" becomes 3 PM and "9" becomes 9 AM.
            isAM = hours > 5 && hours != 12;
        }

        if(  GWCalendarUtils.getTimeFormatHMMA() instanceof SimpleDateFormat ) {
            // check if the 24 hours format is set for parsing the incoming input by the user
            //
            SimpleDateFormat temp =  (SimpleDateFormat)GWCalendarUtils.getTimeFormatHMMA();
            String locPattern = temp.toPattern();
            // Only these two exact patterns switch parsing to 24-hour mode.
            if( locPattern.equals( "HH:mm" ) || locPattern.equals( "H:mm" ) ) {
                is24 = true;
            }
        }

        // Reset minutes > 59 or hours > 24 to 0
        //
        if( minutes > 59 ) {
            minutes = 0;
        }

        if( hours > 24 ) {
            hours = 0;
        }

        logger.debug( "INPUT [" + time + "] => stime [" + stime + "] isAM [" + isAM + "] HH:MM [" + hours + " : " + minutes + "]");

        if( hours == 24 )
            hours = 0;

        // Calendar.HOUR uses 0 for 12
        //
        if( hours == 12 ) {
            // Calendar.HOUR runs from 0 to 11. In 12-hour mode an entry of 12 becomes 0, which the
            // AM/PM flag then makes midnight or noon.
            if( !is24 ) {
                hours = 0;
            }
        }

        // now take care of pm
        //
        if( hours > 12 && isAM == false )
            hours = hours - 12;  // 13pm to 1pm

        GregorianCalendar TNow = GWCalendarUtils.getToday();

        // In case of 24hours, we keep the HHMM as user Entered, modify it only if >= 12 hrs
        //
        if ( is24 && hours >= 12 ) {
        	// Worked example: "1430" in 24-hour mode gives hours 14, stored as HOUR 2 with PM.
        	hours = hours - 12;
            isAM = false;
        }

        TNow.set( Calendar.HOUR,  hours );

        TNow.set( Calendar.AM_PM, isAM ? Calendar.AM : Calendar.PM );

        TNow.set( Calendar.MINUTE, minutes );
        TNow.set( Calendar.SECOND, 0 );

        return TNow;
    } //GregorianCalendar parse (String time)

    private int getMinutes (String time) throws ParseException {
        return getInt (time.substring (time.length () - 2));
    }


    private int getHours (String time) throws ParseException {
        return getInt (time.substring (0, time.length () - 2));
    }


    /**
     * A digit run too long for an int is reported as a ParseException instead of a
     * NumberFormatException.
     */
    private int getInt (String value) throws ParseException {
        try {
            return Integer.parseInt (value);
        }
        catch (NumberFormatException exc) {
            throw new ParseException ("Time is too large", 0);
        }
    }

} //class TimeTextFormat
