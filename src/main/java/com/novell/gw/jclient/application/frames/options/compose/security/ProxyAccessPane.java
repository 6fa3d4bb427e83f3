/*
 * Edits proxy access rights for the user whose GUID is passed in. A table backed by
 * AccessTableModel lists the entries. Selecting a row copies that entry's read, write and
 * miscellaneous flags into the checkboxes. Each checkbox's action writes its state back into
 * whichever entry is selected at click time, and saveChanges hands the result to the model. Users
 * are added in two ways: by typing a name, whose search outcome arrives in a SearchResultListener,
 * or through the address selector dialog. The selected row is removed by button or by the
 * configured delete key.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.syreren.components.EmptyStringDocumentListener;
import com.novell.gw.ab.Addressable;
import com.novell.gw.engine.ProxyAccessEntry;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.frames.options.OptionsFrame;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProxyAccessPane extends OrientablePanel
{
	/**
	 * Name field for the Add User search; pressing Enter here reroutes the window's default button
	 * to Add User, and the search outcome arrives in the SearchResultListener set in init.
	 */
	SearchTextField tfName = new SearchTextField();
	private AbstractButton btnViewAddressBook = new JButton(new ViewABAction(this));
	/**
	 * Starts disabled; its action is handed to the EmptyStringDocumentListener on tfName's
	 * document in init.
	 */
	AbstractButton btnAddUser = new JButton(new AddUserAction(this));
	/**
	 * Starts disabled and is set by processItemSelection to enabled for any selected row except
	 * row 0; the delete-key handler checks this button's enabled state before removing.
	 */
	AbstractButton btnRemoveUser = new JButton(new RemoveUserAction(this));
	/**
	 * Holds the ProxyAccessEntry objects that the checkbox actions modify through
	 * getSelectedAccessEntry.
	 */
	private AccessTableModel model;
	private JTable tableAccessList;

	/**
	 * Built by buildAccessRightsPane; processItemSelection retitles its border with the selected
	 * entry's display name, so it must exist before any row is selected.
	 */
	private JPanel pnlAccessRights;
	/**
	 * Each checkbox mirrors one flag of the selected entry: processItemSelection loads it, and the
	 * AccessCheckBoxAction set in init writes it back.
	 */
	JCheckBox cbMailReadAccess = new OrientableCheckBox();
	JCheckBox cbMailWriteAccess = new OrientableCheckBox();
	JCheckBox cbAppointmentReadAccess = new OrientableCheckBox();
	JCheckBox cbAppointmentWriteAccess = new OrientableCheckBox();
	JCheckBox cbNotesReadAccess = new OrientableCheckBox();
	JCheckBox cbNotesWriteAccess = new OrientableCheckBox();
	JCheckBox cbTaskReadAccess = new OrientableCheckBox();
	JCheckBox cbTaskWriteAccess = new OrientableCheckBox();
    JCheckBox cbSubscribeToMyAlarm = new OrientableCheckBox();
    JCheckBox cbSubscribeToMyNotifications = new OrientableCheckBox();
	JCheckBox cbModifyOptionsRulesFolders = new OrientableCheckBox();
	JCheckBox cbReadItemsMarkedPrivate = new OrientableCheckBox();

	/**
	 * The window's default button as it was before Enter in tfName swapped in Add User; captured
	 * only while still null, and put back after each search finishes.
	 */
	JButton defaultButton;

	private String userGuid;

	/**
	 * Order matters: buildUI must create pnlAccessRights before init selects the first row,
	 * because that selection fires processItemSelection, which sets the panel's border.
	 */
	public ProxyAccessPane( String userGuid )
	{
		super(new GridBagLayout());

		this.userGuid = userGuid;

		model = new AccessTableModel(this.userGuid);
		tableAccessList = new ExtendedGWTable(model);

		setName(StringResources.PROXY_ACCESS);
		buildUI();
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		init();
	}

	private void init()
	{
		// Single selection keeps the checkboxes bound to exactly one entry at a time.
		tableAccessList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tableAccessList.setDefaultRenderer(Object.class, new OrientableTableCellRenderer());

		tableAccessList.getSelectionModel().addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					processItemSelection();
				}
			});

		// Selects row 1 when there are at least two rows, otherwise row 0; with three rows the
		// index is 1, with one row it is 0. The model must have at least one row, since JTable
		// rejects selecting row 0 of an empty table. This call fires the selection listener, which
		// fills the checkboxes and sets the remove button.
		final int index = model.getRowCount() > 1 ? 1 : 0;
		tableAccessList.setRowSelectionInterval(index, index);

		cbMailReadAccess.setAction(new AccessCheckBoxAction(StringResources.READ)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().mail.setReadAccess(cbMailReadAccess.isSelected());
				}

			});

		cbMailWriteAccess.setAction(new AccessCheckBoxAction(StringResources.WRITE)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().mail.setWriteAccess(cbMailWriteAccess.isSelected());
				}

			});

		cbAppointmentReadAccess.setAction(new AccessCheckBoxAction(StringResources.READ)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().appt.setReadAccess(cbAppointmentReadAccess.isSelected());
				}

			});

		cbAppointmentWriteAccess.setAction(new AccessCheckBoxAction(StringResources.WRITE)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().appt.setWriteAccess(cbAppointmentWriteAccess.isSelected());
				}

			});


		cbNotesReadAccess.setAction(new AccessCheckBoxAction(StringResources.READ)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().note.setReadAccess(cbNotesReadAccess.isSelected());
				}

			});

		cbNotesWriteAccess.setAction(new AccessCheckBoxAction(StringResources.WRITE)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().note.setWriteAccess(cbNotesWriteAccess.isSelected());
				}

			});


		cbTaskReadAccess.setAction(new AccessCheckBoxAction(StringResources.READ)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().todo.setReadAccess(cbTaskReadAccess.isSelected());
				}

			});

		cbTaskWriteAccess.setAction(new AccessCheckBoxAction(StringResources.WRITE)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().todo.setWriteAccess(cbTaskWriteAccess.isSelected());
				}

			});

		cbModifyOptionsRulesFolders.setAction(new AccessCheckBoxAction(StringResources.MODIFY_OPTIONS_RULES_FOLDERS)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().misc.setModifySettings(cbModifyOptionsRulesFolders.isSelected());
				}

			});

		cbReadItemsMarkedPrivate.setAction(new AccessCheckBoxAction(StringResources.READ_ITEMS_MARKED_PRIVATE)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().misc.setReadPrivate(cbReadItemsMarkedPrivate.isSelected());
				}

			});

		cbSubscribeToMyAlarm.setAction(new AccessCheckBoxAction(StringResources.SUBSCRIBE_TO_MY_ALARMS)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().misc.setSubscribeAlarms(cbSubscribeToMyAlarm.isSelected());
				}

			});

		cbSubscribeToMyNotifications.setAction(new AccessCheckBoxAction(StringResources.SUBSCRIBE_TO_MY_NOTIFICATIONS)
			{
				protected void proxyAccessChanged()
				{
					getSelectedAccessEntry().misc.setSubscribeNotify(cbSubscribeToMyNotifications.isSelected());
				}

			});

		tfName.getDocument().addDocumentListener(
			new EmptyStringDocumentListener(btnAddUser.getAction()));

		// Keyboard removal uses the delete key configured in the general options, read on every
		// key press so later option changes apply; it runs only while the remove button is enabled
		// and passes a null event, which RemoveUserAction ignores.
		tableAccessList.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					int keyCode = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();

					if (e.getKeyCode() == keyCode && btnRemoveUser.isEnabled())
					{
						btnRemoveUser.getAction().actionPerformed(null);
					}

				}
			});

		// Key listeners run before Swing's key bindings, so swapping the default button on key
		// press makes this same Enter press fire Add User. The previous default is saved first,
		// and an empty field leaves the default unchanged.
		tfName.addKeyListener(new KeyAdapter()
			{
				public void keyPressed(KeyEvent e)
				{
					if (e.getKeyCode() == KeyEvent.VK_ENTER)
					{
						if (defaultButton == null)
							defaultButton = getRootPane().getDefaultButton();

						if (!tfName.getText().equals( ""))
							getRootPane().setDefaultButton((JButton) btnAddUser);
					}
				}
			});

		tfName.setListener(new SearchResultListener()
			{
				public void searchFinished(SearchEvent evt)
				{
					// Stays true unless a contact was found and added without an exception, so a
					// missing result and a failed add both end in the same warning.
					boolean displayErrorMessage = true;

					Addressable foundContact = evt.getFoundContact();

					if (foundContact != null)
					{
						// addContacts takes a list, so the single result is wrapped in a
						// one-element list.
						ArrayList selectedContacts = new ArrayList(1);

						selectedContacts.add(foundContact);

						try
						{
							model.addContacts(selectedContacts);

							int modelIndex;
							// The new row is selected only when its index is above 0.
							if ((modelIndex = model.indexOf(foundContact)) > 0)
							{
								tableAccessList.setRowSelectionInterval(modelIndex, modelIndex);
							}

							displayErrorMessage = false; // no error during search
						}
						catch (Exception x)
						{
							// error is handled below
						}
					}

					if (displayErrorMessage)
					{
						// The typed name fills both placeholders of the warning message.
						JOptionPane.showMessageDialog(null, StringResources.formatString(
									StringResources.IS_NOT_A_VALID_GROUPWISE_USER, new String[] {tfName.getText(), tfName.getText()}),
							StringResources.NOVELL_GROUPWISE, JOptionPane.WARNING_MESSAGE);

					}

					// Restores the default button saved on Enter, whether or not the search
					// succeeded.
					if (defaultButton != null)
						getRootPane().setDefaultButton(defaultButton);
				}
			});
	}

	private JRootPane getRootPane(Component component)
	{
		JRootPane ret = null;

		Window window = SwingUtilities.getWindowAncestor(component);

		if (window instanceof JDialog)
		{
			ret = ((JDialog) window).getRootPane();
		}
		else if (window instanceof JFrame)
		{
			ret = ((JFrame) window).getRootPane();
		}
		else
		{
			throw new IllegalStateException();
		}

		return ret;
	}


	/**
	 * Copies the selected entry's flags into the checkboxes; a row of -1 (no selection) leaves
	 * checkboxes and buttons as they were. setSelected fires no action events, so loading the
	 * boxes does not write back into the entry.
	 */
	private void processItemSelection()
	{
		final int selectedRow = tableAccessList.getSelectedRow();
		if (selectedRow != -1)
		{
			ProxyAccessEntry proxyAccess = model.getProxyAccessEntry(selectedRow);
			pnlAccessRights.setBorder(BorderFactory.createTitledBorder(
					StringResources.formatString(StringResources.ACCESS_RIGHTS_FOR, new String[] { proxyAccess.getDisplayName() })));
			cbMailReadAccess.setSelected(proxyAccess.mail.hasReadAccess());
			cbMailWriteAccess.setSelected(proxyAccess.mail.hasWriteAccess());

			cbAppointmentReadAccess.setSelected(proxyAccess.appt.hasReadAccess());
			cbAppointmentWriteAccess.setSelected(proxyAccess.appt.hasWriteAccess());

			cbNotesReadAccess.setSelected(proxyAccess.note.hasReadAccess());
			cbNotesWriteAccess.setSelected(proxyAccess.note.hasWriteAccess());

			cbTaskReadAccess.setSelected(proxyAccess.todo.hasReadAccess());
			cbTaskWriteAccess.setSelected(proxyAccess.todo.hasWriteAccess());

			cbModifyOptionsRulesFolders.setSelected(proxyAccess.misc.hasModifySettings());

			cbReadItemsMarkedPrivate.setSelected(proxyAccess.misc.hasReadPrivate());

			cbSubscribeToMyAlarm.setSelected(proxyAccess.misc.hasSubscribeAlarms());

			cbSubscribeToMyNotifications.setSelected(proxyAccess.misc.hasSubscribeNotify());

			// Selecting row 0 disables the remove button and with it the delete key, so the first
			// entry cannot be removed from this pane.
			btnRemoveUser.setEnabled(tableAccessList.getSelectedRow() != 0);

		}
	}

	/**
	 * Resolves the entry from the current table selection on each call, so a checkbox click edits
	 * the row selected at that moment.
	 */
	final ProxyAccessEntry getSelectedAccessEntry()
	{
		final int selectedRow = tableAccessList.getSelectedRow();

		return model.getProxyAccessEntry(selectedRow);
	}

	/**
	 * Called from SecurityOptionsPane.save; additions, removals and checkbox edits in this pane
	 * all go through the model, so persisting them is left to it.
	 */
	public void saveChanges()
	{
		model.saveChanges();
	}

	/**
	 * Lays out four rows with one reused GridBagConstraints, so each row inherits earlier settings
	 * unless changed: row 0 is the name field with the add and remove buttons, stretched
	 * horizontally; row 1 is the list label; row 2 is the table, the only row with vertical
	 * weight; row 3 is the rights panel.
	 */
	private void buildUI()
	{
		JPanel pnlName = buildNamePanel();

		JPanel pnlbuttons = new OrientablePanel(new GridLayout(2, 1, 0, 5));
		pnlbuttons.add(btnAddUser);
		pnlbuttons.add(btnRemoveUser);

		JPanel pnlTemp = new OrientablePanel(new BorderLayout());
		pnlTemp.add(pnlName, BorderLayout.CENTER);
		// AFTER_LINE_ENDS places the buttons on the trailing side, which follows the component
		// orientation.
		pnlTemp.add(pnlbuttons, BorderLayout.AFTER_LINE_ENDS);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		add(pnlTemp, gridBagConstraints);

		// The label keeps weightx 1.0 from row 0 but is not stretched.
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.gridy = 1;
		add(new JLabel(StringResources.ACCESS_LIST_C),
			gridBagConstraints);

		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.weighty = 1.0;
	
		ColoredScrollPane pane = new ColoredScrollPane(tableAccessList);
		pane.setPreferredSize(new Dimension(200, 200));
		pane.setMinimumSize(new Dimension(100,100));
		add(pane, gridBagConstraints);

		// -------------- Access rights panel --------------------------

		gridBagConstraints.gridy = 3;
		// Weighty goes back to 0 so the rights panel keeps its preferred height and the table
		// above takes extra vertical space; NORTH pins the panel to the top of its cell and the
		// 10-pixel inset separates it from the table.
		gridBagConstraints.insets.top = 10;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.weighty = 0.0;
		pnlAccessRights = buildAccessRightsPane();

		add(pnlAccessRights, gridBagConstraints);
	}

	/**
	 * Two rows: the label on row 0, then the search field, which takes all extra width, beside the
	 * address book button on row 1.
	 */
	private JPanel buildNamePanel()
	{
		JPanel pnlName = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets.right = 5;
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		pnlName.add(new JLabel(StringResources.NAME_C),
			gridBagConstraints);

		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		pnlName.add(tfName, gridBagConstraints);

		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;

		btnViewAddressBook.setPreferredSize(new Dimension(23, 23)); // fit the image
		pnlName.add(btnViewAddressBook, gridBagConstraints);
		return pnlName;
	}

	/**
	 * Each category row is a label, a Read box and a Write box placed in successive columns by the
	 * default relative gridx; weightx 1.0 on the Write box gives the last column all extra width,
	 * keeping the three packed at the leading edge. Rows 4 to 7 hold the four miscellaneous
	 * options.
	 */
	private JPanel buildAccessRightsPane()
	{
		JPanel pnlAccessRights = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.LINE_START;
		gridBagConstraints.insets.left = 5;
		gridBagConstraints.gridy = 0;

		pnlAccessRights.add(new JLabel(StringResources.MAIL_PHONE_C),
			gridBagConstraints);

		pnlAccessRights.add(cbMailReadAccess, gridBagConstraints);

		gridBagConstraints.weightx = 1.0;
		pnlAccessRights.add(cbMailWriteAccess, gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		gridBagConstraints.weightx = 0.0;
		pnlAccessRights.add(new JLabel(StringResources.APPOINTMENTS_C),
			gridBagConstraints);

		pnlAccessRights.add(cbAppointmentReadAccess, gridBagConstraints);
		gridBagConstraints.weightx = 1.0;
		pnlAccessRights.add(cbAppointmentWriteAccess, gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		gridBagConstraints.weightx = 0.0;
		pnlAccessRights.add(new JLabel(StringResources.REMINDER_NOTES_C),
			gridBagConstraints);

		pnlAccessRights.add(cbNotesReadAccess, gridBagConstraints);
		gridBagConstraints.weightx = 1.0;
		pnlAccessRights.add(cbNotesWriteAccess, gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		gridBagConstraints.weightx = 0.0;
		pnlAccessRights.add(new JLabel(StringResources.TASKS_C),
			gridBagConstraints);

		pnlAccessRights.add(cbTaskReadAccess, gridBagConstraints);
		gridBagConstraints.weightx = 1.0;
		pnlAccessRights.add(cbTaskWriteAccess, gridBagConstraints);

		// gridwidth 3 lets the longer option labels span all three columns; weightx stays 1.0 from
		// the task row.
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		pnlAccessRights.add(cbModifyOptionsRulesFolders, gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		pnlAccessRights.add(cbReadItemsMarkedPrivate, gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		pnlAccessRights.add(cbSubscribeToMyAlarm, gridBagConstraints);

		gridBagConstraints.gridy = gridBagConstraints.gridy + 1;
		pnlAccessRights.add(cbSubscribeToMyNotifications, gridBagConstraints);

		return pnlAccessRights;
	}

	/**
	 * Opens the address selector and adds every chosen contact; the pane's window must be an
	 * OptionsFrame, or the cast throws ClassCastException.
	 */
	private static class ViewABAction extends AbstractAction
	{
		private final ProxyAccessPane pane;

		public ViewABAction(ProxyAccessPane pane)
		{
			super("", ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR);
			this.pane = pane;
		}

		public void actionPerformed(ActionEvent e)
		{
			final OptionsFrame frame = (OptionsFrame) ControlsUtils.getWindowForComponent(pane);
			AddressSelectorDialog dlgAddressSelector =
				new AddressSelectorDialog(frame, frame.getController());
			dlgAddressSelector.showMe();
			// Nothing is added when the dialog did not complete or no contact was chosen.
			if (dlgAddressSelector.isActionCompleteSuccessfully())
			{
				if (dlgAddressSelector.getSelectedContacts().size() > 0)
				{
					List selectedContacts = dlgAddressSelector.getSelectedContacts();

					pane.model.addContacts(selectedContacts);

					// select the first item that was added
					Addressable a = (Addressable) selectedContacts.get(0);

					// Only the first added contact is selected, and only when its index is above
					// 0.
					int modelIndex;
					if ((modelIndex = pane.model.indexOf(a)) > 0)
					{
						pane.tableAccessList.setRowSelectionInterval(modelIndex, modelIndex);
					}
				}
			}
		}
	}

	/**
	 * Only delegates to the name field; adding the contact or warning about it happens in the
	 * SearchResultListener set in init.
	 */
	private static class AddUserAction extends AbstractAction
	{
		private final ProxyAccessPane pane;

		public AddUserAction(ProxyAccessPane pane)
		{
			super(StringResources.ADD_USER);
			this.pane = pane;
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			pane.tfName.updateListener();
		}
	}

	/**
	 * Removes the selected row from the model; the event is ignored, so the delete-key handler can
	 * pass null.
	 */
	private static class RemoveUserAction extends AbstractAction
	{
		private final ProxyAccessPane pane;

		public RemoveUserAction(ProxyAccessPane pane)
		{
			super(StringResources.REMOVE_USER);
			this.pane = pane;
			setEnabled(false);
		}

		public void actionPerformed(ActionEvent e)
		{
			final int selectedRow = pane.tableAccessList.getSelectedRow();
			pane.model.removeContact(selectedRow);
		}
	}

	/**
	 * Base for the checkbox actions: the constructor text becomes the checkbox label, and each
	 * click calls proxyAccessChanged, which subclasses implement to store the box's new state in
	 * the selected entry.
	 */
	private abstract static class AccessCheckBoxAction extends AbstractAction
	{
		public AccessCheckBoxAction(String text)
		{
			super(text);
		}

		public void actionPerformed(ActionEvent e)
		{
			proxyAccessChanged();
		}


		abstract protected void proxyAccessChanged();
	}

}
