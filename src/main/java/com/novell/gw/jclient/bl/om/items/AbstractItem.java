package com.novell.gw.jclient.bl.om.items;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.components.htmleditor.hyperlink.LinkParser;
import com.syreren.utils.Assertions;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MimeEncoding;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.Priority;
import com.novell.gw.jclient.bl.om.items.sendoptions.Security;
import com.novell.gw.message.Attachment;
import com.novell.gw.message.Message;
import com.novell.gw.message.MessageAttachment;
import com.novell.gw.message.Note;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.log4j.Logger;

public abstract class AbstractItem implements TableItem, Serializable 
{
    private static Logger logger = Logger.getLogger(AbstractItem.class);

	public static final int SUBTYPE_REPLY_REQUESTED = 105; // 69h

	/** native message object */
	protected Message nativeItem;
	
	/** shared folder name */
	protected String sharedFolderName;

	protected MessageBody message;
	
	protected IDObjectsCollection attachments;
	
	private ArrayList recipientsList = null;
	private boolean isHTMLMessageComposition = false;
	
	private String replyFwdOriginalSenderDisplayNameText;

	private boolean saved = false;
	
	private boolean processing = false;
	private String displayType; 
	
	protected AbstractItem(Message nativeItem)
	{
		Assertions.assertNotNull(nativeItem, "NativeItem can not be NULL");
		this.nativeItem = nativeItem;
		// The body is keyed by the item ID, so nativeItem must be set before this line.
		this.message = new MessageBody(this.getID());
	}
	
	/**
	 * nativeItem and message stay null; every method that goes to them throws until they are set.
	 */
	protected AbstractItem()
	{
	}

	public boolean isDeleted()
	{
		return nativeItem.isDeleted();
	}

    public long getCheckListDueDate()
    {
    	// Zero means the item has no checklist due date.
    	long dueDate = 0l;
    	Date checklistDueDate = nativeItem.getChecklistDueDate();
    	if (checklistDueDate != null)
    	{
    		dueDate = checklistDueDate.getTime();
    	}
        return dueDate;
    }

	public boolean hasBodyText()
	{
		return nativeItem.hasBodyText();
	}

	public void setCheckListDueDate(long checkListDueDate)
	{
		throw new IllegalStateException("Not implemented yet");
	}

	/**
	 * get item ID
	 * 
	 * @return item ID
	 */
	public String getID()
	{
		return String.valueOf(nativeItem.getId());
	}

	/**
	 * get item GID
	 * 
	 * @return item GID
	 */
	public String getGID()
	{
		return nativeItem.getGID();
	}

	/**
	 * get priority value
	 * 
	 * @return priority value
	 */
	public int getPriority()
	{
		return nativeItem.getPriority();
	}

	/**
	 * get the priority name
	 * @return priority name or empty string for an unknown priority.
	 * @see {@link #getPriority}
	 */
	public String getPriorityName()
	{
		// Only 1, 2 and 4 have names; 3 or any other value gives "".
		String priorityName = "";
		switch (this.getPriority())
		{
			case 1:
				priorityName = StringResources.LOW;
				break;

			case 2:
				priorityName = StringResources.NORMAL;
				break;

			case 4:
				priorityName = StringResources.HIGH;
		}
		return priorityName;
	}

	/**
	 * set the priority value
	 * @param priority priority value
	 */
	public void setPriority(int priority)
	{
		nativeItem.setPriority(priority);
	}

	/**
	 * get Sender information
	 * 
	 * @return {@link Sender}
	 */
	public Sender getSender()
	{
		return new Sender(nativeItem.getFromText(), nativeItem.getSenderEmailAddress());
	}

	/**
	 * Get item sender ID
	 * 
	 * This method is wrapper for {@link Message#getSenderId()}
	 * 
	 * @return sender ID
	 * @see Message#getSenderId()
	 */
	public String getSenderID()
	{
		return nativeItem.getSenderId();
	}

	/**
	 * get item recipients addresses
	 * 
	 * This method constructs a string from the recipients with To options. 
	 * 
	 * @return stringified list of To addresses
	 */
	public String getTo()
	{
		return ControlsUtils.recipientsToString(this.getRecipients(1));
	}

