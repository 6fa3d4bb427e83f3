/*
 * Edits a user contact's home street address, city, state, zip, country and web site in a titled
 * GridBagLayout panel. The address area is placed by hand in row 0. The remaining fields go
 * through TitleValueContainer in rows 5 to 8, and a weighted filler sits in row 9.
 * readContactProperties and writeContactProperties copy the six home values between the contact
 * and the widgets in opposite directions.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.GWTextArea;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

class PersonalPane extends UserContactDetailsPane
{
	private JTextField tfState = new OrientableTextField();
	private JTextField tfZip = new OrientableTextField();
	private JTextField tfCountry = new OrientableTextField();
	private JTextField tfCity = new OrientableTextField();

	private JTextArea taAddress = new GWTextArea( 4, 1 );

	private JTextField tfWebSite = new OrientableTextField( "http://" );

	private JButton btnWebSite = new JButton( new LaunchWebSiteAction( tfWebSite, this ) );
	
	public PersonalPane( UserContact contact )
	{
		super( contact );

		setName( StringResources.PERSONAL );

		setLayout( new GridBagLayout() );

		buildUI();

		setBorder( BorderFactory.createTitledBorder( StringResources.PERSONAL ) );
	}

	private void buildUI()
	{
		// Button width is the icon width plus 8 pixels, and its height matches the web site field.
		// The action must supply an icon.
		int width = btnWebSite.getIcon().getIconWidth() + 8;
		btnWebSite.setPreferredSize( new Dimension( width, tfWebSite.getPreferredSize().height ));

		GridBagConstraints gbc = new GridBagConstraints();
		// First row
		gbc.insets = new Insets( 5, 3, 5, 5 );
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.gridy = 0;
		add( new JMnemonicLabel( StringResources.ADDRESS_C, taAddress ), gbc );
		// The address scroll pane spans the three columns after its label and takes all the
		// horizontal weight.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;
		gbc.gridwidth = 3;
		add( new OrientableScrollPane( taAddress ), gbc );
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = 1;

		TitleValueContainer contactContainer = new TitleValueContainer( this );
		// Rows jump from 0 to 5. GridBagLayout gives empty rows no height, so the gap adds no
		// space.
		contactContainer.buildRow( new JMnemonicLabel( StringResources.CITY_C, tfCity ), tfCity, 5);
		contactContainer.buildRow( new JMnemonicLabel( StringResources.STATE_PROVINCE_C, tfState ), tfState,
							  new JMnemonicLabel( StringResources.ZIP_POSTAL_CODE_C, tfZip ), tfZip, 6);
		// Blank labels stand in for a second label/value pair, matching the four-cell state/zip
		// row.
		contactContainer.buildRow( new JMnemonicLabel( StringResources.COUNTRY_C, tfCountry ), tfCountry,
							  new JLabel(), new JLabel(), 7);
		contactContainer.buildRow( new JMnemonicLabel( StringResources.WEB_SITE_C, tfWebSite ), tfWebSite, btnWebSite, 8);

		// Fill
		GridBagConstraints gbc2 = new GridBagConstraints();
		// The empty label in row 9 takes all extra vertical space (weighty 1.0), so the real rows
		// stay at the top.
		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.gridy = 9;
		gbc2.gridx = 1;
		add( new JLabel(), gbc2 );
	}

	public void readContactProperties()
	{
		tfCity.setText( contact.getHomeCity() );
		tfCountry.setText( contact.getHomeCountry() );
		tfState.setText( contact.getHomeState() );
		tfWebSite.setText( contact.getHomeWebsite() );
		tfZip.setText( contact.getHomePostalCode() );
		taAddress.setText( contact.getHomeStreetAddress() );
	}

	public void writeContactProperties()
	{
		contact.setHomeCity( tfCity.getText() );
		contact.setHomeCountry( tfCountry.getText() );
		contact.setHomeState( tfState.getText() );
		contact.setHomeWebsite( tfWebSite.getText() );
		contact.setHomePostalCode( tfZip.getText() );
		contact.setHomeStreetAddress( taAddress.getText() );
	}

	public JComponent getDefaultComponent()
	{
		// The address area, which is the first row, is the pane's default component.
		return taAddress;
	}
}
