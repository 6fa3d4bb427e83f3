package com.novell.gw.jclient.bl.om.items;

import com.syreren.cache.IdentifiedObject;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.message.Attachment;
import com.novell.gw.message.Message;
import com.novell.gw.message.MessageAttachment;

import java.io.Serializable;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * <p>
 * This object encapsulates a single attachment. it normally contains a reference to the <code>AbstractItem</code> object that
 * it is attached too.
 * </p>
 * 
 */
public class GWAttachment implements IdentifiedObject, Serializable
{
	private static Logger logger = Logger.getLogger(GWAttachment.class);

	private String id, name;
	private String fileName;
	private String category;
	private String library;
	private String document;
	private String version;
	private long size;
	private Attachment nativeAttachment;
	private AbstractItem gwItem;
	
	/**
	 * The local file state is only ever changed through the setters below. It starts as not local
	 * with an empty path.
	 */
	boolean localFile = false;
	String localFilePath = ""; //$NON-NLS-1$

	/**
	 * The id, file name, display name and size are copied once here. Later changes on the native
	 * attachment are not reflected. Category, library, document and version stay null until set.
	 */
	public GWAttachment(Attachment attachment)
	{
		this.nativeAttachment = attachment;
		id = String.valueOf(nativeAttachment.getId());
		fileName = nativeAttachment.getFileName();
		name = nativeAttachment.getDisplayName();
		size = nativeAttachment.getSize();
	}

	/**
	 * This builds an attachment with no native attachment, so fileName stays null. The methods
	 * that check nativeAttachment fall back to their defaults.
	 */
	public GWAttachment(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	/**
	 * Getter.
	 * 
	 * @return the identifier for the attachment.
	 */
	public String getID()
	{
		return id;
	}

	/**
	 * Setter.
	 * 
	 * @param id_new
	 *            identifier to set.
	 */
	public void setId(final String id_new)
	{
		this.id = id_new;
	}

	/**
	 * Getter.
	 * 
	 * @return the name of the attachment.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Setter.
	 * 
	 * @param name_new
	 *            name to set.
	 */
	public void setName(final String name_new)
	{
		this.name = name_new;
	}

	/**
	 * The display name is preferred, falling back to the file name. The result is null when both
	 * are null.
	 */
	public String toString()
	{
		String buf;
		if(name != null)
			buf = name;
		else
			buf = fileName;

		return buf;
	}

	public AbstractItem getGwItem()
	{
		return gwItem;
	}

	public void setGwItem(AbstractItem gwItem_new)
	{
		this.gwItem = gwItem_new;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName_new)
	{
		this.fileName = fileName_new;
	}

	public String getCategory()
	{
		return category;
	}

	public void setCategory(String category_new)
	{
		this.category = category_new;
	}

	public String getLibrary()
	{
		return library;
	}

	public void setLibrary(String library_new)
	{
		this.library = library_new;
	}

	public String getDocument()
	{
		return document;
	}

	public void setDocument(String document_new)
	{
		this.document = document_new;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version_new)
	{
		this.version = version_new;
	}

	public long getSize()
	{
		return size;
	}

	public void setSize(long size_new)
	{
		this.size = size_new;
	}

	/**
	 * @return Returns the native attachment.
	 */
	public Attachment getNativeAttachment()
	{
		return nativeAttachment;
	}

	/**
	 * Determines if this is a local file or not.
	 * 
	 * @return True if the file is local.
	 */
	public boolean isLocalFile()
	{
		return localFile;
	}

	/**
	 * Setter for local file.
	 * 
	 * @param b
	 *            Flag to file is local or not.
	 */
	public void setLocalFile(final boolean b)
	{
		this.localFile = b;
	}

	/**
	 * Getter for local file path.
	 *
	 * @return The file path to local file.
	 */
	public String getLocalFilePath()
	{
		return localFilePath;
	}

	/**
	 * Setter for the local file locaton path.
	 *
	 * @param localFilePath_new
	 *            The path to the local file.
	 */
	public void setLocalFilePath(final String localFilePath_new)
	{
		this.localFilePath = localFilePath_new;
	}
	/**
	 * 
	 * @return true if this attachment is an HTML message body, false if there is no native attachment.
	 */
	public boolean isHTMLMessageBody()
	{
		if(this.nativeAttachment == null)
		{
			return false;
		}
		return nativeAttachment.isHTMLMessageBodyText();
	}
	/**
	 * 
	 * @return true if this is a system attachment, false if there is no native attachment.
	 */
	public boolean isSystemAttachment()
	{
		if(this.nativeAttachment == null)
		{
			return false;
		}
		return nativeAttachment.isSystemAttachment();
	}
	/**
	 * <p>
	 * Two attachments are equal if their identifier, name and file name are equal.
	 * </p>
	 * 
	 * @param object
	 * @return true if the attachments are equal.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object)
	{
		if(!(object instanceof GWAttachment))
		{
			return false;
		}

		GWAttachment attachment = (GWAttachment) object;
		// The id and name of this object are dereferenced directly, so each must be non-null
		// before equals is called; fileName may be null. Those of the other object may be null.
		if(this.id.equals(attachment.id) && this.name.equals(attachment.name) && (this.fileName == null ? attachment.fileName == null : this.fileName.equals(attachment.fileName)))
		{
			return true;
		}
		return false;

	}
	/**
	 * @return true if this attachment is actually a message that has been attached to the item
	 */
	public boolean isMessageAttachment()
	{
		// The cast through Object lets the instanceof check compile even when the static types are
		// unrelated. A null native attachment gives false.
		return (Object)this.nativeAttachment instanceof MessageAttachment;
	}
	/**
	 * @return date when the attachment was last modified or created if attachment is not from the server
	 */
	public Date getModified()
	{
		if(this.nativeAttachment == null)
		{
			// With no native attachment, each call returns a new Date holding the current time.
			return new Date();
		}
		return nativeAttachment.getDate();
	}
	/**
	 * @return the message contained in this attachment or null if this GWAttachment is not a message
	 */
	public AbstractItem getEnclosedItem(String _guid)
	{
		AbstractItem enclosedItem = null;
		if((Object)this.nativeAttachment instanceof MessageAttachment)
		{
			// The cast goes through Object for the same reason as in isMessageAttachment.
			Message enclosedMessage = ((MessageAttachment)(Object)this.nativeAttachment).getMessage();
			try
			{
				// The guid selects which command manager wraps the message. On failure the error
				// is logged and null is returned, the same as for an attachment that is not a
				// message.
				enclosedItem = GWCommandManager.getInstance(_guid).getGWItem(enclosedMessage);
			}
			catch(GWCommandException e)
			{
				logger.error(e);
				logger.debug(e,e);
				enclosedItem = null;
			}
		}

		return enclosedItem;
	}
	
	public int getDownloadState()
	{
		if(this.nativeAttachment != null)
		{
			return this.nativeAttachment.getDownloadState();
		}
		else
		{
			// 0 is returned whenever there is no native attachment.
			return 0;
		}
	}
}
