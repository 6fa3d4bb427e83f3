package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * File menu check item that opens the backup store, or goes back to the user store when the
 * backup is already open.
 */
public class ActionOpenBackup extends ActionOpenArchive
{
	public ActionOpenBackup(ActionList actionList)
	{
		super(actionList, new AppActionModel("open backup", StringResources.OPEN_BACKUP, 2),
			"Switch Backup Store", StorageMode.STORE_MODE_BACKUP);
	}
}
