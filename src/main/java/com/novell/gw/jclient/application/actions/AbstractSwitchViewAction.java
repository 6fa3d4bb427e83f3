package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;

import javax.swing.JMenuItem;

/**
 * Base for the View menu switches (toolbars, attachment window, long folder list). Each subclass
 * creates its check menu item once, in its constructor, and keeps its state in sync.
 */
public abstract class AbstractSwitchViewAction extends AbstractMainFrameAction
{
	protected JMenuItem menuItem;

	public AbstractSwitchViewAction(ActionList actionList, AppActionModel model)
	{
		super(actionList, model);
	}

	/**
	 * Always the one menu item, so its check state is the switch's state.
	 */
	public JMenuItem getMenuItem()
	{
		return menuItem;
	}
}
