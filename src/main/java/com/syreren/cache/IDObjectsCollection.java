/*
 * Keeps an ordered list of IdentifiedObject entries and looks them up by position or by ID, with
 * linear scans comparing getID() using equals. The adders reject objects whose ID is null, which
 * the ID scans rely on. getData and setData share the backing list directly rather than copying
 * it.
 */
package com.syreren.cache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IDObjectsCollection implements Serializable{
	private List data;

	public IDObjectsCollection() {
		data = new ArrayList();
	}

	/**
	 * The new list holds the same element references as the source.
	 */
	public IDObjectsCollection(IDObjectsCollection copy) {
		data = new ArrayList();
		data.addAll(copy.getData());
	}

	/**
	 * Out-of-range rows give null instead of throwing; row 3 in a list of size 3 returns null.
	 */
	public IdentifiedObject getIDObjectAt(int row) throws IllegalArgumentException {
		if (data.size() > 0 && row >= 0 && row < data.size()) {
			return (IdentifiedObject) data.get(row);
		}

		return null;
	}

	public int size() {
		return data.size();
	}

	/**
	 * When IDs repeat, the first match in list order wins; null when none matches.
	 */
	public IdentifiedObject getIDObject(String id) {
		for (int i = 0; i < data.size(); i++) {
			if (((IdentifiedObject) data.get(i)).getID().equals(id)) {
				return (IdentifiedObject) data.get(i);
			}
		}

		return null;
	}

	public boolean removeIDObject(IdentifiedObject idObject) {
		// Removes the stored entry whose ID matches, which may be a different instance from the
		// argument.
		return data.remove(getIDObject(idObject.getID()));
	}

	public boolean removeIDObject(String idObjectID) {
		return data.remove(getIDObject(idObjectID));
	}

	public void addIDObject(IdentifiedObject idObject) throws IllegalArgumentException {
		if (idObject == null) {
			throw new NullPointerException();
		}

		if (idObject.getID() == null) {
			throw new IllegalArgumentException("null id object was passed");
		}

		data.add(idObject);
	}

	/**
	 * No bounds or null-object check here; a bad row is left to List.set to reject.
	 */
	public void setIDObject(IdentifiedObject idObject, int row) {
		if (idObject.getID() == null) {
			throw new IllegalArgumentException("null id object was passed");
		}

		data.set(row, idObject);
	}

	/**
	 * New entries are staged in temp and checked only against this list, not against each other:
	 * this holding A merged with A, B, B gives A, B, B.
	 */
	public void addCollection(IDObjectsCollection collection) {
		IDObjectsCollection temp = new IDObjectsCollection();

		for (int i = 0; i < collection.size(); i++) {
			if (!contains(collection.getIDObjectAt(i))) {
				temp.addIDObject(collection.getIDObjectAt(i));
			}
		}

		data.addAll(temp.getData());
	}

	/**
	 * Rejects a null object or a row at or past the end; a negative row is left to List.set.
	 */
	public void setIDObjectAt(IdentifiedObject idObject, int row) throws IllegalArgumentException {
		if (idObject == null || row >= size()) {
			throw new IllegalArgumentException();
		}

		if (idObject.getID() == null) {
			throw new IllegalArgumentException("null id object was passed");
		}

		data.set(row, idObject);
	}

	public boolean contains(String id) {
		for (int i = 0; i < data.size(); i++) {
			if (((IdentifiedObject) data.get(i)).getID().equals(id)) {
				return true;
			}
		}

		return false;
	}

	public boolean contains(IdentifiedObject idObject) {
		return contains(idObject.getID());
	}

	/**
	 * Returns the live list, so changes made through it change this collection.
	 */
	public List getData() {
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	public ArrayList getKeys() {
		ArrayList keys = new ArrayList();

		for (int i = 0; i < data.size(); i++) {
			keys.add(((IdentifiedObject) data.get(i)).getID());
		}

		return keys;
	}

	/**
	 * Uses the element's equals, not an ID comparison.
	 */
	public int indexOf(IdentifiedObject idObject) {
		return data.indexOf(idObject);
	}

	public void clearAll() {
		data.clear();
	}

	public Iterator iterator() {
		return data.iterator();
	}

	/**
	 * Appends this collection's entries to the argument without duplicate checks.
	 */
	public void copy(IDObjectsCollection copy) {
		for (int i = 0; i < data.size(); i++) {
			copy.addIDObject((IdentifiedObject) data.get(i));
		}
	}
}
