/*
 * Registers, on top of the inherited listeners, a handler for WEEKLY_SIZE_CHANGED at the frame
 * level that contains this controller's level. The handler installs the event's data as the view's
 * model.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarViewController;

import org.apache.log4j.Logger;

public class WeeklyViewController extends CalendarViewController {

	private static Logger logger = Logger.getLogger(WeeklyViewController.class);

	public WeeklyViewController(MVCView mvcView, MVCController parent) {
		super(mvcView, parent);
	}

	protected void initListeners() {
		super.initListeners();
		// The listener is bound to the frame level looked up from this controller's level, not to
		// that level itself.
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getLevel());
		AppEventListenerDescriptor listenerDescriptor = new AppEventListenerDescriptor(
			frameLevel, Commands.WEEKLY_SIZE_CHANGED,
			new WEEKLY_SIZE_CHANGED_listener());
		addListenerDescriptor(listenerDescriptor);
	}
	
	private class WEEKLY_SIZE_CHANGED_listener extends AppEventListener {
		public void handle(AppEvent event) {
			// The event data is passed on unchecked, so whatever object the command carries
			// becomes the model.
			getMVCView().setMVCModel(event.getData());
		}
	}
}
