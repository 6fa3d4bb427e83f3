package com.novell.gw.jclient.bl.om.folders;

/**
 * Rights granted on a shared folder reference; none are granted until set.
 */
public class RefFolderRights {

	private boolean addRight;
	private boolean deleteRight;

	public boolean isAddRight() {
		return addRight;
	}

	public void setAddRight(boolean addRight) {
		this.addRight = addRight;
	}

	public boolean isDeleteRight() {
		return deleteRight;
	}

	public void setDeleteRight(boolean deleteRight) {
		this.deleteRight = deleteRight;
	}
}
