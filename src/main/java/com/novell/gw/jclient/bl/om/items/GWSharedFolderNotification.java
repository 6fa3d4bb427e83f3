/*
 * Wraps a native shared folder notification as an item. It records the notified folder's name when
 * constructed, builds a readable list of the granted access rights, and forwards acceptance of the
 * share to the native notification.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.message.SharedFolderNotification;

public class GWSharedFolderNotification extends AbstractItem
{
	/**
	 * Typed copy of the object given to the superclass, so the rights and accept calls need no
	 * cast.
	 */
	private SharedFolderNotification item;
	
	public GWSharedFolderNotification(SharedFolderNotification item)
	{
		super(item);
		this.item = item;
		setSharedFolderName(item.getFolderName());
	}
	
	public String getTextGrantedRights()
	{
		StringBuffer sb = new StringBuffer();
		
		if ( item.isReadAccess() )
		{
			sb.append(StringResources.READ);
			sb.append(", "); //$NON-NLS-1$
		}
		
		if ( item.isAddAccess() )
		{
			sb.append(StringResources.ADD);
			sb.append(", "); //$NON-NLS-1$
		}
		
		if ( item.isEditAccess() )
		{
			sb.append(StringResources.EDIT);
			sb.append(", "); //$NON-NLS-1$
		}
		
		if ( item.isDeleteAccess() )
		{
			sb.append(StringResources.DELETE);
			sb.append(", "); //$NON-NLS-1$
		}
		
		// drop the trailing separator
		if ( sb.length() > 0 )
		{
			// Each granted right appends its label plus ", ", so the last two characters are
			// always a separator; with read and edit granted this leaves "READ-label, EDIT-label".
			// With no rights granted the buffer stays empty and is returned as "".
			sb.delete(sb.length()-2, sb.length());
		}
		
		return sb.toString();
	}
	
	public String getType()
	{
		return ItemConstants.TYPE_SHARED_FOLDER_NOTIFICATION;
	}
	
	public void accept(String sharee, AbstractFolder sharedFolderRef, int folderMaskRights, String nickname)
	throws EngineException
	{
		// sharedFolderRef must be non-null, because its native folder is passed straight through.
		item.accept(sharee, sharedFolderRef.getNativeFolder(), folderMaskRights, nickname);
	}
}
