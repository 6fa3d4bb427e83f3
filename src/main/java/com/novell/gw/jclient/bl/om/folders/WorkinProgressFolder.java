package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Logical class to model the GW Work In Progress Folder.
 */
public class WorkinProgressFolder extends AbstractFolder {

	private static Logger logger = Logger.getLogger(WorkinProgressFolder.class);

	/* default to be a no argument constructor */
	public WorkinProgressFolder() {
		super();
	}

	/**
	 * Constructor.
	 */
	public WorkinProgressFolder(String id, String name) {
		super(id, name);
	}

	/**
	 * The class name reads "Workin", but the type key is "WorkInProgress". Code matching on the
	 * key must use this spelling.
	 */
	public String getType() {
		return "WorkInProgress";
	}

	/** @see Item#getTypeString() */		
	public String getTypeString() {
		return StringResources.WORK_IN_PROGRESS;
	}
}
