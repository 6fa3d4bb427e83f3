/*
 * Swing action bound to one pane: each activation calls editSelectedEntry, the same method
 * DoubleClickEditListener calls on a double click, so both paths edit alike.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Corresponding action for buttons/menu items
 */
class EditEntryAction extends AbstractAction
{
	private final AddressesListPane pane;

	EditEntryAction(AddressesListPane aPane)
	{
		pane = aPane;
	}


	public void actionPerformed(ActionEvent anActionEvent)
	{
		pane.editSelectedEntry();
	}
}
