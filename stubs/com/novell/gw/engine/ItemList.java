// Stand-in for the outside mail engine: a live, filtered and sorted view of a folder or of any item collection.
package com.novell.gw.engine;

import com.novell.gw.folder.Folder;
import com.novell.gw.message.Appointment;
import com.novell.gw.message.Message;

import java.awt.EventQueue;
import java.util.*;

public class ItemList {
	private final DataStore dataStore;
	private final Folder folder;
	private final Collection<? extends Item> source;
	private List<Item> view = new ArrayList<Item>();
	private ItemListFilter filter;
	private int sortField = -1;
	private boolean ascending = true;
	private final List<ItemListListener> listeners = new ArrayList<ItemListListener>();

	public ItemList(Folder folder) {
		this(folder.getDataStore(), folder, null);
		Folder t = folder.target();
		if (t != null && t.getDataStore() != dataStore)
			t.getDataStore().register(this);
	}

	public ItemList(DataStore ds, Collection<? extends Item> source) { this(ds, null, source); }

	private ItemList(DataStore ds, Folder folder, Collection<? extends Item> source) {
		this.dataStore = ds;
		this.folder = folder;
		this.source = source;
		if (ds != null)
			ds.register(this);
		rebuild();
	}

	private synchronized void rebuild() {
		List<Item> l = new ArrayList<Item>();
		for (Item i : folder != null ? folder.contents() : new ArrayList<Item>(source))
			if ((filter == null || filter.accept(i)) && (dataStore == null || dataStore.canRead(i)))
				l.add(i);
		if (sortField >= 0) {
			final int f = sortField;
			Collections.sort(l, new Comparator<Item>() {
				public int compare(Item a, Item b) {
					int c = compareValues(a.getValue(f, folder), b.getValue(f, folder));
					return ascending ? c : -c;
				}
			});
		}
		view = l;
	}

	@SuppressWarnings("unchecked")
	static int compareValues(Object a, Object b) {
		if (a == null || b == null)
			return a == b ? 0 : a == null ? -1 : 1;
		if (a instanceof String || !(a instanceof Comparable) || a.getClass() != b.getClass())
			return a.toString().compareToIgnoreCase(b.toString());
		return ((Comparable<Object>) a).compareTo(b);
	}

	public void refresh() { refresh(null); }

	void refresh(Item changed) {
		rebuild();
		long start = -1, end = -1;
		if (changed != null && changed.getValue(34, folder) instanceof Date) {
			start = ((Date) changed.getValue(34, folder)).getTime();
			Object e = changed.getValue(53, folder);
			end = e instanceof Date ? Math.max(start, ((Date) e).getTime()) : start;
		}
		ItemListEvent ev = new ItemListEvent(this, ItemListEvent.CHANGED, start, end);
		for (ItemListListener l : listeners())
			l.contentsChanged(ev);
	}

	private synchronized List<ItemListListener> listeners() { return new ArrayList<ItemListListener>(listeners); }

	public synchronized void addItemListListener(final ItemListListener l) {
		listeners.add(l);
		if (folder != null && folder.getType() == Folder.QUERY)
			EventQueue.invokeLater(new Runnable() {
				public void run() { l.queryResultsDone(new ItemListEvent(ItemList.this, ItemListEvent.CHANGED, -1, -1)); }
			});
	}

	public synchronized void removeItemListListener(ItemListListener l) { listeners.remove(l); }

	public void queryStop() {
	}

	// ---- reading
	public synchronized int getSize() { return view.size(); }
	public int getDisplayItemCount() { return getSize(); }
	public synchronized Item getItemAt(int index) { return index >= 0 && index < view.size() ? view.get(index) : null; }
	public synchronized int indexOf(Item item) { return view.indexOf(item); }

	public synchronized int indexOf(String key) {
		String k = key.toLowerCase();
		for (int i = 0; i < view.size(); i++) {
			Object v = view.get(i).getValue(sortField >= 0 ? sortField : 88, folder);
			if ((v == null ? view.get(i).toString() : v.toString()).toLowerCase().startsWith(k))
				return i;
		}
		return -1;
	}

	public synchronized int getFirstUnreadItemIndex(boolean quickViewer) {
		for (int i = 0; i < view.size(); i++)
			if (!view.get(i).isRead())
				return i;
		return -1;
	}

