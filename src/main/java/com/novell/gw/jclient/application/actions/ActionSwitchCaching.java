/*
 * A toggle action that puts the user's store into caching mode. It reads the engine's current mode
 * on creation and after each switch: it is selected when the mode value is 6, and it is enabled
 * when canSwitchCaching allows it. performAction only switches when the action is not already
 * selected, and then broadcasts ACTION_SWITCH_CACHING_PERFORMED. Listeners on the frame level keep
 * the state in step: a proxy store install disables the action, a store mode change enables it
 * only for a normal mode, and either switch command makes it re-read both selection and
 * enablement.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

public class ActionSwitchCaching extends AppAction
{
	public ActionSwitchCaching(ApplicationFrameActionList actionList)
	{
		super(actionList, new AppActionModel("Caching", StringResources.CACHING, ImageResources.ACT_SWITCH_CACHING, 2));
		setSelected(); // for the action to reflect the current store mode
		setEnabled(EngineCommandManager.canSwitchCaching());
	}
	
	/**
	 * This no-argument overload derives the selection from the engine and passes it to the
	 * inherited boolean setSelected. For example, a mode of 6 selects the action and any other
	 * value clears it.
	 */
	private void setSelected()
	{
		int currentMode = EngineCommandManager.getCurrentMode();
		this.setSelected(currentMode == 6);
	}

	protected void performAction(ActionEvent e)
	{
		// Clicking an action that is already selected does nothing, so the switch is not re-run
		// and the command is not sent again.
		if(!isSelected())
		{
			GWCommandManager.getInstance(getUserGuid()).switchToCaching();
			
			// Without a controller the switch still happens, but command ACTION_SWITCH_CACHING_PERFORMED is not sent.
			if(getController() != null)
			{
				getController().processCommand(new GlobalCommand(Commands.ACTION_SWITCH_CACHING_PERFORMED));
			}
		}
	}

	protected void registerListeners()
	{
		// Listeners are attached to the frame level that getFrameLevel resolves from this action
		// list's level, not directly to the list's own level.
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());

		PROXY_DATA_STORE_INSTALLED_Listener PROXY_DATA_STORE_INSTALLED_listener = new PROXY_DATA_STORE_INSTALLED_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.PROXY_DATA_STORE_INSTALLED, PROXY_DATA_STORE_INSTALLED_listener);

		STORE_MODE_CHANGED_Listener STORE_MODE_CHANGED_l = new STORE_MODE_CHANGED_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.STORE_MODE_CHANGED, STORE_MODE_CHANGED_l);

		// One listener serves both ACTION_SWITCH_CACHING_PERFORMED and ACTION_SWITCH_ONLINE_PERFORMED, so this action re-reads its state after either
		// switch action runs.
		ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_Listener ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_l = new ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.ACTION_SWITCH_CACHING_PERFORMED, ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_l);
		AppEventManager.getInstance().addListener(frameLevel, Commands.ACTION_SWITCH_ONLINE_PERFORMED, ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_l);
	}

	private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// Stays disabled until a later STORE_MODE_CHANGED, ACTION_SWITCH_CACHING_PERFORMED or ACTION_SWITCH_ONLINE_PERFORMED event recomputes the enabled state.
			setEnabled(false);
		}
	}
	
	private class STORE_MODE_CHANGED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// The cast assumes STORE_MODE_CHANGED events carry a StorageMode. Any other data type
			// throws ClassCastException.
			StorageMode data = (StorageMode)event.getData();
			// Only the enabled state changes here; the selection waits for a switch-performed
			// command.
			setEnabled(data.isNormal());
		}
	}
	
	private class ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			setSelected(); // refresh the selected state
			
			// Recomputing from canSwitchCaching re-enables the action after a
			// PROXY_DATA_STORE_INSTALLED disable, if the engine allows it.
			ActionSwitchCaching.this.setEnabled(EngineCommandManager.canSwitchCaching());
		}
	}
}
