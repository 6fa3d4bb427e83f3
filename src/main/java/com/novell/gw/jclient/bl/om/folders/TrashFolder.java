package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * Logical class to model the GW Trash Folder.
 */
public class TrashFolder extends AbstractFolder {

	private static Logger logger = Logger.getLogger(TrashFolder.class);

	/* default to be a no argument constructor */
	public TrashFolder() {
		super();
	}

	/**
	 * Constructor.
	 */
	public TrashFolder(String id, String name) {
		super(id, name);
	}

    /**
     * empty() casts nativeFolder to the native trash class, so an instance whose nativeFolder is
     * anything else throws ClassCastException there.
     */
    public String getType() {
		return "Trash";
	}

	/** @see Item#getTypeString() */		
	public String getTypeString() {		
		return StringResources.TRASH;
	}

	/** Empties the underlying native trash folder. */
	public void empty() {
		((com.novell.gw.folder.TrashFolder)nativeFolder).empty();
	}
}
