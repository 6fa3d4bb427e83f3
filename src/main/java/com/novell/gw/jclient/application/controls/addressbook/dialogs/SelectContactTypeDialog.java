/*
 * Modal dialog that asks which kind of address-book entry to create. A single-selection list
 * offers contact, resource, organization and group, with the first entry preselected. OK, or a
 * double-click on the list, calls performOkAction. That method marks the dialog successful, hides
 * it and converts the selected position into a contact type code, which callers read through
 * getContactType.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.ApplicationFrame;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

public class SelectContactTypeDialog extends GWDialog
{
	private static Logger logger = Logger.getLogger(SelectContactTypeDialog.class);
	private JList listEntryType;
	/**
	 * Stays 0 until OK is performed, so a dialog closed without OK reports the first type's code.
	 */
	private int contactType = 0;
	private JButton btnOK;

	public SelectContactTypeDialog(ApplicationFrame owner)
	{
		super(owner);
		this.setModal(true);
		this.setTitle(StringResources.NEW_ENTRY);
		buildUI();
	}

	private void buildUI()
	{
		String types[] = { StringResources.CONTACT,
				StringResources.RESOURCE, StringResources.ORGANIZATION,
				StringResources.GROUP };
		
		listEntryType = new OrientableList(types);
		this.getContentPane().setComponentOrientation(UIUtils.getComponentOrientation());
		OrientablePanel opChoicePanel = new OrientablePanel(new GridBagLayout());
		GridBagAdapter gba1 = new GridBagAdapter(opChoicePanel);
		gba1.setColumnCount(1);
		gba1.setRowCount(2);
		gba1.setInsets(new Insets(10, 5, 10, 5));
		gba1.setFill(GridBagConstraints.NONE);
		gba1.setAnchor(GridBagConstraints.LINE_START);
		gba1
				.addComponent(new JMnemonicLabel(
						StringResources.SELECT_THE_ENTRY_TYPE_C, listEntryType));

		Dimension pref = listEntryType.getPreferredSize();
		// Keeps the list's natural height plus 10 pixels but fixes its width at 200.
		listEntryType.setPreferredSize(new Dimension(200, pref.height + 10));
		listEntryType.setBorder(BorderFactory.createEtchedBorder());
		listEntryType.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listEntryType.setSelectedIndex(0);
		listEntryType.addMouseListener(new MouseAdapter()
		{

			public void mouseClicked(MouseEvent me)
			{
				// Only a double-click confirms; a single click just changes the selection.
				if (me.getClickCount() == 2)
				{
					performOkAction();
				}
			}
		});
		gba1.addComponent(listEntryType);
		this.getContentPane().add(opChoicePanel, BorderLayout.CENTER);

		OrientablePanel northPanel = new OrientablePanel(
				new GridBagLayout());
		
		GridBagAdapter gba = new GridBagAdapter(northPanel);
		gba.setColumnCount(1);
		gba.setRowCount(2);
		gba.setInsets(new Insets(10,5,10,5));
		
		btnOK = new JButton(new OkAction(this));

		gba.addComponent(btnOK);
		gba.addComponent(btnCancel);
		this.setDefaultButton(btnOK);
		JPanel eastPanel = new OrientablePanel(new BorderLayout());
		eastPanel.add(northPanel, BorderLayout.NORTH);
		this.getContentPane().add(eastPanel, BorderLayout.LINE_END);

	}

	/**
	 * Meaningful once the dialog has been closed with OK; see contactType.
	 */
	public int getContactType()
	{
		return contactType;
	}
	

	final void performOkAction()
	{

		setActionCompleteSuccessfully(true);
		this.setVisible(false);
		// Map the list position to the contact type code
		switch (listEntryType.getSelectedIndex())
		{
			// Codes follow the list order: Contact 0, Resource 2, Organization 3, Group 1, so
			// picking Organization (index 2) yields 3. With no selection, index -1 matches no case
			// and the previous code is kept.
			case 0:
				contactType = 0;
				break;
			case 1:
				contactType = 2;
				break;
			case 2:
				contactType = 3;
				break;
			case 3:
				contactType = 1;
				break;
		}		
	}
	
	/**
	 * Holds the dialog explicitly so the action can be a static class; it only forwards to
	 * performOkAction.
	 */
	static class OkAction extends AbstractAction
	{
		private final SelectContactTypeDialog dialog;
		public OkAction(SelectContactTypeDialog d)
		{
			super(StringResources.OK);
			dialog = d;
		}
		
		public void actionPerformed(ActionEvent ae)
		{
			dialog.performOkAction();
		}
	}
}
