/*
 * Builds the right-click menu for an entry in the address selector. It holds three recipient-move
 * actions and a separator, then details if that action is registered, expand for group contacts,
 * and removal.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;

public class AddressSelectorEntryPopupMenu extends AbstractActionsPopupMenu
{
	/**
	 * This field is kept only to decide whether the Expand Group item appears.
	 */
	private Contact contact;
	
	public AddressSelectorEntryPopupMenu( ActionList actionList, Contact obj )
	{
		super(actionList);
		this.contact = obj;
		build();
	}

	/*
	 * Create and show the menu items contained in this popup menu.
	 */
	private void build()
	{
	    this.add( this.actionList.getAction("Move To Recipients List to").getMenuItem());
	    this.add( this.actionList.getAction("Move To Recipients List cc").getMenuItem());
	    this.add( this.actionList.getAction("Move To Recipients List bc").getMenuItem());
		this.addSeparator();
        // Details and Expand Group are added only when registered, while the move and remove
        // actions must exist or construction throws NullPointerException.
        if (this.actionList.getAction("Directory Entry Details") != null)
            this.add( this.actionList.getAction("Directory Entry Details").getMenuItem());
		// Expand Group needs both a GroupContact and a registered action; a plain Contact never
		// shows it.
		if ((this.contact instanceof GroupContact) && this.actionList.getAction("Expand Group") != null) {
		    this.add( this.actionList.getAction("Expand Group").getMenuItem());
		}
		this.add( this.actionList.getAction("Remove Directory Entry").getMenuItem());
	}

}
