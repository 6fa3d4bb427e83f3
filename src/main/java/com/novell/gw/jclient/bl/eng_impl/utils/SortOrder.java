/*
 * Fixed pair of sort directions shared as constants, each pairing a display name from the string
 * resources with the ID that is written to a native column as its sort option.
 */
package com.novell.gw.jclient.bl.eng_impl.utils;

import com.novell.gw.jclient.application.resources.StringResources;

import java.io.Serializable;

public class SortOrder implements Serializable {

	public static final SortOrder ASCENDING = new SortOrder(StringResources.ASCENDING, 16);
	public static final SortOrder DESCENDING = new SortOrder(StringResources.DESCENDING, 17);

	private String name;
	private int ID;

	private SortOrder(String name, int id) {
		this.name = name;
		this.ID = id;
	}

	public String getName() {
		return name;
	}

	public int getID() {
		return ID;
	}

    /**
     * Matches by ID alone, so a deserialized copy still equals its constant.
     */
    public boolean equals(final Object object){
        if(object instanceof SortOrder && this.getID() == ((SortOrder) object).getID()){
            return true;
        }
        return  false;
    }

	public String toString() {
		return getName();
	}
}
