/*
 * Posted-appointment variant of the posted calendar item action. getItem composes a new
 * AppointmentItem in the folder held as the action's MVC model, and the inherited performAction
 * sets its dates and opens it. The action starts enabled only when the user's command manager is
 * not in archive mode.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;

import org.apache.log4j.Logger;

/**
 * This action creates and open a new (unsent) Appointment Item
 */
public class ActionNewPostedAppointment extends ActionNewPostedCalendarItem implements ActionNewCalendarItem
{
	private static Logger logger = Logger.getLogger(ActionNewPostedAppointment.class);
	
	public ActionNewPostedAppointment( ActionList actionList )
	{
        super( actionList, new AppActionModel("Posted Appointment", StringResources.POSTED_APPOINTMENT) );
        setEnabled(!GWCommandManager.getInstance(getUserGuid()).isArchive());
	}

    protected AbstractCalendarItem getItem() throws GWCommandException
    {
        // The MVC model is set from FOLDER_SELECTED event data in ActionNewPostedItem, and it must
        // hold an AbstractFolder for this cast to succeed.
        return (AppointmentItem)GWCommandManager.getInstance(getUserGuid()).composeNewItem(AppointmentItem.class, (AbstractFolder)getMVCModel());
    }

	 protected boolean checkAccess()
	 {
	     return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(1,8,0);
	 }
}
