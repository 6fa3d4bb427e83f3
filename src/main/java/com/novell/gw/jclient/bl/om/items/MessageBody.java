package com.novell.gw.jclient.bl.om.items;

import com.syreren.cache.IdentifiedObject;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * <p>
 * This object encapsulates the message body.
 * </p>
 * 
 */
public class MessageBody implements IdentifiedObject, Serializable
{
	private static Logger logger = Logger.getLogger(MessageBody.class);

	private String id;
	private String message = ""; //$NON-NLS-1$
    private boolean isLoaded = false;
    
    private boolean isRTFMessage = false;
    private String rtfMessage = ""; //$NON-NLS-1$

	public MessageBody (String id)
	{
	    this.id = id;
	}
	

	/**
	 * Getter.
	 * 
	 * @return the ID for this object.
	 */
	public String getID()
	{
		return id;
	}

    /**
     * Setter.
     * 
     * @param id
     */
    public void setId(String id)
    {
        this.id = id;
    }
    
	/**
	 * Getter.
	 * 
	 * @return the message body text.
	 */
	public String getMessage()
	{
		return message;
	}

	/**
	 * Setter.
	 * 
	 * @param htmlMessageBody
	 *            Text to set as both the message body and the RTF message.
	 */
	public void setMessage(final String htmlMessageBody)
	{
	    // The same text is passed twice, so any non-empty text is marked as RTF, with the RTF text
	    // equal to the body.
	    setMessage(htmlMessageBody, htmlMessageBody);
	}
    /**
     * Setter.
     * 
     * @param messageBody
     *            The message body to set.
     * @param plainTextMessage
     *            The RTF message to set.
     */
    public void setMessage(final String messageBody, final String plainTextMessage)
    {
        // Any call marks the body as loaded, even with null or empty text.
        this.isLoaded = true;
        message = messageBody;
        // The body counts as RTF only when both texts are non-null and non-empty. Otherwise
        // rtfMessage becomes null, not the "" it holds before the first call. Note that the second
        // argument, although named plainTextMessage, is what getRTFMessage returns.
        if (messageBody != null && !messageBody.equals("") && plainTextMessage != null && !plainTextMessage.equals("")) //$NON-NLS-1$  //$NON-NLS-2$
        {
            // Both texts are present, so the message is treated as RTF
            isRTFMessage = true;
            this.rtfMessage = plainTextMessage;
        } else
        {
            isRTFMessage = false;
            this.rtfMessage = null;
        }

    }
    /**
     * @return true if the message is RTF formteted
     */
    public boolean isRTFMessage()
    {
        return this.isRTFMessage;
    }
    /**
     * 
     * @return the RTF message String or null if
     *         {@link #isRTFMessage()} == false
     */
    public String getRTFMessage()
    {
        return this.rtfMessage;
    }
    /**
     * @return the name of this object.
     */
    public String toString()
    {
        // This is constant and does not depend on the id or the content.
        return "EMAIL"; //$NON-NLS-1$
    }

    public long getSize()
    {
        // This estimates two bytes per character, so "abc" gives 6. The message must be non-null,
        // or this throws NullPointerException.
        return (message.length() * 2);
    }
    
    public boolean isLoaded()
    {
        return isLoaded;
    }

	/**
	 * @param isLoaded
	 */
	public void setLoaded(boolean isLoaded)
	{
		this.isLoaded = isLoaded;
	}
	

}
