package com.novell.gw.jclient.application.controls.addressbook.table;

import com.novell.gw.ab.Contact;

/**
 * This Exception class is used to identify a Contact Item that could not be found in the ABTable.</p>
 * 
 */
public class ContactNotFoundException extends Exception {

	/**
	 * The contact as passed in; no message is set and null is not rejected.
	 */
	private Contact contact;

	/**
	 * Initializes a new instance of the ContactNotFoundException class with the specified Contact.
	 * </p>
	 * @param contact
	 */
	public ContactNotFoundException(Contact contact) {
		this.contact = contact;
	}

	/**
	 * Retrieves the contact value.
	 * </p>
	 * @return contact
	 */
	public Contact getContact() {
		return contact;
	}
}
