// Stand-in for the outside mail engine: the members of a shared folder.
package com.novell.gw.folder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FolderSharedList implements Serializable {
	private final List<FolderSharedEntry> entries = new ArrayList<FolderSharedEntry>();

	public int getSize() { return entries.size(); }
	public FolderSharedEntry get(int i) { return entries.get(i); }
	public void add(FolderSharedEntry e) { entries.add(e); }
	public void remove(int i) { entries.remove(i); }

	FolderSharedList copy() {
		FolderSharedList c = new FolderSharedList();
		c.entries.addAll(entries);
		return c;
	}

	public FolderSharedEntry find(String userId) {
		for (FolderSharedEntry e : entries)
			if (e.getUserId() != null && e.getUserId().equalsIgnoreCase(userId))
				return e;
		return null;
	}
}
