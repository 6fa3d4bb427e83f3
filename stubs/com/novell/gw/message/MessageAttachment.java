// Stand-in for the outside mail engine: an item attached to a message.
package com.novell.gw.message;

import com.novell.gw.engine.DataStore;

import java.nio.charset.StandardCharsets;

public class MessageAttachment extends Attachment {
	Message message;

	MessageAttachment(int id, Message m) {
		super(id, m.getSubject().replaceAll("[\\\\/:*?\"<>|]", "_") + ".txt");
		message = m;
	}

	Attachment copy(int newId, DataStore ds) {
		return new MessageAttachment(newId, (Message) message.copyTo(ds));
	}

	public Message getMessage() { return message; }
	public String getDisplayName() { return message.getSubject(); }
	public String getOriginalFileName() { return null; }
	public String getDisplayType() { return message.typeName(); }
	public long getSize() { return content().length; }

	/** The item as text: its header lines and the plain body. */
	byte[] content() {
		return ("From: " + message.getFromText() + "\nTo: " + message.names(1) + "\nSubject: " + message.getSubject() + "\nDate: "
				+ message.getDate() + "\n\n" + message.plainBody()).getBytes(StandardCharsets.UTF_8);
	}
}
