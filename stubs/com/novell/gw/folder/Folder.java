// Stand-in for the outside mail engine: a mailbox folder.
package com.novell.gw.folder;

import com.novell.gw.engine.*;
import com.novell.gw.message.Message;
import com.novell.gw.message.SharedFolderNotification;

import java.util.*;

public class Folder extends Item {
	public static final int NORMAL = 0, QUERY = 4, ROOT = 6, MAILBOX = 7, TRASH = 9, CALENDAR = 10, CABINET = 12,
			WORK_IN_PROGRESS = 13, DOCUMENTS = 16, SENT_ITEMS = 25, CHECKLIST = 26, CONTACTS = 27;
	private static final int NOTE_TYPES = 2 | 4 | 8;
	private final int type;
	private String name;
	private String description = "";
	private Folder parent;
	private final List<Folder> subFolders = new ArrayList<Folder>();
	private final List<Item> items = new ArrayList<Item>();
	private boolean deleted;
	private boolean selectFirstUnread;
	private DisplaySettings linked;
	private FolderSharedList sharedList;
	private String refOwner;
	private int refId;
	private ItemListFilter query = new ItemListFilter();
	private final List<Integer> order = new ArrayList<Integer>();
	private final List<Item> links = new ArrayList<Item>();
	private transient List<FolderListener> listeners;
	private transient int shownCount;

	protected Folder(DataStore ds, String name, int type) {
		super(ds);
		this.name = name;
		this.type = type;
	}

	public static Folder create(DataStore ds, String name, int type) {
		if (type == TRASH)
			return new TrashFolder(ds, name);
		if (type == CONTACTS)
			return new ContactsFolder(ds, name);
		return new Folder(ds, name, type);
	}

	public int getType() { return type; }
	public String getName() { return name; }

	public boolean setName(String newName) {
		if (!canRename() || newName == null || newName.length() == 0)
			return false;
		name = newName;
		getDataStore().fireFoldersChanged();
		return true;
	}

	public String getDescription() { return description; }

	public boolean setDescription(String d) {
		description = d == null ? "" : d;
		getDataStore().save();
		return true;
	}

	public Folder getParent() { return parent; }

	public Folder[] getSubFolders() {
		List<Folder> l = new ArrayList<Folder>();
		for (Folder f : subFolders)
			if (!f.deleted)
				l.add(f);
		return l.toArray(new Folder[0]);
	}

	public Object getValue(int fieldId, Folder f) {
		return fieldId == 116 || fieldId == 88 ? name : fieldId == 21 && parent != null ? parent.name : null;
	}

	public String toString() { return name; }
	public String getFullPath() { return parent == null ? name : parent.getFullPath() + "/" + name; }

	public String getOwnerName() {
		return refOwner != null ? PostOffice.get().getFullName(refOwner) : getDataStore().getUserFullName();
	}

	public Folder findFolder(int id) {
		if (getId() == id)
			return this;
		for (Folder f : subFolders) {
			Folder r = f.findFolder(id);
			if (r != null)
				return r;
		}
		return null;
	}

	public void collect(List<Folder> all) {
		all.add(this);
		for (Folder f : subFolders)
			f.collect(all);
	}

	public int getSequenceNumber() { return parent == null ? 0 : Arrays.asList(parent.getSubFolders()).indexOf(this); }

	/** Puts child under this folder before the child now at index (-1: at the end). */
	public void attach(Folder child, int index) {
		List<Folder> visible = Arrays.asList(getSubFolders());
		Folder before = index >= 0 && index < visible.size() ? visible.get(index) : null;
		if (child.parent != null)
			child.parent.subFolders.remove(child);
		int at = before == null || before == child ? -1 : subFolders.indexOf(before);
		if (at < 0)
			subFolders.add(child);
		else
			subFolders.add(at, child);
		child.parent = this;
	}

	// ---- what it may do
	private boolean isSystem() { return type != NORMAL && type != QUERY || this instanceof JunkMailFolder; }
	public boolean canDelete() { return !isSystem() && parent != null; }
	public boolean canRename() { return type != ROOT && type != MAILBOX && type != TRASH; }

	public boolean canHaveChildren() {
		return type != TRASH && type != QUERY && type != CONTACTS && !(this instanceof JunkMailFolder) && refOwner == null;
	}

	public boolean canShare() { return type == NORMAL && !(this instanceof JunkMailFolder) && refOwner == null; }
	public boolean canSortSubFolders() { return subFolders.size() > 1; }
	public boolean canSelectFirstUnreadPropertyOption() { return type != CALENDAR && type != CONTACTS && type != CHECKLIST; }
	public boolean isCalendarFolder() { return type == CALENDAR; }
	public boolean isJunkMailFolder() { return this instanceof JunkMailFolder; }
	public boolean isSharedFolder() { return sharedList != null && sharedList.getSize() > 0; }
	public boolean isSharedFolderReference() { return refOwner != null; }
	public boolean isDeleted() { return deleted; }
	public boolean getSelectFirstUnreadItemState() { return selectFirstUnread; }

