package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * This action creates and open a new (unsent) New Posted All Day Event  item
 */
public class ActionNewPostedAllDayEvent extends ActionNewPostedCalendarItem implements ActionNewCalendarItem
{
	private static Logger logger = Logger.getLogger(ActionNewPostedAllDayEvent.class);
	
	public ActionNewPostedAllDayEvent( ActionList actionList )
	{
        super( actionList, new AppActionModel("Posted All Day Event", StringResources.POSTED_ALL_DAY_EVENT) );
        // Disabled in archive mode; this check runs only once, at construction.
        setEnabled(!GWCommandManager.getInstance(getUserGuid()).isArchive());
	}

    protected AbstractCalendarItem getItem() throws GWCommandException
    {
        AppointmentItem appointment = (AppointmentItem)GWCommandManager.getInstance(getUserGuid()).composeNewItem(AppointmentItem.class, (AbstractFolder)getMVCModel());
        // The all-day flag is set here, and performAction then calls setInitialDates to align the
        // dates to whole days.
        appointment.setAllDayEvent(true);
        return appointment;
    }

	 protected boolean checkAccess()
	 {
	     return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(1,8,0);
	 }

    // override for all day events
    protected void setInitialDates(AbstractCalendarItem item)
    {
        GregorianCalendar startCal = GWCalendarUtils.getToday();

        // The start is midnight of the selected date in calendar view, otherwise midnight today.
        if(isCalendarView())
        {
            startCal.setTime(getSelectedDate());
            GWCalendarUtils.clearTime(startCal);
        }
        else
            GWCalendarUtils.clearTime(startCal);

        // The end is cloned so that adding to it leaves the start unchanged. A 00:00 start gives
        // an end one calendar day later, at 00:00 the next day.
        GregorianCalendar endCal = (GregorianCalendar)startCal.clone();
        endCal.add(GregorianCalendar.DAY_OF_MONTH, 1);

        item.setStartDates(new Date[]{startCal.getTime()});
        item.setEndDate(endCal.getTime());
    }
}
