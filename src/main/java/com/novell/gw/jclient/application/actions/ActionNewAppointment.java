/*
 * Toolbar and menu action that opens a compose window for a new appointment. Listeners registered
 * at the frame level track the last selected date and whether a calendar folder is shown. When
 * setMVCModel receives a busy search, it switches the action into busy-search mode and copies the
 * search's time span and recipients. performAction validates recipients, builds the item through
 * getAppointment, sets its dates through setAppointmentInitialDates, opens the compose frame,
 * passes the recipients, and then resets the busy-search state. Subclasses override getAppointment
 * and setAppointmentInitialDates as hooks.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeAppointment;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionNewAppointment extends AbstractAddressBookAction implements ActionNewCalendarItem
{

	public ActionNewAppointment( ApplicationFrameActionList actionList )
	{
		this( actionList, new AppActionModel( "New Appointment", StringResources.ACTION_APPOINTMENT, ImageResources.ICON_ACT_NEW_APPOINTMENT ) );
		// The shortcut is Shift plus the platform meta key plus A. Only this public constructor
		// sets it, so subclasses built through the protected constructor get no accelerator.
		appActionModel.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_A, InputEvent.SHIFT_MASK + OS.getMetaKey() ) );
	}

	protected ActionNewAppointment( ActionList actionList, AppActionModel actionModel )
	{
		super( actionList, actionModel );
	}

	/**
	 * Keeps selectedDate in step with date-changed events. The event data is cast to Date.
	 */
	private class SELECTED_DATE_CHANGED_Listener extends AppEventListener
	{
		public void handle( AppEvent event )
		{
			setSelectedDate( (Date)event.getData() );
		}
	}

	/**
	 * Any folder-selected event whose data is not a CalendarFolder, including null data, switches
	 * calendar view off.
	 */
	private class FOLDER_SELECTED_Listener extends AppEventListener
	{
		public void handle( AppEvent event )
		{
			if ( event.getData() instanceof CalendarFolder )
			{
				setCalendarView( true );
			}
			else
			{
				setCalendarView( false );
			}
		}
	}

	protected void performAction( ActionEvent e )
	{
		// When the inherited recipient check fails, the method stops before any item or window is
		// created.
		if ( !validateRecipients() )
			return;

		try
		{
			AppointmentItem appointmentItem = getAppointment();
			setAppointmentInitialDates( appointmentItem );
			FrameCompose frameCompose = new FrameComposeAppointment( appointmentItem, GWClient.getApplication(), true, this.getUserGuid() );
			frameCompose.getItemEdit().setSendingFromAddressBook( isSendingFromAddressBook );
			// When no recipients were supplied, or the window comes from a busy search, the
			// current user's own address is added to validRecipients before recipients are passed
			// to the frame.
			if ( allRecipients.isEmpty() || isCreatedFromBusySearch )
			{
				Addressable addressable = GWCommandManager.getInstance( getUserGuid() ).getUserFields();
				if ( addressable != null )
					validRecipients.add( new Recipient( addressable ) );
			}

			sendRecipients(frameCompose);
			// Clearing the recipients and the busy-search flag means the next invocation starts in
			// normal mode unless setMVCModel is called again with a busy search.
			allRecipients.clear();
			isCreatedFromBusySearch = false;
			frameCompose.showMe();
			GlobalCommand globalCommand = new GlobalCommand( Commands.NEW_WINDOW_CREATED, frameCompose );
			frameCompose.getController().processCommand( globalCommand );
		}
		catch ( GWCommandException ce )
		{
			// Command failures are logged and reported through an error dialog. The steps after
			// the failing call, including showMe, do not run.
			logger.error( ce, ce );
			ErrorDialog.processGWException( ce );
		}
	}

	/**
	 * The cases are tried in order. A busy search uses its chosen interval. A calendar view starts
	 * at the selected date and ends 1000*60*60 ms later, so 10:00 gives 11:00. Otherwise the
	 * length is left to changeDuration.
	 */
	protected void setAppointmentInitialDates( AppointmentItem appointmentItem )
	{
		if ( isCreatedFromBusySearch )
		{
			appointmentItem.setStartDates( new Date[] { appointmentTime.getStartDateAsDate() } );
			appointmentItem.setEndDate( appointmentTime.getEndDateAsDate() );
		}
		else
			if ( isCalendarView() )
			{
				appointmentItem.setStartDates( new Date[] { getSelectedDate() } );
				appointmentItem.setEndDate( new Date( getSelectedDate().getTime() + 1000 * 60 * 60 ) );
			}
			else
				appointmentItem.changeDuration( 60 );// 1 hour
	}

	/**
	 * Overridable hook that asks the current user's command manager for a new appointment item.
	 */
	protected AppointmentItem getAppointment() throws GWCommandException
	{
        return (AppointmentItem)GWCommandManager.getInstance( getUserGuid() ).composeNewItem( AppointmentItem.class );
	}

	public JComponent getToolBarComponent()
	{
		// The toolbar shows a drop-down pane listing the posted-appointment action, a separator,
		// and the plain appointment action. Both actions are looked up by name in the action list.
		AbstractPopupPane popupPane = new ListPopupPane( this, StringResources.NEW_APPT );
		popupPane.addAction( getActionList().getAction( "Posted Appointment" ) );
		popupPane.addSeparator();
		popupPane.addAction( getActionList().getAction( "New Appointment" ), StringResources.APPOINTMENT );
		return popupPane;
	}

	protected void registerListeners()
	{
		super.registerListeners();
		// Both listeners are registered at the frame level derived from this action list's level.
		Level myLevel = LevelManager.getInstance().getFrameLevel( getActionList().getLevel() );

		SELECTED_DATE_CHANGED_Listener selectedDateChangedListener = new SELECTED_DATE_CHANGED_Listener();
		AppEventManager.getInstance().addListener( myLevel, Commands.SELECTED_DATE_CHANGED, selectedDateChangedListener );

		FOLDER_SELECTED_Listener folderSelectedListener = new FOLDER_SELECTED_Listener();
		AppEventManager.getInstance().addListener( myLevel, Commands.FOLDER_SELECTED, folderSelectedListener );
	}

	public void setMVCModel( Object model )
	{
		super.setMVCModel( model );

		// A GWBusySearch model switches the action into busy-search mode and stores that search's
		// appointment time and selected recipients (requested with -1) for the next performAction.
		// Any other model leaves the earlier state unchanged.
		if ( model instanceof GWBusySearch )
		{
			isCreatedFromBusySearch = true;
			GWBusySearch busySearch = (GWBusySearch)model;
			appointmentTime = busySearch.getAppointmentTime();
			allRecipients = busySearch.getRecipientsList().getSelectedRecipients( -1 );
		}
	}

	public boolean isCalendarView()
	{
		return calendarView;
	}

	public void setCalendarView( boolean calendarView )
	{
		this.calendarView = calendarView;
	}

	public Date getSelectedDate()
	{
		return selectedDate;
	}

	public void setSelectedDate( Date date )
	{
		selectedDate = date;
	}

	protected boolean checkAccess()
	{
		return GWCommandManager.getInstance( getUserGuid() ).getCurrentDataStore().checkAccess( 1, 8, 0 );
	}
	
	/**
	 * Set by setMVCModel and cleared at the end of each successful performAction. While it is set,
	 * both date setup and recipient handling follow the busy-search path.
	 */
	private boolean isCreatedFromBusySearch;
	/**
	 * Holds the construction time until the first date-changed event arrives.
	 */
	private Date selectedDate = new Date();
	private boolean calendarView = false;
	/**
	 * Read only when the busy-search flag is set.
	 */
	private TimeInterval appointmentTime = new TimeInterval();
	
	private static Logger logger = Logger.getLogger( ActionNewAppointment.class );
}
