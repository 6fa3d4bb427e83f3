/*
 * Keeps one day box's shown date in step with the application's selected date. When the controller
 * sets up its listeners, it registers a single SELECTED_DATE_CHANGED listener. That listener
 * pushes the event's date into the AppointmentPanel view.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import java.util.Date;

import org.apache.log4j.Logger;

class AppointmentPanelController extends MVCController {
	
	private static Logger logger = Logger.getLogger(AppointmentPanelController.class);
	
	public AppointmentPanelController(final MVCView mvcView, final MVCController mvcController) {
		super(mvcView, mvcController);
	}

	protected void initListeners() {
		// The listener is registered against the frame level derived from this controller's level,
		// not against the controller's own level.
		Level controllerLevel = LevelManager.getInstance().getFrameLevel(getLevel());
		AppEventListener listener;
		
		listener = new SELECTED_DATE_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(controllerLevel, Commands.SELECTED_DATE_CHANGED, listener));
	}
	
	/**
	 * The handler casts the view to AppointmentPanel and the event data to Date, so another view
	 * type or non-Date data throws ClassCastException.
	 */
	private class SELECTED_DATE_CHANGED_listener extends AppEventListener {
		public void handle(final AppEvent event) {
			((AppointmentPanel)getMVCView()).setCurrentDate((Date) event.getData());
		}
	}
	
}
