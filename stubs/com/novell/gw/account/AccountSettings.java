// Stand-in for the outside mail engine: settings of the mailbox's accounts.
package com.novell.gw.account;

import com.novell.gw.engine.DataStore;

import java.io.Serializable;

public class AccountSettings implements Serializable {
	private final DataStore dataStore;
	private String fromText;
	private boolean intervalSync, startupSync, statusWindow = true;
	private int syncInterval = 10;
	private HTMLReplyFormat html = new HTMLReplyFormat();
	private PlainTextReplyFormat plain = new PlainTextReplyFormat();

	public AccountSettings(DataStore ds, String fromText) {
		this.dataStore = ds;
		this.fromText = fromText;
	}

	public static class HTMLReplyFormat implements Serializable {
		int type = 1;
		boolean bottom, headers = true;

		public int getReplyType() { return type; }
		public boolean isReplyInsertAtBottom() { return bottom; }
		public boolean isReplyIncludeHeaders() { return headers; }
	}

	public static class PlainTextReplyFormat implements Serializable {
		int type = 1;
		boolean bottom;
		char replyChar = '>';

		public int getReplyType() { return type; }
		public boolean isReplyInsertAtBottom() { return bottom; }
		public char getReplyChar() { return replyChar; }
	}

	public String getFromText() { return fromText; }

	public void setFromText(String s) {
		fromText = s;
		dataStore.save();
	}

	public HTMLReplyFormat getHTMLReplyFormat() { return html; }

	public void setHTMLReplyFormat(Integer type, boolean bottom, boolean headers) {
		html = new HTMLReplyFormat();
		html.type = type;
		html.bottom = bottom;
		html.headers = headers;
		dataStore.save();
	}

	public PlainTextReplyFormat getPlainTextReplyFormat() { return plain; }

	public void setPlainTextReplyFormat(Integer type, boolean bottom, Character replyChar) {
		plain = new PlainTextReplyFormat();
		plain.type = type;
		plain.bottom = bottom;
		plain.replyChar = replyChar == null ? '>' : replyChar;
		dataStore.save();
	}

	public boolean isIntervalSyncEnabled() { return intervalSync; }

	public void setIntervalSyncEnabled(boolean b) {
		intervalSync = b;
		dataStore.save();
	}

	public int getSyncInterval() { return syncInterval; }

	public void setSyncInterval(int minutes) {
		syncInterval = minutes;
		dataStore.save();
	}

	public boolean isStartupSyncEnabled() { return startupSync; }

	public void setStartupSyncEnabled(boolean b) {
		startupSync = b;
		dataStore.save();
	}

	public boolean isSyncStatusWindowEnabled() { return statusWindow; }

	public void setSyncStatusWindowEnabled(boolean b) {
		statusWindow = b;
		dataStore.save();
	}
}
