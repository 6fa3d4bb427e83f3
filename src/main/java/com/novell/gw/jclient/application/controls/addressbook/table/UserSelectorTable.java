/*
 * A selector entries table in which a double-click runs "Move To Recipients List" and the popup
 * trigger opens a contact menu for the clicked row. The trigger is checked on both press and
 * release because platforms differ on which event carries it.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.application.controls.menus.UserSelectorTablePopupMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class UserSelectorTable extends AddressSelectorEntriesTable {
	public UserSelectorTable(MVCController parentController, JTextField tfSearch) {
		super(parentController, tfSearch);
	}

	/**
	 * Only the mouse listener is registered here.
	 */
	protected void init() {
		addMouseListener(new USMouseListener(this));
	}

	static class USMouseListener extends MouseAdapter {
		private final UserSelectorTable table;

		USMouseListener(UserSelectorTable table) {
			this.table = table;
		}

		public void mouseClicked(MouseEvent e) {
			if (OS.isDoubleClick(e)) {
				table.getController().getActionList().performAction("Move To Recipients List");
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
				if (rowNum == -1) return;

				// Unlike AddressBookTable, any multi-row selection is replaced by the clicked row,
				// so getSelectedRow below returns rowNum.
				table.setRowSelectionInterval(rowNum, rowNum);

				ActionList actionList = table.getController().getActionList();

				JPopupMenu popup = new UserSelectorTablePopupMenu(actionList, (Contact) table.model.getItemList().getItemAt(
						table.getSelectedRow()));
				popup.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}
}
