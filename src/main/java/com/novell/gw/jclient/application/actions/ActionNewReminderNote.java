/*
 * Creates a reminder note from the main window or the address book and opens it in a compose
 * frame. Two listeners registered on the frame level track state: FOLDER_SELECTED events set
 * calendarView, and SELECTED_DATE_CHANGED events set selectedDate. When the current folder is a
 * calendar, performAction uses the last selected date as the note's start date. Recipients are
 * validated first, and the frame receives the address-book flag and the recipients before it is
 * shown; NEW_WINDOW_CREATED is sent afterwards. The toolbar popup offers both this action and the
 * posted variant.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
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
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.compose.FrameComposeReminderNote;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionNewReminderNote extends AbstractAddressBookAction implements ActionNewCalendarItem {

	private static Logger logger = Logger.getLogger(ActionNewReminderNote.class);

	/**
	 * Starts false, so no start date is preset until a FOLDER_SELECTED event reports a
	 * CalendarFolder.
	 */
	private boolean calendarView = false;

	/**
	 * Initialised to the current time and then replaced by each SELECTED_DATE_CHANGED event.
	 */
	private Date selectedDate;

	public ActionNewReminderNote(ApplicationFrameActionList mainActionList) {

		super(mainActionList, new AppActionModel("New Reminder Note", StringResources.ACTION_REMINDER, ImageResources.ICON_ACT_NEW_REMINDERNOTE));
		this.selectedDate = new Date();
		// The modifier mask is the platform meta key mask plus 1.
		this.appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, 1 + OS.getMetaKey()));
	}

	protected void performAction(ActionEvent e) {

		// If recipient validation fails, the action stops before any item is composed.
		if (!this.validateRecipients()) {
			return;
		}
		try {
			// Composed without a folder argument, unlike the posted variant, which passes the MVC
			// model folder.
			ReminderNote note = (ReminderNote) GWCommandManager.getInstance(getUserGuid()).composeNewItem(ReminderNote.class);

			if (this.calendarView) {
				// For example, picking a day in a calendar folder makes that Date the note's only
				// start date.
				note.setStartDates(new Date[] {this.selectedDate
				});
			}

			FrameCompose compose = new FrameComposeReminderNote(note, GWClient.getApplication(), true, getUserGuid());
			// The address book flag and recipients go into the frame before showMe. Command NEW_WINDOW_CREATED is
			// processed only after the frame is shown, against that frame.
			compose.getItemEdit().setSendingFromAddressBook(this.isSendingFromAddressBook);
			sendRecipients(compose);
			compose.showMe();
			// The command carries the new frame as its data and is processed by that frame's own
			// controller.
			GlobalCommand globalCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, compose);
			compose.getController().processCommand(globalCommand);
		}

		catch (GWCommandException ex) {

			// If composeNewItem throws, no frame is built or shown.
			logger.error(ex, ex);
			ErrorDialog.processGWException(ex);

		}

	}

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.application.actions.ActionNewCalendarItem#isCalendarView()
	 */
	public boolean isCalendarView() {
		return this.calendarView;
	}

	/**
	 * Called by FOLDER_SELECTED_Listener; read in performAction to decide whether to preset the
	 * date.
	 */
	public void setCalendarView(boolean calendarView) {
		this.calendarView = calendarView;
	}

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.application.actions.ActionNewCalendarItem#getSelectedDate()
	 */
	public Date getSelectedDate() {
		return this.selectedDate;
	}

	public void setSelectedDate(Date selectedDate) {
		this.selectedDate = selectedDate;
	}

	/**
	 * Both entries are looked up by action name in the shared action list, so "Posted Reminder
	 * Note" must be registered there alongside this action's own "New Reminder Note".
	 */
	public JComponent getToolBarComponent() {

		AbstractPopupPane pane = new ListPopupPane(this, StringResources.NEW_NOTE);
		pane.addAction(this.getActionList().getAction("Posted Reminder Note"));
		pane.addSeparator();
		pane.addAction(this.getActionList().getAction("New Reminder Note"), StringResources.REMINDER);
		return pane;
	}

	protected boolean checkAccess() {

		// Uses the same arguments as ActionNewPostedReminderNote.checkAccess.
		return GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().checkAccess(1, 2, 0);

	}

	protected void registerListeners() {

		// Calls super first so the base-class listeners are registered before these two are added.
		super.registerListeners();
		// The listeners attach at the frame level derived from this action list's level, so they
		// hear that frame's events.
		Level frameLevel = LevelManager.getInstance().getFrameLevel(this.getActionList().getLevel());
		SELECTED_DATE_CHANGED_Listener selectedDateChangedListener = new SELECTED_DATE_CHANGED_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.SELECTED_DATE_CHANGED, selectedDateChangedListener);
		FOLDER_SELECTED_Listener folderSelectedListener = new FOLDER_SELECTED_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.FOLDER_SELECTED, folderSelectedListener);
	}

	private class SELECTED_DATE_CHANGED_Listener extends AppEventListener {

		/* (non-Javadoc)
		 * @see com.syreren.event.AppEventListener#handle(com.syreren.event.AppEvent)
		 */
		public void handle(AppEvent event) {

			// The event data is cast to Date, so this event must always carry a Date.
			ActionNewReminderNote.this.setSelectedDate((Date) event.getData());
		}

	}

	private class FOLDER_SELECTED_Listener extends AppEventListener {

		/* (non-Javadoc)
		 * @see com.syreren.event.AppEventListener#handle(com.syreren.event.AppEvent)
		 */
		public void handle(AppEvent event) {

			// Any other data, including null, clears the flag, because instanceof is false for
			// null.
			if (event.getData() instanceof CalendarFolder) {

				ActionNewReminderNote.this.setCalendarView(true);

			} else {

				ActionNewReminderNote.this.setCalendarView(false);
			}
		}

	}


}
