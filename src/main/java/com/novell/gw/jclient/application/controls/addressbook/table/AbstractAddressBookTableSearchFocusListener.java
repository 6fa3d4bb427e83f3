/*
 * When focus is lost and no component holds permanent focus, clears both the search field and the
 * table's searchText buffer; a move of focus to another component keeps the search state.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.FocusManager;

class AbstractAddressBookTableSearchFocusListener extends FocusAdapter {
	private final AbstractAddressBookTable table;

	AbstractAddressBookTableSearchFocusListener(AbstractAddressBookTable table) {
		this.table = table;
	}

	public void focusLost(FocusEvent e) {
		Component focusOwner = FocusManager.getCurrentManager().getPermanentFocusOwner();

		if (focusOwner == null) {
			// tfSearch may be null, and then only the buffer is cleared.
			if (table.tfSearch != null) {
				table.tfSearch.setText("");
			}
			table.searchText.delete(0, table.searchText.length());
		}
	}
}
