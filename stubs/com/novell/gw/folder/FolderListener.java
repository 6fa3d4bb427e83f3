// Stand-in for the outside mail engine.
package com.novell.gw.folder;

public interface FolderListener {
	void updateDisplayCount(FolderEvent folderEvent);
}
