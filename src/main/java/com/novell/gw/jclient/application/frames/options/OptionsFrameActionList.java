package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.DialogController;

/**
 * Action list of the options frame. It binds command ids OPTIONS_OK (OK), OPTIONS_APPLY (apply), OPTIONS_CLOSE (close), OPTIONS_VALUE_CHANGED
 * (value changed) and OPTIONS_SAVED (saved) to handlers on the frame.
 */
class OptionsFrameActionList extends ActionList implements DialogController {
	/**
	 * @param view
	 * @param controller
	 */
	public OptionsFrameActionList(MVCView view, MVCController controller) {
		super(view, controller);
		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.ActionList#initListeners()
	 */
	protected void initListeners() {
		// Every listener is registered on the frame level derived from this list's level.
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getLevel());
		
		// OK
		OPTIONS_OK_Listener listener = new OPTIONS_OK_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.OPTIONS_OK, listener));

		// apply
		OPTIONS_APPLY_Listener listener2 = new OPTIONS_APPLY_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.OPTIONS_APPLY, listener2));

		// close
		OPTIONS_CLOSE_Listener listener3 = new OPTIONS_CLOSE_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.OPTIONS_CLOSE, listener3));
		
		// value changed
		OPTIONS_VALUE_CHANGED_Listener listener4 = new OPTIONS_VALUE_CHANGED_Listener();
		// Id OPTIONS_VALUE_CHANGED is the command that ChangesListener sends on every edit.
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.OPTIONS_VALUE_CHANGED, listener4));
		
		// value saved
		OPTIONS_SAVED_Listener savedListener = new OPTIONS_SAVED_Listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.OPTIONS_SAVED, savedListener));
	}

	/**
	 * The view given to the constructor must be an OptionsFrame, or every handler throws
	 * ClassCastException.
	 */
	private OptionsFrame getFrame() {
		return (OptionsFrame) getMVCView();
	}

	private class OPTIONS_OK_Listener extends AppEventListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.syreren.event.AppEventListener#handle(com
		 * .appframework.event.AppEvent)
		 */
		public void handle(AppEvent event) {
			// OK saves and then disposes. Close (OPTIONS_CLOSE) disposes without saving, and apply (OPTIONS_APPLY)
			// saves without closing.
			getFrame().save();
			getFrame().dispose();
		}

	}

	private class OPTIONS_APPLY_Listener extends AppEventListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.syreren.event.AppEventListener#handle(com
		 * .appframework.event.AppEvent)
		 */
		public void handle(AppEvent event) {
			getFrame().save();
		}

	}

	private class OPTIONS_CLOSE_Listener extends AppEventListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.syreren.event.AppEventListener#handle(com
		 * .appframework.event.AppEvent)
		 */
		public void handle(AppEvent event) {
			getFrame().dispose();
		}

	}
	
	private class OPTIONS_VALUE_CHANGED_Listener extends AppEventListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.syreren.event.AppEventListener#handle(com
		 * .appframework.event.AppEvent)
		 */
		public void handle(AppEvent event) {
			// An edit replaces the model with OptionsFrameModel(false). A save event replaces it
			// with OptionsFrameModel(true).
			getMVCView().setMVCModel(new OptionsFrame.OptionsFrameModel(false));
		}

	}
	
	private class OPTIONS_SAVED_Listener extends AppEventListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.syreren.event.AppEventListener#handle(com
		 * .appframework.event.AppEvent)
		 */
		public void handle(AppEvent event) {
			getMVCView().setMVCModel(new OptionsFrame.OptionsFrameModel(true));
		}

	}

}