	/**
	 * get item recipients addresses
	 * 
	 * This method constructs a string from the recipients with CC options. 
	 * @return stringified list of CC addresses
	 */
	public String getCc()
	{
		return ControlsUtils.recipientsToString(this.getRecipients(2));
	}

	/**
	 * get item subject line
	 * @return item subject
	 */
	public String getSubject()
	{
		String subject = nativeItem.getSubject();
		// A null subject becomes "", so toString never returns null.
		return subject == null ? "" : subject;
	}

	/**
	 * get item Send Options
	 * 
	 * This method is wrapper for {@link Message#getSendOptions()}
	 * @see Message#getSendOptions()
	 * @return send options
	 */
	public int getSendOptions()
	{
		return nativeItem.getSendOptions();
	}

	/**
	 * set item subject line
	 * @param subject new subject
	 */
	public void setSubject(String subject)
	{
        nativeItem.setSubject(subject);
	}

	/**
	 * get Shared Folder Name
	 * @return shared folder name
	 */
	public String getSharedFolderName()
	{
		return sharedFolderName;
	}

	/**
	 * set Shared Folder Name
	 * @param sharedFolderName new shared folder name
	 */
	public void setSharedFolderName(String sharedFolderName)
	{
		this.sharedFolderName = sharedFolderName;
	}

	/**
	 * check item send status
	 * 
	 * @return true if item was read, false otherwise
	 */
	public boolean isSentItemRead()
	{
		if (isSentItem())
		{
			// A sent item counts as read once its open total is above zero. Other items always
			// return false.
			return this.nativeItem.getOpenTotals() > 0;
		}
		return false;
	}

	/**
	 * check item read status
	 * @return read status as reported by {@link GWItemFactory#isMessageReaded}
	 */
	public boolean isStatusRead()
	{
		return GWItemFactory.isMessageReaded(nativeItem);
	}

    public boolean isStatusCompleted()
    {
        return nativeItem.isCompleted();
    }

	/**
	 * check item privacy status.
	 * This method is wrapper for {@link Message#isPrivate()}
	 * @see Message#isPrivate()
	 * @return true if item is private, false otherwise
	 */
	public boolean isPrivate()
	{
		return nativeItem.isPrivate();
	}

	/**
	 * get item date
	 * 
	 * This method is wrapper for {@link Message#getDate()}
	 * 
	 * @return item date
	 * @see Message#getDate()
	 */
	public Date getDate()
	{
		return nativeItem.getDate();
	}

	/**
	 * get true if item contains attachments, false otherwise
	 * 
	 * This method is wrapper for {@link Message#hasPaperclipAttachments()}
	 * 
	 * @return true if item contains attachments, false otherwise
	 * @see Message#hasPaperclipAttachments()
	 */
	public boolean hasPaperClipAttachments()
	{
		return nativeItem.hasPaperclipAttachments();
	}

	/**
	 * get item message body
	 * 
	 * @return message body, loaded on first access
	 */
	public MessageBody getMessage()
	{
		// Loaded on first access. A MessageBody set through setMessage that is not yet loaded is
		// filled from the native item here.
		if (!message.isLoaded())
		{
			loadMessage();
		}
		return message;
	}

	/**
	 * set item message body object.
	 * To set text and RTF portions use method {@link #setMessage(String, String)}
	 * 
	 * @param message Message object
	 */
	public void setMessage(MessageBody message)
	{
    	this.message = message;
	}

    public void setMessage(String text)
    {
        this.message.setMessage(text);
    }

    public void setMessage(String text,String rtf)
    {
        this.message.setMessage(text, rtf);
    }

	/**
	 * get attachments
	 * 
	 * @return IDObjectsCollecion of IDObjects. Attachments read from the item are instances of {@link com.novell.gw.jclient.bl.om.items.GWAttachment} class
	 * @see com.novell.gw.message.Attachment
	 */
	public IDObjectsCollection getAttachments()
	{
		if (attachments == null)
		{
			initAttachments();
		}
		return attachments;
	}

