// Stand-in for the outside mail engine: a reference to a library document.
package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;

public class DocumentReference extends Message {
	public DocumentReference(DataStore ds) {
		super(ds);
	}

	String typeName() {
		return "Document Reference";
	}

	int defaultFolderType() {
		return Folder.DOCUMENTS;
	}

	public int getItemTypeBit() {
		return 0x20;
	}
}
