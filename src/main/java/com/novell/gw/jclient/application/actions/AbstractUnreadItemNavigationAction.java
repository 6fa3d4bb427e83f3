package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;

/**
 * Base for the next/previous unread item actions: selects in the item table the unread item that
 * getItemForAction finds, and is enabled only while there is one.
 */
public abstract class AbstractUnreadItemNavigationAction extends AbstractNavigationAction {

	public AbstractUnreadItemNavigationAction(ActionList actionList, AppActionModel model) {
		super(actionList, model);
	}

	/**
	 * @return the unread item to select, or null if there is none
	 */
	protected abstract AbstractItem getItemForAction();

	protected void performAction(ActionEvent e) {
		AbstractItem item = getItemForAction();
		if (item != null) {
			// select the item in the table of this frame
			getActionList().processCommand(new Command(Commands.SELECT_TABLEITEM, item));
		}
	}

	public void checkEnabled() {
		setEnabled(getItemForAction() != null);
	}
}
