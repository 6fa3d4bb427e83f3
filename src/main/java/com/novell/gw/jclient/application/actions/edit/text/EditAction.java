package com.novell.gw.jclient.application.actions.edit.text;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;

import javax.swing.JTable;
import javax.swing.text.JTextComponent;

/**
 * This class is the base class for all edit actions.
 * 
 */


public abstract class EditAction extends AppAction
{
	/**
	 * constructor
	 * @param actionList level
	 */
	public EditAction(ActionList actionList, AppActionModel actionModel)
	{
		super(actionList, actionModel);
		init();
	}


	private void init()
	{
		// Every edit action starts disabled until an editable component event attaches a model.
		setEnabled(false);
	}


	/**
	 * Subclasses call this first in performAction. It is false if the action is disabled or no
	 * model is set.
	 */
	protected boolean isValid()
	{
		if(!isEnabled() || this.mvcModel == null) 
		{
			return false;
		}
		return true;
	}
	
	/*
	 * These actions need to register for the AppEvents that
	 * tell actions that the user has selected or given focus
	 * to an editable component.
	 */
	protected void registerListeners()
	{
		Level parentFrameLevel = LevelManager.getInstance().getFrameLevel( getActionList().getLevel() );

		EDITABLE_COMPONENT_SELECTED_Listener eDITABLE_COMPONENT_SELECTED_Listener = new EDITABLE_COMPONENT_SELECTED_Listener();
		// Events EDITABLE_COMPONENT_SELECTED and EXTERNAL_BROWSER_SELECTED share one listener, and the data of either becomes the action's
		// model.
		AppEventManager.getInstance().addListener( parentFrameLevel, Commands.EDITABLE_COMPONENT_SELECTED, eDITABLE_COMPONENT_SELECTED_Listener );
		AppEventManager.getInstance().addListener( parentFrameLevel, Commands.EXTERNAL_BROWSER_SELECTED, eDITABLE_COMPONENT_SELECTED_Listener );
	}
	
	private class EDITABLE_COMPONENT_SELECTED_Listener extends AppEventListener
	{
		public void handle( AppEvent appEvent )
		{
			
			setMVCModel( appEvent.getData() );
		}
	}

	/**
	 * When the mvcModel is set, determine components type and then the 
	 * action should be enabled or disabled.
	 * @param mvcModel the component
	 */
	public void setMVCModel(Object mvcModel) 
	{
		// A null model disables the action. A non-null model of an unsupported type leaves the
		// enabled state unchanged.
		if(mvcModel == null)
		{
			setEnabled(false);
		}
		super.setMVCModel(mvcModel);
		if( (mvcModel instanceof JTextComponent) || (mvcModel instanceof JTable ) || (mvcModel instanceof GWMozillaBrowserCanvas )) 
		{
			setEnabled(true);
		}
	}
}
