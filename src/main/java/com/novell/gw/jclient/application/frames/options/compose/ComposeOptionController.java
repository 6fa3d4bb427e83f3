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
	/**
	 * The Class object is looked up by name once and cached. loadClass rethrows
	 * ClassNotFoundException as NoClassDefFoundError.
	 */
	private static Logger logger = Logger.getLogger(ComposeOptionController.classComposeOptionController == null ? (ComposeOptionController.classComposeOptionController = loadClass("com.novell.gw.jclient.application.frames.options.compose.ComposeOptionController")) : ComposeOptionController.classComposeOptionController);
	
	/**
	 * @param mvcView
	 * @param controller
	 */
	public ComposeOptionController(MVCView mvcView, MVCController controller) {
		// Adds nothing to MVCController. Each ComposeOption gets its own instance, chained to the
		// given controller.
		super(mvcView, controller);
	}

	static Class classComposeOptionController;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
