package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.engine.DisplayColumnInfo;

import java.io.Serializable;

/**
 * Wrapper for the 'native' {@link DisplayColumnInfo}. It's used by Nimbus-wrapper API.
 */
public final class ColumnInfo implements Cloneable, Serializable {

    /** The wrapped 'native' {@link DisplayColumnInfo}. **/
    private DisplayColumnInfo nativeColumnInfo;

    /**
     * Creates ColumnInfo with specified parameters.
     */
    public ColumnInfo(String name, int fieldID, boolean sorted, int sortOption, int width) {
        // The native constructor takes width before sortOption, which is the reverse of this
        // constructor's parameter order.
        this.nativeColumnInfo = new DisplayColumnInfo(name, fieldID, width, sortOption);
        // setSorted only rewrites the option when the native sorted state differs from the flag. A
        // sortOption that already agrees with sorted is kept.
        setSorted(sorted);
    }

    /**
     * Wraps the passed instance without copying, so changes made here are seen by every holder of
     * columnInfo.
     */
    public ColumnInfo(DisplayColumnInfo columnInfo) {
        this.nativeColumnInfo = columnInfo;
    }

    /**
     * Returns 'native' DisplayColumnInfo wrapped by this ColumnInfo.
     * 
     * @return 'native' DisplayColumnInfo wrapped by this ColumnInfo.
     */
    public DisplayColumnInfo getNativeColumnInfo() {
        return nativeColumnInfo;
    }

    /**
     * Returns the name of the column.
     * 
     * @return the name of the column.
     */
    public String getName() {
        return nativeColumnInfo.getName();
    }

    /**
     * Returns the field identifier of the column.
     * 
     * @return the field identifier of the column.
     */
    public int getFieldID() {
        return nativeColumnInfo.getFieldID();
    }

    /**
     * Returns true iff the column is sorted.
     * 
     * @return true iff the column is sorted.
     */
    public boolean isSorted() {
        return nativeColumnInfo.isSorted();
    }

    /**
     * Returns true iff the column is sorted in ascending order.
     * 
     * @return true iff the column is sorted in ascending order.
     */
    public boolean isSortedAscending() {
        // Any option other than 16 reads as DESCENDING, so the isSorted check is what keeps an
        // unsorted column out of both this and isSortedDescending.
        return isSorted() && getSortOrder() == SortOrder.ASCENDING;
    }

    /**
     * Returns true iff the column is sorted in descending order.
     * 
     * @return true iff the column is sorted in descending order.
     */
    public boolean isSortedDescending() {
        return isSorted() && getSortOrder() == SortOrder.DESCENDING;
    }

    /**
     * Return the sort order of the column. The column sort order can be ascending or descending.
     * 
     * @return the sort order of the column. The column sort order can be ascending or descending.
     */
    public SortOrder getSortOrder() {
        return APIUtils.getSortOrder(nativeColumnInfo.getSortOption());
    }

    /**
     * Returns the width of the column.
     * 
     * @return the width of the column.
     */
    public int getWidth() {
        return nativeColumnInfo.getWidth();
    }

    /**
     * Sets the width of the column.
     * 
     * @param width the width of the column.
     */
    public void setWidth(int width) {
        nativeColumnInfo.setWidth(width);
    }

    /**
     * Indicates whether the specified object equals this one.
     * 
     * @param obj object to compare with
     * @return <code>true</code> if the object is equal; <code>false</code> otherwise
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ColumnInfo && doEquals((ColumnInfo) obj));
    }

    public int hashCode() {
        return 31 * getFieldID() + getName().hashCode();
    }

    /**
     * Internal equals helper.
     * 
     * @param o column info to compare with
     * @return <code>true</code> if the fields equal; <code>false</code> otherwise
     */
    private boolean doEquals(ColumnInfo o) {
        // Compares sort orders rather than raw options. Two columns whose options are both other
        // than 16 count as equal on that field.
        return (getFieldID() == o.getFieldID()) && (isSorted() == o.isSorted()) && getName().equals(o.getName())
                && getSortOrder().equals(o.getSortOrder()) && getWidth() == o.getWidth();
    }

    public String toString() {
        return getName();
    }

    /**
     * Sets whether the column is sorted or not.
     * If sorted then the sort order is set to ASCENDING, otherwise the sort order is set to UNSORTED.
     * @param sorted whether the column is sorted or not.
     */
    public void setSorted(boolean sorted) {
        // Only acts when the sorted state flips. Turning on writes 16 (ascending) and turning off
        // writes 28. A column that is already sorted keeps its direction.
        if (sorted && !nativeColumnInfo.isSorted()) {
            nativeColumnInfo.setSortOption(16);
        } else if (!sorted && nativeColumnInfo.isSorted()) {
            nativeColumnInfo.setSortOption(28);
        }
    }

    /**
     * Sets the column's sort order.  The column sort order be ascending or descending.
     * @param sortOrder the column's sort order.  The column sort order be ascending or descending.
     */
    public void setSortOrder(SortOrder sortOrder) {
        // Writes the id of the passed order, 16 or 17. A null sortOrder throws
        // NullPointerException.
        nativeColumnInfo.setSortOption(sortOrder.getID());
    }

    public Object clone() throws CloneNotSupportedException {
        ColumnInfo ci = (ColumnInfo) super.clone();
        // A fresh DisplayColumnInfo is built from the four values, so width or sort changes on the
        // clone do not reach this column.
        ci.nativeColumnInfo =
                new DisplayColumnInfo(nativeColumnInfo.getName(), nativeColumnInfo.getFieldID(), nativeColumnInfo.getWidth(), nativeColumnInfo
                        .getSortOption());
        return ci;
    }
}
