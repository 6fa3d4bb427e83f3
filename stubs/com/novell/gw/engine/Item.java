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

	protected Item(DataStore ds) { bind(ds); }

	/** Binds a new object to its store and gives it an id. */
	protected void bind(DataStore ds) {
		dataStore = ds;
		if (id == 0)
			id = PostOffice.get().nextId();
	}

	public int getId() { return id; }
	public DataStore getDataStore() { return dataStore; }
	public Folder getParentFolder() { return parentFolder; }

	/** Used by Folder when it files or drops the item. */
	public void setParentFolder(Folder f) { parentFolder = f; }
	public boolean isDeleted() { return deletedFrom != null; }
	public Object getValue(int fieldId, Folder f) { return null; }
	public boolean isRead() { return read; }
	public void setRead(boolean read) { this.read = read; }
	public int getItemTypeBit() { return 0; }
	public int getBoxType() { return 0; }
	public boolean isPrivate() { return privateItem; }
	public void setPrivate(boolean p) { privateItem = p; }

	public void changed() {
		if (dataStore != null)
			dataStore.fireItemEvent(this, ItemListEvent.CHANGED);
	}

	/** Deep copy bound to target, new ids, not filed; links to the source store and its folders are cut. */
	public Item copyTo(DataStore target) { return thaw(freeze(this), target, true); }

	/** The item as bytes, with its store and folders left out (folders kept by id). */
	static byte[] freeze(final Item item) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes) {
				{ enableReplaceObject(true); }
				protected Object replaceObject(Object o) {
					if (o == item)
						return o;
					return o instanceof DataStore ? STORE : o instanceof Folder ? new FolderRef(((Folder) o).getId()) : o;
				}
			};
			out.writeObject(item);
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reads a frozen item into target: as a copy (new ids, unfiled) or as the same item (folders found by id). */
	static Item thaw(byte[] data, final DataStore target, final boolean copy) {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
				{ enableResolveObject(true); }
				protected Object resolveObject(Object o) {
					if (STORE.equals(o))
						return target;
					if (o instanceof FolderRef)
						return copy ? null : target.findItem(String.valueOf(((FolderRef) o).id));
					if (o instanceof Item) {
						Item i = (Item) o;
						i.dataStore = target;
						if (copy) {
							i.id = PostOffice.get().nextId();
							i.parentFolder = null;
							i.deletedFrom = null;
						}
					}
					return o;
				}
			};
			return (Item) in.readObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static final String STORE = "\u0000store";

	private static class FolderRef implements Serializable {
		final int id;

		FolderRef(int id) { this.id = id; }
	}

}
