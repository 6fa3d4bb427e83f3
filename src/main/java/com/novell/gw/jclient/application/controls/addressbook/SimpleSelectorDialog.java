/*
 * Single-selection address-book picker dialog built on AbstractAddressSelectorDialog. init creates
 * a SelectorTable tied to the dialog's search field and then runs the base setup. A default action
 * in the table flags success and disposes the dialog. setSelectedEntry selects the given contact
 * in the table, or types its display name into the search field when the table cannot find it.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.ab.Contact;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.controls.addressbook.table.ContactNotFoundException;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.options.OptionManager;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

public class SimpleSelectorDialog extends AbstractAddressSelectorDialog {
	
	private static Logger logger = Logger
			.getLogger(SimpleSelectorDialog.class);

	public SimpleSelectorDialog(JDialog parent, MVCController controller) {
		super(parent,controller);

	}
	
	public SimpleSelectorDialog(JFrame parent, MVCController controller) {
		super(parent,controller);

	}

	protected void init() {

		// Created before super.init(). Its constructor reads dialog.tfSearch, so the search field
		// must already exist at this point.
		tableAddressList = new SelectorTable(this, getController());
		tableAddressList.getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);

		super.init();		
		toggleSizeSaving("Simple Selector Dialog");
		tfSearch.addKeyListener(new KeyAdapter() {

			public void keyPressed(KeyEvent e) {
				// Up or Down in the search field moves focus to the dialog.
				if (e.getKeyCode() == KeyEvent.VK_DOWN
						|| e.getKeyCode() == KeyEvent.VK_UP)
					SimpleSelectorDialog.this.requestFocus();
			}

		});
	}

	public void setSelectedEntry(Contact entry) {
		if(entry == null)
			return;
		try {
			tableAddressList.setSelectedEntry(entry);
		} catch (ContactNotFoundException e) {
			tfSearch.setText(entry.getDisplayName());
		}
	}

	public Contact getSelectedEntry() {
		return tableAddressList.getSelectedEntry();
	}

	void buildUI() {
		super.buildUI();
		((JPanel) getContentPane()).add(new JPanel(), BorderLayout.AFTER_LINE_ENDS);
	}

	protected JPanel buildToggleButtons() {
		return null;
	}
	
	/**
	 * Only flags success; SelectorTable.performDefaultAction disposes the dialog right after
	 * calling this.
	 */
	protected void performOkAction() {
		setActionCompleteSuccessfully(true);
	}
	
	static class SelectorTable extends AbstractAddressBookTable {

		private final SimpleSelectorDialog dialog;

		public SelectorTable(SimpleSelectorDialog dialog,
				MVCController controller) {
			super(controller, dialog.tfSearch);
			this.dialog = dialog;
			addMouseListener(new MouseAdapter(){

				public void mouseClicked(MouseEvent e) {
					// A right-click selects the clicked row; clicks outside any row (row -1) are
					// ignored.
					if(OS.isRightMouseButton(e)){
						int row = rowAtPoint(e.getPoint());
						if(row != -1){
							setRowSelectionInterval(row,row);
						}
					}
				}
				
			});
			addKeyListener(new KeyAdapter(){

				public void keyPressed(KeyEvent e) {
					// The delete key is read from the options on every press, so a changed setting
					// applies at once.
					int deleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
					if(e.getKeyCode() == deleteKey)
						SelectorTable.this.controller.getActionList().performAction("Remove Directory Entry");
				}
				
			});
		}

		protected void performDefaultAction() {
			dialog.performOkAction();
			GWDialog.disposeDialog(dialog);
		}
	}

}
