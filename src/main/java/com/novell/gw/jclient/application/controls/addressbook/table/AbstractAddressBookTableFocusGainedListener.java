/*
 * On focus gain, selects row 0 only when the table has rows and none is selected, so an empty
 * table or an existing selection is left as it is.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class AbstractAddressBookTableFocusGainedListener extends FocusAdapter {
	private final AbstractAddressBookTable table;

	AbstractAddressBookTableFocusGainedListener(AbstractAddressBookTable table) {
		this.table = table;
	}

	public void focusGained(FocusEvent e) {
		if (table.getRowCount() > 0 && table.getSelectedRow() == -1) {
			table.setRowSelectionInterval(0, 0);
		}
	}
}
