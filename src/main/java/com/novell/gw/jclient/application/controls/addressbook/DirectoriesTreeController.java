/*
 * Connects the directories tree to its parent controller through the MVCController base and adds
 * no behaviour; the tree reads its action list and sends commands through it.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * Controller for directories tree.
 */
class DirectoriesTreeController extends MVCController {
	private static Logger logger = Logger.getLogger(DirectoriesTreeController.class);

	public DirectoriesTreeController(MVCView view, MVCController parentController) {
		super(view, parentController);
	}
}
