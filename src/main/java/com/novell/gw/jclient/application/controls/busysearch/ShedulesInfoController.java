/*
 * Forwards time-block info events raised in the frame to the schedules info panel, which then
 * shows either the appointment details or a hint. The listener exists only after initListeners
 * registers it at the frame level derived from this controller's level.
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

public class ShedulesInfoController extends MVCController {
	
	

	private static Logger logger = Logger.getLogger(ShedulesInfoController.class);

	public ShedulesInfoController(MVCView view, MVCController parent) {
		super(view, parent);
	}

	protected void initListeners() {
		Level thisLevel = LevelManager.getInstance().getFrameLevel(getLevel());

		BUSY_SEARCH_TIME_BLOCK_INFO_listener down = new BUSY_SEARCH_TIME_BLOCK_INFO_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(
				thisLevel,
				Commands.BUSY_SEARCH_TIME_BLOCK_INFO,
				down));

	}
    private class BUSY_SEARCH_TIME_BLOCK_INFO_listener extends AppEventListener {
        public void handle(AppEvent e) {
        	// The event data must be a TimeBlockInfo and the view a ShedulesInfoPanel, otherwise
        	// the casts throw ClassCastException.
        	getPanel().setTimeBlockInfo((TimeBlockInfo)e.getData());
        }
    }

	private ShedulesInfoPanel getPanel(){
		return (ShedulesInfoPanel)getMVCView();
	}
}
