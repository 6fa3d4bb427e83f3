package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Logical class to model the GW Unopened Items Folder.
 */
public class UnopenedFolder extends AbstractFolder {

	private static Logger logger = Logger.getLogger(UnopenedFolder.class);

	/**
	 * Only the implicit no-argument constructor exists, so id and name are not set here.
	 */
	public String getType() {
		return "UnopenedItems";
	}

	public String getTypeString() {
		return StringResources.UNOPENED_ITEMS;
	}
}