	public void setSelectFirstUnreadItemState(boolean state) {
		selectFirstUnread = state;
		getDataStore().save();
	}

	// ---- structure
	public boolean moveTo(Folder newParent, int sequence) {
		for (Folder p = newParent; p != null; p = p.parent)
			if (p == this)
				return false;
		if (parent == null || !newParent.canHaveChildren())
			return false;
		newParent.attach(this, sequence);
		getDataStore().fireFoldersChanged();
		return true;
	}

	public boolean sortSubFolders() {
		Collections.sort(subFolders, new Comparator<Folder>() {
			public int compare(Folder a, Folder b) { return a.name.compareToIgnoreCase(b.name); }
		});
		getDataStore().fireFoldersChanged();
		return true;
	}

	public boolean delete() {
		if (!canDelete())
			return false;
		deleteItems();
		for (Folder f : getSubFolders())
			f.delete();
		deleted = true;
		parent.subFolders.remove(this);
		getDataStore().fireFoldersChanged();
		return true;
	}

	public boolean deleteItems() {
		for (Item i : new ArrayList<Item>(items))
			getDataStore().deleteItem(i);
		return true;
	}

	// ---- contents
	public Folder target() {
		if (refOwner == null)
			return this;
		DataStore owner = PostOffice.get().open(refOwner);
		Item f = owner == null ? null : owner.findItem(String.valueOf(refId));
		return f instanceof Folder ? (Folder) f : null;
	}

	/** What the folder holds itself (read only). */
	public List<Item> getItems() {
		Folder t = target();
		return t == null ? Collections.<Item>emptyList() : Collections.unmodifiableList(t.items);
	}

	/** What the folder shows: calendar, query and shared reference folders gather from elsewhere. */
	public List<Item> contents() {
		if (type == CALENDAR || type == QUERY) {
			List<Item> l = new ArrayList<Item>(type == CALENDAR ? items : Collections.<Item>emptyList());
			for (Folder f : getDataStore().getAllFolders())
				if (f.type != TRASH && f.type != QUERY && f != this && !f.deleted)
					for (Item i : f.getItems())
						if (type == CALENDAR ? (i.getItemTypeBit() & NOTE_TYPES) != 0 : matchesQuery(i))
							l.add(i);
			return l;
		}
		if (type == CHECKLIST) {
			List<Item> l = new ArrayList<Item>(items);
			for (Folder f : getDataStore().getAllFolders())
				if (f.type != TRASH && f != this && !f.deleted)
					for (Item i : f.getItems())
						if (i instanceof Message && ((Message) i).isInChecklist())
							l.add(i);
			Collections.sort(l, new Comparator<Item>() {
				public int compare(Item a, Item b) { return rank(a) - rank(b); }
			});
			return l;
		}
		List<Item> l = new ArrayList<Item>(getItems());
		for (Item i : links)
			if (i.getParentFolder() != null && !i.isDeleted() && !l.contains(i))
				l.add(i);
		return l;
	}

	/** Shows an item of another folder of the same mailbox here too. */
	public void link(Item item) {
		if (!links.contains(item) && item.getParentFolder() != this) {
			links.add(item);
			getDataStore().fireItemEvent(item, ItemListEvent.CHANGED);
		}
	}

	private int rank(Item i) {
		int r = order.indexOf(i.getId());
		return r < 0 ? Integer.MAX_VALUE / 2 : r;
	}

	/** Keeps the items in the given order (checklist moves). */
	public void reorder(List<Item> l) {
		order.clear();
		for (Item i : l)
			order.add(i.getId());
		Collections.sort(items, new Comparator<Item>() {
			public int compare(Item a, Item b) { return rank(a) - rank(b); }
		});
		getDataStore().fireItemEvent(this, ItemListEvent.CHANGED);
	}

	public void setQuery(ItemListFilter f) { query = f; }

	private boolean matchesQuery(Item i) { return query.accept(i); }

	public void add(Item item) {
		Folder t = target();
		if (t == null)
			return;
		if (item.getParentFolder() != null)
			item.getParentFolder().items.remove(item);
		item.setParentFolder(t);
		t.items.add(item);
		t.getDataStore().fireItemEvent(item, ItemListEvent.CHANGED);
	}

	public void remove(Item item) {
		Folder t = target();
		if (t != null && t.items.remove(item)) {
			item.setParentFolder(null);
			t.getDataStore().fireItemEvent(item, ItemListEvent.CHANGED);
		}
	}

	public ItemList getContents() { return new ItemList(this); }

