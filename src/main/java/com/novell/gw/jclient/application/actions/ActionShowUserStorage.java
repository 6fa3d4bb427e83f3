/*
 * Returns the user to the normal store from an archive, backup or proxy data store, then announces
 * the switch and refreshes the view.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionShowUserStorage extends AppAction
{
	private static Logger logger =
		Logger.getLogger(ActionShowUserStorage.class);

	public ActionShowUserStorage(ActionList actionList)
	{
		super(
			actionList,
			new AppActionModel(
				"Show User Store",//$NON-NLS-1$
				StringResources.ONLINE,
				ImageResources.FLD_WORLD,
				2));
	}

	protected void performAction(ActionEvent e)
	{
		// When none of the three alternate stores is open, the click does nothing. Each test
		// fetches the GWCommandManager for the user GUID again.
		if((GWCommandManager.getInstance(getUserGuid()).isArchive())
			|| (GWCommandManager
				.getInstance(getUserGuid())
				.isBackupDB())
			|| (GWCommandManager
				.getInstance(getUserGuid())
				.isProxyDataStore()))
		{
			// The host returned by switchToUserMode is carried in the StorageMode, so
			// STORE_MODE_CHANGED listeners get both the type and the host.
			String host =
				GWCommandManager
					.getInstance(getUserGuid())
					.switchToUserMode();
			// store type 0: normal user store
			StorageMode storeMode =
				new StorageMode(0, host);
			Command command = new Command(Commands.STORE_MODE_CHANGED,storeMode);
			// STORE_MODE_CHANGED goes out before Refresh, so listeners update their enabled state
			// for the user store before the view reloads.
			getActionList().processCommand(command);
			getActionList().performAction("Refresh");//$NON-NLS-1$
		}
	}
}
