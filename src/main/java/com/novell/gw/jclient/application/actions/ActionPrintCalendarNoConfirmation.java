/*
 * Asks the user for a yes/no confirmation and, on yes, prints today's calendar. A
 * CalendarPrintManager is used only to choose the print form: it gets today's date as its model.
 * Its selected form is wrapped in a PrintInformation that PrintUtils prints through the action
 * list.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingcalendar.CalendarPrintManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * Print Calendar Command (prints today's calendar directly after a confirmation)
 */
public class ActionPrintCalendarNoConfirmation extends AppAction {

	private static Logger logger = Logger.getLogger( ActionPrintCalendarNoConfirmation.class );

	/**
	 * Creates the Action
	 */	
	public ActionPrintCalendarNoConfirmation( ApplicationFrameActionList actionList ) {
		super( actionList, new AppActionModel( "Print Calendar without confirmation", 
						StringResources.PRINT_CALENDAR,
						ImageResources.ACT_PRINT_CALENDAR ) );
	}

	/**
	 * The action procedure
	 */
	protected void performAction( ActionEvent evt ) {
		int buttonPressed = JOptionPane.showConfirmDialog( 
			getActionList().getOwnerComponent(  ), 
			StringResources.PRINT_CALENDAR_Q, 
			StringResources.PRINTING_CALENDAR, 
			JOptionPane.YES_NO_OPTION );

		// Any answer other than yes, including closing the dialog, prints nothing; OK_OPTION and
		// YES_OPTION have the same value in JOptionPane.
		if ( buttonPressed == JOptionPane.OK_OPTION ) {
			//set the calendar printing template
			CalendarPrintManager printManager = new CalendarPrintManager( getController() );
			// Always today's date: this action does not follow the date selected in the calendar.
			printManager.setMVCModel( GWCalendarUtils.getToday() );
			PrintUtils.print(
					new PrintInformation( printManager.getSelectedForm( ) ), getActionList() );
		}
		
	}
}
