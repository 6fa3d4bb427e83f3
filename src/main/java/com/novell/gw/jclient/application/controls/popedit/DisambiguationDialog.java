/*
 * Shows candidate contacts in a two-column table and lets the user pick one or more of them, edit
 * one, or delete the selected ones. The constructors wrap the caller's list in a
 * ContactTableModel, then lay out the table beside the OK, Cancel, Edit and Delete buttons. A
 * selection listener keeps OK and Edit enabled only when the selection allows them. Callers read
 * the choice afterwards through getSelectedContact or getSelectedContacts. Deleting goes through
 * the engine first, and only then are rows removed from the model.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.utils.OS;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 *
 * This dialog is used whenever we stumble on a disambiguated entry,
 * letting the user choose one of several matching contacts.
 *
 */

public class DisambiguationDialog extends GWDialog {
	private static Logger logger = Logger.getLogger(DisambiguationDialog.class);

	private ContactTableModel contactTableModel;

	private ExtendedGWTable tableContacts;

	/**
	 * Field initializers such as this one and deleteAction below run after super(parent) returns
	 * and before init, so both actions exist when buildUI puts them on buttons.
	 */
	private AbstractAction editAction = new EditAction(this);

	public DisambiguationDialog(JFrame parent, List listContacts)
			throws HeadlessException {
		super(parent);
		init(listContacts);
	}

	public DisambiguationDialog(JDialog parent, List listContacts)
			throws HeadlessException {
		super(parent);
		init(listContacts);
	}

	private void init(List listContacts) {
		setTitle(StringResources.SELECT_AN_ENTRY);

		// The model keeps the caller's list itself rather than a copy, so contacts deleted in this
		// dialog also disappear from listContacts.
		contactTableModel = new ContactTableModel(this, listContacts);

		buildUI();
	}

