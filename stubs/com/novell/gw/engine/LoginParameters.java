// Stand-in for the outside mail engine: what a login needs (from the command line switches or the login dialog).
package com.novell.gw.engine;

public class LoginParameters {
	private String userId, password, ipAddress, pathToCache, pathToRemote, postOfficePath;
	private int port, mode;

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getIpAddress() { return ipAddress; }
	public void setIpAddress(String ipAddress) { this.ipAddress = ipAddress; }
	public int getPort() { return port; }
	public void setPort(int port) { this.port = port; }
	public String getPathToCache() { return pathToCache; }
	public void setPathToCache(String path) { pathToCache = path; }
	public String getPathToRemote() { return pathToRemote; }
	public String getPostOfficePath() { return postOfficePath; }
	public int getMode() { return mode; }
	public void setMode(int mode) { this.mode = mode; }

	/**
	 * Reads /@u-user /ph-postoffice /pc-cache /pr-remote /ipa-address /ipp-port /pw-password /cs /cr switches ('-' works too
	 * in front, '=' after the name as the help shows it: -@u=user -ph=postoffice); a user of '?' leaves the login dialog to ask.
	 */
	void parse(String[] args) {
		for (String a : args == null ? new String[0] : args) {
			if (a.length() < 2 || a.charAt(0) != '/' && a.charAt(0) != '-')
				continue;
			String s = a.substring(1).replaceFirst("^(@?\\w+)=", "$1-"), l = s.toLowerCase();
			if (l.startsWith("@u-"))
				userId = s.substring(3).equals("?") ? null : s.substring(3);
			else if (l.startsWith("ph-"))
				postOfficePath = s.substring(3);
			else if (l.startsWith("pc-"))
				pathToCache = s.substring(3);
			else if (l.startsWith("pr-"))
				pathToRemote = s.substring(3);
			else if (l.startsWith("ipa-"))
				ipAddress = s.substring(4);
			else if (l.startsWith("ipp-"))
				port = Integer.parseInt(s.substring(4));
			else if (l.startsWith("pw-"))
				password = s.substring(3);
			else if (l.equals("cs"))
				mode = 6;
			else if (l.equals("cr"))
				mode = 3;
		}
	}
}
