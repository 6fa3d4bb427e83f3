package com.novell.gw.jclient.bl.om.items;

import org.apache.log4j.Logger;

public class ItemDescription
{
    private static Logger logger = Logger.getLogger(ItemDescription.class); 
    
    private AbstractItem item;
    
    private String selectedColumn;

    public ItemDescription(AbstractItem item)
    {
        // The selected column starts as null.
        this(item,null);
    }
    
    public ItemDescription(AbstractItem item, String selectedColumn)
    {
        // Only the constructor rejects a null item. setItem stores whatever it is given, null
        // included.
        if (item == null)
        {
            throw new NullPointerException("Null item"); //$NON-NLS-1$
        }
        this.item = item;
        this.selectedColumn = selectedColumn;
    }
    
    /**
     * Getter for the item object.
     * @return The item object.
     */
    public AbstractItem getItem()
    {
        return this.item;
    }

    
    
    /**
     * Setter for the item object.
     * @param item The item object to set.
     */
    public void setItem(AbstractItem item)
    {
        this.item = item;
    }

    
    
    /**
     * Getter for the selected column.
     * @return The selected column string.
     */
    public String getSelectedColumn()
    {
        return this.selectedColumn;
    }

    
    
    /**
     * Setter for the selected column.
     * @param selectedColumn The selected column to set.
     */
    public void setSelectedColumn(String selectedColumn)
    {
        this.selectedColumn = selectedColumn;
    }

    
}
