package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.message.Message;

import org.apache.log4j.Logger;

/**
 * <p>
 * This object subclasses <code>AbstractItem</code> to provide a means to manipulate mail items.
 * </p>
 * 
 */
public class MailItem extends AbstractItem
{
	private static Logger logger = Logger.getLogger(MailItem.class);

	public MailItem(Message message)
	{
		super(message);
	}

	/**
	 * Lets subclasses be built without passing a native message.
	 */
	protected MailItem()
	{

	}

	/**
	 * <p>
	 * The type of this object.
	 * </p>
	 * 
	 * @return The <code>String</code> "Mail".
	 */
	public String getType()
	{
		// Always "Mail", whatever the wrapped message holds.
		return ItemConstants.TYPE_MAIL;
	}

}
