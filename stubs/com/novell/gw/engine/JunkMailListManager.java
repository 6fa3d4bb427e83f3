// Stand-in for the outside mail engine: the junk mail lists of a mailbox.
package com.novell.gw.engine;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class JunkMailListManager implements Serializable {
	private final DataStore dataStore;
	private final JunkMailList[] lists = { new JunkMailList(1), new JunkMailList(2), new JunkMailList(3) };
	private transient Map<Integer, JunkMailList> edited;

	JunkMailListManager(DataStore ds) { dataStore = ds; }

	JunkMailList pending(int type) {
		if (edited == null)
			edited = new HashMap<Integer, JunkMailList>();
		JunkMailList l = edited.get(type);
		if (l == null)
			edited.put(type, l = lists[type - 1].copy(this));
		return l;
	}

	public JunkMailList createList(int listType, int flags) throws EngineException {
		if (listType < 1 || listType > 3)
			throw new EngineException("Unknown junk mail list " + listType);
		return pending(listType);
	}

	void removeEverywhere(String address) {
		for (int t = 1; t <= 3; t++) {
			JunkMailList l = pending(t);
			int i = l.find(address);
			if (i >= 0)
				l.removeItem(i);
		}
	}

	public void apply() {
		if (edited != null)
			for (Map.Entry<Integer, JunkMailList> e : edited.entrySet())
				lists[e.getKey() - 1] = e.getValue().copy(null);
		edited = null;
		dataStore.save();
	}

	/** 1 trust, 2 block, 3 junk, 0 none; the entry that matches counts the hit, in the copy being edited too. */
	int listOf(String email) {
		if (email != null)
			for (JunkMailList l : lists)
				if (l.matches(email)) {
					if (edited != null && edited.containsKey(l.listType))
						edited.get(l.listType).matches(email);
					return l.listType;
				}
		return 0;
	}

	public void addSender(int markState, String senderEmail) {
		edited = null;
		removeEverywhere(senderEmail);
		pending(markState).addItem(senderEmail);
		apply();
	}
}
