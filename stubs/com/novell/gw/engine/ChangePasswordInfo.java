// Stand-in for the outside mail engine.
package com.novell.gw.engine;

public class ChangePasswordInfo {
	public String oldPassword;
	public String newPassword;
}
