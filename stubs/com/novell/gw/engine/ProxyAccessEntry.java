// Stand-in for the outside mail engine: what one user may do as a proxy in this mailbox.
package com.novell.gw.engine;

import java.io.Serializable;

public class ProxyAccessEntry implements Serializable {
	public static class Rights implements Serializable {
		boolean read, write;

		public boolean hasReadAccess() { return read; }
		public void setReadAccess(boolean b) { read = b; }
		public boolean hasWriteAccess() { return write; }
		public void setWriteAccess(boolean b) { write = b; }
	}

	public static class Misc implements Serializable {
		boolean modifySettings, readPrivate, subscribeAlarms, subscribeNotify;

		public boolean hasModifySettings() { return modifySettings; }
		public void setModifySettings(boolean b) { modifySettings = b; }
		public boolean hasReadPrivate() { return readPrivate; }
		public void setReadPrivate(boolean b) { readPrivate = b; }
		public boolean hasSubscribeAlarms() { return subscribeAlarms; }
		public void setSubscribeAlarms(boolean b) { subscribeAlarms = b; }
		public boolean hasSubscribeNotify() { return subscribeNotify; }
		public void setSubscribeNotify(boolean b) { subscribeNotify = b; }
	}

	final String userId;
	private final String displayName, emailAddress;
	public final Rights mail = new Rights(), appt = new Rights(), note = new Rights(), todo = new Rights();
	public final Misc misc = new Misc();

	ProxyAccessEntry(String userId, String displayName, String emailAddress) {
		this.userId = userId;
		this.displayName = displayName;
		this.emailAddress = emailAddress;
		mail.read = appt.read = note.read = todo.read = true;
	}

	public String getDisplayName() { return displayName; }
	public String getEmailAddress() { return emailAddress; }

	/** access: 1 or 2 write (the client's new-item actions ask 1), 8 modify options/rules/folders; itemType as Item.getItemTypeBit(). */
	boolean allows(int access, int itemType) {
		if ((access & 8) != 0 && !misc.modifySettings)
			return false;
		Rights r = (itemType & 8) != 0 ? appt : (itemType & 4) != 0 ? todo : (itemType & 2) != 0 ? note : mail;
		return r.read && ((access & 3) == 0 || r.write);
	}
}
