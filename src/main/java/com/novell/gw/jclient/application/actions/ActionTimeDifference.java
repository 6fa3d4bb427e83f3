/*
 * Opens the TimeDifference dialog, centred over the ApplicationFrame that is the view of this
 * action's list.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.dialogs.timedifference.TimeDifference;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionTimeDifference extends AppAction
{
	private static Logger logger = Logger.getLogger(ActionTimeDifference.class);

	public ActionTimeDifference(ApplicationFrameActionList actionList)
	{
		super(actionList, new AppActionModel("Time Difference", StringResources.TIME_DIFFERENCE_D, ImageResources.ACT_TIMEDIFFERENCE));
	}

	protected void performAction(ActionEvent e)
	{
		TimeDifference timeDifference = new TimeDifference(null);
		// The cast assumes the list's MVC view is an ApplicationFrame; otherwise
		// ClassCastException is thrown before the dialog appears.
		UIUtils.centerWindow(timeDifference, (ApplicationFrame)getActionList().getMVCView());
		// Centring happens before show(), so the dialog appears already positioned.
		timeDifference.show();
	}
}
