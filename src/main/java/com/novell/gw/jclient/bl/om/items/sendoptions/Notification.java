package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Return notification asked for one event of a sent item: a notify, a mail receipt, both or none.
 * A locked notification is one the administrator fixed; it equals the unlocked one of the same
 * kind, so the lists still select it.
 */
public class Notification {

	public static final Notification NONE = new Notification(false, false, false);
	public static final Notification NOTIFY = new Notification(true, false, false);
	public static final Notification MAIL_RECEIPT = new Notification(false, true, false);
	public static final Notification NOTIFY_AND_MAIL = new Notification(true, true, false);

	public static final Notification[] NOTIFICATION_LIST = { NONE, NOTIFY, MAIL_RECEIPT, NOTIFY_AND_MAIL };

	private final boolean notify;
	private final boolean mailNotify;
	private final boolean locked;

	private Notification(boolean notify, boolean mailNotify, boolean locked) {
		this.notify = notify;
		this.mailNotify = mailNotify;
		this.locked = locked;
	}

	public static Notification getNotification(boolean notify, boolean mailNotify, boolean locked) {
		if (locked) {
			return new Notification(notify, mailNotify, true);
		}
		return NOTIFICATION_LIST[(notify ? 1 : 0) + (mailNotify ? 2 : 0)];
	}

	/**
	 * Null when the engine has no setting for the event.
	 */
	public static Notification getNotification(DataStoreSettings.SendOptionNotification nativeNotification) {
		if (nativeNotification == null) {
			return null;
		}
		return getNotification(nativeNotification.isNotify(), nativeNotification.isMailNotify(),
				nativeNotification.isLocked());
	}

	public boolean isNotify() {
		return notify;
	}

	public boolean isMailNotify() {
		return mailNotify;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * The engine's value: bit 1 notify, bit 2 mail receipt.
	 */
	public int getValue() {
		return (notify ? 1 : 0) + (mailNotify ? 2 : 0);
	}

	public boolean equals(Object obj) {
		return obj instanceof Notification && ((Notification) obj).getValue() == getValue();
	}

	public int hashCode() {
		return getValue();
	}

	public String toString() {
		switch (getValue()) {
			case 1: return StringResources.NOTIFY;
			case 2: return StringResources.MAIL_RECEIPT;
			case 3: return StringResources.NOTIFY_AND_MAIL;
			default: return StringResources.NONE;
		}
	}
}
