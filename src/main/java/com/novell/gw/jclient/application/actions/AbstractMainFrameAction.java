package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;

public abstract class AbstractMainFrameAction extends AppAction
{
/*
 * Constructor
 */
public AbstractMainFrameAction(ActionList actionList, AppActionModel model) 
{
	super(actionList, model);
}

/*
 * Convenience method that uses the ActionList to gain access to the ApplicationFrame
 */
protected ApplicationFrame getFrame() 
{
	// Assumes the action list's view is an ApplicationFrame; any other view throws
	// ClassCastException.
	return (ApplicationFrame) getActionList().getMVCView();
}
}