	private void buildUI() {
		tableContacts = new ExtendedGWTable(contactTableModel);

		JPanel contentPanel = (JPanel) getContentPane();
		contentPanel.setLayout(new BorderLayout(10, 5));

		JLabel labelTitle = new JLabel(StringResources.SELECT_ONE);
		contentPanel.add(labelTitle, BorderLayout.NORTH);

		contentPanel.add(new ColoredScrollPane(tableContacts),
				BorderLayout.CENTER);

		OrientablePanel panelRight = new OrientablePanel(new GridLayout(0, 1,
				0, 5));
		panelRight.add(btnOK);
		panelRight.add(btnCancel);
		panelRight.add(new OrientableButton(editAction));
		panelRight.add(new OrientableButton(deleteAction));

		OrientablePanel buttonsPanel = new OrientablePanel(new BorderLayout());
		// Placing the grid in the NORTH of a BorderLayout keeps the buttons at their preferred
		// height at the top instead of stretching them over the dialog's full height.
		buttonsPanel.add(panelRight,BorderLayout.NORTH);

		contentPanel.add(buttonsPanel, BorderLayout.LINE_END);

		contentPanel.setPreferredSize(new Dimension(570, 240));
		contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 20, 10));

		//we use a utility to have same behavior on all platforms
		tableContacts.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				if (OS.isDoubleClick(me)) {
					btnOK.doClick();
				}
			}
		});

		tableContacts.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent ke) {
				// Enter confirms like OK, and the key set as the item delete key in the general
				// options runs the same delete as the Delete button, passing a null event.
				if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
					btnOK.doClick();
				} else if (ke.getKeyCode() == OptionManager.getInstance()
						.getGeneralOptions().getItemDeleteKey()) {
					deleteAction.actionPerformed(null);
				}

			}
		});

		tableContacts.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent lse) {
						processSelection();
					}
				});

		// Selecting the first row after the listener is registered makes processSelection run and
		// set the button states; with an empty list nothing is selected and processSelection is
		// not called here.
		if (tableContacts.getRowCount() > 0) {
			tableContacts.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * OK needs at least one selected row, while Edit needs exactly one; with rows 0 and 2
	 * selected, OK stays enabled and Edit is disabled.
	 */
	private void processSelection() {
		boolean emptySelection = tableContacts.getSelectedRow() == -1;
		btnOK.setEnabled(!emptySelection);
		editAction
				.setEnabled(!emptySelection
						&& tableContacts.getSelectedRowCount() == 1);
	}

	/**
	 * Returns the contact in the lowest selected row, or null when nothing is selected; table row
	 * numbers are used directly as indexes into the model's list.
	 */
	public Contact getSelectedContact() {
		int rowSelected = tableContacts.getSelectedRow();

		return (Contact) (rowSelected == -1 ? null : contactTableModel
				.getItemList().get(rowSelected));
	}

        public List getSelectedContacts() {
            int rowSelected[] = tableContacts.getSelectedRows();

            List contacts = new ArrayList(rowSelected.length);
            
            for(int i = 0; i < rowSelected.length; i++){
                int index = rowSelected[i];
                Object c = contactTableModel.getItemList().get(index);
                contacts.add(c);
            }

            return contacts;
        }

	AbstractAction deleteAction = new DeleteAction(this);

	private static class EditAction extends AbstractAction {
		private final DisambiguationDialog dialog;

		public EditAction(DisambiguationDialog dialog) {
			super(StringResources.EDIT);
			this.dialog = dialog;
		}

		/**
		 * Edits whichever contact getSelectedContact returns, which is the first one when several
		 * rows are selected.
		 */
		public void actionPerformed(ActionEvent actionEvent) {
			Contact contact = dialog.getSelectedContact();
			ContactDetailsDialog.createContactDetailsDialog(dialog, contact)
					.showMe();
		}
	}

	private static class DeleteAction extends AbstractAction {
			private final DisambiguationDialog dialog;

			public DeleteAction(DisambiguationDialog _dialog){
				super(StringResources.DELETE);
				dialog = _dialog;
			}

			public void actionPerformed(ActionEvent e){
                            List selectedContacts = dialog.getSelectedContacts();
				try{
					// Rows are removed from the model only when deleteContacts reports success; on
					// an EngineException nothing is removed and the error is only logged.
					boolean ok = GWEngineUtils.deleteContacts(selectedContacts,dialog);

					if(ok){
                                            for(int i = 0; i < selectedContacts.size(); i++){
                                                Contact selectedContact = (Contact)selectedContacts.get(i);

                                                dialog.contactTableModel.deleteContact(selectedContact);

                                                // Once the last row is gone the action disables
                                                // itself, so neither the button nor the delete key
                                                // can fire it again.
                                                if(dialog.contactTableModel.getRowCount() == 0){
                                                    this.setEnabled(false);
                                                }

                                            }
					}
				}
				catch(EngineException ee){
					logger.error(ee);
				}
			}
	}

	private static class ContactTableModel extends AbstractTableModel {
		/**
		 * Column i takes both its header and its cell values from property id columnsIDS[i].
		 */
		public final int [] columnsIDS;

		private List contactsList;

		private final DisambiguationDialog dialog;

		public ContactTableModel(DisambiguationDialog dialog, List contactsList) {
			this.dialog = dialog;
			// address book property ids shown as columns
			this.columnsIDS = new int[] { 3, 9 };

			this.contactsList = contactsList;
		}

		public String getColumnName(int i) {
			return AddressBookManager.getPropertyLabel(columnsIDS[i]);
		}

		public int getRowCount() {
			return contactsList.size();
		}

		public int getColumnCount() {
			return columnsIDS.length;
		}

		public Object getValueAt(int row, int col) {
			Contact contact = (Contact) contactsList.get(row);
			String value = contact.getStringValue(columnsIDS[col]);
			// Missing property values show as empty cells rather than null.
			return (value == null ? "" : value);
		}

		public List getItemList() {
			// Read-only view over the live list, so callers see later deletions but cannot change
			// the list through it.
			return Collections.unmodifiableList(contactsList);
		}

		public void deleteContact(Contact selectedContact) {
			// The row index is looked up before removal so the deletion event reports where the
			// row was; a contact not in the list is ignored and fires no event.
			int rowIndex = this.contactsList.indexOf(selectedContact);
			if(rowIndex != -1){
				this.contactsList.remove(selectedContact);
				this.fireTableRowsDeleted(rowIndex,rowIndex);
			}

		}
	}
}
