/*
 * A mail view over ComposeItemSendOptions that uses only the opened and deleted notifications.
 * Both are read from the user's mail settings at construction. Each setter writes its value back
 * to those settings until detach is called.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

/**
 * Send options of a mail or phone message.
 */
public class MailSendOptions extends ComposeItemSendOptions {

	public MailSendOptions(ItemSendOptions itemSendOptions) {
		this(itemSendOptions, false);
	}

	public MailSendOptions(ItemSendOptions itemSendOptions, boolean postCompose) {
		super(itemSendOptions, postCompose);
		// With null options, both notifications stay NONE.
		if (itemSendOptions != null) {
			setRNWhenOpened(itemSendOptions.getRNMailOpened());
			setRNWhenDeleted(itemSendOptions.getRNMailDeleted());
		}
	}

	public Notification getWhenOpened() {
		return getRNWhenOpened();
	}

	public void setWhenOpened(Notification notification) {
		setRNWhenOpened(notification);
		// Null after detach, so from then on only this item's value changes.
		if (itemSendOptions != null) {
			itemSendOptions.setRNMailOpened(notification);
		}
	}

	public Notification getWhenDeleted() {
		return getRNWhenDeleted();
	}

	public void setWhenDeleted(Notification notification) {
		setRNWhenDeleted(notification);
		if (itemSendOptions != null) {
			itemSendOptions.setRNMailDeleted(notification);
		}
	}
}
