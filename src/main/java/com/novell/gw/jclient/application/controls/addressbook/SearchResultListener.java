package com.novell.gw.jclient.application.controls.addressbook;

/**
 * Told by SearchTextField about each entry the typed text resolves to.
 */
public interface SearchResultListener {

	public void searchFinished(SearchEvent event);
}
