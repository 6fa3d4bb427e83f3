package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Logical class to model a GW User Folder. 
 */ 
public class UserFolder extends AbstractFolder {
	private static Logger logger = Logger.getLogger(UserFolder.class);

	/**
	 * Only the implicit no-argument constructor exists, so id and name are not set here.
	 */
	public String getType() {
		return "UserFolder";
	}

    /** @see Item#getTypeString() */
    public String getTypeString() {
        return StringResources.USER;
    }
}