	public void setFilter(ItemListFilter filter) {
		this.filter = filter;
		refresh();
	}

	public void sort(int field, boolean ascending) {
		this.sortField = field;
		this.ascending = ascending;
		refresh();
	}

	public int getSortField() { return sortField; }
	public boolean isSortAscending() { return ascending; }

	private synchronized Item[] at(int[] indices) {
		List<Item> l = new ArrayList<Item>();
		for (int i : indices)
			if (i >= 0 && i < view.size())
				l.add(view.get(i));
		return l.toArray(new Item[0]);
	}

	public TransferItems getTransferItems(int[] indices) { return new TransferItems(at(indices)); }

	// ---- calendar
	private Item[] onDay(Date day, int types, int allDay) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		long from = c.getTimeInMillis();
		c.add(Calendar.DAY_OF_MONTH, 1);
		long to = c.getTimeInMillis();
		List<Item> l = new ArrayList<Item>();
		for (Item i : snapshot()) {
			Object s = i.getValue(34, folder), e = i.getValue(53, folder);
			if ((i.getItemTypeBit() & types) == 0 || !(s instanceof Date))
				continue;
			boolean whole = i instanceof Appointment && ((Appointment) i).isAllDayEvent();
			if (allDay >= 0 && whole != (allDay == 1))
				continue;
			long st = ((Date) s).getTime();
			long en = e instanceof Date && (i.getItemTypeBit() & 8) != 0 ? Math.max(st, ((Date) e).getTime()) : st;
			if (st < to && (en > from || st >= from))
				l.add(i);
		}
		return l.toArray(new Item[0]);
	}

	private synchronized List<Item> snapshot() { return new ArrayList<Item>(view); }
	public Item[] getCalendarItems(Date day) { return onDay(day, 2 | 4 | 8, -1); }
	public Item[] getCalendarItems(Date day, int types) { return onDay(day, types, -1); }
	public Item[] getAppointments(Date day) { return onDay(day, 8, 0); }
	public Item[] getAllDayEvents(Date day) { return onDay(day, 8, 1); }
	public Item[] getNotes(Date day) { return onDay(day, 2, -1); }
	public Item[] getTasks(Date day) { return onDay(day, 4, -1); }

	// ---- checklist order
	private void move(int from, int to) {
		List<Item> l = snapshot();
		if (from < 0 || from >= l.size() || folder == null)
			return;
		Item it = l.remove(from);
		l.add(Math.max(0, Math.min(to, l.size())), it);
		folder.reorder(l);
	}

	public boolean canChecklistMoveUp(int index) { return index > 0 && index < getSize(); }
	public boolean canChecklistMoveDown(int index) { return index >= 0 && index < getSize() - 1; }
	public boolean canChecklistMoveToTop(int index) { return canChecklistMoveUp(index); }
	public boolean canChecklistMoveToBottom(int index) { return canChecklistMoveDown(index); }
	public void checklistMoveUp(int index) { move(index, index - 1); }
	public void checklistMoveDown(int index) { move(index, index + 1); }
	public void checklistMoveToTop(int index) { move(index, 0); }
	public void checklistMoveToBottom(int index) { move(index, getSize()); }
	public void checklistMoveTo(int from, int to) { move(from, to); }

	// ---- changing items
	private static Folder trashOf(Item i) { return i.getDataStore().getSystemFolder(Folder.TRASH); }

	public boolean canDeleteItemsAt(int[] indices) {
		for (Item i : at(indices))
			if (!i.getDataStore().checkAccess(2, i.getItemTypeBit(), 0))
				return false;
		return indices.length > 0;
	}

	public void deleteItem(Item item) {
		if (item.getBoxType() == 2 && item instanceof Message && item.getParentFolder() != null
				&& item.getParentFolder().getType() != Folder.TRASH) {
			EngineCallback cb = Engine.getInstance().getCallback();
			DeleteRetractInfo r = cb == null ? null : cb.promptRetract(0);
			if (cb != null && r == null)
				return;
			if (r != null && r.retractMode >= 2)
				((Message) item).retract();
			if (r != null && r.retractMode == 2)
				return;
		}
		item.getDataStore().deleteItem(item);
	}

	public void deleteItems(Item[] items) {
		for (Item i : items)
			deleteItem(i);
	}

	public void purgeItem(Item item) {
		if (item.getParentFolder() != null)
			item.getParentFolder().remove(item);
	}

	public void purgeItems(Item[] items) {
		for (Item i : items)
			purgeItem(i);
	}

	public void deleteAndEmptyItem(Item item) { purgeItem(item); }
	public void deleteAndEmptyItems(Item[] items) { purgeItems(items); }

	public void undeleteItem(Item item) {
		Folder back = item.deletedFrom;
		if (back == null || back.isDeleted())
			back = item.getDataStore().getSystemFolder(Folder.MAILBOX);
		item.deletedFrom = null;
		back.add(item);
	}

	public void undeleteItems(Item[] items) {
		for (Item i : items)
			undeleteItem(i);
	}

	public void restoreItems(Item[] items) {
		for (Item i : items)
			if (i instanceof Message)
				((Message) i).restore();
	}

	private void mark(Item[] items, Boolean read, Boolean priv) {
		for (Item i : items) {
			if (read != null)
				i.setRead(read);
			if (priv != null)
				i.setPrivate(priv);
			i.changed();
		}
	}

	public void markItemRead(Item item) { mark(new Item[] { item }, true, null); }
	public void markItemsRead(Item[] items) { mark(items, true, null); }
	public void markItemReadLater(Item item) { mark(new Item[] { item }, false, null); }
	public void markItemsReadLater(Item[] items) { mark(items, false, null); }
	public void markItemPrivate(Item item) { mark(new Item[] { item }, null, !item.isPrivate()); }

	public void markItemsPrivate(Item[] items) {
		for (Item i : items)
			markItemPrivate(i);
	}

	// ---- what may be done with a selection
	public boolean canDeleteItems(Message[] m) {
		for (Message i : m)
			if (!i.canDelete())
				return false;
		return m.length > 0;
	}

	public boolean canUndeleteItems(Message[] m) {
		for (Message i : m)
			if (!i.canUndelete())
				return false;
		return m.length > 0;
	}

	public boolean canPurgeItems(Message[] m) {
		for (Message i : m)
			if (!i.canEmpty())
				return false;
		return m.length > 0;
	}

	public boolean canDeleteAndEmptyItems(Message[] m) {
		for (Message i : m)
			if (!i.canDeleteAndEmpty())
				return false;
		return m.length > 0;
	}

	public boolean canMarkItemsRead(Message[] m) {
		for (Message i : m)
			if (i.canMarkRead())
				return true;
		return false;
	}

	public boolean canMarkItemsReadLater(Message[] m) {
		for (Message i : m)
			if (i.canMarkReadLater())
				return true;
		return false;
	}

	public boolean canMarkItemsPrivate(Message[] m) {
		for (Message i : m)
			if (!i.canMarkPrivate() && !i.isPrivate())
				return false;
		return m.length > 0;
	}

	public boolean canRestoreItem(Message m) {
		return m != null && (m.getDataStore().isBackupDB() || m.getDataStore().isArchiveDB());
	}

	public boolean canRestoreItems(Message[] m) {
		for (Message i : m)
			if (!canRestoreItem(i))
				return false;
		return m.length > 0;
	}

	public boolean canShowInChecklist(Message[] m) {
		for (Message i : m)
			if (!i.canShowInChecklist())
				return false;
		return m.length > 0;
	}

	public boolean isInChecklist(Message[] m) {
		for (Message i : m)
			if (!i.isInChecklist())
				return false;
		return m.length > 0;
	}

	public void showInChecklist(Message[] m, boolean show) {
		for (Message i : m)
			i.showInChecklist(show);
	}

	public Enumeration<Item> getEnumeration() { return Collections.enumeration(snapshot()); }

	// ---- junk mail
	private static String sender(Item i) {
		Object a = i.getValue(816, null);
		return a == null || a.toString().length() == 0 ? null : a.toString();
	}

	public boolean canHandleJunkMailItemsAt(int state, int[] indices) { return canHandleJunkMailItemsAt(indices) == 0; }

	public int canHandleJunkMailItemsAt(int[] indices) {
		Item[] items = at(indices);
		for (Item i : items)
			if (!(i instanceof Message) || i.getBoxType() != 1 || sender(i) == null)
				return 1;
		return items.length == 0 ? 1 : 0;
	}

	public void handleJunkMailItems(int state, Item[] items) {
		for (Item i : items)
			if (i instanceof Message)
				((Message) i).handleJunkMailItem(state);
	}
}
