// Stand-in for the outside mail engine: attachments being dragged.
package com.novell.gw.engine;

import com.novell.gw.message.Attachment;
import com.novell.gw.message.Message;

public class TransferAttachments {
	private final Attachment[] attachments;

	public TransferAttachments(Message owner, Attachment[] attachments) {
		this.attachments = attachments;
	}

	public Attachment[] getAttachments() { return attachments; }
}
