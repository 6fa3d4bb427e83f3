package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.message.Appointment;
import com.novell.gw.message.Note;

import org.apache.log4j.Logger;

/**
 * <p>
 * Represents an appointment item.
 * </p>
 * 
 */
public class AppointmentItem extends AbstractCalendarItem
{
	private static Logger logger = Logger.getLogger(AppointmentItem.class);

	/**
	 * The location is kept only in this wrapper. It is never read from or written to the native
	 * appointment, whereas getPlace reads the native value.
	 */
	private String location = ""; //$NON-NLS-1$

	public String getSubject()
	{
		return super.getSubject();
	}

	protected AppointmentItem()
	{

	}

	/**
	 * <p>
	 * Constructs an <code>AppointmentItem</code> object.
	 * </p>
	 *
	 * @param appointment
	 *            The native <code>Note</code> that will be used to manipulate the <code>AbstractCalendarItem</code>.
	 */
	public AppointmentItem(Note appointment)
	{
		super(appointment);
	}

	public String getTimeZoneName()
	{
		// The cast assumes the native item handed to the constructor is an Appointment. A Note of
		// any other kind throws ClassCastException here and in every method below that casts
		// nativeItem.
		return ((Appointment)nativeItem).getTimeZoneName();
		
	}

	/**
	 * Appends the time zone in parentheses when it is not empty. For example, subject "Review"
	 * with zone "Eastern" gives "Review (Eastern)", and an empty zone gives just "Review".
	 */
	public String getSubjectWithTimeZone()
	{
		String strSubjectWithTZ = this.getSubject();
		if (!"".equals(this.getTimeZoneName())) //$NON-NLS-1$
		{
			strSubjectWithTZ = strSubjectWithTZ+" ("+this.getTimeZoneName()+")"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return strSubjectWithTZ;
	}

	/**
	 * <p>
	 * Determines the appointment location.
	 * </p>
	 *
	 * @return The <code>String</code> representation of the appointment location.
	 */
	public String getLocation()
	{
		return location;
	}

	/**
	 * <p>
	 * Sets the appointment location.
	 * </p>
	 *
	 * @param location
	 *            The text for the location.
	 */
	public void setLocation(final String location)
	{
		this.location = location;
	}

	/**
	 * <p>
	 * Determines the message type.
	 * </p>
	 *
	 * @return The <code>String</code> "Appointment".
	 */
	public String getType()
	{
		return ItemConstants.TYPE_APPOINTMENT;
	}

	/**
	 * Get the show as level of this appointment.
	 * 
	 * @return The show as level.
	 */
	public int getShowAsLevel()
	{
		return ((Appointment)nativeItem).getShowAsLevel();
	}

	/**
	 * Set the show as level of this appointment.
	 * 
	 * @param showAsLevel
	 *            The show as level to set.
	 * @param notify
	 *            Flag passed on to the native appointment.
	 */
	public void setShowAsLevel(int showAsLevel, boolean notify)
	{
		((Appointment)nativeItem).setShowAsLevel(showAsLevel, notify);
	}

	/**
	 * Determines if this event has no time.
	 * 
	 * @return True if this event has no time.
	 */
	public boolean isAllDayEvent()
	{
		return ((Appointment)nativeItem).isAllDayEvent();
	}

	public void setAllDayEvent(boolean isAllDayEvent)
	{
		((Appointment)nativeItem).setAllDayEvent(isAllDayEvent);
	}

	public boolean accept(String comments, int responseType)
	{
		// The middle argument is always passed as 0, so callers cannot choose it. The same holds
		// for decline.
		return ((Appointment)nativeItem).accept(comments, 0, responseType);
	}
	
	public boolean decline(String comments, int responseType, boolean deleteMeetingFromCalendar)
	{
		return ((Appointment)nativeItem).decline(comments, 0, responseType, deleteMeetingFromCalendar);
	}

	/**
	 * @return the place of the appointment.
	 */
	public String getPlace()
	{
		return ((Appointment)nativeItem).getPlace();
	}

}
