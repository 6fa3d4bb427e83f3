/*
 * Edits an organization contact: name, phone, fax, primary contact, street address, city, state,
 * zip, country, web site and comments. buildUI lays out eight rows through TitleValueContainer.
 * readContactProperties fills the widgets from the contact, and writeContactProperties copies them
 * back. The primary contact is picked through a SearchContactTextField over the address book; on
 * write, only a found UserContact is saved and linked, and anything else clears the link.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.GWTextArea;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.OrganizationContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

class OrganizationDetailsPane extends ContactDetailsPane
{
	private static Logger logger = Logger.getLogger(OrganizationDetailsPane.class);

	/**
	 * Typed as OrganizationContact so the organization getters and setters can be called directly.
	 * It is the object both read and write work on.
	 */
	private OrganizationContact contact;

	/**
	 * The primary contact last read from the organization or resolved by the search field. It may
	 * be null.
	 */
	private UserContact primaryContact;

	private JTextField tfOrganization = new OrientableTextField();
	private JTextField tfPhone = new OrientableTextField();
	private SearchContactTextField tfPrimaryContact;
	private JTextField tfFax = new OrientableTextField();
	private JTextField tfCity = new OrientableTextField();
	private JTextField tfState = new OrientableTextField();
	private JTextField tfZip = new OrientableTextField();
	private JTextField tfCountry = new OrientableTextField();
	private JTextField tfWebSite = new OrientableTextField();

	private JTextArea taAddress = new GWTextArea( 3, 1 );

	private JTextArea taComments = new GWTextArea( 4, 1 );

	private JButton btnWebSite = new JButton( new LaunchWebSiteAction( tfWebSite, this ) );
	
	public OrganizationDetailsPane( OrganizationContact contact, AbstractAddressBook addressBook )
	{
		// Built in the constructor because it needs the addressBook argument. It must exist before
		// buildUI places it in row 1.
		this.tfPrimaryContact = new SearchContactTextField(addressBook); 
		
		this.contact = contact;

		setName( StringResources.DETAILS );

		setLayout( new GridBagLayout() );

		buildUI();

		setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );
	}

	private void buildUI()
	{
		// The button is as wide as its icon plus 8 pixels and as tall as the web site field, so it
		// lines up with that row.
		int width = btnWebSite.getIcon().getIconWidth() + 8;
		btnWebSite.setPreferredSize( new Dimension( width, tfWebSite.getPreferredSize().height ) );

		TitleValueContainer contactContainer = new TitleValueContainer( this );

		// "Organization Name:  ____    Phone: ____"
		contactContainer.buildRow(new JMnemonicLabel( StringResources.ORGANIZATION_C, tfOrganization ), tfOrganization,
							new JMnemonicLabel( StringResources.PHONE_C, tfPhone ), tfPhone, 0);

		// "Primary Contact: ____    Fax: ____"
		contactContainer.buildRow(new JMnemonicLabel( StringResources.PRIMARY_CONTACT_C, tfPrimaryContact ), tfPrimaryContact,
							new JMnemonicLabel( StringResources.FAX_C, tfFax ), tfFax, 1);

		// "Address:   ____"
		contactContainer.buildRow(new JMnemonicLabel( StringResources.ADDRESS_C, taAddress ), new OrientableScrollPane( taAddress ), 2, true);

		// "City: ______ State: ______ Zip: __"
		contactContainer.buildRow(new JMnemonicLabel( StringResources.CITY_C, tfCity ), tfCity, 3);
		// City has row 3 to itself. State and zip share row 4, and country takes row 5, with blank
		// labels padding the second pair.
		contactContainer.buildRow(new JMnemonicLabel( StringResources.STATE_PROVINCE_C, tfState ), tfState,
							new JMnemonicLabel( StringResources.ZIP_POSTAL_CODE_C, tfZip ), tfZip, 4);
		contactContainer.buildRow(new JMnemonicLabel( StringResources.COUNTRY_C, tfCountry ), tfCountry,
							new OrientableLabel(), new OrientableLabel(), 5);

		// "Web Site: ____"
		contactContainer.buildRow(new JMnemonicLabel( StringResources.WEB_SITE_C, tfWebSite ), tfWebSite, btnWebSite, 6);

		//"Comments:   ____"
		OrientableScrollPane scrollPane = new OrientableScrollPane( taComments );
		contactContainer.buildRow(new JMnemonicLabel( StringResources.COMMENTS_C, taComments ), scrollPane, 7, true);
		// The comments area gets a fixed preferred size of 200x110 pixels after its row is built,
		// which sets how large that row asks to be.
		scrollPane.setPreferredSize( new Dimension(200, 110) );

		// Only these six fields get a 6-column preferred width. This keeps the paired rows narrow;
		// the organization, phone and primary contact fields keep their default widths.
		tfFax.setColumns( 6 );
		tfCity.setColumns( 6 );
		tfState.setColumns( 6 );
		tfZip.setColumns( 6 );
		tfCountry.setColumns( 6 );
		tfWebSite.setColumns( 6 );
	}

	public void readContactProperties()
	{
		primaryContact = contact.getPrimaryContact();

		tfOrganization.setText( contact.getDisplayName() );
		tfPhone.setText( contact.getPhone() );
		// A missing primary contact is shown as an empty field instead of passing null text.
		tfPrimaryContact.setText( primaryContact != null ? primaryContact.getDisplayName() : "" );
		tfFax.setText( contact.getFax() );
		tfCity.setText( contact.getCity() );
		tfState.setText( contact.getState() );
		tfZip.setText( contact.getPostalCode() );
		tfCountry.setText( contact.getCountry() );
		tfWebSite.setText( contact.getWebsite() );
		taAddress.setText( contact.getStreetAddress() );
		taComments.setText( contact.getComments() );
	}

	public void writeContactProperties()
	{
		Contact foundContact = tfPrimaryContact.getFoundContact();
		// instanceof is also false for null, so an empty or non-user search result clears the
		// primary contact.
		if ( foundContact instanceof UserContact )
		{
			primaryContact = ((UserContact)foundContact);
			try
			{
				// The user contact is saved before it is linked to the organization. A failed save
				// is only logged, and the link is still set.
				primaryContact.save( 0 );
			}
			catch( EngineException ee )
			{
				logger.error( ee, ee );
			}
		}
		else
		{
			primaryContact = null;
		}

		contact.setDisplayName( tfOrganization.getText() );
		contact.setPhone( tfPhone.getText() );
		contact.setPrimaryContact( primaryContact );
		contact.setFax( tfFax.getText() );
		contact.setCity( tfCity.getText() );
		contact.setState( tfState.getText() );
		contact.setPostalCode( tfZip.getText() );
		contact.setCountry( tfCountry.getText() );
		contact.setWebsite( tfWebSite.getText() );
		contact.setStreetAddress( taAddress.getText() );
		contact.setComments( taComments.getText() );
	}

	private void findPrimaryContact()
	{
	}

	public JComponent getDefaultComponent()
	{
		// The organization name field, which is the first row, is the pane's default component.
		return tfOrganization;
	}
}
