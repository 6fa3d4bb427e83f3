// Stand-in for the outside mail engine: told how a busy search goes.
package com.novell.gw.message;

public interface BusySearchListener {
	void moreBusySearchResultsAvailable(BusySearchEvent e);

	void busySearchResultsComplete(BusySearchEvent e);
}
