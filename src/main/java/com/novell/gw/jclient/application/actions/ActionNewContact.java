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
		// Starts disabled; something else has to enable it.
		setEnabled(false);
		// 0: contact item type
		contactType = 0;
	}
	
	private static Logger logger = Logger.getLogger( ( ActionNewContact.actionNewContactClass != null )?ActionNewContact.actionNewContactClass:( ActionNewContact.actionNewContactClass = ActionNewContact.classForName( "com.novell.gw.jclient.application.actions.ActionNewContact" ) ) );

	/**
	 * Resolves a class by name; a missing class becomes NoClassDefFoundError rather than a checked
	 * exception.
	 */
	static Class classForName( String className ) {
		try {
			return Class.forName( className );
		} catch ( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	/**
	 * Class property accessor for automatically generated class resolution code.
	 */
	static Class actionNewContactClass;
}
