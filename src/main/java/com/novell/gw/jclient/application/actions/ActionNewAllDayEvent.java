/*
 * Creates an all-day event by reusing the whole new-appointment flow. It overrides two hooks of
 * that flow: item creation, which flags the item as all day, and date setup, which gives the item
 * one whole-day span starting at midnight.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class ActionNewAllDayEvent extends ActionNewAppointment
{
  private static Logger logger = Logger.getLogger(ActionNewAllDayEvent.class);

  /**
  * @param actionList
  */
  public ActionNewAllDayEvent( ApplicationFrameActionList actionList )
  {
    super(actionList, new AppActionModel("New All Day Event", StringResources.ACTION_ALL_DAY_EVENT));
  }

  /**
   * The parent's performAction calls this hook, so the item is already marked all day before its
   * dates are set.
   */
  protected AppointmentItem getAppointment() throws GWCommandException
  {
    AppointmentItem item = super.getAppointment();
    item.setAllDayEvent(true);
    return item;
  }

  protected void setAppointmentInitialDates( AppointmentItem item )
  {
    // In a calendar view the selected date replaces today. In both branches the time of day is
    // then cleared, so the start is midnight of that day.
    GregorianCalendar startDate = GWCalendarUtils.getToday();
    if( isCalendarView() )
    {
      startDate.setTime( getSelectedDate() );
      GWCalendarUtils.clearTime( startDate );
    }
    else
      GWCalendarUtils.clearTime(startDate);
    // The end is a copy moved one calendar day on, e.g. start Mon 00:00 gives end Tue 00:00; the start
    // itself stays untouched.
    GregorianCalendar endDate = (GregorianCalendar)startDate.clone();
    endDate.add(Calendar.DATE, 1);
    
    // Unlike the parent, busy-search intervals are not consulted here, and the start is always a
    // one-element array.
    item.setStartDates( new Date[]{startDate.getTime()} );
    item.setEndDate(endDate.getTime());
  }
}
