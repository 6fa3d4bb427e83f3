/*
 * Opens the print dialog for the calendar at the date last chosen in the calendar view. A
 * SELECTED_DATE_CHANGED listener, added by registerListeners, stores each new date in
 * selectedDate. performAction builds a PrintManager, turns that date into a GregorianCalendar and
 * sets it as the dialog's model before centering and showing it. Until the first date event
 * arrives, the dialog gets today's date instead.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.printing.PrintManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Print Calendar Command
 */
public class ActionPrintCalendar extends AppAction {

	private static Logger logger = Logger.getLogger( ActionPrintCalendar.class );

	/**
	 * The selected date in the calendar
	 */
	private Date selectedDate;

	/**
	 * Manages the SELECTED_DATE_CHANGED event
	 */
	private class SELECTED_DATE_CHANGED_Listener extends AppEventListener {
	
		public void handle( AppEvent event ) {
			// Only the last date is kept. The cast assumes event SELECTED_DATE_CHANGED always carries a Date.
			selectedDate = (Date) event.getData();
		}
	}

	/**
	 * Creates the Action
	 */	
	public ActionPrintCalendar( ApplicationFrameActionList actionList ) {
		super( actionList, new AppActionModel( "Print Calendar", 
						StringResources.PRINT_CALENDAR,
						ImageResources.ACT_PRINT_CALENDAR ) );
	}

	/**
	 * Registers related listeners
	 */
	protected void registerListeners() {
		Level level = LevelManager.getInstance(  ).getFrameLevel( 
			getActionList(  ).getLevel(  ) );
		AppEventListener listener = new SELECTED_DATE_CHANGED_Listener( );
		AppEventManager.getInstance(  ).addListener( 
			level, Commands.SELECTED_DATE_CHANGED, listener );
	}

	/**
	 * The action procedure
	 */
	protected void performAction(ActionEvent event) {
		PrintManager printManager = new PrintManager(
			(ApplicationFrame) getActionList().getOwnerComponent() );

		// Starting from today and only then overwriting with setTime gives a fallback: with no
		// selection yet, for example right after start-up, the calendar stays at today.
		GregorianCalendar calendar = GWCalendarUtils.getToday();
		if ( selectedDate != null )
			calendar.setTime( selectedDate );

		printManager.setMVCModel( calendar );

		// Centered on the action list's owner component, the same component used as the dialog's
		// parent.
		UIUtils.centerWindow( printManager, getActionList().getOwnerComponent() );
		printManager.show();
		
	}
}
