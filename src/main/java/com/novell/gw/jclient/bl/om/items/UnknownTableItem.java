/*
 * Wraps an engine Item as a TableItem when nothing more specific applies, with an empty subject
 * and the fixed type "Unknown".
 */
package com.novell.gw.jclient.bl.om.items;

import com.syreren.utils.IDGenerator;
import com.novell.gw.engine.Item;

import org.apache.log4j.Logger;

public class UnknownTableItem implements TableItem
{
	private static Logger logger = Logger.getLogger(UnknownTableItem.class);
	
    private String id;

    private Item   item;

    public UnknownTableItem(Item item)
    {
        super();
        // A fresh ID is drawn for each wrapper, so the ID belongs to this object rather than to
        // the wrapped item.
        id = IDGenerator.getUIDAsString();
        this.item = item;
    }

    public String getSubject()
    {
        return "";
    }

    public Item getNativeObject()
    {
        return item;
    }

    public String getID()
    {
        return id;
    }

    public String getType()
    {
        return "Unknown";
    }
}
