/*
 * A check menu item for a toolbar whose visibility is stored in ApplicationOptions under the key
 * toolBarName. setToolBarName must be called before the first click: it supplies the key and sets
 * the check state from the option, defaulting to true. performAction flips the state, stores the
 * result under that key, and sends ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ActionSwitchMainToolBar extends AppAction
{
	/**
	 * This is a field initializer, so the menu item exists before the constructor body runs.
	 */
	protected JMenuItem menuItem = OS.createMenuItem(this);
	
	protected boolean isGroupSelected; 
	protected String toolBarName; 
	
	public ActionSwitchMainToolBar(ActionList actionList)
	{
		super(actionList, new AppActionModel("Main Toolbar", StringResources.TOOLBAR, 2));
	}
	
	protected void performAction(ActionEvent e)
	{
		// The flip is based on the menu item's current state. For example, if it is checked, the
		// option becomes false and the item is unchecked.
		isGroupSelected = menuItem.isSelected();
		ApplicationOptions.getInstance().put(toolBarName, new Boolean(!isGroupSelected));
		menuItem.setSelected(!isGroupSelected);
		getController().processCommand(new Command(Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED));
	}
	
	public JMenuItem getMenuItem()
	{
		return menuItem;
	}	
	
	public void setToolBarName(String toolBarName)
	{
		this.toolBarName = toolBarName;
		boolean status = ApplicationOptions.getInstance().getBoolean(toolBarName, true);
		menuItem.setSelected(status);
	}
}
