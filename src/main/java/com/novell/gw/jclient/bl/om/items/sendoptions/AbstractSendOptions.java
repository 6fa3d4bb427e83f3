/*
 * Each send option is stored as a value plus a separate locked flag. The setters change a value
 * whatever its lock says, so honouring the locks is left to the code that calls them. The defaults
 * are STANDARD priority, NORMAL classification, no reply requested, reply when convenient, and the
 * first MIME encoding. ComposeItemSendOptions calls copySendOptions in its constructor to start an
 * item's options from the user's options.
 */
package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

/**
 * Send options shared by the user's defaults and by a single composed item: priority,
 * classification, reply request and MIME encoding, each with the lock the administrator may set.
 */
public abstract class AbstractSendOptions extends AbstractCloneObject {

	private Priority priority = Priority.STANDARD;
	private boolean priorityLocked;
	private Security security = Security.NORMAL;
	private boolean securityLocked;
	private boolean replyRequested;
	private boolean replyWhenConvenient = true;
	private int replyRequestDay;
	private boolean replyRequestLocked;
	/**
	 * getEncoding(0) returns the first entry of MIME_ENC_LIST, which is ISO-8859-1.
	 */
	private MimeEncoding mimeEncoding = MimeEncoding.getEncoding(0);
	private boolean mimeLocked;

	/**
	 * Copies every value and lock of the given options.
	 */
	protected void copySendOptions(AbstractSendOptions from) {
		// References are copied, but Priority, Security and MimeEncoding objects have only final
		// fields. The two option objects therefore never affect each other through them, and later
		// setter calls on either one leave the other unchanged.
		priority = from.priority;
		priorityLocked = from.priorityLocked;
		security = from.security;
		securityLocked = from.securityLocked;
		replyRequested = from.replyRequested;
		// Copied together with replyRequested and replyRequestDay, so the three reply settings
		// stay consistent in the copy.
		replyWhenConvenient = from.replyWhenConvenient;
		replyRequestDay = from.replyRequestDay;
		replyRequestLocked = from.replyRequestLocked;
		mimeEncoding = from.mimeEncoding;
		mimeLocked = from.mimeLocked;
	}

	public Priority getPriority() {
		return priority;
	}

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	public boolean isPriorityLocked() {
		return priorityLocked;
	}

	public void setPriorityLocked(boolean priorityLocked) {
		this.priorityLocked = priorityLocked;
	}

	public Security getSecurity() {
		return security;
	}

	public void setSecurity(Security security) {
		this.security = security;
	}

	public boolean isSecurityLocked() {
		return securityLocked;
	}

	public void setSecurityLocked(boolean securityLocked) {
		this.securityLocked = securityLocked;
	}

	public boolean isReplyRequested() {
		return replyRequested;
	}

	public void setReplyRequested(boolean replyRequested) {
		this.replyRequested = replyRequested;
	}

	public boolean isReplyWhenConvenient() {
		return replyWhenConvenient;
	}

	public void setReplyWhenConvenient(boolean replyWhenConvenient) {
		this.replyWhenConvenient = replyWhenConvenient;
	}

	public int getReplyRequestDay() {
		return replyRequestDay;
	}

	public void setReplyRequestDay(int replyRequestDay) {
		this.replyRequestDay = replyRequestDay;
	}

	public boolean isReplyRequestLocked() {
		return replyRequestLocked;
	}

	public void setReplyRequestLocked(boolean replyRequestLocked) {
		this.replyRequestLocked = replyRequestLocked;
	}

	public MimeEncoding getMimeEncoding() {
		return mimeEncoding;
	}

	public void setMimeEncodingType(MimeEncoding mimeEncoding) {
		this.mimeEncoding = mimeEncoding;
	}

	public boolean isMimeLocked() {
		return mimeLocked;
	}

	public void setMimeLocked(boolean mimeLocked) {
		this.mimeLocked = mimeLocked;
	}
}
