package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

/**
 * Action that asks the action list to show the condition popup for the
 * button that fired it.
 * 
 */
class ActionShowConditionPopup extends AppAction {

	/**
	 * Constructor
	 * 
	 * @param actionList
	 *            The ActionList which is associated with this action
	 */
	public ActionShowConditionPopup(ActionList actionList) {
		super(actionList, new AppActionModel("show condition popup", StringResources.END, ImageResources.ADV_FILTER_UP_DOWN));
	}

	/**
	 * Sends the show condition popup command with the source button
	 * 
	 * @param e
	 *            The event that caused the actionPerformed method to be
	 *            invoked.
	 */
	protected void performAction(ActionEvent e) {
		// The source must be a JButton, or this throws ClassCastException. It travels with command
		// RULES_ROW_SELECTED so the handler receives the pressed button.
		JButton btnCondition = (JButton) e.getSource();
		Command command = new Command(Commands.RULES_ROW_SELECTED, btnCondition);
		getActionList().processCommand(command);
	}
}
