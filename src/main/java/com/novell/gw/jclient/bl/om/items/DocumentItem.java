package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.message.Message;

import org.apache.log4j.Logger;

/**
 * <p>
 * This object subclasses <code>AbstractItem</code> to provide a means to manipulate items in a document library. The
 * class is mainly used as a way to hold the attributes of the items.
 * </p>
 * 
 */
public class DocumentItem extends AbstractItem
{
	private static Logger logger = Logger.getLogger(DocumentItem.class);

	/**
	 * <p>
	 * Getter for the personal state.
	 * </p>
	 * 
	 * @return false.
	 */
	public boolean isPersonal()
	{
		// Document library items are always reported as not personal, whatever the wrapped message
		// holds.
		return false;
	}

	/**
	 * <p>
	 * The type of this object.
	 * </p>
	 * 
	 * @return The <code>String</code> "Document".
	 */
	public String getType()
	{
		return ItemConstants.TYPE_DOCUMENT;
	}
	
    public DocumentItem (Message nativeItem)
    {
        // The native message is handed to AbstractItem unchanged.
        super(nativeItem);
    }


}
