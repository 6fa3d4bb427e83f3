package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

/**
 * Send options of one item being composed. They start from the user's options (when given) and
 * then change on their own, except the return notifications: the subclasses are typed views whose
 * setters also write the matching notification of the options they were built from, as the
 * Options window needs, until detach makes them the options of their item alone.
 */
public abstract class ComposeItemSendOptions extends AbstractSendOptions {

	/**
	 * The user's options this view was built from, or null.
	 */
	protected ItemSendOptions itemSendOptions;
	private final boolean postCompose;

	private Notification rnWhenOpened = Notification.NONE;
	private Notification rnWhenDeleted = Notification.NONE;
	private Notification rnWhenAccept = Notification.NONE;
	private Notification rnWhenDeclined = Notification.NONE;
	private Notification rnWhenCompleted = Notification.NONE;

	/**
	 * postCompose marks options of a posted item, which has no recipients to notify.
	 */
	protected ComposeItemSendOptions(ItemSendOptions itemSendOptions, boolean postCompose) {
		this.itemSendOptions = itemSendOptions;
		this.postCompose = postCompose;
		if (itemSendOptions != null) {
			copySendOptions(itemSendOptions);
		}
	}

	public boolean isPostCompose() {
		return postCompose;
	}

	/**
	 * From now on the setters change these options only, not the user's options they came from.
	 */
	public void detach() {
		itemSendOptions = null;
	}

	public Notification getRNWhenOpened() {
		return rnWhenOpened;
	}

	public void setRNWhenOpened(Notification notification) {
		rnWhenOpened = notification;
	}

	public Notification getRNWhenDeleted() {
		return rnWhenDeleted;
	}

	public void setRNWhenDeleted(Notification notification) {
		rnWhenDeleted = notification;
	}

	public Notification getRNWhenAccept() {
		return rnWhenAccept;
	}

	public void setRNWhenAccept(Notification notification) {
		rnWhenAccept = notification;
	}

	public Notification getRNWhenDeclined() {
		return rnWhenDeclined;
	}

	public void setRNWhenDeclined(Notification notification) {
		rnWhenDeclined = notification;
	}

	public Notification getRNWhenCompleted() {
		return rnWhenCompleted;
	}

	public void setRNWhenCompleted(Notification notification) {
		rnWhenCompleted = notification;
	}
}
