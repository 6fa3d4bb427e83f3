package com.novell.gw.jclient.bl.om.filter;

import com.novell.gw.engine.ItemListFilter;

/**
 * Item filter of a list view; it gives the engine filter the folder's item list is read with.
 */
public interface Filter {

	ItemListFilter getItemListFilter();
}
