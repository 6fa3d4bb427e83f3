// Stand-in for the outside mail engine: base of everything kept in a mailbox.
package com.novell.gw.engine;

import com.novell.gw.folder.Folder;

import java.io.*;

public abstract class Item implements Serializable {
	private int id;
	private DataStore dataStore;
	Folder parentFolder;
	Folder deletedFrom;
	private boolean read = true;
	private boolean privateItem;

	protected Item() {
	}

	protected Item(DataStore ds) {
		bind(ds);
	}

	/** Binds a new object to its store and gives it an id. */
	protected void bind(DataStore ds) {
		dataStore = ds;
		if (id == 0)
			id = PostOffice.get().nextId();
	}

	public int getId() {
		return id;
	}

	public DataStore getDataStore() {
		return dataStore;
	}

	public Folder getParentFolder() {
		return parentFolder;
	}

	/** Used by Folder when it files or drops the item. */
	public void setParentFolder(Folder f) {
		parentFolder = f;
	}

	public boolean isDeleted() {
		return deletedFrom != null;
	}

	public Object getValue(int fieldId, Folder f) {
		return null;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public int getItemTypeBit() {
		return 0;
	}

	public int getBoxType() {
		return 0;
	}

	public boolean isPrivate() {
		return privateItem;
	}

	public void setPrivate(boolean p) {
		privateItem = p;
	}

	public void changed() {
		if (dataStore != null)
			dataStore.fireItemEvent(this, ItemListEvent.CHANGED);
	}

	/** Deep copy bound to target, new ids, not filed; links to the source store and its folders are cut. */
	public Item copyTo(final DataStore target) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes) {
				{ enableReplaceObject(true); }
				protected Object replaceObject(Object o) {
					if (o == Item.this)
						return o;
					return o instanceof DataStore ? Marker.STORE : o instanceof Folder ? Marker.FOLDER : o;
				}
			};
			out.writeObject(this);
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
				{ enableResolveObject(true); }
				protected Object resolveObject(Object o) {
					if (o == Marker.STORE)
						return target;
					if (o == Marker.FOLDER)
						return null;
					if (o instanceof Item) {
						Item i = (Item) o;
						i.dataStore = target;
						i.id = PostOffice.get().nextId();
						i.parentFolder = null;
						i.deletedFrom = null;
					}
					return o;
				}
			};
			return (Item) in.readObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private enum Marker { STORE, FOLDER }
}
