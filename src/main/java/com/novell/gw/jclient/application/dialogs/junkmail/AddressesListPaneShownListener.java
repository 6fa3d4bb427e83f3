package com.novell.gw.jclient.application.dialogs.junkmail;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * When the panel has been shown this listener tells the panel to update all its contents.
 */
class AddressesListPaneShownListener extends ComponentAdapter
{
	private final AddressesListPane pane;

	AddressesListPaneShownListener(AddressesListPane aPane)
	{
		pane = aPane;
	}

	public void componentShown(ComponentEvent anEvent)
	{
		// Runs on every show, so the contents are refreshed each time the pane becomes visible,
		// not only the first time.
		pane.updateAll();
	}
}
