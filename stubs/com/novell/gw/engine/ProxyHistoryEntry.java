// Stand-in for the outside mail engine: a user the logged in user proxied to.
package com.novell.gw.engine;

import com.novell.gw.ab.Addressable;

import java.io.Serializable;

public class ProxyHistoryEntry implements Serializable {
	private final String userId, displayName, emailAddress;

	public ProxyHistoryEntry(Addressable a) {
		String id = a.getUserName();
		if (id == null || !PostOffice.get().hasMailbox(id))
			id = a.getEmailAddress() == null ? a.getDisplayName() : a.getEmailAddress().replaceFirst("@.*", "");
		userId = id == null ? "" : id.trim().toLowerCase();
		displayName = a.getDisplayName();
		emailAddress = a.getEmailAddress();
	}

	public String getGuid() { return userId; }
	public String getDisplayName() { return displayName; }
	public String getEmailAddress() { return emailAddress; }
	public boolean isEqual(ProxyHistoryEntry e) { return e != null && userId.equals(e.userId); }
}