	/**
	 * set item attachments
	 * 
	 * @param attaches IDObjectsCollection with objects, wich implement IDObjects interface.
	 * 		Entries of {@link com.novell.gw.jclient.bl.om.items.GWAttachment} class get this item as owner
	 */
	public void setAttachments(IDObjectsCollection attaches)
	{
		// A null argument becomes an empty collection, so getAttachments does not read the native
		// item again until clearAttachments.
		if (attaches == null)
		{
			this.attachments = new IDObjectsCollection();
		} else
		{
			this.attachments = attaches;
			for (int i = 0; i < this.attachments.size(); i++)
			{
				if (this.attachments.getIDObjectAt(i) instanceof GWAttachment)
				{
					((GWAttachment)this.attachments.getIDObjectAt(i)).setGwItem(this);
				}
			}
		}
	}

	/**
	 * get Security type
	 * 
	 * This method is wrapper for {@link Message#getSecurity()}
	 * 
	 * @return security type
	 * @see Message#getSecurity()
	 */
	public int getSecurity()
	{
		return nativeItem.getSecurity();
	}

	/**
	 * Stringified object implementation
	 * @return item subject
	 */
	public String toString()
	{
		return this.getSubject();
	}

	/**
	 * get item size
	 * @return item size, counted how sum of lengths of subject, body message and attachments
	 */
	public long getSize()
	{
		long size = 0l;
		String subject = nativeItem.getSubject();
		if (subject != null)
		{
			// Subject characters count as two bytes each, e.g. a 10-character subject adds 20.
			size += subject.length() * 2;
		}
		
		size += this.getMessage().getSize();

		for (int i = 0; i < this.getAttachments().size(); i++)
		{
			// Every entry must be a GWAttachment; any other IDObject given to setAttachments fails
			// this cast.
			size += ((GWAttachment) this.getAttachments().getIDObjectAt(i)).getSize();
		}

		return size;
	}

	/**
	 * get name of folder, which contains item
	 * 
	 * @return folder name
	 */
	public String getFolderName()
	{
		return nativeItem.getFolder().getName();
	}

	/**
	 * get hash code of item
	 * @return item hash code
	 */
	public int hashCode()
	{
		return this.getID().hashCode();
	}

	/**
	 * get sent item status
	 * 
	 * This method is wrapper for {@link Message#getSentItemStatus()}
	 * 
	 * @return sent item status
	 * 
	 * @see Message#getSentItemStatus()
	 */
	public int getSentItemStatus()
	{
		return nativeItem.getSentItemStatus();
	}

	/**
	 * chekc is item sent or not
	 * 
	 * @return true if item sent, false for any other item type
	 */
	public boolean isSentItem()
	{
		// Box type 2 is the sent box; isSent checks the same value.
		return this.nativeItem.getBoxType() == 2;
	}

	/**
	 * Equality uses the ID only, matching hashCode, so two wrappers of the same native item are
	 * equal even across subclasses.
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}

		if ((obj instanceof AbstractItem) == false)
		{
			return false;
		}

		return ((AbstractItem) obj).getID().equals(this.getID());
	}

	/**
	 * The cached list is refilled with a copy, so later changes to the caller's list are not seen.
	 * A null argument fails in addAll after the list was cleared.
	 */
	public synchronized void setRecipients(List recipients)
	{
		// prepare list.
		if (recipientsList != null)
		{
			recipientsList.clear();
		}
		else
		{
			recipientsList = new ArrayList();
		}

		// add fields
		recipientsList.addAll(recipients);
	}

	/**
	 * get item recipients addresses
	 * 
	 * This method constructs a string from the recipients with BC options. 
	 * @return stringified list of BC addresses
	 */
	public String getBc()
	{
		return ControlsUtils.recipientsToString(this.getRecipients(4));
	}

	public List getToRecipients()
	{
		return this.getRecipients(1);
	}

	public List getCcRecipients()
	{
		return this.getRecipients(2);
	}

	public List getBcRecipients()
	{
		return this.getRecipients(4);
	}

