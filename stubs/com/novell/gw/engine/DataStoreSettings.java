// Stand-in for the outside mail engine: the settings kept in a mailbox.
package com.novell.gw.engine;

import com.novell.gw.account.GroupWiseAccount;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DataStoreSettings implements Serializable {
	private final DataStore dataStore;
	private String archivePath;
	private String backupLocation;
	private int backupInterval = 7;
	long lastBackup;
	private final CleanupOptions cleanup = new CleanupOptions();
	private final SendOptionPriority priority = new SendOptionPriority();
	private final SendOptionSecurity security = new SendOptionSecurity();
	private final SendOptionReplyRequested reply = new SendOptionReplyRequested();
	private final SendOptionMimeEncoding mime = new SendOptionMimeEncoding();
	private final Map<String, SendOptionNotification> notifications = new HashMap<String, SendOptionNotification>();
	private SignatureOptions signature = new SignatureOptions();

	DataStoreSettings(DataStore ds) {
		dataStore = ds;
		archivePath = new File(PostOffice.get().getDir(), "archive").getPath();
		new File(archivePath).mkdirs();
	}

	public static class CleanupOptions implements Serializable {
		int mail, mailDays = 30, cal, calDays = 30, trash, trashDays = 7;

		public int getMailAndPhone() { return mail; }
		public int getMailAndPhoneDays() { return mailDays; }
		public int getCalItem() { return cal; }
		public int getCalItemDays() { return calDays; }
		public int getTrash() { return trash; }
		public int getTrashDays() { return trashDays; }
		// No administrator locks in the stand-in.
		public boolean isMailAndPhoneLocked() { return false; }
		public boolean isMailAndPhoneDaysLocked() { return false; }
		public boolean isCalItemLocked() { return false; }
		public boolean isCalItemDaysLocked() { return false; }
		public boolean isTrashLocked() { return false; }
		public boolean isTrashDaysLocked() { return false; }
	}

	public static class SendOptionPriority implements Serializable {
		int priority = 2;

		public boolean getPriorityLocked() { return false; }
		public int getPriority() { return priority; }
	}

	public static class SendOptionSecurity implements Serializable {
		int level;

		public boolean getSecurityLocked() { return false; }
		public int getSecurityLevel() { return level; }
	}

	public static class SendOptionReplyRequested implements Serializable {
		boolean requested, whenConvenient = true;
		int days = 1;

		public boolean isReplyRequestedLocked() { return false; }
		public boolean isReplyRequested() { return requested; }
		public boolean isReplyWhenConvenient() { return whenConvenient; }
		public int getReplyWithinDays() { return days; }
	}

	public static class SendOptionMimeEncoding implements Serializable {
		int encoding;

		public boolean isMimeEncodingLocked() { return false; }
		public int getMimeEncoding() { return encoding; }
	}

	public static class SendOptionNotification implements Serializable {
		boolean mailNotify, notify;

		public boolean isNotify() { return notify; }
		public boolean isMailNotify() { return mailNotify; }
		public boolean isLocked() { return false; }
	}

	public static class SignatureOptions implements Serializable {
		boolean on, vCardOn;
		int status;
		String text = "", vCardFile = "";

		public boolean isSignatureOn() { return on; }
		public int getSignatureStatus() { return status; }
		public String getSignatureText() { return text; }
		public boolean isVCardOn() { return vCardOn; }
		public String getVCardFileName() { return vCardFile; }
	}

	public String getArchivePath() { return archivePath; }

	public boolean setArchivePath(String path) {
		archivePath = path;
		if (path != null)
			new File(path).mkdirs();
		dataStore.save();
		return true;
	}

	public String getBackupLocation() { return backupLocation; }

	public void setBackupLocation(String path) {
		backupLocation = path;
		dataStore.save();
	}

	public int getBackupInterval() { return backupInterval; }

	public void setBackupInterval(int days) {
		backupInterval = days;
		dataStore.save();
	}

	/** True when the backup interval has passed since the last backup. */
	public boolean isBackupDue() { return System.currentTimeMillis() - lastBackup >= backupInterval * 86400000L; }
	public CleanupOptions getCleanupOption() { return cleanup; }

	public void setCleanupOptions(Integer mail, Integer mailDays, Integer cal, Integer calDays, Integer trash, Integer trashDays) {
		cleanup.mail = mail;
		cleanup.mailDays = mailDays;
		cleanup.cal = cal;
		cleanup.calDays = calDays;
		cleanup.trash = trash;
		cleanup.trashDays = trashDays;
		dataStore.save();
	}

	public boolean isPasswordSet() { return dataStore.hasPassword(); }

	public void setPassword(String oldPassword, String newPassword) throws EngineException {
		if (!dataStore.checkPassword(oldPassword))
			throw new EngineException(1, "The old password is not correct");
		dataStore.setPassword(newPassword);
	}

	public SendOptionPriority getSendOptionPriority() { return priority; }

	public void setSendOptionPriority(int p) {
		priority.priority = p;
		dataStore.save();
	}

	public SendOptionSecurity getSendOptionSecurityClassification() { return security; }

	public void setSendOptionSecurityClassification(int level, String name) {
		security.level = level;
		dataStore.save();
	}

	public SendOptionReplyRequested getSendOptionReplyRequested() { return reply; }

	public void setSendOptionReplyRequested(boolean requested, boolean whenConvenient, int days) {
		reply.requested = requested;
		reply.whenConvenient = whenConvenient;
		reply.days = days;
		dataStore.save();
	}

	public SendOptionMimeEncoding getSendOptionMimeEncoding() { return mime; }

	public void setSendOptionMimeEncoding(int encoding) {
		mime.encoding = encoding;
		dataStore.save();
	}

	public SendOptionNotification getSendOptionReturnNotification(int itemType, int event) {
		return notifications.get(itemType + "/" + event);
	}

	public void setSendOptionReturnNotification(int itemType, int[] events, boolean[] mailNotify, boolean[] notify) {
		for (int i = 0; i < events.length; i++) {
			SendOptionNotification n = new SendOptionNotification();
			n.mailNotify = mailNotify[i];
			n.notify = notify[i];
			notifications.put(itemType + "/" + events[i], n);
		}
		dataStore.save();
	}

	public SignatureOptions getSignature(GroupWiseAccount account) { return signature; }

	public boolean setSignature(Boolean on, int status, String text, boolean vCardOn, String vCardFile, GroupWiseAccount account) {
		SignatureOptions s = new SignatureOptions();
		s.on = on.booleanValue();
		s.status = status;
		s.text = text;
		s.vCardOn = vCardOn;
		s.vCardFile = vCardFile;
		signature = s;
		dataStore.save();
		return true;
	}
}
