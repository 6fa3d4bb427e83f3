package com.novell.gw.jclient.application.frames.options.compose;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/**
 * The <code>OptionsPaneController</code> is the controller of an
 * <code>OptionsViewPane</code>; it shows the requested page.
 * 
 *  
 */
class OptionsPaneController extends MVCController {
	/**
	 * @param mvcView
	 * @param controller
	 */
	public OptionsPaneController(MVCView mvcView, MVCController controller) {
		// Controller of an OptionsViewPane, which turns command OPTIONS_SHOW_PAGE into showPage calls.
		super(mvcView, controller);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syreren.mvc.MVCController#initListeners()
	 */
	protected void initListeners() {
		// Registered on the frame level derived from this controller's level, as the options
		// frame's own listeners are.
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getLevel());
		
		//..show a page of the options frame
		OPTIONS_SHOW_PAGE_listener listener = new OPTIONS_SHOW_PAGE_listener();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel,
				Commands.OPTIONS_SHOW_PAGE, listener));
	}

	private OptionsViewPane getPane() {
		// The view must be an OptionsViewPane, or the handler throws ClassCastException.
		return (OptionsViewPane) getMVCView();
	}

	private class OPTIONS_SHOW_PAGE_listener extends AppEventListener {
		/*
		 * (non-Javadoc)
		 * 
		 * @see com.syreren.event.AppEventListener#handle(com
		 * .appframework.event.AppEvent)
		 */
		public void handle(AppEvent event) {
			// The event data must be a String page id. Other types throw ClassCastException, and
			// null is passed on to showPage.
			getPane().showPage((String) event.getData());
		}

	}
}
