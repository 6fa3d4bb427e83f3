package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Moves the selected entries to the trust list.
 */
class MoveToTrustAction extends AddressesListPane.MoveAction
{
	MoveToTrustAction()
	{
		super(StringResources.MOVE_TO_TRUST_LIST, 1);
	}
}
