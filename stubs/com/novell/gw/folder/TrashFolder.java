// Stand-in for the outside mail engine.
package com.novell.gw.folder;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.Item;

import java.util.ArrayList;

public class TrashFolder extends Folder {
	TrashFolder(DataStore ds, String name) { super(ds, name, TRASH); }

	public void empty() {
		for (Item i : new ArrayList<Item>(getItems()))
			remove(i);
	}
}
