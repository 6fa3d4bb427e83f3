/*
 * A check menu item that toggles the item context toolbar, stored in the option
 * ITEM_CONTEXT_TOOLBAR_VISIBLE, which defaults to true. performAction flips the stored value,
 * checks or unchecks the item, writes the option and sends ACTION_SWITCH_QV_TOOLBAR. A frame-level
 * listener for that command then resyncs the item from the option. ActionToolBarQV extends this
 * class to reuse the logic.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionSwitchQVToolbar extends AbstractSwitchViewAction
{
	private static Logger logger = Logger.getLogger(ActionSwitchQVToolbar.class);
	
	public ActionSwitchQVToolbar(ActionList actionList)
	{
		super(actionList, new AppActionModel("QuickView Toolbar", StringResources.ITEM_CONTEXT_TOOLBAR, 2));
		// The listener reads the menuItem field when it handles an event, so it acts on whichever
		// item is assigned at that moment.
		menuItem = OS.createMenuItem(this);
		menuItem.setSelected(ApplicationOptions.getInstance().getBoolean
			("ITEM_CONTEXT_TOOLBAR_VISIBLE", true));
	}
	
	protected void performAction(ActionEvent e)
	{
		// The flip is computed from the option, not from the menu item. With the option unset, the
		// default of true gives visible = false, so the first click hides the toolbar.
		boolean visible = !ApplicationOptions.getInstance().getBoolean("ITEM_CONTEXT_TOOLBAR_VISIBLE", true);
		menuItem.setSelected(visible);
		// Written before command ACTION_SWITCH_QV_TOOLBAR is sent, so the ACTION_SWITCH_QV_TOOLBAR listener and other handlers read the new
		// value.
		ApplicationOptions.getInstance().put("ITEM_CONTEXT_TOOLBAR_VISIBLE", visible?Boolean.TRUE:Boolean.FALSE);
		getController().processCommand(new Command(Commands.ACTION_SWITCH_QV_TOOLBAR));
	}	

	protected void registerListeners()
	{
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
		
		ACTION_SWITCH_QV_TOOLBAR_Listener listener;
		listener = new ACTION_SWITCH_QV_TOOLBAR_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.ACTION_SWITCH_QV_TOOLBAR, listener);
	}

	/**
	 * Resyncs the menu item from the stored option whenever command ACTION_SWITCH_QV_TOOLBAR fires, including from
	 * other sources.
	 */
	private class ACTION_SWITCH_QV_TOOLBAR_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			menuItem.setSelected(ApplicationOptions.getInstance().getBoolean
				("ITEM_CONTEXT_TOOLBAR_VISIBLE", true));
		}
	}
}
