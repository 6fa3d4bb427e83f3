// Stand-in for the outside mail engine: a message (mail, calendar item, phone message, document) kept in a mailbox.
package com.novell.gw.message;

import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.account.Account;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.engine.PostOffice;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.folder.Folder;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.*;

import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

public abstract class Message extends Item {
	static final int RECEIVED = 1, SENT = 2, POSTED = 4, DRAFT = 8;
	/** Error codes given to SendCallback.sendFailed and returned by canHandleJunkMailItem(). */
	public static final int ERR_UNDELIVERABLE = 0xE811, ERR_NOT_ELIGIBLE = 0xE812;

	String subject = "", body = "", fromText = "", senderId, senderEmail = "", staticText;
	transient String suggested;
	Date date = new Date();
	int boxType, priority = 2, security, mimeEncoding, notifyOpened, notifyDeleted, replyDays, sendOptions, sentStatus = 3, openTotals;
	boolean opened, completed, replied, forwarded, inChecklist, replyRequested;
	DistributionList recipients = new DistributionList();
	List<Attachment> attachments = new ArrayList<Attachment>();
	Folder target;
	/** Delivered copy: the sender and the id of the sender's copy. Sent copy: "user:id" of each delivered copy. */
	String originUser;
	int originId, source, topic;
	int sourceKind; // 1 reply, 2 forward, 3 delegate, 4 resend (retracts the original)
	List<String> deliveries = new ArrayList<String>();

	protected Message(DataStore ds) {
		super(ds);
		senderId = ds.getUserId();
		fromText = ds.getUserFullName();
	}

	protected Message(DataStore ds, Folder parent) {
		this(ds);
		target = parent;
	}

	abstract String typeName();

	int defaultFolderType() {
		return Folder.MAILBOX;
	}

	// ---- plain properties
	public String getSubject() { return subject; }
	public void setSubject(String s) { subject = s == null ? "" : s; }
	public String getFromText() { return fromText; }
	public void setFromText(String s) { fromText = s == null ? "" : s; }
	public String getSenderEmailAddress() { return senderEmail; }
	public String getSenderId() { return senderId; }
	public String getGID() { return String.valueOf(getId()); }
	public Date getDate() { return date; }
	public int getBoxType() { return boxType; }
	public boolean isDraft() { return boxType == DRAFT; }
	public boolean isPersonal() { return boxType == POSTED; }
	public boolean isCompleted() { return completed; }
	public boolean isRepliedTo() { return replied; }
	public boolean isForwarded() { return forwarded; }
	public boolean isIMAPDeleted() { return false; }
	public int getPriority() { return priority; }
	public void setPriority(int p) { priority = p; }
	public int getSecurity() { return security; }
	public void setSecurity(int s) { security = s; }
	public int getMimeEncoding() { return mimeEncoding; }
	public void setMimeEncoding(int m) { mimeEncoding = m; }
	public int getNotifyWhenOpened() { return notifyOpened; }
	public void setNotifyWhenOpened(int n) { notifyOpened = n; }
	public int getNotifyWhenDeleted() { return notifyDeleted; }
	public void setNotifyWhenDeleted(int n) { notifyDeleted = n; }
	public boolean isReplyRequested() { return replyRequested; }
	public void setReplyRequested(boolean b) { replyRequested = b; if (!b) replyDays = 0; }
	public void setReplyWhenConvenient(boolean b) { replyRequested = b; replyDays = 0; }
	public void setReplyWithinDays(int days) { replyRequested = true; replyDays = days; }
	public boolean isReplyWithinDays() { return replyRequested && replyDays > 0; }
	public int getReplyRequestDays() { return replyDays; }
	/** Bit 2: the sender concealed the subject. */
	public int getSendOptions() { return sendOptions; }
	public int getSentItemStatus() { return sentStatus; }
	public int getOpenTotals() { return openTotals; }
	public Date getChecklistDueDate() { return null; }
	public boolean hasAlarm() { return false; }
	public boolean isInChecklist() { return inChecklist; }
	public void showInChecklist(boolean b) { inChecklist = b; changed(); }
	public boolean isChecklistDummyItem() { return false; }
	public String getStaticTextForMessageBody(int part) { return staticText; }
	public String getSuggestedBody() { return suggested; }
	public DistributionList getDistributionList() { return recipients; }
	public void setDistributionList(DistributionList dl) { recipients = dl == null ? new DistributionList() : dl; }

