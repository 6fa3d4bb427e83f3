package com.novell.gw.jclient.application.controls.itemview.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.actions.ActionChangeColor;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.Color;

/**
 * Toggle for the embedded header colour. initColor must run before colorChanged, since
 * colorChanged calls equals on color.
 */
public class ActionChangeEmbHeaderColor extends ActionChangeColor
{
	public ActionChangeEmbHeaderColor(ActionList alist)
	{
		super(alist, new AppActionModel("change emb header color", StringResources.HEADER_COLOR_D), StringResources.HEADER_COLOR);
	}

	public void initColor() 
	{	
		color = OptionManager.getInstance().getEnvironmentOptions().getEmbHeaderColor();
	}
	
	/**
	 * Picking the same colour again does nothing. Otherwise the field is updated, command EMB_HEADER_COLOR_CHANGED is
	 * broadcast with the new colour, and the colour is then stored in the environment options.
	 */
	public void colorChanged(Color newColor)
	{
		if( !color.equals(newColor) )
		{
			color = newColor;
			GlobalCommand command = new GlobalCommand(Commands.EMB_HEADER_COLOR_CHANGED, color);
			getActionList().processCommand(command);
			
			// The fetched options object is modified and handed back to setEnvironmentOptions, so
			// the stored copy carries the new value.
			EnvironmentOptions environmentOptions = OptionManager.getInstance().getEnvironmentOptions();
			environmentOptions.setEmbHeaderColor(color);
			OptionManager.getInstance().setEnvironmentOptions(environmentOptions);		
		}
	}
}
