package com.syreren.selection;

import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;

import java.util.Hashtable;

/**
 * Creates SelectionManager objects and stores them in Hashtable.
 * Key is <code>Level</code> object 
 *
 */
public class SelectionManagersFactory {

	private Hashtable managers = new Hashtable();
	private static SelectionManagersFactory instance;

	/**
	 * @return factory object.
	 */
	public static SelectionManagersFactory getInstance() {
		if (instance == null) {
			instance = new SelectionManagersFactory();
		}
		return instance;
	}

	/**
	 * Creates new SelectionManager objects according to given <code>Level</code> object. 
	 * @param level <code>Level</code> object
	 * @return new SelectionManager object
	 */
	private SelectionManager createManager(Level level) {

		SelectionManager manager = new SelectionManager();
		managers.put(level, manager);
		return manager;

	}

	/**
	 * Releases SelectionManager object for <code>Level</code>
	 * @param level
	 */
	public void releaseManager(Level level) {
		// The next getManager call for this level creates a fresh manager with no item.
		managers.remove(level);
	}

	/**
	 * @param parent MVCController object
	 * @return SelectionManager for given MVCController object parent
	 */
	public SelectionManager getManager(MVCController parent) {

		// The key is the frame level, so all controllers under one frame share a manager. Lookup
		// depends on Level's equals and hashCode.
		Level level = LevelManager.getInstance().getFrameLevel(parent.getLevel());

		SelectionManager manager = (SelectionManager)managers.get(level);
		if (manager == null) {
			// Created lazily and stored, so repeated calls return the same instance until it is
			// released or cleared.
			manager = createManager(level);
		}
		return manager;

	}

	/**
	 * Clears all managers
	 */
	public void clearAll() {
		managers.clear();
	}

}