	/**
	 * copyType is a bit mask: 1 To, 2 CC, 4 BC. A recipient matches when all the requested bits
	 * are set, so copy type 3 appears in both To and CC.
	 */
	private List getRecipients(int copyType)
	{
		List _to = new ArrayList();
		int ss = this.getRecipients().size();
		for (int i = 0; i < ss; i++)
		{
			Recipient r = (Recipient) this.getRecipients().get(i);
			if ((r.getCopyType() & copyType) == copyType)
			{
				_to.add(r);
			}
		}
		// The list is an unmodifiable snapshot and does not follow later setRecipients calls.
		return Collections.unmodifiableList(_to);
	}

	/**
	 * Set Send Options. 
	 * 
	 * This method copies the values from the ComposeItemSendOptions object into the item.
	 * 
	 * @param opt Compose Item Send Options
	 */
	public void setComposeItemSendOptions(ComposeItemSendOptions opt)
	{
		// A null options object leaves the item unchanged.
		if (opt != null)
		{
			nativeItem.setPriority(opt.getPriority().getValue());
			nativeItem.setSecurity(opt.getSecurity().getValue());
			if (opt.isReplyRequested())
			{
				if (opt.isReplyWhenConvenient())
				{
					nativeItem.setReplyWhenConvenient(true);
				} else
				{
					nativeItem.setReplyWithinDays(opt.getReplyRequestDay());
				}
			} else
			{
				nativeItem.setReplyRequested(false);
			}
		
			nativeItem.setNotifyWhenOpened(opt.getRNWhenOpened().getValue());
			nativeItem.setNotifyWhenDeleted(opt.getRNWhenDeleted().getValue());

			nativeItem.setMimeEncoding(opt.getMimeEncoding().getValue());
		}
	}

	/**
	 * Get Send Options. 
	 * 
	 * Fills the given options object from the item and returns it.
	 * 
	 * @param options options to fill, may be null
	 * @return the given options object
	 */
	public ComposeItemSendOptions getComposeItemSendOptions(ComposeItemSendOptions options)
	{
		if (options != null)
		{
			options.setPriority(Priority.getPriority(nativeItem.getPriority()));
			options.setSecurity(Security.getSecurity(nativeItem.getSecurity()));
			
			options.setReplyRequested(nativeItem.isReplyRequested());
			// When replies are requested without a day limit, the options' reply-when-convenient
			// flag is left as the caller set it.
			if (options.isReplyRequested())
			{
				if (nativeItem.isReplyWithinDays())
				{
					options.setReplyRequestDay(nativeItem.getReplyRequestDays());
					options.setReplyWhenConvenient(false);
				} 
			}
		
			options.setRNWhenOpened(getNotification(nativeItem.getNotifyWhenOpened()));
			options.setRNWhenDeleted(getNotification(nativeItem.getNotifyWhenDeleted()));
			options.setMimeEncodingType(MimeEncoding.getEncoding(nativeItem.getMimeEncoding()));
		}
		return options;
	}

