/*
 * Routes two application events to the calendar view: item-refresh events hand their time interval
 * to the calendar's refresh, and quick-create events post a new item from the typed type, time and
 * subject. The view is cast to GWCalendar, so the controller must be built with one.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import org.apache.log4j.Logger;

public class GWCalendarController extends MVCController {

	  private static Logger logger=Logger.getLogger(GWCalendarController.class);

	public GWCalendarController(MVCView view, MVCController controller)
	{
		super(view, controller);
	}
	
	protected void initListeners()
	{
		// Both listeners are registered at the frame level of this controller's level, so events
		// raised anywhere in that frame reach them.
		Level l = LevelManager.getInstance().getFrameLevel(this.getLevel());
				
		
		CALENDAR_ITEMS_REFRESH_listener CALENDAR_ITEMS_REFRESH_listener=new CALENDAR_ITEMS_REFRESH_listener();
		this.addListenerDescriptor (new AppEventListenerDescriptor(l,Commands.CALENDAR_ITEMS_REFRESH,CALENDAR_ITEMS_REFRESH_listener));

		QUICK_CREATE_POSTED_CALENDAR_ITEM_listener QUICK_CREATE_POSTED_CALENDAR_ITEM_listener=new QUICK_CREATE_POSTED_CALENDAR_ITEM_listener();
		this.addListenerDescriptor (new AppEventListenerDescriptor(l,Commands.QUICK_CREATE_POSTED_CALENDAR_ITEM,QUICK_CREATE_POSTED_CALENDAR_ITEM_listener));
	
	}

	private GWCalendar getCalendar() {
		return (GWCalendar)getMVCView();
	}
	
	private class QUICK_CREATE_POSTED_CALENDAR_ITEM_listener extends AppEventListener
	{
		/**
		 * Handles QUICK_CREATE_POSTED Event
		 */
		public void handle(AppEvent event)
		{
			// Any other event data is ignored, so nothing is posted.
			if (event.getData() instanceof TypingWindow.PostedItemInformation)
			{
				TypingWindow.PostedItemInformation itemInformation=(TypingWindow.PostedItemInformation)event.getData();
				getCalendar().postNewCalendarItem(itemInformation.getType(), itemInformation.getCurrentTime(),itemInformation.getSubject());
			}
		}
	}

	private class CALENDAR_ITEMS_REFRESH_listener extends AppEventListener {
	    public void handle(AppEvent event) {
	    	// A null payload passes the cast and is forwarded as null; any other non-interval
	    	// payload throws ClassCastException.
	    	GWCalendarController.this.getCalendar().notifyRefresh((TimeInterval)event.getData());
	    }	
	}
	
}
