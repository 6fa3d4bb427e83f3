package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.engine.DisplayColumnInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 
 * A container for <code>ColumnInfo</code> object.  The object is used by Nimbus-wrapper APIs.
 * 
 */
public class ColumnInfos implements Cloneable, Serializable {

	private static Logger logger = Logger.getLogger(ColumnInfos.class);	

	/**
	 * List of the infos. Supports <code>Iterator</code> fail-fast semantics.
	 */
	private ArrayList<ColumnInfo> infos = new ArrayList<ColumnInfo>();

	/**
	 * The type of the infos.
	 */
	private String type;

	/**
	 * Creates empty ColumnInfos.
	 */
	public ColumnInfos() {
	}

	/**
	 * Null entries are skipped, so size() can be smaller than ndis.length and later indexes shift.
	 * A null array is rejected outright.
	 */
	public ColumnInfos(DisplayColumnInfo[] ndis) {
		this();
        
        if (ndis == null) {
        	throw new IllegalArgumentException("Input paramether can not be NULL");
        }

		for (int i = 0; i < ndis.length; i++) {
			if (ndis[i] != null) {
				infos.add(new ColumnInfo(ndis[i]));
			}
		}
	}
    
	/**
	 * Adds the ColumnInfo at specified position.
	 * @param index the position of the added ColumnInfo
	 * @param columnInfo the ColumnInfo to add
	 */
	public void add(int index, ColumnInfo columnInfo) {
		// Delegates directly, so an index outside 0..size() throws IndexOutOfBoundsException.
		infos.add(index, columnInfo);
	}

	/**
	 * Adds the ColumnInfo.
	 * @param columnInfo the ColumnInfo to add
	 */
	public boolean add(ColumnInfo columnInfo) {
		return infos.add(columnInfo);
	}

	/**
	 * Removes the ColumnInfo at specified position.
	 * If specified position is invalid, an runtime exception is thrown.
	 * @param index the position of the ColumnInfo to remove
	 * @returns removed ColumnInfo
	 */
	public ColumnInfo remove(int index) {
		return infos.remove(index);
	}

	/**
	 * Removes the passed ColumnInfo.
	 * @param columnInfo the ColumnInfo to remove
	 * @returns true iff the ColumnInfo was removed
	 */
	public boolean remove(ColumnInfo columnInfo) {
		// Matches by ColumnInfo.equals, not by identity, and removes only the first match.
		return infos.remove(columnInfo);
	}

	/**
	 * Clears all infos.
	 */
	public void clear() {
		infos.clear();
	}

	/**
	 * Returns number of infos.
	 * @returns number of infos
	 */
	public int size() {
		return infos.size();
	}

	/**
	 * Returns the ColumnInfo at specified position.
	 * @param index the position of the ColumnInfo
	 * @returns the ColumnInfo at specified position
	 */
	public ColumnInfo get(int index) {
		return infos.get(index);
	}

	/**
	 * Returns the current sort column or null if there is no sort set.
	 * @return the current sort column or null if there is no sort set
	 */
	public ColumnInfo getSorted() {
		// The first sorted column in list order wins. Null elements, which add() accepts, are
		// skipped here.
		for (int i = 0; i < infos.size(); i++) {
			ColumnInfo ci = infos.get(i);
			if (ci != null && ci.isSorted()) {
				return ci;
			}
		}
		return null;
	}

	/**
	 * Returns an array containing infos.
	 * @returns an array containing infos.
	 */
	public ColumnInfo[] toArray() {
		// The array is new, but its elements are the same ColumnInfo instances held here.
		return infos.toArray(new ColumnInfo[0]);
	}

	/**
	 * Returns an array of 'native' DisplayColumnInfos.
	 * @returns an array of 'native' DisplayColumnInfos.
	 */
	public DisplayColumnInfo[] getNativeColumnInfos() {
		// The array shares the wrapped DisplayColumnInfo instances, so later sort or width changes
		// through these ColumnInfos reach those objects too.
		DisplayColumnInfo[] ndis = new DisplayColumnInfo[infos.size()];
		for (int i = 0; i < infos.size(); i++) {
			ndis[i] = infos.get(i).getNativeColumnInfo();
		}

		return ndis;
	}

