// Stand-in for the outside mail engine: a named set of folder display settings, kept in the mailbox.
package com.novell.gw.engine;

import java.io.Serializable;

public class DisplaySettings implements Serializable {
	private static final int[] ITEM_FIELDS = { 44, 34, 220, 21, 61, 885, 88, 27, 35, 116, 97 };
	private static final String[] ITEM_NAMES = { "CC", "Date", "Document Number", "Folder", "From", "Message Status",
			"Name", "Size", "Source", "Subject", "To" };
	private static final int[] CONTACT_FIELDS = { 88, 816, 38, 31, 355, 422, 278, 279, 429, 50 };
	private static final String[] CONTACT_NAMES = { "Name", "E-Mail Address", "Office Phone Number", "Phone Number",
			"Organization", "Department", "First Name", "Last Name", "Mailstop", "E-Mail Type" };
	private static int nextId;
	private final DataStore dataStore;
	private final boolean contacts;
	private final int id;
	private String name, description;
	private int itemType, boxType, viewMode = 1, contactType, displayFlags;
	private boolean hideNonChecklist, quickViewerPerFolder, quickViewerVisible;
	private DisplayColumnInfo[] columns;

	private DisplaySettings(DataStore ds, boolean contacts, String name, String description, DisplayColumnInfo[] columns) {
		this.dataStore = ds;
		this.contacts = contacts;
		this.id = (int) (System.currentTimeMillis() % 100000000) * 10 + nextId++ % 10;
		this.name = name;
		this.description = description;
		this.columns = columns;
	}

	public DisplaySettings(DataStore ds, String name, String description, int itemType, DisplayColumnInfo[] columns,
			int boxType, int viewMode) {
		this(ds, false, name, description, columns);
		this.itemType = itemType;
		this.boxType = boxType;
		this.viewMode = viewMode;
		ds.addDisplaySettings(this);
	}

	public DisplaySettings(DataStore ds, String name, String description, int contactType, DisplayColumnInfo[] columns) {
		this(ds, true, name, description, columns);
		this.contactType = contactType;
		ds.addDisplaySettings(this);
	}

	static DisplaySettings standard(DataStore ds, boolean contacts) {
		DisplaySettings d = new DisplaySettings(ds, contacts, "Default", "", defaultColumns(contacts));
		d.itemType = contacts ? 0 : 0x1f;
		d.boxType = contacts ? 0 : 0xf;
		return d;
	}

	static DisplayColumnInfo[] allColumns(boolean contacts) {
		int[] f = contacts ? CONTACT_FIELDS : ITEM_FIELDS;
		String[] n = contacts ? CONTACT_NAMES : ITEM_NAMES;
		DisplayColumnInfo[] c = new DisplayColumnInfo[f.length];
		for (int i = 0; i < f.length; i++)
			c[i] = new DisplayColumnInfo(n[i], f[i], f[i] == 116 || f[i] == 88 ? 250 : 120, 0);
		return c;
	}

	static DisplayColumnInfo[] defaultColumns(boolean contacts) {
		if (contacts)
			return new DisplayColumnInfo[] { new DisplayColumnInfo("Name", 88, 200, DisplayColumnInfo.ASCENDING),
					new DisplayColumnInfo("E-Mail Address", 816, 200, 0),
					new DisplayColumnInfo("Office Phone Number", 38, 120, 0) };
		return new DisplayColumnInfo[] { new DisplayColumnInfo("From", 61, 150, 0),
				new DisplayColumnInfo("Subject", 116, 300, 0),
				new DisplayColumnInfo("Date", 34, 120, DisplayColumnInfo.DESCENDING) };
	}

	boolean isContacts() { return contacts; }

	private boolean changed() {
		dataStore.save();
		return true;
	}

	public void deleteSettings() { dataStore.removeDisplaySettings(this); }
	public int getId() { return id; }
	public String getName() { return name; }

	public boolean setName(String name) {
		this.name = name;
		return changed();
	}

	public String getDescription() { return description; }

	public boolean setDescription(String description) {
		this.description = description;
		return changed();
	}

	public int getItemType() { return itemType; }

	public boolean setItemType(int itemType) {
		this.itemType = itemType;
		return changed();
	}

	public int getBoxType() { return boxType; }

	public boolean setBoxType(int boxType) {
		this.boxType = boxType;
		return changed();
	}

	public int getContactType() { return contactType; }

	public boolean setContactType(int contactType) {
		this.contactType = contactType;
		return changed();
	}

	public int getViewMode() { return viewMode; }

	public boolean setViewMode(int viewMode) {
		this.viewMode = viewMode;
		return changed();
	}

	public int getDisplayFlags() { return displayFlags; }
	public boolean isHideNonChecklist() { return hideNonChecklist; }

	public boolean setHideNonChecklist(boolean b) {
		hideNonChecklist = b;
		return changed();
	}

	public boolean isQuickViewerApplyPerFolder() { return quickViewerPerFolder; }

	public boolean setQuickViewerApplyPerFolder(boolean b) {
		quickViewerPerFolder = b;
		return changed();
	}

	public boolean isQuickViewerVisible() { return quickViewerVisible; }

	public boolean setQuickViewerVisible(boolean b) {
		quickViewerVisible = b;
		return changed();
	}

	public DisplayColumnInfo[] getColumnInfo() { return columns; }

	public void setColumnInfo(DisplayColumnInfo[] columns) {
		this.columns = columns;
		changed();
	}

	public String toString() { return name; }
}
