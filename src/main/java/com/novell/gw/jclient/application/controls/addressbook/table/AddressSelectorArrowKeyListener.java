/*
 * Moves focus to the entries table when Up or Down is pressed on the component this listener is
 * added to; other keys are ignored.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AddressSelectorArrowKeyListener extends KeyAdapter {
	private final AddressSelectorEntriesTable table;

	AddressSelectorArrowKeyListener(AddressSelectorEntriesTable table) {
		this.table = table;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() != KeyEvent.VK_DOWN && e.getKeyCode() != KeyEvent.VK_UP) {
			return;
		}
		table.requestFocus();
	}
}