	/**
	 * Names are joined with ", " and no trailing separator, e.g. columns From, Subject, Date give
	 * "From, Subject, Date". An empty list gives an empty string.
	 */
	public String getColumnsListAsString() {
		StringBuffer listAsString = new StringBuffer();

		int infos_size = infos.size();
		for (int i = 0; i < infos_size; i++) {
			ColumnInfo ci = infos.get(i);
			listAsString.append(ci.getName());
			if (i < infos_size - 1) {
				listAsString.append(", ");
			}
		}
		return listAsString.toString();
	}

	/**
	 * Deep copy: each ColumnInfo is cloned, so sort or width changes on the copy leave this
	 * instance's columns untouched.
	 */
	public Object clone() throws CloneNotSupportedException {
		ColumnInfos ndi = (ColumnInfos) super.clone();
		ndi.type = type;
		ndi.infos = new ArrayList<ColumnInfo>();
		for (int i = 0; i < infos.size(); i++) {
			ColumnInfo ci = infos.get(i);
			ndi.infos.add((ColumnInfo) ci.clone());
		}

		return ndi;
	}

	void addColumnInfo(ColumnInfo columnInfo) {
		infos.add(columnInfo);
	}

	public String getType() {
		return type;
	}

	/**
	 * Clears the 'sorted' flag and sort order
	 */
	private void clearSortInfos() {
		// setSorted(false) only rewrites columns that currently report sorted.
		for (int i = 0; i < infos.size(); i++) {
			infos.get(i).setSorted(false);
		}
	}

	/**
	 * Returns the ColumnInfo with matching fieldID.
	 * @param fieldID field ID of the ColumnInfo
	 * @returns the ColumnInfo with matching fieldID
	 */
	public ColumnInfo getColumnInfo(int fieldID) {
		// When several columns share a fieldID, the first in list order is returned. Returns null
		// when none matches.
		ColumnInfo ci = null;
		for (int i = 0; i < infos.size(); i++) {
			ColumnInfo tmpCi = infos.get(i);
			if (tmpCi.getFieldID() == fieldID) {
				ci = tmpCi;
				break;
			}
		}
		return ci;
	}

	/**
	 * Makes the passed column the only sorted one. If the column is not in the
	 * infos, the column with the same fieldID is used instead.
	 * @param columnInfo the column to sort
	 * @param sortOrder sort order
	 */
	public void setSortColumn(ColumnInfo columnInfo, SortOrder sortOrder) {
		if (infos.contains(columnInfo)) {
			// Clearing must come first. Applying the new order first would let the reset overwrite
			// it whenever this column was already sorted.
			clearSortInfos();
			columnInfo.setSortOrder(sortOrder);
		} else {
			// Falls back to a lookup by field id, so nothing changes if no column has that id.
			setSortColumn(columnInfo.getFieldID(), sortOrder);
		}
	}

	/**
	 * Makes the column with the passed fieldID the only sorted one.
	 * Nothing is changed if there is no column with the passed fieldID.
	 * @param fieldID the fieldID of the column to sort
	 * @param sortOrder sort order
	 */
	public void setSortColumn(int fieldID, SortOrder sortOrder) {
		ColumnInfo ci = getColumnInfo(fieldID);
		if (ci != null) {
			clearSortInfos();
			ci.setSortOrder(sortOrder);
		}
	}

	public void moveInfos(ColumnInfo source, ColumnInfo target) {
		if (infos.contains(source) && infos.contains(target)) {
			int sourceIndex = infos.indexOf(source);
			int targetIndex = infos.indexOf(target);
			// Swaps the two positions rather than shifting the columns between them. Nothing
			// happens unless both are present.
			Collections.swap(infos, sourceIndex, targetIndex);
		}
	}

