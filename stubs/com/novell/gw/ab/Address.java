// Stand-in for the outside mail engine: a plain e-mail address with a display name.
package com.novell.gw.ab;

import java.io.Serializable;

public class Address implements Addressable, Serializable {
	private final String email, name, guid;
	private final int type;

	public Address(String email, String displayName) {
		this(email, displayName, 0, "");
	}

	Address(String email, String displayName, int type, String guid) {
		this.email = email == null ? "" : email;
		this.name = displayName;
		this.type = type;
		this.guid = guid == null ? "" : guid;
	}

	static Address of(Addressable a) {
		return a instanceof Address ? (Address) a
				: new Address(a.getEmailAddress(), a.getDisplayName(), a.getAddressableType(), a.getGuid());
	}

	public String getDisplayName() {
		return name == null || name.length() == 0 ? email : name;
	}

	public String getEmailAddress() {
		return email;
	}

	public String getExternalDisplayName() {
		return getDisplayName();
	}

	public String getUserName() {
		return guid.length() > 0 ? guid : email;
	}

	public String getGuid() {
		return guid;
	}

	public int getAddressableType() {
		return type;
	}

	public String toString() {
		return getDisplayName();
	}
}
