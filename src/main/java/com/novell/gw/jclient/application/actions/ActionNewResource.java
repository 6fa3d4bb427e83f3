package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Address book action that creates a new entry with contactType 2.
 */
public class ActionNewResource extends AbstractNewABItem {

	static Class class$com$novell$gw$jclient$application$actions$ActionNewResource;

	private static Logger logger = Logger.getLogger(class$com$novell$gw$jclient$application$actions$ActionNewResource == null ? (class$com$novell$gw$jclient$application$actions$ActionNewResource = class$("com.novell.gw.jclient.application.actions.ActionNewResource")) : class$com$novell$gw$jclient$application$actions$ActionNewResource);

	public ActionNewResource(ActionList mainActionList) {
		super(mainActionList, new AppActionModel("New Resource", StringResources.NEW_RESOURCE, ImageResources.ICON_ADDRESS_BOOK_RESOURSE));
		// Starts disabled whatever the user or data store; this class never enables it.
		this.setEnabled(false);
		this.contactType = 2;
	}

	/**
	 * Missing classes surface as NoClassDefFoundError, an unchecked Error, so the static logger
	 * initializer needs no try block.
	 */
	static Class class$(String className) {

		try {

			return Class.forName(className);

		} catch (ClassNotFoundException e) {

			throw new NoClassDefFoundError(e.getMessage());
		}

	}
}
