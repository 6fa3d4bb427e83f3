package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Logical class to model the universal inbox for group wise. 
 */
public class UniversalFolder extends AbstractFolder {

	private static Logger logger = Logger.getLogger(UniversalFolder.class);

	/* default to be a no argument constructor */
	public UniversalFolder() {
		super();
	}

	/**
	 * Constructor.
	 */
	public UniversalFolder(String id, String name) {
		super(id, name);
	}

    /**
     * The universal inbox reports the type key "Mailbox" and the MAILBOX label, not an inbox name.
     */
    public String getType() {
		return "Mailbox";
	}

	/** @see Item#getTypeString() */	
	public String getTypeString() {
		return StringResources.MAILBOX;
	}
}
