/*
 * A check menu item that shows or hides the folder context toolbar, with the choice stored in the
 * option FOLDER_CONTEXT_TOOLBAR_VISIBLE, which counts as visible when unset. The constructor
 * builds the model, then renames it and creates the menu item from the stored option.
 * performAction flips the option, updates the item and sends ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR.
 * The listener registered for that command does nothing.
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

public class ActionSwitchFolderContextToolbar extends AbstractSwitchViewAction
{
	private static Logger logger = Logger.getLogger(ActionSwitchFolderContextToolbar.class);

	public ActionSwitchFolderContextToolbar(ActionList actionList)
	{
		super(actionList, new AppActionModel("Folder Context Toolbar", StringResources.FOLDER_CONTEXT_TOOLBAR, 2));
		
		// The model is built with the FOLDER_CONTEXT_TOOLBAR caption but is shown with
		// FOLDER_CONTEXT. The Action's "Name" value is set to match so both agree.
		appActionModel.setName("Folder Context Toolbar");
		appActionModel.setCaption(StringResources.FOLDER_CONTEXT);
		putValue("Name", StringResources.FOLDER_CONTEXT);
		
		// The inherited menuItem is created after the renaming, and its check state starts from
		// the stored option.
		menuItem = OS.createMenuItem(this);
		menuItem.setSelected(ApplicationOptions.getInstance().getBoolean
			("FOLDER_CONTEXT_TOOLBAR_VISIBLE", true));
	}
	
	protected void performAction(ActionEvent e)
	{
		// The flip is computed from the stored option, not from the menu item. With the option
		// unset, the default of true gives visible = false, so the first click hides the toolbar.
		boolean visible = !ApplicationOptions.getInstance().getBoolean("FOLDER_CONTEXT_TOOLBAR_VISIBLE", true);
		menuItem.setSelected(visible);
		// The option is written before command ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR is sent, so its handlers see the new value.
		ApplicationOptions.getInstance().put("FOLDER_CONTEXT_TOOLBAR_VISIBLE", visible?Boolean.TRUE:Boolean.FALSE);
		getController().processCommand(new Command(Commands.ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR));		
	}

	protected void registerListeners()
	{
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
		
		ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR_Listener listener;
		listener = new ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR, listener);
	}	
	
	private class ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR_Listener extends AppEventListener
	{
		/**
		 * Registered for ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR only; the menu item is already updated in performAction.
		 */
		public void handle(AppEvent event)
		{
			// Nothing to do
		}
	}
}
