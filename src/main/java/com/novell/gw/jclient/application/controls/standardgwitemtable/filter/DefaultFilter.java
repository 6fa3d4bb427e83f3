/*
 * Adapts an existing engine ItemListFilter to the Filter interface, returning the very instance it
 * was given.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.bl.om.filter.Filter;

public class DefaultFilter implements Filter {

    private ItemListFilter filter;

    public DefaultFilter(ItemListFilter filter) {
        this.filter = filter;
    }

    public ItemListFilter getItemListFilter() {
        return filter;
    }
}
