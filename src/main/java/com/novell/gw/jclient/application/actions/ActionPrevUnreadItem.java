/*
 * Finds the unread item that comes before the current one, for the unread-navigation base class to
 * act on. getItemForAction takes the current item from the action's ItemDescription model and asks
 * the user's GWCommandManager for its previous unread item. What is done with that item is left to
 * the base class.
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

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionPrevUnreadItem extends AbstractUnreadItemNavigationAction {
	
	private static Logger logger = Logger.getLogger( ActionPrevUnreadItem.class );
	
	/**
	 * Initializes the action.
	 */
	public ActionPrevUnreadItem( 
		ApplicationFrameActionList owner_actionList ) {
		super( owner_actionList, 
			new AppActionModel( "Select Prev Unread Item", 
				StringResources.PREV_UNREAD_ITEM, 
				ImageResources.ACT_PREV_UNREAD ) );
		// Meta plus Alt plus Up arrow; without Alt this would be the same keystroke as the
		// previous-item action.
		appActionModel.setAccelerator( 
				KeyStroke.getKeyStroke( KeyEvent.VK_UP, 
						OS.getMetaKey() | InputEvent.ALT_MASK) );
	}
	
	/**
	 * Retrieves the item for the action. The item is the one before the item in
	 * the mvc model of the action.
	 * 
	 * @return Prev unread message
	 */
	@Override
	protected AbstractItem getItemForAction(  ) {
		// Stays null when the action has no model yet, and also when the manager itself returns
		// null.
		AbstractItem result = null;
		ItemDescription itemDesc = (ItemDescription) getMVCModel(  );
		if ( itemDesc != null ) {
			GWCommandManager gwcm = GWCommandManager.getInstance( getUserGuid( ) );
			AbstractItem item = itemDesc.getItem(  );
			result = gwcm.getPrevUnreadItem( item );
		}
		return result;
	}
}
