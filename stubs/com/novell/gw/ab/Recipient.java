// Stand-in for the outside mail engine: an addressee of a message with its copy type (1 To, 2 CC, 4 BC).
package com.novell.gw.ab;

import java.io.Serializable;

public class Recipient implements Serializable {
	private transient Addressable addressable;
	// What is kept with the mailbox: a plain copy, so no entry of another mailbox is stored with it.
	private final Address stored;
	private final int copyType;

	public Recipient(Addressable addressable) {
		this(addressable, 1);
	}

	public Recipient(Addressable addressable, int copyType) {
		this.addressable = resolve(addressable);
		this.copyType = copyType;
		stored = Address.of(this.addressable);
	}

	/** A plain address that names a post office user becomes that user's system book entry. */
	static Addressable resolve(Addressable a) {
		if (!(a instanceof Address))
			return a;
		UserContact u = SystemAddressBook.get().resolve((Address) a);
		return u != null ? u : a;
	}

	public Addressable getAddressable() {
		if (addressable == null)
			addressable = resolve(stored);
		return addressable;
	}

	public int getCopyType() {
		return copyType;
	}

	/** True for a plain address that is neither a post office user nor an internet address. */
	public boolean isUnresolved() {
		Addressable a = getAddressable();
		if (!(a instanceof Address))
			return false;
		String e = a.getEmailAddress();
		int at = e.indexOf('@');
		return at <= 0 || at == e.length() - 1 || e.indexOf(' ') >= 0;
	}

	/** Same e-mail address (ignoring case); without one, same display name. */
	public boolean isSameAddress(Addressable a) {
		Addressable m = getAddressable();
		String e = m.getEmailAddress();
		return e.length() > 0 ? e.equalsIgnoreCase(a.getEmailAddress()) : m.getDisplayName().equalsIgnoreCase(a.getDisplayName());
	}

	public String toString() {
		return getAddressable().getDisplayName();
	}
}
