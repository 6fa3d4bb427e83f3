package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Moves the selected entries to the junk list.
 */
class MoveToJunkAction extends AddressesListPane.MoveAction
{
	MoveToJunkAction()
	{
		super(StringResources.MOVE_TO_JUNK_LIST, 3);
	}
}
