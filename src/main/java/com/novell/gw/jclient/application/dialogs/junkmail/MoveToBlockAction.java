package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Moves the selected entries to the block list.
 */
class MoveToBlockAction extends AddressesListPane.MoveAction
{
	MoveToBlockAction()
	{
		super(StringResources.MOVE_TO_BLOCK_LIST, 2);
	}
}
