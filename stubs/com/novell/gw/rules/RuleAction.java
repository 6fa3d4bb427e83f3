// Stand-in for the outside mail engine: one action of a rule, with the settings its dialog edits.
package com.novell.gw.rules;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.engine.EngineException;
import com.novell.gw.folder.Folder;
import com.novell.gw.message.Message;

import java.io.Serializable;

/**
 * Keeps an action's settings in plain fields, with string setters turning null into an empty
 * string. Subclasses supply run. copy makes a shallow Object.clone, so the copy shares the folder
 * and distribution list. send copies only the non-empty subject and sender, adds each trimmed,
 * non-blank ';'-separated attachment, then sends.
 */
public abstract class RuleAction implements Serializable, Cloneable {
	Folder folder;
	DistributionList distributionList = new DistributionList();
	String from = "", subject = "", message = "", attachments = "", comment = "";
	boolean includeMessage;
	int replyMask = 1;

	protected RuleAction(Rule rule) {
	}

	/** Applies the action to an item; false stops the rule processing. */
	abstract boolean run(Message m) throws EngineException;

	public boolean isEditable() {
		return true;
	}

	public Folder getFolder() { return folder; }
	public void setFolder(Folder f) { folder = f; }
	public DistributionList getDistributionList() { return distributionList; }
	public void setDistributionList(DistributionList dl) { distributionList = dl == null ? new DistributionList() : dl; }
	public String getFrom() { return from; }
	public void setFrom(String s) { from = s == null ? "" : s; }
	public String getSubject() { return subject; }
	public void setSubject(String s) { subject = s == null ? "" : s; }
	public String getMessage() { return message; }
	public void setMessage(String s) { message = s == null ? "" : s; }
	/** Files to attach, separated by ';'. */
	public String getAttachments() { return attachments; }
	public void setAttachments(String s) { attachments = s == null ? "" : s; }
	public String getComment() { return comment; }
	public void setComment(String s) { comment = s == null ? "" : s; }
	public boolean getReplyIncludeMessage() { return includeMessage; }
	public void setReplyIncludeMessage(boolean b) { includeMessage = b; }
	/** 1 reply to the sender, 7 to all. */
	public void setReplyToOptionsMask(int mask) { replyMask = mask; }

	RuleAction copy() {
		try {
			return (RuleAction) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Fills in a message the action sends and sends it. */
	void send(Message m, String body) throws EngineException {
		if (subject.length() > 0)
			m.setSubject(subject);
		if (from.length() > 0)
			m.setFromText(from);
		m.setBodyText(body);
		if (distributionList.getSize() > 0)
			m.setDistributionList(distributionList);
		for (String f : attachments.split(";"))
			if (f.trim().length() > 0)
				m.addAttachment(f.trim());
		m.send(null, null);
	}

	String names() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < distributionList.getSize(); i++)
			b.append(i > 0 ? ", " : "").append(distributionList.getRecipient(i).getAddressable().getDisplayName());
		return b.toString();
	}
}
