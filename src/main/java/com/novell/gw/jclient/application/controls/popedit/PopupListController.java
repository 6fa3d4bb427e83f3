/*
 * Links a PopupList view to its parent controller, using only the MVCController base constructor
 * and no behavior of its own.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

class PopupListController extends MVCController {
	private static Logger logger = Logger.getLogger(PopupListController.class);

	public PopupListController(MVCView view, MVCController controller) {
		super(view, controller);
	}


}
