// Stand-in for the outside mail engine.
package com.novell.gw.folder;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.Item;

import java.util.ArrayList;

public class JunkMailFolder extends Folder {
	public JunkMailFolder(DataStore ds, String name) { super(ds, name, NORMAL); }

	public void empty() {
		for (Item i : new ArrayList<Item>(getItems()))
			remove(i);
	}
}
