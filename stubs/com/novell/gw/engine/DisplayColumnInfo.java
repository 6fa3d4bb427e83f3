// Stand-in for the outside mail engine: one column of a folder's display settings.
package com.novell.gw.engine;

import java.io.Serializable;

public class DisplayColumnInfo implements Serializable {
	public static final int ASCENDING = 16, DESCENDING = 17;
	private final String name;
	private final int fieldID;
	private int width, sortOption;

	public DisplayColumnInfo(String name, int fieldID, int width, int sortOption) {
		this.name = name;
		this.fieldID = fieldID;
		this.width = width;
		this.sortOption = sortOption;
	}

	public String getName() { return name; }
	public int getFieldID() { return fieldID; }
	public int getWidth() { return width; }
	public void setWidth(int width) { this.width = width; }
	public int getSortOption() { return sortOption; }
	public void setSortOption(int sortOption) { this.sortOption = sortOption; }
	public boolean isSorted() { return sortOption == ASCENDING || sortOption == DESCENDING; }
}
