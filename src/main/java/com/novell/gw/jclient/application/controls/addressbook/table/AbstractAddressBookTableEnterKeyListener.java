/*
 * Runs the table's default action whenever Enter is pressed on a component this listener is added
 * to.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AbstractAddressBookTableEnterKeyListener extends KeyAdapter {
	private final AbstractAddressBookTable table;

	AbstractAddressBookTableEnterKeyListener(AbstractAddressBookTable table) {
		this.table = table;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			table.performDefaultAction();
		}
	}
}
