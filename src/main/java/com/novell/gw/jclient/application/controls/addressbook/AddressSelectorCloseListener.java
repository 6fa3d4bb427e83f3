package com.novell.gw.jclient.application.controls.addressbook;

import com.novell.gw.ab.Contact;

/**
 * Told by AddressSelector about a successful pick, never with a null contact.
 */
public interface AddressSelectorCloseListener {

	/**
	 * This is called when a contact has been selected and the dialog is
	 * closing.
	 * 
	 * @param contact
	 *            The contact passed back
	 */
	public void contactSelected(Contact contact);
}