	public ItemList getContents(ItemListFilter filter) {
		ItemList l = new ItemList(this);
		l.setFilter(filter);
		return l;
	}

	public FolderCountInfo getCountOfContents() {
		int[] box = new int[16];
		for (Item i : contents())
			box[i.getBoxType() & 15]++;
		return new FolderCountInfo(box[1], box[2], box[4], box[8], getSubFolders().length);
	}

	public int getDisplayCount() {
		int n = 0;
		for (Item i : contents())
			if (!i.isRead())
				n++;
		return n;
	}

	public boolean hasUnreadItems() { return getDisplayCount() > 0; }

	public int getMonthBusyDays(Object filter, int year, int month) {
		int days = 0;
		Calendar c = Calendar.getInstance();
		for (Item i : contents()) {
			Object s = i.getValue(34, this), e = i.getValue(53, this);
			if (!(s instanceof Date))
				continue;
			c.setTime((Date) s);
			Date end = e instanceof Date && ((Date) e).after((Date) s) ? (Date) e : (Date) s;
			while (!c.getTime().after(end)) {
				if (c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month)
					days |= 1 << (c.get(Calendar.DAY_OF_MONTH) - 1);
				c.add(Calendar.DAY_OF_MONTH, 1);
				c.set(Calendar.HOUR_OF_DAY, 0);
			}
		}
		return days;
	}

	public void executeRules(boolean pre) throws EngineException { getDataStore().getRuleList().run(pre ? 4 : 3, this, null); }

	// ---- display settings
	public DisplaySettings getDisplaySettings() {
		// the calendar opens in the calendar view (view mode 6), the checklist in the checklist view (view mode 7),
		// until other settings are linked
		if (linked == null && type == CALENDAR)
			linked = new DisplaySettings(getDataStore(), "Calendar", "", 0xe, getDataStore().getDisplayColumnFields(false), 0xf, 6);
		else if (linked == null && type == CHECKLIST)
			linked = new DisplaySettings(getDataStore(), "Checklist", "", 0x1f, new DisplayColumnInfo[] { new DisplayColumnInfo("Subject", 116, 300, 0),
					new DisplayColumnInfo("From", 61, 150, 0), new DisplayColumnInfo("Date", 34, 120, 0) }, 0xf, 7);
		return linked != null ? linked : getDataStore().getDefaultDisplaySettings(type == CONTACTS);
	}

	public DisplaySettings getCustomDisplaySettings() { return linked; }

	public void linkTo(DisplaySettings ds) {
		linked = ds;
		getDataStore().fireSettingsChanged(0);
	}

	public void unlink(DisplaySettings ds) {
		if (linked == ds)
			linked = null;
	}

	// ---- sharing
	public FolderSharedList getSharedList() { return sharedList == null ? new FolderSharedList() : sharedList.copy(); }

	public boolean setSharedList(FolderSharedList list) {
		if (!canShare() && !isSharedFolder())
			return false;
		FolderSharedList old = sharedList == null ? new FolderSharedList() : sharedList;
		sharedList = list == null ? new FolderSharedList() : list.copy();
		for (int i = 0; i < sharedList.getSize(); i++) {
			FolderSharedEntry e = sharedList.get(i);
			if (old.find(e.getUserId()) == null && PostOffice.get().hasMailbox(e.getUserId()))
				SharedFolderNotification.send(getDataStore(), this, e.getUserId(), e.getAccessRights().getRights());
		}
		getDataStore().fireFoldersChanged();
		return true;
	}

	/** A folder of ds that shows another user's shared folder. */
	public static Folder createReference(DataStore ds, String name, String ownerUserId, int folderId) {
		Folder f = new Folder(ds, name, NORMAL);
		f.refOwner = ownerUserId;
		f.refId = folderId;
		return f;
	}

	// ---- drag and drop
	public TransferItems getTransferItems() { return new TransferItems(new Item[] { this }); }
	public boolean transfer(TransferItems t, int delOriginals) { return t.dropInto(this, delOriginals); }

	// ---- listeners
	public synchronized void addFolderListener(FolderListener l) {
		if (listeners == null)
			listeners = new ArrayList<FolderListener>();
		listeners.add(l);
		shownCount = getDisplayCount();
	}

	public synchronized void removeFolderListener(FolderListener l) {
		if (listeners != null)
			listeners.remove(l);
	}

	/** Tells the listeners when the unread count changed. */
	public void fireDisplayCount() {
		List<FolderListener> l;
		synchronized (this) {
			if (listeners == null || listeners.isEmpty())
				return;
			l = new ArrayList<FolderListener>(listeners);
		}
		int n = getDisplayCount();
		if (n == shownCount)
			return;
		shownCount = n;
		for (FolderListener fl : l)
			fl.updateDisplayCount(new FolderEvent(this));
	}
}
