package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.printing.PrintInformation;
import com.novell.gw.jclient.application.printing.preview.PrintUtils;
import com.novell.gw.jclient.application.printing.printingaddressbook.AddressBookPrintManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Prints the selected address book.
 */
public class ActionPrintAddressBookNoConfirmation extends AppAction {

	private static Logger logger = Logger.getLogger( ActionPrintAddressBookNoConfirmation.class );

	/**
	 * Listens the selection of a directory. This listener is used to
	 * set the model of the action. The model of the action is the selected directory 
	 * and is used by the printing framework.  
	 */
	private class DIRECTORY_SELECTED_Listener extends AppEventListener {

		public void handle( AppEvent event ) {
			setMVCModel( event.getData() );
		}
		
	}

	/**
	 * Creates the action.
	 */
	public ActionPrintAddressBookNoConfirmation( ApplicationFrameActionList actionList ) {
		super( actionList, 
		       new AppActionModel( "Print Address Book without confirmation", 
		                           StringResources.PRINT_ADDRESS_BOOK,
		                           ImageResources.ACT_PRINT ) );
		                           
		appActionModel.setAccelerator( 
			KeyStroke.getKeyStroke( KeyEvent.VK_P, OS.getMetaKey( ) ) );
	}
		
	/**
	 * The action procedure.
	 */
	protected void performAction(ActionEvent evt) {
		// The user is asked before printing. Any answer other than Yes, including closing the
		// dialog, prints nothing.
		int buttonPressed = JOptionPane.showConfirmDialog( 
			getActionList().getOwnerComponent(  ), 
			StringResources.PRINT_ADDRESS_BOOK_Q, 
			StringResources.PRINTING_ADDRESS_BOOK, 
			JOptionPane.YES_NO_OPTION );
		// OK_OPTION has the same value as YES_OPTION, so this matches the Yes button. The
		// instanceof test also rejects a null model, so nothing prints until a directory event has
		// set an address book.
		if ( buttonPressed == JOptionPane.OK_OPTION &&
			getMVCModel() instanceof AbstractAddressBook) {
			//set the address book printing template
			AddressBookPrintManager printManager = new AddressBookPrintManager( getController() );
			//set the selected book
			printManager.setMVCModel( getMVCModel( ) );
			// No print dialog is shown here. The selected form and the book go straight to
			// PrintUtils.
			PrintUtils.print(
					new PrintInformation( printManager.getSelectedForm( ), getMVCModel( ) ), getActionList()  );
		}
	}

	/**
	 * Registers the related listeners to events of the application.
	 */
	protected void registerListeners() {
		Level level = LevelManager.getInstance(  ).getFrameLevel( 
			getActionList(  ).getLevel(  ) );
		
		AppEventListener listener = new DIRECTORY_SELECTED_Listener( );
		AppEventManager.getInstance(  ).addListener( 
			level, Commands.DIRECTORY_SELECTED, listener );
	}
}
