/*
 * An appointment view over ComposeItemSendOptions. The constructor replaces the opened, declined
 * and accepted notifications with the appointment ones from the user's options. Each setWhen
 * setter stores the value locally and, until detach, also writes it to the matching appointment
 * notification of those options. NoteSendOptions overrides these setters to write the note
 * notifications instead.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

/**
 * Send options of an appointment.
 */
public class AppSendOptions extends ComposeItemSendOptions {

	public AppSendOptions(ItemSendOptions itemSendOptions) {
		// Options built this way are not for a posted item.
		this(itemSendOptions, false);
	}

	public AppSendOptions(ItemSendOptions itemSendOptions, boolean postCompose) {
		super(itemSendOptions, postCompose);
		// With null options, all notifications keep the parent's NONE default.
		if (itemSendOptions != null) {
			setRNWhenOpened(itemSendOptions.getRNAppOpened());
			setRNWhenDeclined(itemSendOptions.getRNAppDeclined());
			setRNWhenAccept(itemSendOptions.getRNAppAccepted());
		}
	}

	public Notification getWhenOpened() {
		return getRNWhenOpened();
	}

	public void setWhenOpened(Notification notification) {
		setRNWhenOpened(notification);
		if (itemSendOptions != null) {
			itemSendOptions.setRNAppOpened(notification);
		}
	}

	public Notification getWhenDeclined() {
		return getRNWhenDeclined();
	}

	public void setWhenDeclined(Notification notification) {
		setRNWhenDeclined(notification);
		if (itemSendOptions != null) {
			itemSendOptions.setRNAppDeclined(notification);
		}
	}

	public Notification getWhenAccepted() {
		return getRNWhenAccept();
	}

	public void setWhenAccepted(Notification notification) {
		setRNWhenAccept(notification);
		if (itemSendOptions != null) {
			itemSendOptions.setRNAppAccepted(notification);
		}
	}
}
