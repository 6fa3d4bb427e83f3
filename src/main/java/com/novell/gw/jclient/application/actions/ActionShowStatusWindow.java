/*
 * Keeps a checkable menu item in step with the visibility of the sync frame reached through
 * EngineCommandManager's callback listener. The constructor and performAction read isVisible right
 * after setup or after switchView. The STATUS_WINDOW_SHOWED and STATUS_WINDOW_HIDED listeners set
 * the check mark when the window changes elsewhere. A STORE_MODE_CHANGED listener ties the enabled
 * state to the store type.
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
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionShowStatusWindow extends AppAction
{
	private static Logger logger = Logger.getLogger(ActionShowStatusWindow.class);
	/**
	 * The field initializer runs after the super constructor returns, so the item exists before
	 * the constructor body sets its selection.
	 */
	private JMenuItem menuItem = OS.createMenuItem(this);

	public ActionShowStatusWindow(ApplicationFrameActionList actionList)
	{
		super(actionList,
			new AppActionModel(
				"Show Status Window",//$NON-NLS-1$
				StringResources.SHOW_STATUS_WINDOW,
				2));
		this.menuItem.setSelected(EngineCommandManager
			.getCallBackListener()
			.getSyncFrame()
			.isVisible());
		this.showWithText();
	}

	protected void performAction(ActionEvent e)
	{
		// Selection is read again from isVisible after switchView instead of inverting the old
		// check mark, so the item matches the state the frame actually ended in.
		EngineCommandManager.getCallBackListener().getSyncFrame().switchView();
		this.menuItem.setSelected(EngineCommandManager
			.getCallBackListener()
			.getSyncFrame()
			.isVisible());
	}

	public JMenuItem getMenuItem()
	{
		return menuItem;
	}

	protected void registerListeners()
	{
		// All three listeners are registered on the frame level of this action list's level.
		Level level =
			LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
		// status window shown
		AppEventManager.getInstance().addListener(
			level,
			Commands.STATUS_WINDOW_SHOWED,
			new STATUS_WINDOW_SHOWED_Listener());
		// status window hidden
		AppEventManager.getInstance().addListener(
			level,
			Commands.STATUS_WINDOW_HIDED,
			new STATUS_WINDOW_HIDED_Listener());
		// store mode changed
		AppEventManager.getInstance().addListener(
			level,
			Commands.STORE_MODE_CHANGED,
			new STORE_MODE_CHANGED_Listener());
	}

	private class STATUS_WINDOW_HIDED_Listener extends AppEventListener
	{
		/**
		 * Sets the mark from the event alone, without asking the frame.
		 */
		public void handle(AppEvent event)
		{
			menuItem.setSelected(false);
		}
	}

	private class STATUS_WINDOW_SHOWED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			menuItem.setSelected(true);
		}
	}

	private class STORE_MODE_CHANGED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// Enabled only in the normal user store. Event data for STORE_MODE_CHANGED must be a StorageMode or
			// this cast fails.
			setEnabled(((StorageMode) event.getData()).isNormal());
		}
	}
}
