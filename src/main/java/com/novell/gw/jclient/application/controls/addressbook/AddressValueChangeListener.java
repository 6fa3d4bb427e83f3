package com.novell.gw.jclient.application.controls.addressbook;

/**
 * Callback for changes to an address selector's value.
 */
public interface AddressValueChangeListener {

	/**
	 * Called when an addressSelector value is changed
	 * @param change
	 */
	public void valueChanged(AddressChangeEvent change);
}