	/**
	 * Returns a new instace of <code>ColumnInfos</code> witch contains all
	 * the <code>ColumnInfo</code>s from the <b>left</b> instance that are not
	 * contained in the <code>ColumnInfos</code> instance <b>cis</b>.
	 * @param left the instance of ColumnInfos to take the columns from
	 * @param cis the instance of ColumnInfos
	 * @return a new instace of <code>ColumnInfos</code> witch contains all
	 * the <code>ColumnInfo</code>s from the <b>left</b> instance.
	 */
	public static ColumnInfos getDifferenceByFieldID(ColumnInfos left, ColumnInfos cis)
			throws CloneNotSupportedException {
		// Works on a clone so left is not modified. Removal goes through the iterator to avoid
		// ConcurrentModificationException. Example: left with field ids 1, 2, 3 and cis with 2
		// gives 1, 3.
		ColumnInfos diff = (ColumnInfos) left.clone();
		for (Iterator<ColumnInfo> iter = diff.infos.iterator(); iter.hasNext();) {
			ColumnInfo ci = iter.next();
			ColumnInfo ciKit = cis.getColumnInfo(ci.getFieldID());
			if ((ciKit != null)) {
				iter.remove();
			}
		}

		return diff;
	}

	/**
	 * Compares the specified object with this column infos for equality. Returns <tt>true</tt> if the two column infos have the same
	 * values for all the corresponding fields, and the infos have the their elements in same positions. 
	 * @param obj object to compare with
	 * @return <tt>true</tt> if the two column infos are equal; <code>false</code> otherwise
	 */
	public boolean equals(Object obj) {
		return this == obj || (obj instanceof ColumnInfos && doEquals((ColumnInfos) obj));
	}

	/**
	 * Internal equals helper.
	 * @param o column infos to compare with
	 * @return <tt>true</tt> if the two column infos are equal; <tt>false</tt> otherwise
	 */
	private boolean doEquals(ColumnInfos o) {
		// The joined-name check is a quick reject before the per-element comparison. Position
		// matters, so the same columns in another order are unequal.
		if (this.getColumnsListAsString().equals(o.getColumnsListAsString()) && this.infos.size() == o.infos.size()) {
			for (int i = 0; i < this.infos.size(); i++) {
				ColumnInfo thisCi = this.infos.get(i);
				ColumnInfo oCi = o.infos.get(i);
				if (!thisCi.equals(oCi)) {
					return false;
				}
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Returns the column info by visual index.
	 * @param index the index of the column
	 * @returns the column info by visual index.
	 */
	public ColumnInfo getColumnInfoAt(int index) {
		// Visual indexes are one-based: index 1 is the first column. Index 0 or size()+1 throws
		// IndexOutOfBoundsException.
		return infos.get(index - 1);
	}

	/**
	 * Removes the column info from specified visual index.  Returns true if the ColumnInfo was found and removed.
	 * @param index the index of the column to remove
	 * @returns true if the ColumnInfo was found and removed, otherwise false
	 */
	public boolean removeColumnInfoAt(int index) {
		// An out-of-range index throws from getColumnInfoAt rather than returning false.
		return remove(getColumnInfoAt(index));
	}

	/**
	 * Returns the visual index of the passed column info, or 0 if it is not contained.
	 * @returns the visual index of the passed column info.
	 */
	public int getIndexOf(ColumnInfo columnInfo) {
		// indexOf gives -1 for a missing column, so adding 1 yields the documented 0. For a
		// contained column the result matches getColumnInfoAt's one-based numbering.
		return (infos.indexOf(columnInfo) + 1);
	}

	/**
	 * Returns a string representation of the infos.
	 * The string is of the form: "Column infos: [[name = value0, width = value2][name = value1, width = value1]].
	 * @returns a string representation of the infos.
	 */
	public String toString() {
		// Example: columns From (width 100) and Subject (width 200) give "Column infos: [[name =
		// From, width = 100][name = Subject, width = 200]]".
		StringBuffer sb = new StringBuffer();
		sb.append("Column infos: [");
		for (Iterator<ColumnInfo> i = infos.iterator(); i.hasNext();) {
			ColumnInfo tmpCi = i.next();
			sb.append("[").append("name = ").append(tmpCi.getName()).append(", ").append("width = ").append(
					tmpCi.getWidth()).append("]");
		}
		sb.append("]");
		return sb.toString();
	}
}
