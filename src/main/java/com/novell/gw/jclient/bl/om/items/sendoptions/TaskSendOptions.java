/*
 * A task view over ComposeItemSendOptions covering four notifications: opened, declined, accepted
 * and completed. The constructor loads each one from the user's task settings. Each setter writes
 * locally and, until detach, also writes to the matching task notification of those settings. This
 * is the only view shown that uses the completed notification.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

/**
 * Send options of a task.
 */
public class TaskSendOptions extends ComposeItemSendOptions {

	public TaskSendOptions(ItemSendOptions itemSendOptions) {
		this(itemSendOptions, false);
	}

	public TaskSendOptions(ItemSendOptions itemSendOptions, boolean postCompose) {
		super(itemSendOptions, postCompose);
		// Skipped for null options, which leaves all four notifications at NONE.
		if (itemSendOptions != null) {
			setRNWhenOpened(itemSendOptions.getRNTaskOpened());
			setRNWhenDeclined(itemSendOptions.getRNTaskDeclined());
			setRNWhenAccept(itemSendOptions.getRNTaskAccepted());
			setRNWhenCompleted(itemSendOptions.getRNTaskCompleted());
		}
	}

	public Notification getWhenOpened() {
		return getRNWhenOpened();
	}

	public void setWhenOpened(Notification notification) {
		setRNWhenOpened(notification);
		if (itemSendOptions != null) {
			itemSendOptions.setRNTaskOpened(notification);
		}
	}

	public Notification getWhenDeclined() {
		return getRNWhenDeclined();
	}

	public void setWhenDeclined(Notification notification) {
		setRNWhenDeclined(notification);
		if (itemSendOptions != null) {
			itemSendOptions.setRNTaskDeclined(notification);
		}
	}

	public Notification getWhenAccepted() {
		return getRNWhenAccept();
	}

	public void setWhenAccepted(Notification notification) {
		setRNWhenAccept(notification);
		if (itemSendOptions != null) {
			itemSendOptions.setRNTaskAccepted(notification);
		}
	}

	public Notification getWhenCompleted() {
		return getRNWhenCompleted();
	}

	public void setWhenCompleted(Notification notification) {
		setRNWhenCompleted(notification);
		// Without this write-back, a change made in the Options window would not reach the user's
		// task settings.
		if (itemSendOptions != null) {
			itemSendOptions.setRNTaskCompleted(notification);
		}
	}
}
