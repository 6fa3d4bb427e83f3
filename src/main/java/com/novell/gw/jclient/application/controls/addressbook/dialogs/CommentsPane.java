/*
 * Shows the comments tab of a user contact's details as one labelled, scrollable text area. The
 * constructor builds the layout and then turns on as-you-type spell checking when the option
 * allows it. If enabling fails, the option is stored as false, so later constructions skip the
 * attempt. The owning dialog calls readContactProperties to copy the contact's comments into the
 * area and writeContactProperties to copy the text back.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import azcheck.ui.JSpellDialog;

import com.syreren.SCMouseListener;
import com.syreren.components.GWTextArea;
import com.syreren.utils.OS;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextArea;

class CommentsPane extends UserContactDetailsPane {
	private JTextArea taComments;
		
	public CommentsPane(UserContact contact) {
		super(contact);
		// Created before buildUI because both the mnemonic label and the scroll pane are built
		// around this area.
		taComments = new GWTextArea();
		setName(StringResources.COMMENTS);
		setLayout(new GridBagLayout());
		buildUI();		
		setBorder( BorderFactory.createEmptyBorder(5,5,5,5) );
		addMouseListener( new SCMouseListener() );
		
		ApplicationOptions options = ApplicationOptions.getInstance();
		// The option defaults to true when it has not been stored yet.
		if ( options.getBoolean( "SPELL_CHECKER_AS_YOU_TYPE", true )  ) {
			try {
				JSpellDialog.enableAutoCheck( taComments, OS.getDictLanguage() );
			}
			catch ( Exception e ) {
				options.put( "SPELL_CHECKER_AS_YOU_TYPE", new Boolean( false ));
			}
		}
	}	
	
	private void buildUI() {
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor = GridBagConstraints.LINE_START;	
		gbc.fill = GridBagConstraints.NONE;
		// Only gridx is fixed and gridy stays RELATIVE, so each later component goes below the
		// previous one in column 0 and the scroll pane sits under the label.
		gbc.gridx = 0;
		add( new JMnemonicLabel( StringResources.COMMENTS, taComments), gbc );	
		gbc.fill = GridBagConstraints.BOTH;
		// These weights are set after the label is added, so only the scroll pane takes the extra
		// space in both directions.
		gbc.weightx = 1.0f;
		gbc.weighty = 1.0f;
		OrientableScrollPane scroll = new OrientableScrollPane(taComments); 
		add( scroll, gbc );
	}
	
	public void readContactProperties() {
		taComments.setText( contact.getComments() );
	}

	public void writeContactProperties() {
		contact.setComments( taComments.getText() );
	}
	
	public JComponent getDefaultComponent() {
		return taComments;
	}
}
