/*
 * Address book action for a new contact. The shared base class does the work; this class only
 * fixes the label, icon and contactType.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class ActionNewContact extends AbstractNewABItem
{

	public ActionNewContact( ActionList actionList )
	{
		super( actionList, new AppActionModel( "New Contact", StringResources.NEW_CONTACT, ImageResources.ICON_ADDRESS_BOOK_USER ) );
		// The action is created disabled, and nothing here enables it.
		setEnabled(false);
		// 0: contact item type
		contactType = 0;
	}
	
	private static Logger logger = Logger.getLogger( ActionNewContact.class );
}
