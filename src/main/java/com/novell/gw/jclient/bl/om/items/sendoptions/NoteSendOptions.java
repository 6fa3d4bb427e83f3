package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

/**
 * Send options of a reminder note. It is a calendar item like the appointment, so it shares the
 * appointment's view and return-notification pane, with the note's own notifications.
 */
public class NoteSendOptions extends AppSendOptions {

	public NoteSendOptions(ItemSendOptions itemSendOptions) {
		this(itemSendOptions, false);
	}

	public NoteSendOptions(ItemSendOptions itemSendOptions, boolean postCompose) {
		super(itemSendOptions, postCompose);
		if (itemSendOptions != null) {
			setRNWhenOpened(itemSendOptions.getRNNoteOpened());
			setRNWhenDeclined(itemSendOptions.getRNNoteDeclined());
			setRNWhenAccept(itemSendOptions.getRNNoteAccepted());
		}
	}

	public void setWhenOpened(Notification notification) {
		setRNWhenOpened(notification);
		if (itemSendOptions != null) {
			itemSendOptions.setRNNoteOpened(notification);
		}
	}

	public void setWhenDeclined(Notification notification) {
		setRNWhenDeclined(notification);
		if (itemSendOptions != null) {
			itemSendOptions.setRNNoteDeclined(notification);
		}
	}

	public void setWhenAccepted(Notification notification) {
		setRNWhenAccept(notification);
		if (itemSendOptions != null) {
			itemSendOptions.setRNNoteAccepted(notification);
		}
	}
}
