/*
 * Keeps the recipient tree view in step with the busy-search recipient descriptions. initListeners
 * subscribes at the frame level to the description-changed event, and each event's data is handed
 * to the view as its new model.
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

import org.apache.log4j.Logger;

public class RecipientTreeController extends MVCController {
	
	

	private static Logger logger = Logger.getLogger(RecipientTreeController.class);

	public RecipientTreeController(MVCView view, MVCController parent) {
		super(view, parent);
	}

	protected void initListeners() {
		Level thisLevel = LevelManager.getInstance().getFrameLevel(getLevel());

		BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener down = new BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(
				thisLevel,
				Commands.BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED,
				down));

	}
    private class BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent e) {
        	// Here this is the inner listener instance, so the check skips only events whose
        	// source is this listener object itself.
        	if(e.getSource()!=this)
        		getMVCView().setMVCModel(e.getData());
        }
    }

}
