package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Logical class to model the GW Sent Items Folder.
 */
public class SentItemsFolder extends AbstractFolder {

	private static Logger logger = Logger.getLogger(SentItemsFolder.class);

	/* default to be a no argument constructor */
	public SentItemsFolder() {
		super();
	}

	/**
	 * Constructor.
	 */
	public SentItemsFolder(String id, String name) {
		super(id, name);
	}

    /**
     * The type key is "Outbox" rather than a sent-items name, and the display string uses the
     * OUTBOX resource to match.
     */
    public String getType() {
		return "Outbox";
	}

    /** @see Item#getTypeString() */
	public String getTypeString() {
        return StringResources.OUTBOX;
	}
}
