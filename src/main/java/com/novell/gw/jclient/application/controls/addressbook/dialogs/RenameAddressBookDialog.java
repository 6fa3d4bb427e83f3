/*
 * Renames a personal address book. The constructor builds the form, wires OK to renameAddressBook
 * and adds a document listener. That listener applies the base listener's rule, then disables OK
 * whenever the text equals the book's current name. OK passes the text to setName: success
 * disposes the dialog, and an EngineException is logged and shown in a message box.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.EmptyStringDocumentListener;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

public class RenameAddressBookDialog extends GWDialog
{
	private static Logger logger = Logger.getLogger(RenameAddressBookDialog.class);
	private JTextField tfName = new OrientableTextField();
	private PersonalAddressBook addressBook;
	
	public RenameAddressBookDialog(JFrame owner, PersonalAddressBook abook)
	{
		super(owner);
		setTitle(StringResources.RENAME_ADDRESS_BOOK);
		buildUI();
		// setAction copies the action's properties onto the button; this action carries no name,
		// so the OK label is restored just below.
		btnOK.setAction(new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The dialog closes only when setName succeeds; otherwise the error is shown and it stays open.
				renameAddressBook();
			}
		});

		btnOK.setText(StringResources.OK);
		// Must be assigned before the listener below runs, since it reads addressBook.getName() on
		// every document change, including the setText further down.
		addressBook = abook;
		// OK stays disabled while the name is empty or unchanged
		tfName.getDocument().addDocumentListener(new EmptyStringDocumentListener(btnOK
				.getAction())
		{
			protected void setActionEnable(Document d)
			{
				super.setActionEnable(d);
				if (getText(d).equals(addressBook.getName()))
				{
					action.setEnabled(false);
				}
			}
		});
		// Filling the field fires the listener, and because the text matches the current name, OK
		// starts disabled; selectAll lets the first keystroke replace the whole name.
		tfName.setText(addressBook.getName());
		tfName.selectAll();

	}

	/**
	 * The error box uses this dialog as parent and its title as caption, and the typed text stays
	 * in the field for another try.
	 */
	final void renameAddressBook()
	{
		try
		{
			addressBook.setName(tfName.getText());
			dispose();
		} catch (EngineException e)
		{
			logger.error(e);
			JOptionPane.showMessageDialog(this, e.getLocalizedMessage(), getTitle(),
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Clears what the base dialog put in the content pane, then stacks OK over Cancel in a two-row
	 * grid with a 5-pixel gap.
	 */
	private void buildUI()
	{
		JPanel cp = (JPanel) this.getContentPane();
		cp.removeAll();

		OrientablePanel buttonPanel = new OrientablePanel(
				new GridLayout(2, 1, 0, 5));

		buttonPanel.add(btnOK);
		buttonPanel.add(btnCancel);

		OrientablePanel east = new OrientablePanel();
		east.add(buttonPanel, BorderLayout.NORTH);

		OrientablePanel formPanel = new OrientablePanel(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.insets.bottom = 5;
		gbc.insets.right = 10;
		gbc.anchor = GridBagConstraints.LINE_START;
		JLabel label = new JMnemonicLabel(StringResources.NEW_ADDRESS_BOOK_NAME_C,
				tfName);
		formPanel.add(label, gbc);

		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1d;
		gbc.weighty = 1d;
		formPanel.add(tfName, gbc);

		cp.add(formPanel, BorderLayout.CENTER);
		cp.add(east, BorderLayout.LINE_END);
		cp.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

	}

	public static void main(String[] args)
	{
		StringResources.initTestStringResources();
		RenameAddressBookDialog df = new RenameAddressBookDialog(null, null);
		df.pack();
		df.show();
	}
}
