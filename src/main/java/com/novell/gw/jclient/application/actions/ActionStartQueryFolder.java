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
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.engine.ItemListListener;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Starts or restarts a query folder's query. The wait cursor and isQueryRunning stay set until a
 * REFRESH_QUERY_FOLDER_FINISHED event arrives.
 */
public class ActionStartQueryFolder extends ActionQueryFolder
{
	private static Logger logger =
		Logger.getLogger(ActionStartQueryFolder.class);
	/**
	 * Root window of the owner component, so the wait cursor covers the whole window, not just one
	 * component.
	 */
	private Component cursorParent =
		SwingUtilities.getRoot(getActionList().getOwnerComponent());
	private ItemList itemList;
	private ItemListListener itemListListener = new ItemListListener()
	{
		public void contentsChanged(ItemListEvent event)
		{
		}
		// Completion is turned into a REFRESH_QUERY_FOLDER_FINISHED command. That resets isQueryRunning and the cursor here
		// and disables the stop action.
		public void queryResultsDone(ItemListEvent event)
		{
			getActionList().processCommand(
				new Command(Commands.REFRESH_QUERY_FOLDER_FINISHED));
		}
		public void moreResultsAvailable(ItemListEvent event)
		{
		}
	};

	public ActionStartQueryFolder(ActionList actionList)
	{
		super(
			actionList,
			new AppActionModel(
				"start query folder",//$NON-NLS-1$
				StringResources.REFRESH,
				ImageResources.ICON_START_QUERY_FOLDER));
	}

	protected void performAction(ActionEvent e)
	{
		// A running query is replaced only after confirmation. NO keeps it running; YES stops it
		// first. Closing the dialog does not return NO_OPTION, so it also starts the new query.
		if (isQueryRunning)
		{
			if (JOptionPane.showConfirmDialog(
				getActionList().getOwnerComponent(),
				StringResources.THE_PREVIOUS_REQUEST_TO_FIND,
				"",//$NON-NLS-1$
				JOptionPane.YES_NO_OPTION)
				== JOptionPane.NO_OPTION)
			{
				// don't start a new query since the user changed his mind about the last query
				return;
			}
			else
			{
				folder.stopQuery(); 
			}
		}
		startQueryFolder();

	}

	private void startQueryFolder()
	{
		getActionList().processCommand(
			new Command(Commands.REFRESH_QUERY_FOLDER_STARTED));

		// Detach from the previous list so its completion cannot send a REFRESH_QUERY_FOLDER_FINISHED while the new query
		// runs.
		if (this.itemList != null)
			this.itemList.removeItemListListener(this.itemListListener);

		folder.startQuery();
		// show the folder
		getController().processCommand(
			new Command(Commands.FOLDER_ITEM_LIST_CHANGED, folder));

		// Listen on the list the folder returns after the query has started.
		this.itemList = this.folder.getItemList();
		this.itemList.addItemListListener(this.itemListListener);

		cursorParent.setCursor(
			Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Cleared only by the REFRESH_QUERY_FOLDER_FINISHED handler.
		isQueryRunning = true;
	}

	protected void registerListeners()
	{
		super.registerListeners();
		Level level =
			LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
		// query folder refresh stopped
		AppEventManager.getInstance().addListener(
			level,
			Commands.REFRESH_QUERY_FOLDER_STOPPED,
			new REFRESH_QUERY_FOLDER_STOPPED_Listener());
		// folder opened
		AppEventManager.getInstance().addListener(
			level,
			Commands.OPEN_FOLDER,
			new OPEN_FOLDER_Listener());
		// query folder refresh finished
		AppEventManager.getInstance().addListener(
			level,
			Commands.REFRESH_QUERY_FOLDER_FINISHED,
			new REFRESH_QUERY_FOLDER_FINISHED_Listener());
	}

	private class REFRESH_QUERY_FOLDER_FINISHED_Listener
		extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			isQueryRunning = false;
			cursorParent.setCursor(
				Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private class OPEN_FOLDER_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// Opening another folder stops a running query. The flag and cursor stay set until a
			// REFRESH_QUERY_FOLDER_FINISHED arrives.
			if (isQueryRunning)
				folder.stopQuery();
		}
	}

	private class REFRESH_QUERY_FOLDER_STOPPED_Listener
		extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// Stop request from the stop action. This does not reset isQueryRunning or the cursor;
			// only REFRESH_QUERY_FOLDER_FINISHED does.
			folder.stopQuery();
		}
	}
}
