// Stand-in for the outside mail engine.
package com.novell.gw.folder;

import java.util.EventObject;

public class FolderEvent extends EventObject {
	public FolderEvent(Folder source) { super(source); }
}
