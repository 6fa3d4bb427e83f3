// Stand-in for the outside mail engine.
package com.novell.gw.engine;

public interface DataStoreListener {
	void foldersChanged();

	void settingsChanged(int flagsChanged);
}
