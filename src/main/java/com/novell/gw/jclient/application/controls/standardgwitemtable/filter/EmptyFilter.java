/*
 * A Filter with no criteria. Each getItemListFilter call returns a new, unconfigured
 * ItemListFilter, so callers do not share an instance.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.bl.om.filter.Filter;

import org.apache.log4j.Logger;

public class EmptyFilter implements Filter{

    private static Logger logger = Logger.getLogger(EmptyFilter.class);

    public EmptyFilter() {
    }

    public ItemListFilter getItemListFilter() {
        return new ItemListFilter();
    }
}
