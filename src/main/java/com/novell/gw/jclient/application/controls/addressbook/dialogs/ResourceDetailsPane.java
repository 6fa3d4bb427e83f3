/*
 * Edits a resource contact's name, phone, type, email address, owner and comments in a grid of
 * labelled rows. readContactProperties copies the contact into the fields, and
 * writeContactProperties copies them back. The owner is picked through a SearchContactTextField
 * bound to the address book, and a user contact found there is saved before being set as the
 * resource's owner.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.GWTextArea;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.ResourceContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

class ResourceDetailsPane extends ContactDetailsPane
{
	private static Logger logger = Logger.getLogger(ResourceDetailsPane.class);
	private ResourceContact contact;
	
	private UserContact owner;
	
	private JTextComponent tfName = new OrientableTextField();
	private JTextField tfPhone = new OrientableTextField();
	private JTextField tfType = new OrientableTextField();
	private JTextField tfEmailAddress = new OrientableTextField();
	private SearchContactTextField tfOwner;
	private JTextArea taComments = new GWTextArea(4,1);
	
	public ResourceDetailsPane(ResourceContact c, AbstractAddressBook abook)
	{
		contact = c;
		// Created here rather than at its declaration because it needs the address book, and it
		// must exist before buildUI adds it as row 4.
		tfOwner = new SearchContactTextField(abook);
		setName(StringResources.DETAILS);
		setLayout(new GridBagLayout());
		buildUI();
		this.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
	}
	
	private void buildUI()
	{
		TitleValueContainer tvc = new TitleValueContainer(this);
		tvc.buildRow(new JMnemonicLabel(StringResources.NAME_C, tfName), tfName, 0);
		tvc.buildRow(new JMnemonicLabel(StringResources.PHONE_C, tfPhone), tfPhone, 1);
		tvc.buildRow(new JMnemonicLabel(StringResources.TYPE_C,tfType), tfType,2);
		tvc.buildRow(new JMnemonicLabel(StringResources.EMAIL_ADDRESS_C, tfEmailAddress), tfEmailAddress, 3);
		tvc.buildRow(new JMnemonicLabel(StringResources.OWNER_C, tfOwner), tfOwner, 4);
		JScrollPane taSP = new OrientableScrollPane(taComments);
		taSP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		taSP.setPreferredSize(new Dimension(280,180));
		// The comments row uses the expanding variant, so the scroll pane, with its 280 by 180
		// preferred size and permanent vertical bar, takes the spare height.
		tvc.buildRow(new JMnemonicLabel(StringResources.COMMENTS_C, taComments),taSP,5,true);
	}
	
	public void readContactProperties()
	{
		UserContact uc = contact.getOwner();
		owner = uc;
		tfName.setText(contact.getDisplayName());
		tfPhone.setText(contact.getPhone());
		tfType.setText(contact.getResourceType());
		tfEmailAddress.setText(contact.getEmailAddress());
		// A resource without an owner shows an empty owner field.
		tfOwner.setText( (owner != null) ? owner.getDisplayName() : "");
		taComments.setText(contact.getComments());
	}
	
	public void writeContactProperties() 
	{
		// Only a UserContact is accepted as owner; any other result, including null, clears the
		// owner.
		Contact c = tfOwner.getFoundContact();
		if (c instanceof UserContact)
		{
			owner = (UserContact) c;
			try
			{
				// A save failure is only logged; the owner is still assigned and the remaining
				// fields are written.
				owner.save(0);
			}
			catch (EngineException ie)
			{
				logger.error(ie,ie);
			}
		}
		else
		{
			owner = null;
		}
		contact.setDisplayName(tfName.getText());
		contact.setPhone(tfPhone.getText());
		contact.setResourceType(tfType.getText());
		contact.setEmailAddress(tfEmailAddress.getText());
		contact.setOwner(owner);
		contact.setComments(taComments.getText());
	}
	
	public JComponent getDefaultComponent()
	{
		return tfName;
	}
}
