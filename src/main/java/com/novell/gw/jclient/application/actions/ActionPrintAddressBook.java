/*
 * Opens the print dialog for the address book that was last selected. registerListeners adds a
 * DIRECTORY_SELECTED listener whose handler copies the event data into the action's MVC model.
 * performAction later passes that model and the owner frame to a new PrintManager, then centers
 * and shows it. Printing therefore depends on a DIRECTORY_SELECTED event having reached this
 * action first; before that, the dialog receives whatever model the action started with.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.printing.PrintManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Prints the selected address book.
 */
public class ActionPrintAddressBook extends AppAction {
	
	private static Logger logger = Logger.getLogger( ActionPrintAddressBook.class );
	
	/**
	 * Listens the selection of a directory. This listener is used to
	 * set the model of the action. The model of the action is the selected directory 
	 * and is used by the printing framework.  
	 */
	private class DIRECTORY_SELECTED_Listener extends AppEventListener {

		public void handle( AppEvent event ) {
			// Each selection replaces the model, so only the most recently selected directory is
			// printed.
			setMVCModel( event.getData() );
		}
	}
	
	/**
	 * Creates the action.
	 */
	public ActionPrintAddressBook( ApplicationFrameActionList actionList ) {
		super( actionList, 
		       new AppActionModel( "Print Address Book", 
		                           StringResources.PRINT_ADDRESS_BOOK,
		                           ImageResources.ACT_PRINT ) );
		                           
		appActionModel.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_P, OS.getMetaKey() ) );
	}
	
	protected void performAction(ActionEvent event) {
		// A new dialog is built on every call, so it reflects the model as it stands at the moment
		// of the call.
		PrintManager printManager = new PrintManager(
			(ApplicationFrame) getActionList(  ).getOwnerComponent(  ), getMVCModel());
		
		UIUtils.centerWindow( printManager, 
			(ApplicationFrame) getActionList(  ).getMVCView(  ) );
		printManager.setVisible( true );
	}
	
	protected void registerListeners() {
		// The listener is registered on the frame level derived from the action list's level, not
		// on the list's own level.
		Level level = LevelManager.getInstance(  ).getFrameLevel( 
			getActionList(  ).getLevel(  ) );
		
		AppEventListener listener = new DIRECTORY_SELECTED_Listener(  );
		AppEventManager.getInstance(  ).addListener( 
			level, Commands.DIRECTORY_SELECTED, listener );
	}
}
