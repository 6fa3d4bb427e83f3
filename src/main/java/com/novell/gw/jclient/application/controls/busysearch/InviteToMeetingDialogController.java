/*
 * Routes two frame-level application events to the invite-to-meeting dialog. When the address
 * selector closes, its event data becomes the dialog's new model. When the selected date changes,
 * that date becomes the dialog's start date. initListeners registers both listeners at the frame
 * level derived from this controller's level, so events raised anywhere in the same frame reach
 * the dialog.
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
import com.novell.gw.jclient.application.dialogs.DialogController;

import java.util.Date;

import org.apache.log4j.Logger;

public class InviteToMeetingDialogController extends MVCController  implements DialogController{
	
	

	private static Logger logger = Logger.getLogger(InviteToMeetingDialogController.class);

	public InviteToMeetingDialogController(MVCView view, MVCController parentController) {
		super(view, parentController);
	}

	protected void initListeners() {
		Level thisLevel = LevelManager.getInstance().getFrameLevel(getLevel());

		ADDRESS_SELECTOR_CLOSED_listener adresssel = new ADDRESS_SELECTOR_CLOSED_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(
				thisLevel,
				Commands.ADDRESS_SELECTOR_CLOSED,
				adresssel));
		
		SELECTED_DATE_CHANGED_listener sl = new SELECTED_DATE_CHANGED_listener();
	    addListenerDescriptor(new AppEventListenerDescriptor(thisLevel,
	            Commands.SELECTED_DATE_CHANGED, sl));

	}
    private class ADDRESS_SELECTOR_CLOSED_listener extends AppEventListener {
        public void handle(AppEvent e) {
        	getDialog().setMVCModel(e.getData());
        }
    }

	
    private class SELECTED_DATE_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent e) {
        	// The event data must be a Date, or this cast throws ClassCastException.
        	getDialog().setStartDate((Date)e.getData());
        }
    }
	/**
	 * The view passed to the constructor must be an InviteToMeetingDialog, otherwise both handlers
	 * fail on this cast.
	 */
	private InviteToMeetingDialog getDialog(){
		return (InviteToMeetingDialog)getMVCView();
	}
}
