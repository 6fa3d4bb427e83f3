/*
 * Moves the user's session onto the archive store. performAction acts only when the archive isn't
 * open and the archive path check passes. It then switches modes, sends STORE_MODE_CHANGED with a
 * type-1 StorageMode carrying the returned host, and runs the Refresh action. Three listeners on
 * the frame level drive the enabled state.
 */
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
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Switches to the archive store. A PROXY_DATA_STORE_INSTALLED event disables it; a return to the normal
 * store or a switch online (ACTION_SWITCH_ONLINE_PERFORMED) enables it again.
 */
public class ActionSwitchArchiveStorage extends AppAction
{
	private static Logger logger =
		Logger.getLogger(ActionSwitchArchiveStorage.class);

	public ActionSwitchArchiveStorage(ActionList actionList)
	{
		super(
			actionList,
			new AppActionModel(
				"Show Archive Store",//$NON-NLS-1$
				StringResources.ARCHIVE,
				ImageResources.FLD_WORLD,
				2));
	}

	protected void performAction(ActionEvent e)
	{
		// If the archive is already open, the click does nothing.
		if (!GWCommandManager
			.getInstance(getUserGuid())
			.isArchive())
		{
			try
			{
				// When checkArchivePath returns false, nothing happens here: no dialog, command or
				// refresh. A GWCommandException thrown anywhere in this block goes to the catch
				// below.
				if (Utils.checkArchivePath(getUserGuid()))
				{
					String host =
						GWCommandManager
							.getInstance(getUserGuid())
							.switchToArchiveMode();
					// store type 1: archive
					StorageMode storeMode =
						new StorageMode(1, host);
					Command command =
						new Command(Commands.STORE_MODE_CHANGED,storeMode);
					// The store change is announced before Refresh runs, so listeners update their
					// enabled state before the view reloads.
					getActionList().processCommand(command);
					getActionList().performAction("Refresh");//$NON-NLS-1$
				}
			}
			catch (GWCommandException t)
			{
				// On failure the stack trace is logged and an error dialog is shown. No STORE_MODE_CHANGED
				// command or refresh follows.
				logger.error(t, t);
				ErrorDialog.processGWException(t);
			}
		}
	}

	/**
	 * All three listeners share the frame level of this action list's level.
	 */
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
		// switch to online performed
		AppEventManager.getInstance().addListener(
			level,
			Commands.ACTION_SWITCH_ONLINE_PERFORMED,
			new ACTION_SWITCH_ONLINE_PERFORMED_Listener());
	}

	private class PROXY_DATA_STORE_INSTALLED_Listener
		extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			setEnabled(false);
		}
	}

	private class STORE_MODE_CHANGED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// The event data must be a StorageMode or this cast fails. Archive and other
			// non-normal modes leave the enabled state untouched, so a disable from
			// PROXY_DATA_STORE_INSTALLED persists through them.
			if (((StorageMode) event.getData()).isNormal())
				setEnabled(true);
		}
	}

	private class ACTION_SWITCH_ONLINE_PERFORMED_Listener
		extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			setEnabled(true);
		}
	}

}
