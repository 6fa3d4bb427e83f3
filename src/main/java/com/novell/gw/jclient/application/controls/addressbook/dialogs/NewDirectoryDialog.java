/*
 * Asks for the name of a new address book and creates it through
 * EngineCommandManager.createAddressBook when OK is pressed. OK is the default button and starts
 * disabled, and its action is handed to an EmptyStringDocumentListener on the name field. A
 * successful create hides the dialog. A name the engine reports as already taken shows a message
 * and selects the typed text. Any other engine error is only logged, and in both failure cases the
 * dialog stays open.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.ApplicationFrame;
import com.syreren.components.EmptyStringDocumentListener;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class NewDirectoryDialog extends GWDialog 
{
	private static Logger logger = Logger.getLogger( NewDirectoryDialog.class ); 

	// Engine error code reported when the address book name is already taken
	private static final int ADDRESS_BOOK_ALREADY_EXISTS = 59154;

	private JTextField tfDirectoryName = new OrientableTextField();
	
	public NewDirectoryDialog( ApplicationFrame applicationFrame ) throws HeadlessException 
	{
		super( applicationFrame );
		setTitle( StringResources.CREATE_NEW_ADDRESS_BOOK );
		buildUI();
	}

	private void buildUI() 
	{
		// btnOK and btnCancel are inherited from GWDialog; OK is created here so the document
		// listener can be given its action.
		btnOK = new JButton( new OkAction( this ) );
		setDefaultButton( btnOK );
		tfDirectoryName.getDocument().addDocumentListener( new EmptyStringDocumentListener( btnOK.getAction() ) );
		
		OrientablePanel topPane = new OrientablePanel( new GridBagLayout() );
		GridBagAdapter ad = new GridBagAdapter( topPane );
		ad.setColumnCount( 1 );
		ad.setRowCount( 2 );
		ad.setInsets( new Insets( 10, 5, 10, 5 ) );
		ad.setFill( GridBagConstraints.NONE );
		ad.setAnchor( GridBagConstraints.LINE_START );
		ad.addComponent( new JMnemonicLabel( StringResources.CREATE_ADDRESS_BOOK_C, tfDirectoryName ) );
		ad.setWidthX( 1 );
		ad.setFill( GridBagConstraints.HORIZONTAL );
		ad.setAnchor( GridBagConstraints.LINE_START );
		ad.addComponent( tfDirectoryName );
		ad.setWidthY( 1 );
		ad.addComponent( new OrientableLabel() );
		
		getContentPane().add( topPane, BorderLayout.CENTER );
		
		// trailing side
		OrientablePanel buttonPane = new OrientablePanel( new GridBagLayout() );
		ad = new GridBagAdapter( buttonPane );
		ad.setColumnCount( 1 );
		ad.setRowCount( 2 );
		ad.setInsets( new Insets( 10, 5, 10, 5 ) );
		ad.addComponent( btnOK );
		ad.addComponent( btnCancel );
		
		JPanel ep = new OrientablePanel( new BorderLayout() );
		ep.add( buttonPane, BorderLayout.NORTH );

		// The orientation is set on the content pane so that LINE_END puts the button column on
		// the trailing side in both left-to-right and right-to-left layouts.
		getContentPane().setComponentOrientation( UIUtils.getComponentOrientation() ); 
		getContentPane().add( ep, BorderLayout.LINE_END );
	}

	public String getDirectoryName() 
	{
		// Returns the field's current text as typed, with no trimming or checks.
		return tfDirectoryName.getText();
	}

	/**
	 * Returns true only when the engine call finishes without an EngineException; OkAction uses
	 * the result to decide whether to close.
	 */
	private boolean createAddressBook() 
	{
		String ab = tfDirectoryName.getText();
		try 
		{
			EngineCommandManager.createAddressBook( ab );
			return true;
		}
    	catch ( EngineException e ) 
    	{
    		if ( e.getErrorCode() == ADDRESS_BOOK_ALREADY_EXISTS ) 
			{
    			JOptionPane.showMessageDialog( this, StringResources.formatString( StringResources.AN_ADDRESS_BOOK_ALREADY_EXIST, new String[] { ab } ), StringResources.ADDRESS_BOOK_ERROR, JOptionPane.PLAIN_MESSAGE );
    			// Selecting the whole name lets the user type over the duplicate at once.
    			tfDirectoryName.selectAll();
			}
    		else
			{
    			// Other engine errors are logged without telling the user, and the false result
    			// keeps the dialog open.
    			logger.error( e, e );
			}
		}
    	return false;
	}

	static class OkAction extends AbstractAction 
	{
		private final NewDirectoryDialog dialog;

		public OkAction( NewDirectoryDialog ndDlg ) 
		{
			super( StringResources.OK );
			this.dialog = ndDlg;
			// Starts disabled; the document listener registered in buildUI holds this action.
			setEnabled( false );
		}

		public void actionPerformed( ActionEvent ev ) 
		{
			  // The dialog is hidden only after a successful create, so a failed attempt leaves
			  // the name open to editing and another try.
			  if ( dialog.createAddressBook() ) 
		    	{
				  dialog.setVisible( false );
		    	}
		}
	}
}
