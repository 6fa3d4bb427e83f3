package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.utils.OS;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This mouse listener 'listens' for double clicks and then calls correspond panel to edit
 * currently selected entry
 */
class DoubleClickEditListener extends MouseAdapter
{
	private final AddressesListPane pane;

	DoubleClickEditListener(AddressesListPane aPane)
	{
		pane = aPane;
	}


	public void mouseClicked(MouseEvent aMouseEvent)
	{
		// OS.isDoubleClick decides what counts as a double click. Single clicks are ignored here.
		if(OS.isDoubleClick(aMouseEvent)) pane.editSelectedEntry();
	}
}
