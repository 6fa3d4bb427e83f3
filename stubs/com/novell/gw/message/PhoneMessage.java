// Stand-in for the outside mail engine: a phone message.
package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.folder.Folder;

/**
 * Keeps a phone message's caller, company, number and call flags in plain fields; each string
 * setter stores null as an empty string.
 */
public class PhoneMessage extends Mail {
	String caller = "", company = "", phoneNumber = "";
	boolean called, willCall, wantsToSeeYou, urgent, pleaseCall, returnedYourCall, cameToSeeYou;

	public PhoneMessage(DataStore ds) {
		super(ds);
	}

	public PhoneMessage(DataStore ds, Folder parent) {
		super(ds, parent);
	}

	String typeName() {
		return "Phone Message";
	}

	public int getItemTypeBit() {
		return 0x10;
	}

	public String getCaller() { return caller; }
	public void setCaller(String s) { caller = s == null ? "" : s; }
	public String getCompany() { return company; }
	public void setCompany(String s) { company = s == null ? "" : s; }
	public String getPhoneNumber() { return phoneNumber; }
	public void setPhoneNumber(String s) { phoneNumber = s == null ? "" : s; }
	public boolean getCalled() { return called; }
	public void setCalled(boolean b) { called = b; }
	public boolean getWillCall() { return willCall; }
	public void setWillCall(boolean b) { willCall = b; }
	public boolean getWantsToSeeYou() { return wantsToSeeYou; }
	public void setWantsToSeeYou(boolean b) { wantsToSeeYou = b; }
	public boolean getUrgent() { return urgent; }
	public void setUrgent(boolean b) { urgent = b; }
	public boolean getPleaseCall() { return pleaseCall; }
	public void setPleaseCall(boolean b) { pleaseCall = b; }
	public boolean getReturnedYourCall() { return returnedYourCall; }
	public void setReturnedYourCall(boolean b) { returnedYourCall = b; }
	public boolean getCameToSeeYou() { return cameToSeeYou; }
	public void setCameToSeeYou(boolean b) { cameToSeeYou = b; }
}
