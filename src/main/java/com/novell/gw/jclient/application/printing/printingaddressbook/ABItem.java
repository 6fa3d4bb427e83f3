/*
 * A fixed set of printable address book fields, each wrapping one engine property id. The
 * constructor is private, so the constants declared here are the only instances, and callers can
 * compare them by identity. The ids are not contiguous, so an item cannot be found by indexing on
 * its id. Any list that renders these items through toString shows the engine's own label for the
 * property, not a name held in this class.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.novell.gw.ab.AddressBookManager;

/**
 * An address book field that can be chosen for printing: the engine property id that
 * Contact.getStringValue reads, shown by the engine's label of that property.
 */
public class ABItem {

	/**
	 * Each constant is built once when the class loads and is shared by every caller.
	 */
	public static final ABItem NAME = new ABItem(3);
	public static final ABItem USER_ID = new ABItem(5);
	public static final ABItem DOMAIN = new ABItem(6);
	public static final ABItem POST_OFFICE = new ABItem(7);
	public static final ABItem ADDITIONAL_ROUTING = new ABItem(8);
	public static final ABItem E_MAIL_ADDRESS = new ABItem(9);
	public static final ABItem DEPARTMENT = new ABItem(11);
	public static final ABItem AIM_IM_SCREEN_NAME = new ABItem(12);
	public static final ABItem TITLE = new ABItem(13);
	public static final ABItem MAILSTOP = new ABItem(15);
	public static final ABItem GUID = new ABItem(20);
	public static final ABItem DISTINGUISHED_NAME = new ABItem(21);
	public static final ABItem NETWORK_ID = new ABItem(22);
	public static final ABItem INTERNET_DOMAIN = new ABItem(23);
	public static final ABItem MIDDLE_NAME = new ABItem(24);
	public static final ABItem LAST_NAME = new ABItem(25);
	public static final ABItem PREFIX = new ABItem(26);
	public static final ABItem OFFICE_PHONE_NUMBER = new ABItem(27);
	public static final ABItem DEFAULT_PHONE_NUMBER = new ABItem(28);
	public static final ABItem HOME_PHONE_NUMBER = new ABItem(29);
	public static final ABItem CELLULAR_PHONE_NUMBER = new ABItem(30);
	public static final ABItem FAX_NUMBER = new ABItem(31);
	public static final ABItem PAGER_NUMBER = new ABItem(32);
	public static final ABItem ADDRESS = new ABItem(41);
	public static final ABItem CITY = new ABItem(43);
	public static final ABItem STATE = new ABItem(44);
	public static final ABItem ZIP_POSTAL_CODE = new ABItem(45);
	public static final ABItem COUNTRY = new ABItem(46);
	public static final ABItem WEBSITE_OFFICE = new ABItem(47);
	public static final ABItem FIRST_NAME = new ABItem(48);
	public static final ABItem ORGANIZATION = new ABItem(50);
	public static final ABItem COMMENTS = new ABItem(52);
	public static final ABItem OWNER = new ABItem(54);
	public static final ABItem RESOURCE_TYPE = new ABItem(56);
	public static final ABItem PRIMARY_CONTACT_NAME = new ABItem(57);
	public static final ABItem HOME_ADDRESS = new ABItem(61);
	public static final ABItem HOME_CITY = new ABItem(63);
	public static final ABItem HOME_STATE = new ABItem(64);
	public static final ABItem HOME_ZIP = new ABItem(65);
	public static final ABItem HOME_COUNTRY = new ABItem(66);
	public static final ABItem WEBSITE_HOME = new ABItem(67);

	/**
	 * Final, so a shared constant's id cannot change after it is built.
	 */
	private final int abConst;

	private ABItem(int abConst) {
		this.abConst = abConst;
	}

	/**
	 * This is the id to pass to the engine when reading the field's value from a contact.
	 */
	public int getAbConst() {
		return abConst;
	}

	/**
	 * The label is asked of AddressBookManager on every call and not cached, so it always reflects
	 * what the manager returns at that moment.
	 */
	public String toString() {
		return AddressBookManager.getPropertyLabel(abConst);
	}
}
