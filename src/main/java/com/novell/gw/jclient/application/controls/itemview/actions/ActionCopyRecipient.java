/*
 * Copies the recipient's display name to the system clipboard as plain text. No frame is needed,
 * so the base class gets null.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.novell.gw.ab.Addressable;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

public class ActionCopyRecipient
		extends AbstractRecipientAction
{
	private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(ActionCopyRecipient.class);

	public ActionCopyRecipient()
	{
		super(StringResources.COPY, null);
	}

	public void actionPerformed(ActionEvent e)
	{
		Addressable addressable = recipient.getAddressable();

		StringSelection stringSelection;
		stringSelection = new StringSelection(addressable.getDisplayName());
		// With a null owner, no ClipboardOwner is told when another program replaces the clipboard
		// contents.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents( stringSelection, null);
	}

}
