/*
 * Runs "Remove Directory Entry" when the pressed key matches the item-delete key set in the
 * general options.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AddressSelectorItemDeleteKeyListener extends KeyAdapter {
	private final AddressSelectorEntriesTable table;

	AddressSelectorItemDeleteKeyListener(AddressSelectorEntriesTable table) {
		this.table = table;
	}

	public void keyPressed(KeyEvent e) {
		// The key is read again on each press, so a changed option applies at once.
		int itemDeleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
		if (e.getKeyCode() == itemDeleteKey) {
			table.controller.getActionList().performAction("Remove Directory Entry");
		}
	}
}
