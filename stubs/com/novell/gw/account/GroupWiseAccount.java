// Stand-in for the outside mail engine: the account of the post office mailbox.
package com.novell.gw.account;

import com.novell.gw.engine.DataStore;

public class GroupWiseAccount extends Account {
	private String ipAddress = "localhost";
	private int ipPort = 1677;
	private int systemSyncInterval;

	public GroupWiseAccount(DataStore ds, String fromText, String emailAddress) {
		super(ds, "GroupWise", fromText, emailAddress);
	}

	public String getIpAddress() { return ipAddress; }
	public int getIpPort() { return ipPort; }

	public void setIpAddress(String address, int port) {
		ipAddress = address;
		ipPort = port;
		dataStore.save();
	}

	public int getSystemSyncInterval() { return systemSyncInterval; }

	public void setSystemSyncInterval(int minutes) {
		systemSyncInterval = minutes;
		dataStore.save();
	}
}
