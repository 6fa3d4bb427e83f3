// Stand-in for the outside mail engine.
package com.novell.gw.engine;

public interface ItemListListener {
	void contentsChanged(ItemListEvent e);

	void moreResultsAvailable(ItemListEvent e);

	void queryResultsDone(ItemListEvent e);
}
