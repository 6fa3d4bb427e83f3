package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Junk mail action that puts the sender of the selected items on the block list.
 */
public class ActionBlockSender extends AbstractJunkAction {

	public ActionBlockSender(ActionList actionList) {
		super(actionList, new AppActionModel("Block sender", StringResources.BLOCK_SENDER_D));
	}

	protected void performAction(ActionEvent e) {
		// 2: block list (1 trust, 3 junk)
		super.performAction(2);
	}
}
