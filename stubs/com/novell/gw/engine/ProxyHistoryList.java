// Stand-in for the outside mail engine: the users the logged in user proxied to.
package com.novell.gw.engine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProxyHistoryList implements Serializable {
	private final DataStore dataStore;
	private final List<ProxyHistoryEntry> entries = new ArrayList<ProxyHistoryEntry>();

	ProxyHistoryList(DataStore ds) { dataStore = ds; }

	private void ensureOwner() {
		if (entries.isEmpty() && dataStore.getUserFields() != null)
			entries.add(new ProxyHistoryEntry(dataStore.getUserFields()));
	}

	public int size() {
		ensureOwner();
		return entries.size();
	}

	public ProxyHistoryEntry get(int i) {
		ensureOwner();
		return entries.get(i);
	}

	public int add(ProxyHistoryEntry e) {
		ensureOwner();
		for (int i = 0; i < entries.size(); i++)
			if (entries.get(i).isEqual(e))
				return i;
		entries.add(e);
		return entries.size() - 1;
	}

	public boolean remove(int i) {
		if (i <= 0 || i >= entries.size())
			return false;
		entries.remove(i);
		return true;
	}

	public void commit() { dataStore.save(); }
}
