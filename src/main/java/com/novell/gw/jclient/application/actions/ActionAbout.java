/*
 * Opens the About dialog from the Help menu, building a new dialog on each run and centring it
 * over the owning frame.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.dialogs.AboutDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Shows the About dialog over the frame of the action list (Help menu).
 */
public class ActionAbout extends AppAction
{
	public ActionAbout(ApplicationFrameActionList actionList)
	{
		// The first model argument is the name the action list finds this action by; the second is
		// the menu text.
		super(actionList, new AppActionModel("About", StringResources.ABOUT_JAVA_CLIENT_FOR_GROUPWISE));
	}

	protected void performAction(ActionEvent e)
	{
		AboutDialog dialog = new AboutDialog();
		// pack comes first so the centring uses the dialog's real size.
		dialog.pack();
		dialog.setLocationRelativeTo(getActionList().getOwnerComponent());
		dialog.setVisible(true);
	}
}
