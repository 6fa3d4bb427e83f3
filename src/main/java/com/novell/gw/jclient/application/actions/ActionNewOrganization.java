/*
 * Sets up the organization variant of the new address book item action: the action starts disabled
 * and sets the inherited contactType field to 3, leaving the creation of the entry to
 * AbstractNewABItem.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * This action creates a new organization address book entry
 */
public class ActionNewOrganization extends AbstractNewABItem
{
	private static Logger logger = Logger.getLogger(ActionNewOrganization.class);

	public ActionNewOrganization( ActionList actionList )
	{
        super( actionList, new AppActionModel("New Organization",StringResources.NEW_ORGANIZATION, ImageResources.ICON_ADDRESS_BOOK_ORGANIZATION) );
		setEnabled(false);
		contactType=3;
	}
	
}
