package com.novell.gw.jclient.application.frames.options.compose;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * The <code>ComposeOptionController</code> is the controller of a
 * <code>ComposeOption</code>.
 *  
 */
class ComposeOptionController
		extends MVCController {
	private static Logger logger = Logger.getLogger(ComposeOptionController.class);
	
	/**
	 * @param mvcView
	 * @param controller
	 */
	public ComposeOptionController(MVCView mvcView, MVCController controller) {
		// Adds nothing to MVCController. Each ComposeOption gets its own instance, chained to the
		// given controller.
		super(mvcView, controller);
	}
}
