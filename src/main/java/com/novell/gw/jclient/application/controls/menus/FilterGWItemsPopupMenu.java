package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ApplicationFrameActionList;

/**
 * Filter menu of an item list header: the filter dialog, clear filter, and the received, sent
 * and posted item filters.
 */
public class FilterGWItemsPopupMenu extends AbstractActionsPopupMenu
{
	public FilterGWItemsPopupMenu(ApplicationFrameActionList actionList)
	{
		super(actionList);
		build();
	}

	private void build()
	{
		add(actionList.getAction("create items filter").getMenuItem());
		add(actionList.getAction("clear filter").getMenuItem());
		addSeparator();
		add(actionList.getAction("received items filter").getMenuItem());
		add(actionList.getAction("sent items filter").getMenuItem());
		add(actionList.getAction("posted items filter").getMenuItem());
	}
}
