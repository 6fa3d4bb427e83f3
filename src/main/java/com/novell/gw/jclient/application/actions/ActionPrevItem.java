/*
 * Moves the item view to the item before the current one, as supplied by the per-user
 * GWCommandManager. performAction reads the current item from the action's model and asks the
 * manager for its predecessor, then updates the view frame and the selection with it. checkEnabled
 * uses the same manager's hasPrevItem, so the action is enabled only when a predecessor exists.
 * Both methods require the model to be an ItemDescription.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionPrevItem extends AbstractNavigationAction {
	
	private static Logger logger = Logger.getLogger( ActionPrevItem.class );  
	
	/**
	 * Initializes the action.
	 */
	public ActionPrevItem( ApplicationFrameActionList owner_actionList ) {
		super( owner_actionList, 
			   new AppActionModel( "Open Previous", 
	
		  StringResources.PREVIOUS_ITEM, 
		  ImageResources.ACT_PREVIOUS ) );
		  // Meta key plus Up arrow; the previous-unread action uses the same keystroke with Alt
		  // added, so the two stay distinct.
		  appActionModel.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_UP, OS.getMetaKey() ));
	}
	
	@Override
	protected void performAction(ActionEvent event) {
		ItemDescription itemDesc = (ItemDescription) getMVCModel(  );
		AbstractItem oldCurrItem = itemDesc.getItem(  );
		AbstractItem newCurrItem = 
			GWCommandManager.getInstance( getUserGuid( ) ).getPrevItem( 
				oldCurrItem );
		updateViewFrame( oldCurrItem, new ItemDescription( newCurrItem ) );
		updateSelection( newCurrItem );
	}
	public void checkEnabled() {
		//check the parent
		if( getParentMainFrameController(  ) == null ) {
			// With no parent main frame controller the action is disabled and the manager is never
			// consulted.
			setEnabled( false );
			return;
		}
		//get the item
		ItemDescription itemDesc = (ItemDescription) getMVCModel(  );
		AbstractItem currentItem = itemDesc.getItem(  );
		//check the item position
		GWCommandManager gwcm = 
			GWCommandManager.getInstance( getUserGuid( ) );
		setEnabled( gwcm.hasPrevItem( currentItem ) );
	}
}
