package com.novell.gw.jclient.application.actions;

/**
 * An object that refers to a storage location.
 */
public class StorageMode {
	/**
	 * Storage type normal.
	 */
	public static final int STORE_MODE_NORMAL = 0;
	
	/**
	 * Storage type archive.
	 */
	public static final int STORE_MODE_ARCHIVE = 1;

	/**
	 * Storage type backup.
	 */
	public static final int STORE_MODE_BACKUP = 2;

	private int storeMode = STORE_MODE_NORMAL;
	private String dataStoreID;
	
	/**
	 * storeMode is not checked: any value other than 0, 1 or 2 makes isArchive, isBackup and
	 * isNormal all return false.
	 */
	public StorageMode(int storeMode, String dataStoreID) {
		this.storeMode = storeMode;
		this.dataStoreID = dataStoreID;
	}
	
	
	public boolean isArchive() {
		return (storeMode == STORE_MODE_ARCHIVE);
	}
	
	public boolean isBackup() {
		return (storeMode == STORE_MODE_BACKUP);
	}
	
	public boolean isNormal() {
		return (storeMode == STORE_MODE_NORMAL);
	}
	
	/**
	 * @return the dataStoreID
	 */
	public String getDataStoreID() {
		return dataStoreID;
	}
}
