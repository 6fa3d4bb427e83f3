package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.components.customizedbutton.SameButtonGroup;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

/**
 * File menu check item that opens the archive store, or goes back to the user store when the
 * archive is already open. The switching itself is done by the store actions of the list
 * ("Show Archive Store", "Show User Store").
 */
public class ActionOpenArchive extends AppAction
{
	private SameButtonGroup group = new SameButtonGroup(false);
	private String switchActionName;
	private int storeMode;

	public ActionOpenArchive(ActionList actionList)
	{
		this(actionList, new AppActionModel("Open Archive", StringResources.OPEN_ARCHIVE, 2),
			"Show Archive Store", StorageMode.STORE_MODE_ARCHIVE);
	}

	/**
	 * @param switchActionName the action that opens this action's store
	 * @param storeMode the StorageMode type of that store
	 */
	protected ActionOpenArchive(ActionList actionList, AppActionModel model, String switchActionName, int storeMode)
	{
		super(actionList, model);
		this.switchActionName = switchActionName;
		this.storeMode = storeMode;
	}

	protected void performAction(ActionEvent e)
	{
		if (group.isGroupSelected())
			getActionList().performAction("Show User Store");
		else
			getActionList().performAction(switchActionName);
	}

	public JMenuItem getMenuItem()
	{
		JMenuItem menuItem = OS.createMenuItem(this);
		group.add(menuItem);
		return menuItem;
	}

	protected void registerListeners()
	{
		Level level = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
		// store mode changed
		AppEventManager.getInstance().addListener(level, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener());
		// proxy data store installed
		AppEventManager.getInstance().addListener(level, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_Listener());
	}

	private class STORE_MODE_CHANGED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			StorageMode mode = (StorageMode) event.getData();
			group.setSelected((storeMode == StorageMode.STORE_MODE_ARCHIVE) ? mode.isArchive() : mode.isBackup());
			// Another special store must be left through the user store first.
			setEnabled(mode.isNormal() || group.isGroupSelected());
		}
	}

	private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			setEnabled(false);
		}
	}
}
