package com.novell.gw.jclient.application.alarm;

import com.novell.gw.jclient.bl.impl.saver.AlarmManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.options.AlarmOptions;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Describes a single alarm
 */
public class AlarmSet
{
    private static Logger logger = Logger.getLogger(AlarmSet.class);
    private Date alarmDate;
    private Date appointmentDate;
    /**
     * May stay null. isGWItemAvailable treats a null available date as available.
     */
    private Date availableDate;
    private String launchProg;
    private boolean playSound = true;
    
    /**
     * Constructor
     *
     * @param aAlarmDate the date and time of the alarm
     * @param aAppointmentDate the date of the appointment
     * @param aProg the program to launch
     */
    public AlarmSet(Date aAlarmDate, Date aAppointmentDate, String aProg)
    {
        // playSound keeps its field default of true, and availableDate stays null.
        alarmDate = aAlarmDate;
        appointmentDate = aAppointmentDate;
        launchProg = aProg;
    }

    /**
     * Constructor without the appointment date; sound is played.
     *
     * @param  aAlarmDate the date and time of the alarm
     * @param  aProg the program to launch
     */
    public AlarmSet(Date aAlarmDate, String aProg)
    {
        this(aAlarmDate, aProg, true);
    }

    /**
     * Constructor
     * 
     * @param aAlarmDate
     * @param aProg
     * @param aPlaySound
     */
    public AlarmSet(Date aAlarmDate, String aProg, boolean aPlaySound)
    {
        // The appointment date and the available date both stay null with this constructor.
        alarmDate = aAlarmDate;
        launchProg = aProg;
        playSound = aPlaySound;
    }
    
    public Date getAlarmDate()
    {
        return alarmDate;
    }

    public void setAlarmDate(Date aDate)
    {
        alarmDate = aDate;
    }
    
    public Date getAppointmentDate()
    {
        return appointmentDate;
    }
    
    public void setAppointmentDate(Date aDate)
    {
        appointmentDate = aDate;
    }
    
    public String getLaunchProg()
    {
        return launchProg;
    }
    
    public void setLaunchProg(String aProg)
    {
        launchProg = aProg;
    }

    public boolean isPlaySound()
    {
        return playSound;
    }

    public void setPlaySound(boolean aPlaySound)
    {
        playSound = aPlaySound;
    }
    
    public Date getAvailableDate()
    {
        return availableDate;
    }
    
    public void setAvailableDate(Date aDate)
    {
        availableDate = aDate;
    }
        
    /**
     * Returns the AlarmSet object for given item or null if no alarm is set
     */
    public static AlarmSet getAlarmSetForItem(AbstractCalendarItem aItem)
    {
        AlarmSet alarmSet = null;
        
        // A null item returns null without reading the options.
        if(aItem==null)
        {
            return alarmSet;
        }
        
        String id = aItem.getID();
        
        AlarmOptions options = null;
        
        try
        {
            options = (AlarmOptions)AlarmManager.getInstance().get();
        }
        catch(GWCommandException ex)
        {
            logger.error(ex, ex);
            // A read failure is logged and falls back to a new AlarmOptions instead of throwing to
            // the caller.
            options = new AlarmOptions();
        }

        alarmSet = options.getAlarmSet(id);
        
        return alarmSet;
    }
    
    
    /**
     * Returns true if an alarm is set for the item and its available date
     * is not after the item's start date.
     * False is returned in case if no alarm is set
     */
    public static boolean isGWItemAvailable(AbstractCalendarItem aItem)
    {
        AlarmSet alarmSet = getAlarmSetForItem(aItem);
        
        if(alarmSet==null)
        {
            return false;
        }
        
        // Available when this date is null or falls on or before the item's start date. Equal
        // times count as available.
        Date availDate = alarmSet.getAvailableDate();
        
        //the date can be null
        if((availDate==null)||(availDate.getTime()<=aItem.getStartDate().getTime()))
        {
            return true;
        }
        
        return false;
    }
}
