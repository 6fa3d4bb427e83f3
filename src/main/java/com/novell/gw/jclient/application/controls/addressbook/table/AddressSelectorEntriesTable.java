package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.application.controls.menus.AddressSelectorEntryPopupMenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTextField;

/**
 * Entries table of the address selector dialogs. Its default action, also run by a double-click,
 * moves the selected entries to the recipients list; a drag carries the selected entry itself.
 */
public class AddressSelectorEntriesTable extends AbstractAddressBookTable {

	public AddressSelectorEntriesTable(MVCController parentController, JTextField tfSearch) {
		super(parentController, tfSearch);
		getSelectionModel().addListSelectionListener(new ABSelectionListener());
		addKeyListener(new AddressSelectorItemDeleteKeyListener(this));
		tfSearch.addKeyListener(new AddressSelectorArrowKeyListener(this));
		init();
	}

	/**
	 * Installs the mouse handling: double-click and the entry popup.
	 */
	protected void init() {
		addMouseListener(new ASMouseListener(this));
	}

	protected void performDefaultAction() {
		getController().getActionList().performAction("Move To Recipients List");
	}

	/**
	 * The recipients list and the copy type buttons take a single Contact.
	 */
	protected Object getDragData() {
		return getSelectedEntry();
	}

	private static class ASMouseListener extends MouseAdapter {
		private final AddressSelectorEntriesTable table;

		ASMouseListener(AddressSelectorEntriesTable table) {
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
				int row = table.rowAtPoint(e.getPoint());
				if (row == -1) return;

				table.setRowSelectionInterval(row, row);
				new AddressSelectorEntryPopupMenu(table.getController().getActionList(),
						(Contact) table.model.getItemList().getItemAt(row)).show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}
}
