/*
 * Holds one selected item per instance; the package-private constructor means only classes in this
 * package create instances.
 */
package com.syreren.selection;

import com.novell.gw.jclient.bl.om.items.AbstractItem;

/**
 * Manages selection elements
 *
 */
public class SelectionManager {

	private AbstractItem item;
	
	SelectionManager() {}

	public AbstractItem getItem() {
		return item;
	}

	public void setItem(AbstractItem item) {
		this.item = item;
	}

}
