package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * Logical class to model the GW Query Folder.
 */
public class QueryFolder extends AbstractFolder {

	private static Logger logger = Logger.getLogger(QueryFolder.class);

	private boolean started ;
	private ArrayList listeners = new ArrayList();

	/* default to be a no argument constructor */
	public QueryFolder() {
		super();
	}

	/**
	 * Constructor.
	 */
	public QueryFolder(String id, String name) {
		super(id, name);
	}

	public String getType() {
		return "FindResults";
	}

	/** Returns the cached result list of this query, or null if none is cached. */
	public ItemList getItemList() {
		String id = getID();
		if (!ItemListsCache.containsKey(id, userGuid)) {
			return null;
		}
		return ItemListsCache.get(id, userGuid);
	}
	
	 /**
	  * Puts the native folder's contents into the cache under this folder's id and userGuid, so
	  * getItemList returns them until the entry is replaced or removed.
	  */
	 public void startQuery() {
	 	started = true;
	 	ItemListsCache.put(getID(), nativeFolder.getContents(), userGuid);
	 	fireChanged();
	}

	 public void stopQuery() {
	 	// Only runs after startQuery, whose cached list it stops; a second call does nothing and
	 	// fires no change.
	 	if (started) {
		 	getItemList().queryStop();
		 	started = false;
		 	fireChanged();
	 	}
	}

	/** @see Item#getTypeString() */
	public String getTypeString() {
		return StringResources.FIND_RESULTS;
	}

	/**
	 * add a ChangeListener.
	 */
	public void addQueryFolderChangeListener(QueryFolderChangeListener changeListener) {
		listeners.add(changeListener);
	}

	/**
	 * remove a ChangeListener.
	 */
	public void removeQueryFolderChangeListener(QueryFolderChangeListener changeListener) {
		listeners.remove(changeListener);
	}

	/**
	 * Notify the ChangeListeners.
	 */
	private void fireChanged() {
		// Listeners are called in the order added; one added twice is called twice.
		for (int i = 0; i < listeners.size(); i++) {
			QueryFolderChangeListener listener = (QueryFolderChangeListener) listeners.get(i);
			listener.changed();
		}
	}
}
