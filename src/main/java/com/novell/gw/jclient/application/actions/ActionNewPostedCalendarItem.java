/*
 * Abstract base for actions that open a new posted calendar item. performAction gets a fresh item
 * from the subclass's getItem, gives it initial dates with setInitialDates and opens it with the
 * inherited doOpenItem. A GWCommandException at any step is logged and shown, and nothing is
 * opened. The calendarView and selectedDate fields decide the initial dates; they are set through
 * the setters, and calendarView is also set by a folder-selected listener.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;

import java.awt.event.ActionEvent;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This action creates and open a new (unsent) New Posted Calendar  item
 */
public abstract class ActionNewPostedCalendarItem extends ActionNewPostedItem
{
	private static Logger logger = Logger.getLogger(ActionNewPostedCalendarItem.class);
	/**
	 * Defaults: calendar view on, and the selected date is the time at which the action was
	 * constructed.
	 */
	protected boolean calendarView=true;
	protected Date selectedDate=new Date();
	
	public ActionNewPostedCalendarItem( ActionList actionList, AppActionModel actionMode )
	{
        super( actionList, actionMode );
	}

	public boolean isCalendarView()
	{
		return calendarView;
	}
	
	public void setCalendarView(boolean value)
	{
		calendarView=value;
	}
	
	public Date getSelectedDate()
	{
		return selectedDate;
	}
	
	public void setSelectedDate(Date date)
	{
		selectedDate=date;
	}
	
	protected void performAction(ActionEvent e)
    {
		AbstractCalendarItem appointmentItem = null;
        try
		{
            appointmentItem = getItem();
			setInitialDates(appointmentItem);
            doOpenItem(appointmentItem);
		}
		catch( GWCommandException ex )
		{
			logger.error(ex, ex);
			ErrorDialog.processGWException( ex );
		}
    }

    protected void setInitialDates(AbstractCalendarItem appointmentItem)
    {
        if(calendarView)
		{
			appointmentItem.setStartDates(new Date[]{selectedDate});
			// 3600000 ms is one hour; for example, a selected date of 10:00 gives an end of 11:00.
			appointmentItem.setEndDate(new Date(selectedDate.getTime()+3600000));
		}
		else
            // new posted items outside the calendar view get a one hour duration
			appointmentItem.changeDuration(60);
    }

    /**
     * Subclasses compose and return the new item; a GWCommandException thrown here stops
     * performAction before any dates are set.
     */
    protected abstract AbstractCalendarItem getItem() throws GWCommandException;

    protected void registerListeners()
    {
        super.registerListeners();
        // This uses the same level and event id FOLDER_SELECTED as the base class folder listener, so one event
        // updates both the MVC model and calendarView.
        Level level=LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());
        FOLDER_SELECTED_Listener folderSelectedListener =new FOLDER_SELECTED_Listener();
        AppEventManager.getInstance().addListener(level,Commands.FOLDER_SELECTED,folderSelectedListener);
    }

	private class FOLDER_SELECTED_Listener extends AppEventListener
	{
		public void handle(AppEvent e)
		{
			// calendarView becomes true only when the event data is an AbstractFolder with
			// calendar view enabled; any other data, null included, sets it false.
			if(e.getData() instanceof AbstractFolder&&((AbstractFolder)e.getData()).isCalendarViewEnabled())
				setCalendarView(true);
			else
				setCalendarView(false);
		}
	}
}
