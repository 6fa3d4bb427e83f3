/*
 * Gives the whole application one shared set of display options, backed by a NixOptionStore that
 * is created on the first getInstance call. put routes each value by its runtime type to the
 * store's typed setters, and the getters pass through to the store with defaults. Changes stay in
 * memory until saveChanges writes the whole table to disk.
 */
package com.novell.gw.jclient.application.options;

import java.util.Collections;
import java.util.List;

public class ApplicationOptions {
	private NixOptionStore store = null;
	private static ApplicationOptions instance = null;
	
	private ApplicationOptions () {
		store = new NixOptionStore ();
	}
	
	public static ApplicationOptions getInstance() {
		if (instance == null) {
			instance = new ApplicationOptions ();
		}
		
		return instance;
	}
	
	/**
	 * Only Integer, Boolean, String and List values are accepted; anything else, including null,
	 * throws IllegalArgumentException.
	 */
	public void put (String key, Object value) {
		if (value instanceof Integer) {
			store.put(key, ((Integer) value).intValue());
		} else if (value instanceof Boolean) {
			store.put(key, ((Boolean) value).booleanValue());
		} else if (value instanceof String) {
			store.put (key, (String) value);
		} else if (value instanceof List) {
			store.put(key, (List) value);
		} else {
			throw new IllegalArgumentException();
		}
	}
	
	public boolean getBoolean (String key, boolean def) {
		return store.getBoolean(key, def);
	}
	
	public boolean getBoolean (String key) {
		return getBoolean(key, false);
	}
	
	public String getString (String key, String def) {
		return store.getString(key, def);
	}
	
	public Integer getInteger (String key) {
		return store.getInteger(key);
	}
	
	public int getInteger (String key, int def) {
		return store.getInteger(key, def);
	}
	
	/**
	 * Never returns null: a missing key yields the shared empty list, and a stored list comes back
	 * as a read-only view.
	 */
	public List getList (String key) {
		List temp = store.getList(key);
		List res = null;
		
		if (temp != null) {
			res = Collections.unmodifiableList (temp);
		} else {
			res = Collections.EMPTY_LIST;
		}
		
		return res;
	}
	/**
	 * Method remove.
	 * @param key
	 */
	public Object remove(String key) {
        return store.remove(key);
	}
	
	public void saveChanges () {
		store.save();
	}
	
	
}
