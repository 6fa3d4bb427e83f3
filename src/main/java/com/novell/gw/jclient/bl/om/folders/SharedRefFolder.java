package com.novell.gw.jclient.bl.om.folders;

import org.apache.log4j.Logger;

/**
 * Logical class to model the GW SharedRefFolder. 
 */
public class SharedRefFolder extends SharedFolder {
	private static Logger logger = Logger.getLogger(SharedRefFolder.class);

	/**
	 * Each instance holds its own rights object, so the add and delete flags are set per folder
	 * and start at RefFolderRights defaults.
	 */
	private RefFolderRights refFolderRights = new RefFolderRights();

	/* default to be a no argument constructor */
	public SharedRefFolder() {
		super();
	}

	/**
	 * Constructor.
	 */
	public SharedRefFolder(String id, String name) {
		super(id, name);
	}

	/**
		* @return boolean true if this folder has 'add' right granted.
		*/
	 public boolean isAddRight() {
		 return refFolderRights.isAddRight();
	 }	

	public void setAddRight(boolean adding) {
		refFolderRights.setAddRight(adding);
	}
	
	/**
	 * @return boolean true if this folder has 'delete' right granted.
	 */
	 public boolean isDeleteRight() {
		 return refFolderRights.isDeleteRight();
	 }		

	public void setDeleteRight(boolean delete) {
		refFolderRights.setDeleteRight(delete);
	}

	/** @see Folder#getType() */
	public String getType() {
		// Only the type key differs from SharedFolder; the display string is still the inherited
		// shared-folder one.
		return "SharedFolderReference";
	}
}
