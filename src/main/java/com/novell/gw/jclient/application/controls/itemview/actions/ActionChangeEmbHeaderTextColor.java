/*
 * Colour action for the text of embedded headers. initColor loads the stored colour. colorChanged
 * compares a picked colour with that value, broadcasts a change and persists it, so initColor must
 * have set color before any comparison.
 */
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

public class ActionChangeEmbHeaderTextColor extends ActionChangeColor
{
	
	public ActionChangeEmbHeaderTextColor(ActionList alist)
	{
		super(alist, new AppActionModel("change emb header text color", StringResources.HEADER_TEXT_COLOR_D), StringResources.HEADER_TEXT_COLOR);
	}

	public void initColor() 
	{	
		// Colour held by this action, read from the environment options held by OptionManager.
		color = OptionManager.getInstance().getEnvironmentOptions().getEmbHeaderTextColor();
	}
	
	/**
	 * An unchanged colour is ignored. A new one is broadcast as command EMB_HEADER_TEXT_COLOR_CHANGED, then written to the
	 * environment options.
	 */
	public void colorChanged(Color newColor)
	{
		if( !color.equals(newColor) )
		{
			color = newColor;
			GlobalCommand command = new GlobalCommand(Commands.EMB_HEADER_TEXT_COLOR_CHANGED, color);
			// The broadcast happens before the options are written, so listeners receive the new
			// colour while the stored options still hold the old one.
			getActionList().processCommand(command);
			
			// The options object is fetched, changed and then set back, so OptionManager receives
			// the updated object rather than relying on the getter's result alone.
			EnvironmentOptions environmentOptions = OptionManager.getInstance().getEnvironmentOptions();
			environmentOptions.setEmbHeaderTextColor(color);
			OptionManager.getInstance().setEnvironmentOptions(environmentOptions);		
		}
	}
}
