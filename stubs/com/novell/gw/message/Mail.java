// Stand-in for the outside mail engine: a mail message.
package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;

public class Mail extends Message {
	public Mail(DataStore ds) {
		super(ds);
	}

	public Mail(DataStore ds, Folder parent) {
		super(ds, parent);
	}

	String typeName() {
		return "Mail";
	}

	public int getItemTypeBit() {
		return 1;
	}
}
