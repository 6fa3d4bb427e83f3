package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Searches for the next occurrence of text in a text component.
 */
public class ActionFindNext extends AbstractFindAction
{
	/**
	 * 
	 * @param actionList
	 *            the ActionList that this action is registered to.
	 */
	public ActionFindNext(ActionList actionList)
	{
		super(actionList, new AppActionModel("find next", StringResources.FIND_NEXT));
		if (OS.isMacOS())
			appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, OS.getMetaKey()));
		else
			appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
			
		// Stays disabled until the "find text" action runs a search and enables it.
		setEnabled(false); // has to be enabled by "find text" action.
		// this action is  launched from "find text" action. 
	}

	/**
	 * Performs search for next occurrence.
	 * 
	 * @param event
	 *            ActionEvent that caused this action to be performed.
	 */
	protected void performAction(ActionEvent event)
	{
		// Reuses the "find text" action, so the search text and case and word options stay the
		// same as in the dialog.
		ActionFindText action = (ActionFindText) getActionList().getAction("find text");
		// false means search downward, starting from the caret.
		action.setUpDirection(false);
		action.performFindText();
	}
}
