package com.novell.gw.jclient.application.actions.edit.text;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;

import javax.swing.JTextArea;

/**
 * Base class for performing find actions.
 */
public abstract class AbstractFindAction extends EditAction
{
	/**
	 * index for search result
	 */
	protected int searchResultIndex = -1;

	/**
	 * Create new abstract find action
	 * 
	 * @param actionList
	 *            the ActionList that this action is registered to.
	 * @param model
	 *            an AppActionModel that contains localized properties.
	 */
	public AbstractFindAction(ActionList actionList, AppActionModel model)
	{
		super(actionList, model);
	}

	/**
	 * Registers GUI listeners.
	 */
	protected void registerListeners()
	{
		// Listens at the frame level, so selecting a searchable component anywhere in the same
		// frame retargets this action.
		super.registerListeners();
		Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel());
		SEARCHABLE_COMPONENT_SELECTED_Listener findListener = new SEARCHABLE_COMPONENT_SELECTED_Listener();
		AppEventManager.getInstance().addListener(frameLevel, Commands.SEARCHABLE_COMPONENT_SELECTED,
				findListener);
	}

	/**
	 * Responsible for enabling/disabling this action.
	 * @see com.syreren.AppAction#setMVCModel(Object)
	 */
	public void setMVCModel(Object model)
	{
		// Only plain text areas, HTML panes and the browser canvas are searchable. Any other
		// model, including null or other text components, disables the action.
		super.setMVCModel(model);
		if (getMVCModel() instanceof JTextArea
				|| getMVCModel() instanceof HTMLTextPane
				|| getMVCModel() instanceof GWMozillaBrowserCanvas)
		{
			setEnabled(true);
		}
		else
		{
			setEnabled(false);
		}

	}

	/**
	 * Responsible for responding to SEARCHABLE_COMPONENT_SELECTED events and
	 * calling {@link #setMVCModel} on the appropriate actions
	 *
	 */
	private class SEARCHABLE_COMPONENT_SELECTED_Listener extends AppEventListener
	{
		/**
		 * Responds to SEARCHABLE_COMPONENT_SELECTED events
		 * @param event the event
		 */
		public void handle(AppEvent event)
		{
			// The event data becomes the search target. Data that is not searchable disables the
			// action.
			AbstractFindAction.this.setMVCModel(event.getData());
		}
	}
}