	public Folder getViewFolder() {
		Folder f = getParentFolder();
		if (f == null)
			f = target;
		return f != null ? f : getDataStore().getSystemFolder(defaultFolderType());
	}

	public Folder getFolder() {
		return getViewFolder();
	}

	public void markComplete(boolean b) {
		completed = b;
		changed();
	}

	/** Opened by the user: read, and the sender's copy counts the opening. */
	public void markOpen() {
		if (opened && isRead())
			return;
		setRead(true);
		if (!opened) {
			opened = true;
			Message s = origin();
			if (s != null) {
				s.openTotals++;
				s.changed();
			}
			notifySender("Opened", null, notifyOpened);
		}
		changed();
	}

	// ---- what may be done with it
	boolean filed() { return getParentFolder() != null; }
	boolean received() { return boxType == RECEIVED; }
	public boolean canDoInfo() { return filed(); }
	public boolean canOpen() { return true; }
	public boolean canSave() { return true; }
	public boolean canPrint() { return true; }
	public boolean canModify() { return boxType == 0 || boxType == DRAFT || boxType == POSTED; }
	public boolean canAccept() { return false; }
	public boolean canDecline() { return false; }
	public boolean canDelegate() { return false; }
	public boolean canComplete() { return inChecklist; }
	public boolean canDelete() { return filed() && !isDeleted(); }
	public boolean canUndelete() { return isDeleted(); }
	public boolean canEmpty() { return isDeleted(); }
	public boolean canDeleteAndEmpty() { return filed(); }
	public boolean canForward() { return boxType != 0; }
	public boolean canReply() { return boxType == RECEIVED || boxType == POSTED || boxType == SENT; }
	public boolean canReplyToOriginalTopic() { return isPersonal() && topic != 0 && topic != getId(); }
	public boolean canResend() { return boxType == SENT; }
	public boolean canMarkRead() { return !isRead(); }
	public boolean canMarkReadLater() { return isRead() && received(); }
	public boolean canMarkPrivate() { return filed() && !isPrivate(); }
	public boolean canShowInChecklist() { return filed() && !isDeleted(); }
	public boolean canArchive() { return filed() && !getDataStore().isBackupDB(); }

	public void archive() throws EngineException {
		getDataStore().archiveItem(this);
	}

	/** Copies an item of an archive or backup store back into the user's own mailbox. */
	public boolean restore() {
		DataStore ds = getDataStore();
		if (!ds.isArchiveDB() && !ds.isBackupDB())
			return false;
		DataStore to = PostOffice.get().open(ds.getUserId());
		Folder from = getViewFolder();
		ds.findFolder(from, to).add(copyTo(to));
		return true;
	}

	// ---- values for columns, sorting and filters
	public Object getValue(int field, Folder f) {
		switch (field) {
		case 2: return plainBody();
		case 21: return getViewFolder().getName();
		case 27: return Long.valueOf(subject.length() * 2L + body.length() * 2L + attachmentSize());
		case 34: return getDate();
		case 44: return names(2);
		case 61: return fromText;
		case 97: return names(1);
		case 116: return subject;
		case 220: return String.valueOf(getId());
		case 816: return senderEmail;
		}
		return null;
	}

