/*
 * Placeholder table row that wraps no native item and has no type; its subject and its string form
 * both return the same checklist string resource.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.engine.Item;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Dummy item for "add to checklist" placeholder 
 */
public class AddToCheckListTableItem implements TableItem
{

    public AddToCheckListTableItem()
    {
    }

    public String getSubject() 
    {
        return StringResources.DRAG_ITEMS_HERE_TO_ADD_THEM_TO_THE_CHECKLIST;
    }

    public Item getNativeObject() 
    {
        // Null because this row wraps no native item.
        return null;
    }

    public String getType() 
    {
        return null;
    }

    public String getID() 
    {
        // Fixed literal, so every instance reports the same ID.
        return "AddToCheckListTableItem";
    }

    public String toString() 
    {
        return StringResources.DRAG_ITEMS_HERE_TO_ADD_THEM_TO_THE_CHECKLIST;
    }
}
