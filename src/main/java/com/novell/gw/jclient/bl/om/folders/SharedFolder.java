package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Logical class to model the GW message shared Folder.
 */
public class SharedFolder extends AbstractFolder {

	private static Logger logger = Logger.getLogger(SharedFolder.class);

	/* default to be a no argument constructor */
	public SharedFolder() {
		super();
	}

	/**
	 * Constructor.
	 */
	public SharedFolder(String id, String name) {
		super(id, name);
	}

    /** @see Folder#getType() */
    public String getType() {
		// SharedRefFolder overrides this type but inherits getTypeString, so both classes show the
		// same PERSONAL_BSHAREDB label.
		return "PersonalShared";
	}

	/**
	 * @see Item#getTypeString()
	 */
	public String getTypeString() {
		return StringResources.PERSONAL_BSHAREDB;
	}
}
