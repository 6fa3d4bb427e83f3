// Stand-in for the outside mail engine: items or folders being dragged.
package com.novell.gw.engine;

import com.novell.gw.folder.Folder;

public class TransferItems {
	public static final int MOVE = 4, DELETE = 16, COPY = 8192;
	private final Item[] items;

	public TransferItems(Item[] items) { this.items = items; }
	public Item[] getItems() { return items; }

	/** Drops the items into the folder: options COPY, MOVE or DELETE (to Trash). */
	public boolean dropInto(Folder to, int options) {
		boolean done = false;
		for (Item i : items) {
			if (i == to)
				continue;
			if (i instanceof Folder) {
				Folder f = (Folder) i;
				if ((options & DELETE) != 0)
					done |= f.delete();
				else if (f.getDataStore() == to.getDataStore())
					done |= f.moveTo(to, -1);
			} else if ((options & DELETE) != 0) {
				i.getDataStore().deleteItem(i);
				done = true;
			} else {
				Folder from = i.getParentFolder();
				Folder target = to.target();
				if (target == null)
					continue;
				if ((options & COPY) != 0 || target.getDataStore() != i.getDataStore()) {
					target.add(i.copyTo(target.getDataStore()));
					if ((options & COPY) == 0 && from != null)
						from.remove(i);
				} else
					target.add(i);
				done = true;
			}
		}
		return done;
	}
}