	String names(int copyType) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < recipients.getSize(); i++) {
			Recipient r = recipients.getRecipient(i);
			if ((r.getCopyType() & copyType) != 0)
				b.append(b.length() > 0 ? ", " : "").append(r.getAddressable().getDisplayName());
		}
		return b.toString();
	}

	long attachmentSize() {
		long n = 0;
		for (Attachment a : attachments)
			n += a.getSize();
		return n;
	}

	// ---- body
	public void setBodyText(String s) { body = s == null ? "" : s; }
	public boolean hasBodyText() { return body.length() > 0; }
	public boolean isHTMLMessage() { return isHtml(body); }

	public boolean showHTMLOnlyWarning() {
		return isHTMLMessage() && plainBody().trim().length() == 0
				&& body.replaceAll("(?is)</?(html|head|body)[^>]*>|\\s", "").length() > 0;
	}

	public InputStreamReader getBodyRtfReader() {
		if (body.length() == 0)
			return null;
		String rtf = isRtf(body) ? body : toRtf(plainBody());
		return new InputStreamReader(new ByteArrayInputStream(rtf.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
	}

	public String saveBodyHtmlToTempFile() {
		try {
			File f = File.createTempFile("gwbody", ".htm");
			f.deleteOnExit();
			write(f, isHTMLMessage() ? body : "<html><body>" + html(plainBody()) + "</body></html>");
			return f.getAbsolutePath();
		} catch (IOException e) {
			return null;
		}
	}

	/** Writes the item's properties as an HTML page. */
	public boolean getInfoFile(String path) {
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
		StringBuilder b = new StringBuilder("<html><body><table>");
		String[][] rows = { { "From", fromText }, { "To", names(1) }, { "CC", names(2) }, { "BC", names(4) },
				{ "Subject", subject }, { "Date", df.format(getDate()) }, { "Type", typeName() },
				{ "Folder", getViewFolder().getName() }, { "Attachments", String.valueOf(attachments.size()) } };
		for (String[] r : rows)
			b.append("<tr><td><b>").append(r[0]).append("</b></td><td>").append(html(r[1])).append("</td></tr>");
		if (boxType == SENT)
			b.append("<tr><td><b>Delivered</b></td><td>").append(deliveries.size()).append("</td></tr><tr><td><b>Opened</b></td><td>")
					.append(openTotals).append("</td></tr>");
		try {
			write(new File(path), b.append("</table></body></html>").toString());
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	String plainBody() {
		return isRtf(body) ? parse(new RTFEditorKit(), body) : isHtml(body) ? parse(new HTMLEditorKit(), body) : body;
	}

	static boolean isHtml(String s) {
		String t = s.trim().toLowerCase();
		return t.startsWith("<html") || t.startsWith("<!doctype html");
	}

	static boolean isRtf(String s) {
		return s.trim().startsWith("{\\rtf");
	}

	static String parse(EditorKit kit, String s) {
		try {
			Document d = kit.createDefaultDocument();
			d.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
			kit.read(new StringReader(s), d, 0);
			return d.getText(0, d.getLength());
		} catch (Exception e) {
			return s;
		}
	}

	static String rtf(String text) {
		StringBuilder b = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '\\' || c == '{' || c == '}')
				b.append('\\').append(c);
			else if (c == '\n')
				b.append("\\par\n");
			else if (c > 127)
				b.append("\\u").append((int) (short) c).append('?');
			else if (c != '\r')
				b.append(c);
		}
		return b.toString();
	}

	static String toRtf(String text) {
		return "{\\rtf1\\ansi " + rtf(text) + "}";
	}

	static String html(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
	}

	static void write(File f, String s) throws IOException {
		try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8)) {
			w.write(s);
		}
	}

	/** The original quoted for a reply or forward, in the format the user composes in. */
	String quote() {
		String head = fromText + " " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(getDate());
		MachineSettings.TextOption o = new MachineSettings().getTextOption(getDataStore());
		if (o.isDefaultComposeHTML() && !o.isHTMLDisallowed()) {
			String inner = isHTMLMessage() ? body.replaceAll("(?is).*<body[^>]*>|</body>.*", "") : html(plainBody());
			return "<html><body><br><br>&gt;&gt;&gt; " + html(head) + " &gt;&gt;&gt;<br>" + inner + "</body></html>";
		}
		StringBuilder b = new StringBuilder("{\\rtf1\\ansi \\par\n>>> ").append(rtf(head)).append(" >>>");
		for (String line : plainBody().split("\n", -1))
			b.append("\\par\n").append(rtf(line));
		return b.append("}").toString();
	}

	// ---- attachments
	public Attachment[] getAttachments() { return attachments.toArray(new Attachment[0]); }
	public boolean hasPaperclipAttachments() { return !attachments.isEmpty(); }

	int nextAttachmentId() {
		int n = 0;
		for (Attachment a : attachments)
			n = Math.max(n, a.id);
		return n + 1;
	}

	public boolean addAttachment(String path) {
		try {
			attachments.add(new Attachment(nextAttachmentId(), new File(path)));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public boolean addAttachment(Message m) {
		attachments.add(new MessageAttachment(nextAttachmentId(), (Message) m.copyTo(getDataStore())));
		return true;
	}

	public boolean deleteAttachment(Attachment a) { return attachments.remove(a); }
	public void deleteAttachment(int index) { attachments.remove(index); }

	public TransferAttachments getTransferAttachments(int[] indexes) {
		Attachment[] a = new Attachment[indexes.length];
		for (int i = 0; i < a.length; i++)
			a[i] = attachments.get(indexes[i]);
		return new TransferAttachments(this, a);
	}

	public int getTransferOptions(TransferItems items) { return canModify() ? 4 : 0; }
	public int getTransferOptions(TransferAttachments atts) { return canModify() ? 4 : 0; }

	/** Option 4 attaches the dropped items. */
	public boolean transfer(TransferItems items, int options) {
		if ((options & 4) == 0 || !canModify())
			return false;
		for (Item i : items.getItems())
			if (i instanceof Message)
				addAttachment((Message) i);
		return true;
	}

	public boolean transfer(TransferAttachments atts, int options) {
		if ((options & 4) == 0 || !canModify())
			return false;
		for (Attachment a : atts.getAttachments())
			attachments.add(a.copy(nextAttachmentId(), getDataStore()));
		return true;
	}

	// ---- junk mail
	public int canHandleJunkMailItem() {
		return received() && senderEmail.length() > 0 && !getDataStore().getUserId().equalsIgnoreCase(senderId) ? 0 : ERR_NOT_ELIGIBLE;
	}

	public boolean canHandleJunkMailItem(int markState) {
		return canHandleJunkMailItem() == 0;
	}

	/** 1 trust, 2 block, 3 junk the sender; junk and blocked items go to the junk mail folder. */
	public void handleJunkMailItem(int markState) {
		if (canHandleJunkMailItem() != 0)
			return;
		DataStore ds = getDataStore();
		ds.getJunkMail().getListManager().addSender(markState, senderEmail);
		Folder f = markState == 1 ? (getParentFolder() == ds.getJunkMailFolder() ? ds.getSystemFolder(Folder.MAILBOX) : null) : ds.getJunkMailFolder();
		if (f != null)
			f.add(this);
	}

	// ---- composing replies, forwards, resends
	Message newComposed() {
		Message m = (Message) copyTo(getDataStore());
		m.boxType = 0;
		m.setRead(true);
		m.opened = m.replied = m.forwarded = m.inChecklist = m.completed = false;
		m.deliveries = new ArrayList<String>();
		m.openTotals = 0;
		m.sentStatus = 3;
		m.originUser = null;
		m.date = new Date();
		m.senderId = getDataStore().getUserId();
		m.fromText = getDataStore().getUserFullName();
		return m;
	}

	/** mask: 1 sender, 2 To recipients, 4 CC recipients; 16 reply to the subject, 256 to the original topic (posted items). */
	public Message createReply(int mask, boolean include) throws EngineException {
		DataStore ds = getDataStore();
		Mail r;
		if ((mask & (16 | 256)) != 0) {
			r = new Mail(ds, getViewFolder());
			r.topic = mask == 256 && topic != 0 ? topic : getId();
		} else {
			r = new Mail(ds);
			DistributionList dl = new DistributionList();
			Addressable from = senderId == null ? null : ds.getAddressBookManager().getSystemAddressBook().findUser(senderId);
			if ((mask & 1) != 0 && from != null)
				dl.addRecipient(new Recipient(from, 1));
			for (int i = 0; i < recipients.getSize(); i++) {
				Recipient x = recipients.getRecipient(i);
				String u = userIdOf(x.getAddressable());
				if (u != null && (u.equalsIgnoreCase(ds.getUserId()) || u.equalsIgnoreCase(senderId)))
					continue;
				if ((mask & 2) != 0 && (x.getCopyType() & 1) != 0)
					dl.addRecipient(new Recipient(x.getAddressable(), 1));
				else if ((mask & 4) != 0 && (x.getCopyType() & 2) != 0)
					dl.addRecipient(new Recipient(x.getAddressable(), 2));
			}
			r.recipients = dl;
		}
		r.subject = subject.regionMatches(true, 0, "RE:", 0, 3) ? subject : "RE: " + subject;
		r.suggested = include ? quote() : null;
		r.source = getId();
		r.sourceKind = 1;
		return r;
	}

	/** A new mail with this item attached. */
	public Message createForward() throws EngineException {
		Mail f = new Mail(getDataStore());
		f.subject = "Fwd: " + subject;
		addForwarded(f);
		f.addAttachment(this);
		return f;
	}

	/** A new mail quoting this item, with its attachments. */
	public Message createSimpleForward() throws EngineException {
		Mail f = new Mail(getDataStore());
		f.subject = "Fwd: " + subject;
		addForwarded(f);
		f.suggested = quote();
		for (Attachment a : attachments)
			f.attachments.add(a.copy(f.nextAttachmentId(), getDataStore()));
		return f;
	}

	void addForwarded(Message f) {
		f.source = getId();
		f.sourceKind = 2;
	}

	/** A new copy of a sent item to send again; retractOriginal 1 retracts this item when the copy is sent. */
	public Message createResend(int retractOriginal) {
		Message m = newComposed();
		m.suggested = body;
		if (retractOriginal == 1) {
			m.source = getId();
			m.sourceKind = 4;
		}
		return m;
	}

	// ---- sending and saving
	void checkResolved() throws UnresolvedAddressException {
		for (int i = 0; i < recipients.getSize(); i++)
			if (recipients.getRecipient(i).isUnresolved())
				throw new UnresolvedAddressException(recipients.getRecipient(i).getAddressable().getDisplayName());
	}

	/** The post office user an address stands for, or null. */
	static String userIdOf(Addressable a) {
		if (a == null)
			return null;
		PostOffice po = PostOffice.get();
		if (po.hasMailbox(a.getGuid()))
			return a.getGuid();
		String e = a.getEmailAddress();
		for (String u : po.getUserIds())
			if (po.getEmail(u).equalsIgnoreCase(e) || u.equalsIgnoreCase(e))
				return u;
		return null;
	}

	/** The instances to file: a calendar item with several dates gives one per date. */
	List<Message> instances() {
		return new ArrayList<Message>(Collections.singletonList(this));
	}

	/** Delivers a copy to every recipient with a mailbox; the sender's copy goes to sent items. */
	public void send(Account account, SendCallback cb) throws EngineException, UnresolvedAddressException {
		checkResolved();
		DataStore ds = getDataStore();
		Map<String, Integer> users = new LinkedHashMap<String, Integer>();
		int outside = 0;
		for (int i = 0; i < recipients.getSize(); i++) {
			Recipient r = recipients.getRecipient(i);
			List<Addressable> to = new ArrayList<Addressable>();
			if (r.getAddressable() instanceof GroupContact) {
				ItemList members = ((GroupContact) r.getAddressable()).getMembers();
				for (int j = 0; j < members.getSize(); j++)
					if (members.getItemAt(j) instanceof Addressable)
						to.add((Addressable) members.getItemAt(j));
			} else
				to.add(r.getAddressable());
			for (Addressable a : to) {
				String u = userIdOf(a);
				if (u == null)
					outside++;
				else if (!users.containsKey(u))
					users.put(u, r.getCopyType());
			}
		}
		boxType = SENT;
		date = new Date();
		setRead(true);
		senderId = ds.getUserId();
		senderEmail = PostOffice.get().getEmail(senderId);
		for (Message m : instances()) {
			for (String u : users.keySet())
				m.deliver(u);
			m.sentStatus = m.deliveries.isEmpty() && (outside > 0 || !users.isEmpty()) ? 0 : 2;
			ds.getSystemFolder(Folder.SENT_ITEMS).add(m);
		}
		linkSource();
		ds.getAddressBookManager().addFrequentContacts(recipients);
		if (cb != null) {
			if (sentStatus == 0)
				cb.sendFailed(ERR_UNDELIVERABLE);
			else
				cb.sendSucceeded();
		}
	}

	void deliver(String userId) {
		DataStore to = PostOffice.get().open(userId);
		Folder f = to == null ? null : to.getDeliveryFolder(senderEmail);
		if (f == null)
			return;
		Message c = (Message) copyTo(to);
		c.boxType = RECEIVED;
		c.setRead(false);
		c.opened = false;
		c.originUser = senderId;
		c.originId = getId();
		c.deliveries = new ArrayList<String>();
		c.recipients = new DistributionList();
		for (int i = 0; i < recipients.getSize(); i++)
			if ((recipients.getRecipient(i).getCopyType() & 4) == 0)
				c.recipients.addRecipient(recipients.getRecipient(i));
		f.add(c);
		deliveries.add(userId + ":" + c.getId());
		to.getRuleList().run(5, null, c);
	}

	/** Marks the item this one replies to, forwards or delegates; a resend retracts its original. */
	void linkSource() {
		Item i = source == 0 ? null : getDataStore().findItem(String.valueOf(source));
		if (!(i instanceof Message))
			return;
		Message o = (Message) i;
		if (sourceKind == 1)
			o.replied = true;
		else if (sourceKind == 2)
			o.forwarded = true;
		else if (sourceKind == 3)
			((Note) o).delegated = true;
		else if (sourceKind == 4 && o.boxType == SENT)
			o.retract();
		o.changed();
	}

	/** Files the item in its folder as a posted (personal) item. */
	public void post(Account account, SendCallback cb) throws EngineException {
		boxType = POSTED;
		date = new Date();
		Folder f = getViewFolder();
		for (Message m : instances())
			f.add(m);
		linkSource();
		if (cb != null)
			cb.sendSucceeded();
	}

	/** Files the item as a draft in the folder with the given full path (work in progress if none matches). */
	public void saveDraft(String folderPath, SendCallback cb) throws UnresolvedAddressException {
		checkResolved();
		DataStore ds = getDataStore();
		Folder f = ds.getSystemFolder(Folder.WORK_IN_PROGRESS);
		for (Folder x : ds.getAllFolders())
			if (x.getFullPath().equals(folderPath))
				f = x;
		boxType = DRAFT;
		date = new Date();
		if (getParentFolder() != f)
			f.add(this);
		else
			changed();
		if (cb != null)
			cb.sendSucceeded();
	}

	/** Saves changes made to an item already kept in the mailbox. */
	public void modify(SendCallback cb) throws EngineException, UnresolvedAddressException {
		checkResolved();
		if (filed())
			changed();
		else
			getViewFolder().add(this);
		if (cb != null)
			cb.sendSucceeded();
	}

	/** Takes the delivered copies of a sent item out of the recipients' mailboxes. */
	public void retract() {
		for (String d : deliveries) {
			int k = d.lastIndexOf(':');
			DataStore to = PostOffice.get().open(d.substring(0, k));
			Item i = to == null ? null : to.findItem(d.substring(k + 1));
			if (i != null && i.getParentFolder() != null)
				i.getParentFolder().remove(i);
		}
		deliveries.clear();
		changed();
	}

	/** The sender's copy of a delivered item. */
	Message origin() {
		DataStore s = originUser == null ? null : PostOffice.get().open(originUser);
		Item i = s == null ? null : s.findItem(String.valueOf(originId));
		return i instanceof Message ? (Message) i : null;
	}

	/** Tells the sender by mail, when the sender asked for it, what became of the delivered item. */
	void notifySender(String what, String comment, int notify) {
		DataStore to = notify == 0 || originUser == null ? null : PostOffice.get().open(originUser);
		if (to == null)
			return;
		DataStore ds = getDataStore();
		Mail m = new Mail(to);
		m.subject = what + ": " + subject;
		m.body = comment == null ? "" : comment;
		m.boxType = RECEIVED;
		m.setRead(false);
		m.senderId = ds.getUserId();
		m.fromText = ds.getUserFullName();
		m.senderEmail = PostOffice.get().getEmail(m.senderId);
		to.getSystemFolder(Folder.MAILBOX).add(m);
	}

	/** Every message of a mailbox that is not deleted. */
	static List<Message> messages(DataStore ds) {
		List<Message> l = new ArrayList<Message>();
		for (Folder f : ds.getAllFolders())
			for (Item i : new ArrayList<Item>(f.getItems()))
				if (i instanceof Message && !i.isDeleted())
					l.add((Message) i);
		return l;
	}
}
