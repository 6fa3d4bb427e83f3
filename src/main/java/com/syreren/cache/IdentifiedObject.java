package com.syreren.cache;

/**
 * An object that carries a string ID, by which IDObjectsCollection finds it.
 */
public interface IdentifiedObject {

	public String getID();
}
