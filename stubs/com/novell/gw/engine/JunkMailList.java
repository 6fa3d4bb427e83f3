// Stand-in for the outside mail engine: one junk mail list (1 trust, 2 block, 3 junk) being edited.
package com.novell.gw.engine;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.*;

public class JunkMailList implements Serializable {
	static class Entry implements Serializable {
		String address;
		long lastUsed;
		int useCount;

		Entry(String address) { this.address = address; }
	}

	final int listType;
	final List<Entry> entries = new ArrayList<Entry>();
	transient JunkMailListManager manager;

	JunkMailList(int listType) { this.listType = listType; }

	JunkMailList copy(JunkMailListManager m) {
		JunkMailList c = new JunkMailList(listType);
		for (Entry e : entries) {
			Entry n = new Entry(e.address);
			n.lastUsed = e.lastUsed;
			n.useCount = e.useCount;
			c.entries.add(n);
		}
		c.manager = m;
		return c;
	}

	int find(String address) {
		for (int i = 0; i < entries.size(); i++)
			if (entries.get(i).address.equalsIgnoreCase(address))
				return i;
		return -1;
	}

	boolean matches(String email) {
		String e = email.toLowerCase();
		for (Entry en : entries) {
			String a = en.address.toLowerCase();
			if (a.indexOf('@') >= 0 ? a.equals(e) : e.endsWith("@" + a) || e.endsWith("." + a)) {
				en.lastUsed = System.currentTimeMillis();
				en.useCount++;
				return true;
			}
		}
		return false;
	}

	public int getSize() { return entries.size(); }
	public String getItemAddress(int i) { return entries.get(i).address; }
	public int getItemAddressType(int i) { return entries.get(i).address.indexOf('@') >= 0 ? 1 : 2; }

	public String getItemLastUsedDateString(int i) {
		long t = entries.get(i).lastUsed;
		return t == 0 ? "" : DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(t));
	}

	public int getItemUseCount(int i) { return entries.get(i).useCount; }

	public int addItem(String address) {
		int i = find(address);
		if (i >= 0)
			return i;
		if (manager != null)
			manager.removeEverywhere(address);
		entries.add(new Entry(address.trim()));
		return entries.size() - 1;
	}

	public void removeItem(int i) { entries.remove(i); }
	public void modifyItem(int i, String address) { entries.get(i).address = address.trim(); }

	public void moveItem(int i, int toListType) {
		Entry e = entries.remove(i);
		manager.pending(toListType).entries.add(e);
	}
}
