/*
 * Connects a calendar view to two frame-level application events. A selected-date change passes
 * the event data to the view as its model. A folder selection closes the popup, but only when the
 * view is a MonthlyView. Both listeners are registered in initListeners after the superclass's own
 * setup runs.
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
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.MonthlyView;

import org.apache.log4j.Logger;

/**
 * Controller for calendar views.
 *
 */
public class CalendarViewController extends MVCController {

	private static Logger logger = Logger
			.getLogger(CalendarViewController.class);

	public CalendarViewController(MVCView mvcView, MVCController parent) {
		super(mvcView, parent);
	}

	/**
	 * @see com.syreren.mvc.MVCController#initListeners()
	 */
	protected void initListeners() {
		super.initListeners();

		AppEventListener listener = null;
		// Both descriptors below share this one frame level, looked up from this controller's own
		// level.
		Level level = LevelManager.getInstance().getFrameLevel(getLevel());

		// selected date changed
		listener = new SELECTED_DATE_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
				Commands.SELECTED_DATE_CHANGED, listener));

		// folder selected
		listener = new FOLDER_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(level,
		    Commands.FOLDER_SELECTED, listener));

	}

	/**
	 * Update view.
	 */
	private class SELECTED_DATE_CHANGED_listener extends AppEventListener {

		public void handle(AppEvent event) {
			// The view decides how to use the data; CalendarView only acts on a Date and ignores
			// any other type.
			getMVCView().setMVCModel(event.getData());
		}
	}

	/**
	 * Close popup opened when new folder is seleted.
	 */
	private class FOLDER_SELECTED_listener extends AppEventListener {

		/**
		 * @see com.syreren.event.AppEventListener#handle(com.syreren.event.AppEvent)
		 */
		public void handle(AppEvent event) {
			// Only a MonthlyView has a popup to close, so the event does nothing for any other
			// view.
			if (getMVCView() instanceof MonthlyView) {
				((MonthlyView) getMVCView()).closePopup();
			}
		}
	}

}
