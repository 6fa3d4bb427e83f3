package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;

import javax.swing.JMenuItem;

/**
 * Open and Save for the attachments selected in an attachment view. Both act on a single
 * attachment, so they are disabled when several objects are selected.
 */
public class AttachmentsPopupMenu extends AbstractActionsPopupMenu
{
	public AttachmentsPopupMenu(ActionList actionList, boolean isMultiple)
	{
		super(actionList);
		build(isMultiple);
	}

	private void build(boolean isMultiple)
	{
		JMenuItem jmiOpenAttachment = actionList.getAction("Open Attachment").getMenuItem();
		JMenuItem jmiSaveAttachment = actionList.getAction("Save Attachment").getMenuItem();
		if (isMultiple)
		{
			jmiOpenAttachment.setEnabled(false);
			jmiSaveAttachment.setEnabled(false);
		}
		add(jmiOpenAttachment);
		add(jmiSaveAttachment);
	}
}