	/**
	 * 
	 * In replies the signature is added before the original message, unless the reply format places it at the bottom;
	 * in all other cases it is added after the message contents.
	 *
	 * @param signature signature text; line breaks are converted for the target format
	 */
	public void appendSignature(String signature)
	{
		// A reply or forward is recognised only by a non-null original sender display name. An
		// empty or null signature leaves the body unchanged.
		if (signature != null && signature.length() != 0) // not null and not empty
		{
			String newMessage = null;
			String oldMessage = getMessage().getMessage();
			int startPos = -1;
			String signatureText = null;
			
			AccountSettings accountSettings = EngineCommandManager.getAccountSettings();
			if (replyFwdOriginalSenderDisplayNameText != null)
			{
				if (isHTMLMessageComposition)
				{
					AccountSettings.HTMLReplyFormat htmlReplyFormat = accountSettings.getHTMLReplyFormat();
					if (htmlReplyFormat.getReplyType() != 0
						&& htmlReplyFormat.isReplyInsertAtBottom())
					{
						// Takes whichever of "</body>" or "</BODY>" is found; if neither is found,
						// both give -1 and nothing is inserted.
						startPos = Math.max(oldMessage.indexOf("</body>"), oldMessage.indexOf("</BODY>"));
					} else
					{
						// startPos is -1 here, and String.indexOf treats a negative start as 0, so
						// the signature goes before the first "&gt;&gt;&gt;" quote marker.
						startPos = oldMessage.indexOf("&gt;&gt;&gt;", startPos);
					}
					signatureText = this.normalizeSignatureForHTML(signature);
				} else
				{
					AccountSettings.PlainTextReplyFormat plainTextReplyFormat = accountSettings.getPlainTextReplyFormat();
					if (plainTextReplyFormat.getReplyType() != 0
						&& plainTextReplyFormat.isReplyInsertAtBottom())
					{
						this.setMessage(this.getRtfSignature(signature, oldMessage));
						return;
					} else
					{
						// The RTF signature goes before the first quoted line, which starts with
						// "\par\n>>>".
						startPos = oldMessage.indexOf("\\par\n>>>");
					}
					// With no quote marker the signature goes before the last closing brace of the
					// RTF.
					if (startPos < 0) // no begin of the reply message yet?
						startPos = oldMessage.lastIndexOf("}");
					// Newlines become RTF "\par " breaks, e.g. "A\nB" gives "\par\par A\par
					// B\par".
					signatureText = new StringBuffer().
						append("\\par").
						append("\\par ").
						append(signature.replaceAll("\n","\\\\par ")).
						append("\\par").toString();
				}
			} else
			{
				if (isHTMLMessageComposition == false) // plain text (Draft)
				{
					this.setMessage(this.getRtfSignature(signature, oldMessage));
					return;
				}

				startPos = Math.max(oldMessage.indexOf("</body>"), oldMessage.indexOf("</BODY>"));

				signatureText = this.normalizeSignatureForHTML(signature);
			}
			
			// If no insertion point was found the body is left as it was.
			if (startPos >= 0 && signatureText != null)
			{
					StringBuffer msgBuffer = new StringBuffer(oldMessage);
					if (startPos <= msgBuffer.length())
					{
						msgBuffer.insert(startPos, signatureText);
						newMessage = msgBuffer.toString();
						this.setMessage(newMessage);
					}
			}
		}
	}

	/**
	 * Converts the signature to HTML: links are marked up, line breaks become &lt;br&gt;.
	 */
	private String normalizeSignatureForHTML(String signature)
	{
		StringBuffer signatureText;
		signature = LinkParser.createLinkedText(signature);
		// One <br> goes before the signature and two after, e.g. "A\nB" becomes
		// "<br>A<br>B<br><br>". Links are marked up before the line breaks are replaced.
		signatureText = new StringBuffer()
			.append("<br>")									// insert first <br>
			.append(HTMLUtils.encodeInUTF(signature.replaceAll("\n", "<br>"))) // replace \n to <br>
			.append("<br>")									// insert second <br>
			.append("<br>");								// insert last <br>

		return signatureText.toString();
	}

	/**
	 * Inserts the signature before the last closing brace of the RTF message.
	 */
	private String getRtfSignature(String signature, String rtfMsg)
	{
		int endPos;
		endPos = rtfMsg.lastIndexOf("}");
		// A message with no "}", or whose only "}" is at index 0, comes back unchanged.
		if (endPos > 0)
		{
			String signatureText = new StringBuffer().
				append("\\par").
				append("\\par ").
				append(signature.replaceAll("\n","\\\\par ")).
				append("\\par").toString();
			rtfMsg = new StringBuffer().
				append(rtfMsg.substring(0, endPos)).
				append(signatureText).
				append(rtfMsg.substring(endPos)).toString();
		}
		return rtfMsg;
	}

	public boolean isHTMLMessageComposition()
	{
		return this.isHTMLMessageComposition;
	}
	
	public void setHTMLMessageComposition(boolean isHTMLMessageComposition)
	{
		this.isHTMLMessageComposition = isHTMLMessageComposition;
	}
	
