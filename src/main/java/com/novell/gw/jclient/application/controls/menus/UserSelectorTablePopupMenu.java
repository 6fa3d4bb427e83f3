package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;

/**
 * Context menu for a directory entry in the address selector: move it to the to, cc or bc list,
 * details, group expansion, copy and remove.
 */
public class UserSelectorTablePopupMenu extends AbstractActionsPopupMenu
{
	private Contact contact;

	public UserSelectorTablePopupMenu(ActionList actionList, Contact contact)
	{
		super(actionList);
		this.contact = contact;
		build();
	}

	private void build()
	{
		add(actionList.getAction("Move To Recipients List to").getMenuItem());
		add(actionList.getAction("Move To Recipients List cc").getMenuItem());
		add(actionList.getAction("Move To Recipients List bc").getMenuItem());
		addSeparator();
		add(actionList.getAction("Directory Entry Details").getMenuItem());
		if (contact instanceof GroupContact)
		{
			add(actionList.getAction("Expand Group").getMenuItem());
		}
		addSeparator();
		add(actionList.getAction("Copy Directory Entry").getMenuItem());
		add(actionList.getAction("Remove Directory Entry").getMenuItem());
	}
}
