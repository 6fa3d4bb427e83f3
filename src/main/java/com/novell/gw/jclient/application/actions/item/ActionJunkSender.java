/*
 * Menu action that runs the parent class's shared junk handling with a fixed code, then sets
 * wasPerformed to record that it ran.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionJunkSender extends AbstractJunkAction {

	public ActionJunkSender(ActionList actionList) {
		super(actionList, new AppActionModel("Junk sender",StringResources.JUNK_SENDER_D));
	}

	protected void performAction(ActionEvent e) {
		super.performAction(3);
		wasPerformed = true;
	}

}
