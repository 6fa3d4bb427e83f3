/*
 * A new ItemListFilter is created on every call with box type 2 as the only setting made here, so
 * callers each get their own object.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.bl.om.filter.Filter;

import org.apache.log4j.Logger;

public class SentItemsFilter implements Filter {

	private static Logger logger = Logger.getLogger(SentItemsFilter.class);


	public ItemListFilter getItemListFilter() {
		ItemListFilter itemListFilter = new ItemListFilter();
		itemListFilter.setBoxType(2);
		return itemListFilter;
	}
}
