package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.ab.Addressable;

/**
 * Carries the entry a SearchTextField search resolved to.
 */
public class SearchEvent {

	private final Addressable foundContact;

	public SearchEvent(Addressable foundContact) {
		this.foundContact = foundContact;
	}

	public Addressable getFoundContact() {
		return foundContact;
	}
}
