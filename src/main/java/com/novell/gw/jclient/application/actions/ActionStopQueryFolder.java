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
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Stop button for a query folder. It is enabled only between a REFRESH_QUERY_FOLDER_STARTED event and a REFRESH_QUERY_FOLDER_FINISHED
 * event.
 */
public class ActionStopQueryFolder extends ActionQueryFolder
{
	public ActionStopQueryFolder(ActionList actionList)
	{
		super(
			actionList,
			new AppActionModel(
				"stop query folder",//$NON-NLS-1$
				StringResources.STOP_FIND,
				ImageResources.ICON_STOP_QUERY_FOLDER));
		// No query runs at construction, so it starts disabled.
		setEnabled(false);
	}

	protected void registerListeners()
	{
		super.registerListeners();
		Level level = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
		// query folder refresh started
		AppEventManager.getInstance().addListener(
			level,
			Commands.REFRESH_QUERY_FOLDER_STARTED,
			new REFRESH_QUERY_FOLDER_STARTED_Listener());
		// query folder refresh finished
		AppEventManager.getInstance().addListener(
			level, 
			Commands.REFRESH_QUERY_FOLDER_FINISHED, 
			new REFRESH_QUERY_FOLDER_FINISHED_Listener());
	}

	protected void performAction(ActionEvent e)
	{
		Command command = new Command(Commands.REFRESH_QUERY_FOLDER_STOPPED);
		getActionList().processCommand(command);
		// Disabled right away instead of waiting for REFRESH_QUERY_FOLDER_FINISHED, so a second click cannot send another
		// stop.
		setEnabled(false);
	}

	private class REFRESH_QUERY_FOLDER_FINISHED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			setEnabled(false);
		}
	}

	private class REFRESH_QUERY_FOLDER_STARTED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			setEnabled(true);
		}
	}
}
