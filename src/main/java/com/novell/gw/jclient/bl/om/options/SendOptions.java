/*
 * Groups the per-item send options with the signature as the "Send options" group. Both fields
 * start as null until their setters run.
 */
package com.novell.gw.jclient.bl.om.options;

public class SendOptions extends Options
{
	private ItemSendOptions itemSendOptions;
	/**
	 * Null until setSignature is first called. After that the setter keeps it non-null.
	 */
	private Signature signature;
	
	public String getID()
	{
	    return SEND_OPTIONS;
	}

	public ItemSendOptions getItemSendOptions()
	{
		return itemSendOptions;
	}

	public void setItemSendOptions(ItemSendOptions itemOptions)
	{
		this.itemSendOptions = itemOptions;
	}

	public Signature getSignature()
	{
		return signature;
	}

	public void setSignature(Signature signature)
	{
		//never have null signature
		this.signature = (signature != null) ? 
				signature : new Signature("", false, true, "", false);
	}
}
