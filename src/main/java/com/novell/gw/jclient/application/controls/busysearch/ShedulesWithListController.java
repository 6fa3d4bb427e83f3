/*
 * Refreshes the recipient selection in the schedules-with-list panel whenever a recipient-selected
 * event is raised in the frame. initListeners first runs the superclass registration, then adds
 * this listener at the frame level derived from this controller's level.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

public class ShedulesWithListController extends MVCController {

	public ShedulesWithListController(MVCView peerSource, MVCController parent) {
		super(peerSource, parent);
	}

	protected void initListeners() {
		super.initListeners();
		Level thisLevel = LevelManager.getInstance().getFrameLevel(getLevel());

		RECIPIENT_SELECTED_listener bsf = new RECIPIENT_SELECTED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(
				thisLevel,
				Commands.RECIPIENT_SELECTED,
				bsf));
		
		
	}
	
	private class RECIPIENT_SELECTED_listener extends AppEventListener {
        public void handle(AppEvent e) {
        	((ShedulesWithListPanel)getMVCView()).updateSelectRecipient();
        }
	}	
}
