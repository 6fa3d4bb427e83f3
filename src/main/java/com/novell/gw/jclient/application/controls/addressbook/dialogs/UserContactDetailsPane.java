package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.ab.UserContact;

/**
 * Base of the tabs of <code>UserContactDetailsDialog</code>; each tab reads and writes its part of
 * the same user contact.
 */
abstract class UserContactDetailsPane extends ContactDetailsPane {

	protected UserContact contact;

	UserContactDetailsPane(UserContact contact) {
		this.contact = contact;
	}
}
