/*
 * Connects the hour-labels view to the application event system: during listener setup it
 * registers, at the frame level found for its own level, a listener for the selected-date-changed
 * command, and that listener hands the event's data to the view as its new model.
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

public class HourLabelsPanelController extends MVCController {

	public HourLabelsPanelController(
		MVCView view,
		MVCController parentController) 
	{
		super(view, parentController);
	}
	
	protected void initListeners() {
		Level appLevel = LevelManager.getInstance().getFrameLevel(getLevel());
		AppEventListener listener;

		listener = new SELECTED_DATE_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(appLevel, Commands.SELECTED_DATE_CHANGED, listener));
	}
	
	private class SELECTED_DATE_CHANGED_listener extends AppEventListener {
		
		public void handle(AppEvent event) {
			Object changmodel = event.getData();
			getMVCView().setMVCModel(changmodel);
		}
	}
}
