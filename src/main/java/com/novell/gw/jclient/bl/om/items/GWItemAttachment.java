package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.message.Message;

/**
 * An item attached to an item being composed. It holds the message itself rather than an engine
 * attachment, so its native attachment is null.
 */
public class GWItemAttachment extends GWAttachment
{
	private Message message;

	public GWItemAttachment(Message message)
	{
		super(String.valueOf(message.getId()), message.getSubject());
		this.message = message;
	}

	public Message getMessageAttachment()
	{
		return message;
	}
}
