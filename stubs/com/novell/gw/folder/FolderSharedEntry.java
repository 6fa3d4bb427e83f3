// Stand-in for the outside mail engine: one member of a shared folder.
package com.novell.gw.folder;

import com.novell.gw.ab.UserContact;

import java.io.Serializable;

public class FolderSharedEntry implements Serializable {
	private final String userId, name;
	private final FolderAccessRights rights;
	private final String status = "Pending";

	public FolderSharedEntry(UserContact contact, FolderAccessRights rights) {
		this.userId = contact.getUserName();
		this.name = contact.getDisplayName();
		this.rights = rights;
	}

	public String getUserId() { return userId; }
	public String getName() { return name; }
	public String getStatus() { return status; }
	public FolderAccessRights getAccessRights() { return rights; }
}
