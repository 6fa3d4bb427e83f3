// Stand-in for the outside mail engine: tells a user that a folder was shared with him.
package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.PostOffice;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderAccessRights;

public class SharedFolderNotification extends Mail {
	String owner, folderName;
	int folderId;
	int rights;

	SharedFolderNotification(DataStore ds) {
		super(ds);
	}

	/** Delivers the notification of a folder shared by owner into the mailbox of toUserId. */
	public static void send(DataStore owner, Folder folder, String toUserId, int rights) {
		DataStore to = PostOffice.get().open(toUserId);
		if (to == null)
			return;
		SharedFolderNotification n = new SharedFolderNotification(to);
		n.owner = owner.getUserId();
		n.folderId = folder.getId();
		n.folderName = folder.getName();
		n.rights = rights;
		n.boxType = RECEIVED;
		n.setRead(false);
		n.senderId = owner.getUserId();
		n.fromText = owner.getUserFullName();
		n.senderEmail = PostOffice.get().getEmail(owner.getUserId());
		n.subject = "Shared folder " + folder.getName();
		n.body = owner.getUserFullName() + " has shared the folder " + folder.getName() + " with you.";
		to.getSystemFolder(Folder.MAILBOX).add(n);
	}

	public String getFolderName() { return folderName; }
	public boolean isReadAccess() { return (rights & FolderAccessRights.READ) != 0; }
	public boolean isAddAccess() { return (rights & FolderAccessRights.ADD) != 0; }
	public boolean isEditAccess() { return (rights & FolderAccessRights.EDIT) != 0; }
	public boolean isDeleteAccess() { return (rights & FolderAccessRights.DELETE) != 0; }

	/** Installs the shared folder under parent with the given name and description. */
	public void accept(String name, Folder parent, int folderMaskRights, String description) throws EngineException {
		if (PostOffice.get().open(owner) == null)
			throw new EngineException("The owner of the shared folder has no mailbox");
		getDataStore().createSharedFolderReference(name, description, parent, owner, folderId, rights);
		setRead(true);
		changed();
	}
}
