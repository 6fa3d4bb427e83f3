/*
 * Lets the Options view learn which page was picked: it listens at its frame level for event 170
 * and stores the event's data as the view's model.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

class OptionsController extends MVCController {

	public OptionsController(MVCView view, MVCController parent) {
		super(view, parent);
	}

	protected void initListeners() {
		// Looks up the frame Level for this controller's level; the listener is registered there.
		Level level = LevelManager.getInstance().getFrameLevel(getLevel());
		AppEventListenerDescriptor ld;
		AppEventListener listener;

		// 170: options page selected event
		listener = new OPTIONS_PAGE_SELECTED_listener();
		ld = new AppEventListenerDescriptor (level, 170, listener);
		addListenerDescriptor(ld);

	}

	private class OPTIONS_PAGE_SELECTED_listener extends AppEventListener {

		public void handle(AppEvent event) {
			Object optionPageName = event.getData();
			getMVCView().setMVCModel(optionPageName);

		}

	}


}
