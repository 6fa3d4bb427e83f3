package com.novell.gw.jclient.application.options;

public interface OptionsStore {
	/**
	 * <p>
	 * retrieve a String object for the given key.
	 * </p>
	 * 
	 * @param key
	 *            the key of the required String object.
	 * @param def
	 *            the default value when the given key couldn't be found.
	 * @return the String object corresponding to the given <code>key</code> or
	 *         <code>key</code>'s default value when the given key couldn't be
	 *         found.
	 */
	public String getString(String key, String def);

	/**
	 * <p>
	 * retrieve a boolean value for the given key.
	 * </p>
	 * 
	 * @param key
	 *            the key of the required boolean value.
	 * @param def
	 *            the default value when the given key couldn't be found.
	 * @return the boolean value corresponding to the given <code>key</code> or
	 *         <code>key</code>'s default value when the given key couldn't be
	 *         found.
	 */
	public boolean getBoolean(String key, boolean def);
	
	

	/**
	 * <p>
	 * retrieve an integer value for the given key.
	 * </p>
	 * 
	 * @param key
	 *            the key of the required integer value.
	 * @param def
	 *            the default value when the given key couldn't be found.
	 * @return the integer value corresponding to the given <code>key</code> or
	 *         <code>key</code>'s default value when the given key couldn't be
	 *         found.
	 */
	public int getInteger(String key, int def);

	/**
	 * <p>
	 * stores a given String object assigned to the given key.
	 * </p>
	 * 
	 * @param key
	 *            the key of the String object to store.
	 * @param value
	 *            the String object to store.
	 */
	public void put(String key, String value);

	/**
	 * <p>
	 * stores a given boolean value assigned to the given key.
	 * </p>
	 * 
	 * @param key  
	 *           the key of the boolean value to store.
	 * @param value
	 *            the boolean value to store.
	 */
	public void put(String key, boolean value);

	/**
	 * <p>
	 * stores a given integer value assigned to the given key.
	 * </p>
	 * 
	 * @param key
	 *            the key of the integer value to store.
	 * @param value
	 *            the integer value to store.
	 */
	public void put(String key, int value);
}
