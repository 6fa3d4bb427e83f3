package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Opens the backup store. A PROXY_DATA_STORE_INSTALLED event disables it; a return to the normal store
 * or a switch to caching (ACTION_SWITCH_CACHING_PERFORMED) enables it again.
 */
public class ActionSwitchBackupStorage extends AppAction
{
	private static Logger logger =
		Logger.getLogger(ActionSwitchBackupStorage.class);

	public ActionSwitchBackupStorage(ActionList actionList)
	{
		super(actionList,
			new AppActionModel(
				"Switch Backup Store",//$NON-NLS-1$
				StringResources.BACKUP,
				ImageResources.FLD_WORLD,
				2));
	}

	protected void performAction(ActionEvent e)
	{
		// Already in backup mode: nothing happens.
		if (!GWCommandManager
			.getInstance(getUserGuid())
			.isBackupDB())
		{
			try
			{
				String host =
					GWCommandManager
						.getInstance(getUserGuid())
						.openBackupDB();
				// store type 2: backup
				StorageMode storeMode =
					new StorageMode(2, host);
				Command command = new Command(Commands.STORE_MODE_CHANGED,storeMode);
				// The mode change is sent before Refresh, so listeners see backup mode before the
				// view reloads.
				getActionList().processCommand(command);
				getActionList().performAction("Refresh");//$NON-NLS-1$

			}
			catch (GWCommandException t)
			{
				// On failure only the message is logged at error level and the stack trace at
				// debug. No dialog, STORE_MODE_CHANGED command or refresh follows.
				logger.error(t);
				logger.debug(t, t);
			}
		}
	}

	protected void registerListeners()
	{
		Level level =
			LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
		// proxy data store installed
		AppEventManager.getInstance().addListener(
			level,
			Commands.PROXY_DATA_STORE_INSTALLED,
			new PROXY_DATA_STORE_INSTALLED_Listener());
		// store mode changed
		AppEventManager.getInstance().addListener(
			level,
			Commands.STORE_MODE_CHANGED,
			new STORE_MODE_CHANGED_Listener());
		// switch to caching performed
		AppEventManager.getInstance().addListener(
			level,
			Commands.ACTION_SWITCH_CACHING_PERFORMED,
			new ACTION_SWITCH_CACHING_PERFORMED_Listener());
	}

	private class PROXY_DATA_STORE_INSTALLED_Listener
		extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			setEnabled(false);
		}
	}
	
	private class ACTION_SWITCH_CACHING_PERFORMED_Listener
		extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// Switching to caching enables it even after a PROXY_DATA_STORE_INSTALLED disable.
			setEnabled(true);
		}
	}
	
	private class STORE_MODE_CHANGED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// Only a return to the normal store enables it. Other modes leave the current state
			// unchanged.
			if (((StorageMode) event.getData()).isNormal())
				setEnabled(true);
		}
	}
}
