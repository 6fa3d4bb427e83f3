/*
 * Callback that QueryFolder invokes on each listener when its query starts or stops.
 */
package com.novell.gw.jclient.bl.om.folders;

public abstract interface QueryFolderChangeListener {
	/**
	 * Called synchronously on the caller's thread, in registration order.
	 */
	public void changed();
}
