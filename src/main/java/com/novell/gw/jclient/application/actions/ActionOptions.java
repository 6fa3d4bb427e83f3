package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.frames.options.OptionsFrame;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Opens the modal options window (Tools menu, or Preferences of the macOS application menu).
 */
public class ActionOptions extends AppAction
{
	/**
	 * For the application-wide list (macOS), which has no frame: the options open over the
	 * active frame.
	 */
	public ActionOptions()
	{
		super(null, new AppActionModel("Options", StringResources.ACTION_OPTIONS, ImageResources.ACT_OPTIONS));
	}

	public ActionOptions(ApplicationFrameActionList actionList)
	{
		super(actionList, new AppActionModel("Options", StringResources.ACTION_OPTIONS, ImageResources.ACT_OPTIONS));
	}

	protected void performAction(ActionEvent e)
	{
		ApplicationFrame parent;
		if (getActionList() != null && getActionList().getMVCView() instanceof ApplicationFrame)
			parent = (ApplicationFrame) getActionList().getMVCView();
		else
			parent = Application.getActiveFrame();
		if (parent == null)
			parent = Application.getGWMainAppFrame();
		OptionsFrame optionsFrame = new OptionsFrame(parent, parent.getController());
		optionsFrame.showMe();
	}
}
