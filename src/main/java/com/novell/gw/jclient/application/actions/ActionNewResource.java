/*
 * An address-book "New Resource" action. It starts disabled and sets the inherited contactType
 * field to 2 for the AbstractNewABItem base to use.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class ActionNewResource extends AbstractNewABItem {

	private static Logger logger = Logger.getLogger(ActionNewResource.class);

	public ActionNewResource(ActionList mainActionList) {
		super(mainActionList, new AppActionModel("New Resource", StringResources.NEW_RESOURCE, ImageResources.ICON_ADDRESS_BOOK_RESOURSE));
		// Starts disabled; nothing in this class enables it.
		this.setEnabled(false);
		this.contactType = 2;
	}
}
