// Stand-in for the outside mail engine: a mail account of the mailbox.
package com.novell.gw.account;

import com.novell.gw.engine.DataStore;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

public class Account implements Serializable {
	private static long lastConnected;
	protected final DataStore dataStore;
	private String name, fromText, emailAddress, organization = "";

	public Account(DataStore ds, String name, String fromText, String emailAddress) {
		this.dataStore = ds;
		this.name = name;
		this.fromText = fromText;
		this.emailAddress = emailAddress;
	}

	public static void setLastConnected(long time) { lastConnected = time; }

	public static String getLastConnectedMsg() {
		return lastConnected == 0 ? "" : "Last connected: " + DateFormat.getDateTimeInstance().format(new Date(lastConnected));
	}

	public String getName() { return name; }

	public void setName(String name) {
		this.name = name;
		dataStore.save();
	}

	public String getFromText() { return fromText; }

	public void setFromText(String fromText) {
		this.fromText = fromText;
		dataStore.save();
	}

	public String getEmailAddress() { return emailAddress; }

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
		dataStore.save();
	}

	public String getOrganization() { return organization; }

	public void setOrganization(String organization) {
		this.organization = organization;
		dataStore.save();
	}
}
