/*
 * Edits the work side of a user contact: title, department, organization, office address, mail
 * stop, city, state, zip, country and web site, all in one titled GridBagLayout panel. The
 * constructor builds the rows and then applies the platform component orientation.
 * readContactProperties copies the contact's office values into the widgets, and
 * writeContactProperties copies them back. The organization is chosen through a
 * SearchContactTextField over the address book. On write, only a found OrganizationContact is
 * saved and linked; anything else clears the link.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.GWTextArea;
import com.syreren.utils.UIUtils;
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

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

class OfficePane extends UserContactDetailsPane
{
	private static Logger logger = Logger.getLogger(OfficePane.class);

	private OrganizationContact organization;
	/**
	 * Company name last read from the contact. It is handed to the organization search field as
	 * text to parse.
	 */
	private String organizationName = "";

	private JTextField tfState = new OrientableTextField();
	private JTextField tfCountry = new OrientableTextField();
	private JTextField tfTitle = new OrientableTextField();
	private JTextField tfDepartment = new OrientableTextField();
	private SearchContactTextField tfOrganization;
	private JTextField tfMailStop = new OrientableTextField();
	private JTextField tfCity = new OrientableTextField();
	private JTextField tfZip = new OrientableTextField();
	private JTextField tfWebSite = new OrientableTextField( "http://" );
	private JTextArea taAddress = new GWTextArea( 4, 1 );
	/**
	 * The button's action is bound to the web site field and this pane. Its icon also sets the
	 * button's width in buildUI.
	 */
	private JButton btnWebSite = new JButton( new LaunchWebSiteAction( tfWebSite, this ) );
	
	public OfficePane( UserContact contact, AbstractAddressBook addressBook )
	{
		super( contact );
		// Built here rather than as a field initializer because it needs the addressBook argument.
		// It must exist before buildUI places it in row 2.
		tfOrganization = new SearchContactTextField( addressBook, 8 ); 

		setName( StringResources.OFFICE );

		setLayout( new GridBagLayout() );

		buildUI();
		
		setBorder( BorderFactory.createTitledBorder( StringResources.OFFICE ) );
		
		// setComponentOrientation affects only the component it is called on. So the text area
		// inside the scroll pane is given the same orientation separately.
		ComponentOrientation co = UIUtils.getComponentOrientation();
		setComponentOrientation( co );
		taAddress.setComponentOrientation( co );
	}

	private void buildUI()
	{
		// Button width is the icon width plus 8 pixels of padding, so a 16-pixel icon gives a
		// 24-pixel button. The height is copied from a text field so the button lines up with its
		// row. The action must supply an icon, or getIcon() returns null here.
		int width = btnWebSite.getIcon().getIconWidth() + 8;
		btnWebSite.setPreferredSize( new Dimension( width, tfCountry.getPreferredSize().height ));

		TitleValueContainer contactContainer = new TitleValueContainer( this );

		contactContainer.buildRow(new JMnemonicLabel(StringResources.TITLE_C, tfTitle), tfTitle, 0);
		contactContainer.buildRow(new JMnemonicLabel(StringResources.DEPARTMENT_C, tfDepartment ), tfDepartment, 1);
		// The organization row uses a plain label with no mnemonic target, unlike the other rows.
		contactContainer.buildRow(new OrientableLabel(StringResources.ORGANIZATION_C), tfOrganization, 2);
		
		// The address row is placed by hand rather than through buildRow. The label keeps its
		// natural size, and the scroll pane spans three columns and stretches horizontally. It
		// sits at row 3, between organization and mail stop.
		GridBagConstraints gbc1 = new GridBagConstraints();
		gbc1.anchor = GridBagConstraints.LINE_START;
		gbc1.insets = new Insets( 5, 3, 5, 5 );
		gbc1.fill = GridBagConstraints.NONE;
		gbc1.gridy = 3;
		add( new JMnemonicLabel( StringResources.ADDRESS_C, taAddress ), gbc1 );
		gbc1.fill = GridBagConstraints.HORIZONTAL;
		gbc1.weightx = 1.0;
		gbc1.gridwidth = 3;
		add( new OrientableScrollPane( taAddress ), gbc1 );
		gbc1.gridwidth = 1;

		contactContainer.buildRow(new JMnemonicLabel(StringResources.MAIL_STOP_C, tfMailStop), tfMailStop, 4);
		contactContainer.buildRow(new JMnemonicLabel(StringResources.CITY_C, tfCity), tfCity, 5);
		contactContainer.buildRow(new JMnemonicLabel(StringResources.STATE_PROVINCE_C, tfState), tfState,
                	      new JMnemonicLabel(StringResources.ZIP_POSTAL_CODE_C, tfZip), tfZip, 6);
		// Blank labels fill the second label/value pair, so the country row has the same four
		// cells as the state/zip row above it.
		contactContainer.buildRow(new JMnemonicLabel(StringResources.COUNTRY_C, tfCountry), tfCountry,
                	      new OrientableLabel(), new OrientableLabel(), 7);
		contactContainer.buildRow(new JMnemonicLabel(StringResources.WEB_SITE_C, tfWebSite), tfWebSite, btnWebSite, 8);

		// The empty label in row 9 takes all extra vertical space (weighty 1.0), which keeps the
		// real rows packed at the top.
		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.gridy = 9;
		gbc2.gridx = 1;
		add( new OrientableLabel(), gbc2 );
		
		tfCountry.setSize( tfState.getSize());
	}

	public void readContactProperties()
	{
		tfState.setText( contact.getOfficeState() );
		tfCountry.setText( contact.getOfficeCountry() );
		tfTitle.setText( contact.getTitle() );
		tfDepartment.setText( contact.getDepartment() );
		// The linked organization object and the company text are read separately. The search
		// field only receives the text, so the stored link stays in the field until the next
		// write.
		organization = contact.getOrganization();
		organizationName = contact.getCompany();
		tfOrganization.setTextToParse(organizationName);
		tfMailStop.setText( contact.getOfficeLocation() );
		tfCity.setText( contact.getOfficeCity() );
		tfZip.setText( contact.getOfficePostalCode() );
		tfWebSite.setText( contact.getOfficeWebsite() );
		taAddress.setText( contact.getOfficeStreetAddress() );
	}

	public void writeContactProperties()
	{
		contact.setOfficeState( tfState.getText() );
		contact.setOfficeCountry( tfCountry.getText() );
		contact.setTitle( tfTitle.getText() );
		contact.setDepartment( tfDepartment.getText() );
		// This local variable shadows the field, which is why the field is addressed as
		// this.organization below.
		Contact organization = tfOrganization.getFoundContact();
		// instanceof is false for null, so both "nothing found" and "found a non-organization
		// contact" take the else branch and unlink the organization.
		if ( organization instanceof OrganizationContact)
		{
			this.organization = ((OrganizationContact)organization);
			try
			{
				// The organization is saved before being attached to the contact. If saving fails,
				// the error is only logged and the link is still set.
				this.organization.save( 0 );
			}
			catch( EngineException ee )
			{
				logger.error( ee, ee );
			}
		}
		else
		{
			this.organization = null;
		}
		contact.setOrganization(this.organization);
		contact.setOfficeLocation( tfMailStop.getText() );
		contact.setOfficeCity( tfCity.getText() );
		contact.setOfficePostalCode( tfZip.getText() );
		contact.setOfficeWebsite( tfWebSite.getText() );
		contact.setOfficeStreetAddress( taAddress.getText() );
	}

	public JComponent getDefaultComponent()
	{
		// The title field, which is the first row, is the pane's default component.
		return tfTitle;
	}
}
