/*
 * Named view mode that pairs a display name with a numeric mode ID; APIUtils builds a fresh
 * instance on every call.
 */
package com.novell.gw.jclient.bl.eng_impl.utils;

public class ViewType {

	private String name;
	private int ID;

	public ViewType(String name, int id) {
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
     * Equality uses the ID alone and ignores the name.
     */
    public boolean equals(final Object object){
        if(object instanceof ViewType && this.getID() == ((ViewType) object).getID()){
            return true;
        }
        return  false;
    }

	public String toString() {
		return getName();
	}
}
