/*
 * Keeps the row of day boxes in step with the application's selected date. When the controller
 * sets up its listeners, it registers one SELECTED_DATE_CHANGED listener, which pushes the event's
 * date into the AppointmentsPanel view.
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

class AppointmentsPanelController extends MVCController {
	
	
	public AppointmentsPanelController(final MVCView mvcView, final MVCController mvcController) {
		super(mvcView, mvcController);
	}

	protected void initListeners() {
		// The listener is registered against the frame level derived from this controller's level.
		Level controllerLevel = LevelManager.getInstance().getFrameLevel(getLevel());
		AppEventListener listener;
		
		listener = new SELECTED_DATE_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(controllerLevel, Commands.SELECTED_DATE_CHANGED, listener));
	}
	
	/**
	 * Casts the view to AppointmentsPanel and the event data to Date. Anything else throws
	 * ClassCastException.
	 */
	private class SELECTED_DATE_CHANGED_listener extends AppEventListener {
		public void handle(final AppEvent event) {
			((AppointmentsPanel)getMVCView()).setCurrentDate((Date) event.getData());
		}
	}
	
}
