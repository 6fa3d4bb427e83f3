package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Searches for the previous occurrence of text in a text component.
 */
public class ActionFindPrevious extends AbstractFindAction
{
	/**
	 * @param actionList
	 *            the ActionList that this action is registered to.
	 */
	public ActionFindPrevious(ActionList actionList)
	{
		super(actionList, new AppActionModel("find previous", StringResources.FIND_PREVIOUS));
		
		// The shortcut differs by platform: Shift+F3 on Linux, Shift plus the meta key with G on
		// Mac, and F3 with the meta key elsewhere.
		if (OS.isLinuxOS())	
			appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, InputEvent.SHIFT_MASK));
		else if (OS.isMacOS())	
			appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.SHIFT_MASK+OS.getMetaKey()));
		else
			appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, OS.getMetaKey()));
		
		// Stays disabled until the "find text" action runs a search and enables it.
		setEnabled(false);// has to be enabled by "find text" action.
		// this action is launched from "find text" action. 
	}

	/**
	 * Performs search for previous occurrence.
	 * 
	 * @param event
	 *            ActionEvent that caused this action to be performed.
	 */
	protected void performAction(ActionEvent event)
	{
		ActionFindText action = (ActionFindText) getActionList().getAction("find text");
		// true means search upward. The direction stays in the shared conditions for later
		// searches.
		action.setUpDirection(true);
		action.performFindText();
	}

}
