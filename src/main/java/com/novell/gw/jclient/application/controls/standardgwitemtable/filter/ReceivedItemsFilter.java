/*
 * Every call builds a fresh ItemListFilter whose only setting made here is box type 1, so returned
 * objects are never shared between callers.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.bl.om.filter.Filter;

import org.apache.log4j.Logger;

public class ReceivedItemsFilter implements Filter {

	private static Logger logger = Logger.getLogger(ReceivedItemsFilter.class);


	public ItemListFilter getItemListFilter() {
		ItemListFilter itemListFilter = new ItemListFilter();
		itemListFilter.setBoxType(1);
		return itemListFilter;
	}
}
