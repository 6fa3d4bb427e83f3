/*
 * A check menu item whose state mirrors the option FOLDERLIST_VIEWTYPE, and is checked for any
 * non-zero value. It is enabled only if QUICKVIEWER_VISIBLE is true, which defaults to false.
 * performAction sends ACTION_SWITCH_QV_FULLSIZE_PERFORMED first and only then re-reads the option,
 * so the item shows whatever value the command's handlers stored.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionSwitchQVFullSize extends AbstractSwitchViewAction
{
	private static Logger logger = Logger.getLogger(ActionSwitchQVFullSize.class);
	
	public ActionSwitchQVFullSize(ActionList actionList)
	{
		super(actionList, new AppActionModel("Long Folder List", StringResources.LONG_FOLDER_LIST, 2));
		// The enabled state is set once here, and this class never re-reads it.
		setEnabled(ApplicationOptions.getInstance().getBoolean("QUICKVIEWER_VISIBLE", false));
		menuItem = OS.createMenuItem(this);
		int viewType = ApplicationOptions.getInstance().getInteger("FOLDERLIST_VIEWTYPE", 
			0);
		// For example, a view type of 0, or no stored value, leaves the item unchecked; 1 or any
		// other non-zero value checks it.
		menuItem.setSelected(viewType != 0);
	}

	protected void performAction(ActionEvent e)
	{
		getController().processCommand(new Command(Commands.ACTION_SWITCH_QV_FULLSIZE_PERFORMED));
		int viewType = ApplicationOptions.getInstance().getInteger("FOLDERLIST_VIEWTYPE", 
			0);
		menuItem.setSelected(viewType != 0);
	}
}
