package com.novell.gw.jclient.application.printing.printingcalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class CalendarChecksPanelController extends MVCController {
	private static Logger logger = Logger
			.getLogger(CalendarChecksPanelController.class);

	public CalendarChecksPanelController(MVCView mvcView, MVCController parent) {
		super(mvcView, parent);
	}

	/**
	 * Registers the listener for the printing item change event (PRINTING_ITEM_CHANGED) on the
	 * frame level; the event data is passed on to the view as its model.
	 */
	protected void initListeners() {
		// Listens on the frame level, so the event id PRINTING_ITEM_CHANGED sent by CalendarPrintManager reaches
		// this panel.
		Level fLevel = LevelManager.getInstance().getFrameLevel(this.getLevel());
		AppEventListener listener;
		AppEventListenerDescriptor listenerDescriptor;

		// Bind VIEW events to controller
		// -------------------------------------------------------------------

		listener = new PRINTING_ITEM_CHANGED_listener();
		listenerDescriptor = new AppEventListenerDescriptor(fLevel,
				Commands.PRINTING_ITEM_CHANGED, listener);
		addListenerDescriptor(listenerDescriptor);
	}

	private class PRINTING_ITEM_CHANGED_listener extends AppEventListener {
		public void handle(AppEvent event) {
			// The data is passed on unchanged; the view decides what to do by its type, Integer or
			// GregorianCalendar.
			Object data = event.getData();
			MVCView view = getMVCView();
			view.setMVCModel(data);
		}
	}
}
