// Stand-in for the outside mail engine: what a member may do in a shared folder.
package com.novell.gw.folder;

import java.io.Serializable;

public class FolderAccessRights implements Serializable {
	public static final int READ = 1, ADD = 2, EDIT = 4, DELETE = 8;
	private int rights = READ;

	public FolderAccessRights(boolean add, boolean edit) {
		setAddAccess(add);
		setEditAccess(edit);
	}

	private void set(int bit, boolean on) { rights = on ? rights | bit : rights & ~bit; }
	public int getRights() { return rights; }
	public boolean hasReadAccess() { return (rights & READ) != 0; }
	public boolean hasAddAccess() { return (rights & ADD) != 0; }
	public void setAddAccess(boolean b) { set(ADD, b); }
	public boolean hasEditAccess() { return (rights & EDIT) != 0; }
	public void setEditAccess(boolean b) { set(EDIT, b); }
	public boolean hasDeleteAccess() { return (rights & DELETE) != 0; }
	public void setDeleteAccess(boolean b) { set(DELETE, b); }
}