	private void initAttachments()
	{
		Attachment nativeAttachments[] = new Attachment[0];
		
		IDObjectsCollection _attachments = new IDObjectsCollection();
		try
		{
			nativeAttachments = nativeItem.getAttachments();
			for (int i = 0; i < nativeAttachments.length; i++)
			{
				Attachment attach = nativeAttachments[i];
				if (attach != null)
				{
					_attachments.addIDObject(createAttachmentFromgwAttachment(attach));
				}
			}
		} catch (Throwable e)
		{
            logger.error(e,e);
		}
		this.setAttachments(_attachments);
	}

	private GWAttachment createAttachmentFromgwAttachment(Attachment attach)
	{
		return new GWAttachment(attach);
	}

	/**
	 * The RTF is kept whole in rtfStr and parsed with the Swing RTFEditorKit only to get plain
	 * text. On an IO or parse error the error is logged and msgStr stays null.
	 */
	private void loadMessage()
	{
		String msgStr = null;		
		String rtfStr = null;		
		InputStreamReader messageIn = nativeItem.getBodyRtfReader();
		if (messageIn != null)
		{
			RTFEditorKit rtf = new RTFEditorKit();
			try
			{
				rtfStr = this.readRTFText(messageIn);
				javax.swing.text.Document stupidDoc = rtf.createDefaultDocument();
				rtf.read(new StringReader(rtfStr), stupidDoc, 0);

				msgStr = HTMLUtils.fixChars(stupidDoc.getText(0, stupidDoc.getLength()));	
			} catch (IOException ee)
			{
                logger.error(ee,ee);
			} catch (BadLocationException ee)
			{
                logger.error(ee,ee);
			} finally
			{
				try
				{
					messageIn.close();
				} catch (IOException e)
				{
                    logger.error(e);
				}
			}
		}

		// The warning replaces the text when the native item asks for it or when the RTF parsed to
		// empty text; && binds tighter than ||. rtfStr becomes the bold warning too.
		if (nativeItem.showHTMLOnlyWarning() ||	messageIn != null && msgStr != null && msgStr.equals(""))
		{
			RTFEditorKit rtf = new RTFEditorKit();
			try
			{
				rtfStr = new StringBuffer().
						append("{\\rtf1 ").
						append("\\b ").
						append(StringResources.HTML_ONLY_WARNING).
						append("\\b0").
						append("}").toString();

				javax.swing.text.Document stupidDoc = rtf.createDefaultDocument();
				rtf.read(new StringReader(rtfStr), stupidDoc, 0);

				msgStr = stupidDoc.getText(0, stupidDoc.getLength());
			} catch (IOException ee)
			{
                logger.error(ee,ee);
			} catch (BadLocationException ee)
			{
                logger.error(ee,ee);
			}
		}

		// Static text from the native item is put before the body, or becomes the whole body if no
		// text was read.
		String body = nativeItem.getStaticTextForMessageBody(0);
		if (body != null)
		{
			msgStr = msgStr == null ? body : new StringBuffer().append(body).append(msgStr).toString();
		}

		// With no text the body keeps its old content, but it is still marked loaded, so this load
		// runs once per MessageBody.
		if (msgStr != null)
		{
			message.setMessage(msgStr, rtfStr);
		}						
		message.setLoaded(true);
	}

	private String readStream(InputStreamReader rd) throws IOException
	{
		StringBuffer buf = new StringBuffer();
		int c;
		while ((c = rd.read()) > -1)
		{
			buf.append((char) c);
		}
		return buf.toString();
	}

	private String readRTFText(InputStreamReader rd) throws IOException
	{
		char[] chars = new char[1024];
		StringBuffer buf = new StringBuffer();
		int len;
		// read returns -1 at the end of the stream; it would return 0 only for an empty buffer.
		while ((len = rd.read(chars)) > 0)
		{
			buf.append(chars, 0, len);
		}
		return buf.toString();
	}

	/**
	 * get temp file name, which contains HTML version of message.
	 * 
	 * It calls {@link com.novell.gw.message.Message#saveBodyHtmlToTempFile()}.
	 */
	public String getHTMLBodyTextFile()
	{
		return this.nativeItem.saveBodyHtmlToTempFile();
	}

