/*
 * Each call returns a new ItemListFilter with box type set to 4 and nothing else set here, so one
 * caller's changes never reach another's.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.bl.om.filter.Filter;

import org.apache.log4j.Logger;

public class PostedItemsFilter implements Filter {

	private static Logger logger = Logger.getLogger(PostedItemsFilter.class);


	public ItemListFilter getItemListFilter() {
		ItemListFilter itemListFilter = new ItemListFilter();
		itemListFilter.setBoxType(4);
		return itemListFilter;
	}
}
