/*
 * Wires an address book table to its search field, its mouse and its selection model. Enter in the
 * search field hands focus to the table, a double-click runs the default action, and the popup
 * trigger opens a contact menu for the row under the pointer. Platforms differ on whether press or
 * release is the popup trigger, so both events call doPopup.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.application.controls.menus.AddressBookTablePopupMenu;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class AddressBookTable extends AbstractAddressBookTable {
	public AddressBookTable(MVCController parentController, JTextField tfSearch) {
		super(parentController, tfSearch);
		this.tfSearch.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					AddressBookTable.this.requestFocus();
				}
			}
		});
		this.addMouseListener(new ABMouseListener(this));
		this.getSelectionModel().addListSelectionListener(new ABSelectionListener());
	}

	/**
	 * Reached by Enter or a double-click on the table; opens details through the controller's
	 * action list.
	 */
	protected void performDefaultAction() {
		getController().getActionList().performAction("Directory Entry Details");
	}

	private static class ABMouseListener extends MouseAdapter {
		private final AddressBookTable table;
		private JPopupMenu popup;

		private ABMouseListener(AddressBookTable table) {
			this.table = table;
		}

		public void mouseClicked(MouseEvent e) {
			if (OS.isDoubleClick(e)) {
				table.performDefaultAction();
			}
		}

		public void mousePressed(MouseEvent e) {
			doPopup(e);
		}

		public void mouseReleased(MouseEvent e) {
			doPopup(e);
		}

		private void doPopup(MouseEvent e) {
			if (e.isPopupTrigger()) {
				int rowNum = table.rowAtPoint(e.getPoint());
				// A point outside any row gives -1, and then no menu is shown.
				if (rowNum == -1) return;

				// A selection of several rows is kept; otherwise the clicked row becomes the only
				// selection, e.g. right-clicking row 4 while row 2 is selected moves the selection
				// to row 4.
				if (table.getSelectedRowCount() <= 1)  // in case the selected row is only one
					table.setRowSelectionInterval(rowNum, rowNum);

				ActionList actionList = table.getController().getActionList();
				// The menu gets the contact of the clicked row, which may lie outside a kept
				// multi-row selection.
				popup = new AddressBookTablePopupMenu(actionList, (Contact) table.model.getItemList().getItemAt(rowNum));
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}
}