	/**
	 * This shares the instance lock with setRecipients, initRecipientsList and clear, so the lazy
	 * fill and replacement do not interleave.
	 */
	private synchronized List getRecipients()
	{
		if (recipientsList == null)
			initRecipientsList();
		return recipientsList;
	}

	public synchronized List getRecipientsList()
	{
		// A copy is returned so callers cannot change the cached list.
		return new ArrayList(getRecipients());
	}

	private synchronized void initRecipientsList()
	{
		recipientsList = new ArrayList();

		DistributionList recipients = this.nativeItem.getDistributionList();
		// Recipients are indexed from 0 to getSize() - 1.
		for (int i = 0; i < recipients.getSize(); i++)
		{
			Recipient recipient = recipients.getRecipient(i);
			recipientsList.add(recipient);
		}
	}

	public boolean isHTMLMessage()
	{
		return this.nativeItem.isHTMLMessage();
	}

	public int getSubType()
	{
		return -1;
	}

	public int getBoxType()
	{
		return nativeItem.getBoxType();
	}
	
	public DistributionList getDistributionList()
	{
		return nativeItem.getDistributionList();		
	}

	public boolean canDoInfo()
	{
		return nativeItem.canDoInfo();
	}
	
	public boolean canOpen()
	{
		return nativeItem.canOpen();
	}
	
	public boolean canSave()
	{
		return nativeItem.canSave();
	}

	public boolean canPrint()
	{
		return nativeItem.canPrint();
	}
	
	public boolean canAccept()
	{
		return nativeItem.canAccept();
	}

	public boolean canDelete()
	{
		return nativeItem.canDelete();
	}
	
	public boolean canForward()
	{
		return nativeItem.canForward();
	}
	
	public boolean canDecline()
	{
		return nativeItem.canDecline();
	}
	
	public boolean canReply()
	{
		return nativeItem.canReply();
	}
	
	public boolean canResend()
	{
		return nativeItem.canResend();
	}
	
    public boolean canComplete()
    {
        return nativeItem.canComplete();
    }

    public boolean canMarkReadLater()
    {
        return nativeItem.canMarkReadLater();
    }

    public boolean canUnDelete()
	{
		return nativeItem.canUndelete();
	}
	
	public boolean canEmpty()
	{
		return nativeItem.canEmpty();
	}

	public boolean canMarkRead()
	{
		return nativeItem.canMarkRead();
	}

	public boolean canDeleteAndEmpty()
	{
		return nativeItem.canDeleteAndEmpty();
	}	
	
	/**
	 * The cached body, attachments and recipients are not reset and still belong to the previous
	 * native item.
	 */
	public void setNativeItem(Message nativeItem)
	{
		this.nativeItem = nativeItem;
	}

	public Message getNativeItem()
	{
		return nativeItem;
	}

	public com.novell.gw.engine.Item getNativeObject()
	{
		return this.getNativeItem();
	}
	
	public boolean canDelegate()
	{
		return nativeItem.canDelegate();
	}
	
	public boolean isPersonal()
	{
		return nativeItem.isPersonal();
	}

	/**
	 * Dropped caches are rebuilt from the native item on next access, so recipients given to
	 * setRecipients are lost. The message body is not reset.
	 */
	public synchronized void clear()
	{
		clearAttachments();
		recipientsList = null;
	}
	
	public boolean isDelegated()
	{
		// Only a Note can be delegated; every other type reports false.
		if (nativeItem instanceof Note)
		{
			return ((Note)nativeItem).isDelegated();
		} else
		{
			return false;
		}	
	}
	
	public boolean isForwarded()
	{
		return nativeItem.isForwarded();
	}
	
	public boolean isReplied()
	{
		return nativeItem.isRepliedTo();
	}

	/**
	 * get viewing folder for unopened shared items
	 * 
	 * @param userID of user
	 * @return {@link AbstractFolder}
	 */
	public AbstractFolder getViewFolder(String userID)
	{
		return GWCommandManager.getInstance(userID).getGWFolder(nativeItem.getViewFolder()); 
	}

	public boolean isDraft()
	{
		return nativeItem.isDraft();
	}

	public boolean isSent()
	{
		return nativeItem.getBoxType() == 2;
	}
	
