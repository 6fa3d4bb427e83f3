/*
 * Holds the starting values of the login dialog as plain fields with defaults, and each setter
 * overwrites one field. getID returns the LOGIN_OPTIONS constant that identifies this kind of
 * Options.
 */
package com.novell.gw.jclient.bl.om.options;

/**
 * Values the login dialog starts from: the last user, server, port, remote path and mode
 * (1 online, 6 caching).
 */
public class LoginOptions extends Options {

	/**
	 * The strings start empty rather than null, so a fresh instance returns empty strings until a
	 * setter replaces them.
	 */
	private String userName = "";
	private String serverName = "";
	private int serverPort = 1677;
	private String remotePath = "";
	private int mode = 1;

	public String getID() {
		return LOGIN_OPTIONS;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * There is no range check, so any int is kept, not only the two modes named above.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
}
