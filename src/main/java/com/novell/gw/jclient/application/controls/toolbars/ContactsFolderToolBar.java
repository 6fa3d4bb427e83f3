/*
 * Builds a toolbar of directory entry actions whose buttons show both text and icon, unlike
 * addAppAction, which clears the text.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.customizedbutton.ToolBarButton;

import javax.swing.SwingConstants;

public class ContactsFolderToolBar extends ApplicationFrameToolBar {
	

	public ContactsFolderToolBar (ActionList appActionList) {
		super(appActionList);
		build ();
	}

	private void build ()
	{
		add ("Remove Directory Entry");
		add ("Directory Entry Details");
		addSeparator ();
		add ("New Contact");
		add ("New Resource");
		add ("New Organization");
		add ("New Group");
	}
	
	/**
	 * Overload of add taking an action name: it looks up the action and labels the button with its
	 * Name value, placing the icon on the right.
	 */
	private void add (String actionName)
	{
		AppAction action = appActionList.getAction (actionName);
		ToolBarButton tbButton = new ToolBarButton (action);
		tbButton.setIconPosition (SwingConstants.RIGHT);
		tbButton.setText ((String)action.getValue ("Name"));
		tbButton.setRequestFocusEnabled (true);
		add (tbButton);		
	}
}