	public void setReplyFwdOriginalSenderDisplayNameText(String replyFwdOriginalSenderDisplayNameText)
	{
		this.replyFwdOriginalSenderDisplayNameText = replyFwdOriginalSenderDisplayNameText;
	}

	public int getTransferOptions(TransferItems i)
	{
		return nativeItem.getTransferOptions(i);
	}

	public boolean hasExtendedAttachments()
	{
		// Without paperclip attachments, any non-system attachment counts. Every entry must be a
		// GWAttachment.
		if (!this.hasPaperClipAttachments())
		{
			Iterator it = this.getAttachments().iterator();
			while (it.hasNext())
			{
				GWAttachment attach = (GWAttachment)it.next();
				if (!attach.isSystemAttachment())
				{
					return true;
				}
			}
		}
		return hasPaperClipAttachments();
	}

	public boolean canMarkPrivate()
	{
		return nativeItem.canMarkPrivate();
	}

	public void setSaved(boolean saved)
	{
		this.saved = saved;
	}
	
	public boolean isSaved()
	{
		return saved;
	}
	
	/**
	 * Bit 1 sets the first flag and bit 2 the second; the third is always false. E.g. 3 gives
	 * true, true, false.
	 */
	protected final Notification getNotification(int value)
	{
		return Notification.getNotification( 
				value == 1 || value == 3,
				value == 2 || value == 3,
				false );
	}
	
	public void clearAttachments() 
	{
		this.attachments = null;
	}

	/**
	 * The attachment cache is dropped before the native change so the next getAttachments reads it
	 * again.
	 */
	public boolean addAttachment(AbstractItem att)
	{
		clearAttachments();
		return nativeItem.addAttachment(att.getNativeItem());
	}
	
	public boolean addAttachment(String path)
	{
		clearAttachments();
		return nativeItem.addAttachment(path);
	}

	public boolean deleteAttachment(GWAttachment att)
	{
		clearAttachments();
		return nativeItem.deleteAttachment(att.getNativeAttachment());
	}

	public void deleteAttachment(AbstractItem att)
	{
		clearAttachments();
		// Reads the native attachments directly and matches message attachments by native message
		// ID.
		Attachment attachments[] = nativeItem.getAttachments();
		for (int i = 0; i < attachments.length; i++)
		{
			Attachment attachment = attachments[i];
			if (attachment instanceof MessageAttachment)
			{
				if (((MessageAttachment)attachment).getMessage().getId() == att.getNativeItem().getId())
				{
					nativeItem.deleteAttachment(i);
				}
			}
		}
	}
	
    public boolean isProcessing()
    {
        return processing;
    }

	public void setProcessing(boolean processing)
	{
		this.processing = processing;
	}

	public String getDisplayType() 
	{
		return displayType;
	}

	public void setDisplayType(String displayType) 
	{
		this.displayType = displayType;
	}

    public boolean isIMAPDeleted()
    {
        return this.nativeItem.isIMAPDeleted();
    }
    
    public boolean canReplyToOriginalTopic()
    {
        return this.nativeItem.canReplyToOriginalTopic();
    }

    public boolean transfer(TransferAttachments att, int options)
    {
        return this.nativeItem.transfer(att, options);
    }
    
    public boolean restore()
    {
        return this.nativeItem.restore();
    }

    public void markOpen() throws EngineException
    {
        this.nativeItem.markOpen();
    }

    public void markComplete(boolean isComplete) throws EngineException
    {
        this.nativeItem.markComplete(isComplete);
    }

    public boolean isReplyRequested()
    {
        return this.nativeItem.isReplyRequested();
    }

    public boolean isInChecklist()
    {
       return this.nativeItem.isInChecklist();
    }

    public boolean canShowInChecklist()
    {
        return this.nativeItem.canShowInChecklist();
    }

    public void showInChecklist(boolean inChecklist)
    {
        this.nativeItem.showInChecklist(inChecklist);
    }

    public boolean isChecklistDummyItem()
    {
       return this.nativeItem.isChecklistDummyItem();
    }

    public boolean canArchive()
    {
    	return this.nativeItem.canArchive();
    }

}
