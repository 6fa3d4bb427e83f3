package com.novell.gw.jclient.bl.om.items.sendoptions;

import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Security classification of a sent item; the value is the engine's level, the text is shown in
 * the classification list.
 */
public class Security {

	public static final Security NORMAL = new Security(0);
	public static final Security PROPRIETARY = new Security(1);
	public static final Security CONFIDENTIAL = new Security(2);
	public static final Security SECRET = new Security(3);
	public static final Security TOP_SECRET = new Security(4);
	public static final Security FOR_YOUR_EYES_ONLY = new Security(5);

	public static final Security[] SECURITY_LIST = { NORMAL, PROPRIETARY, CONFIDENTIAL, SECRET,
													 TOP_SECRET, FOR_YOUR_EYES_ONLY };

	private final int value;

	private Security(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * An unknown level gives NORMAL.
	 */
	public static Security getSecurity(int value) {
		for (int i = 0; i < SECURITY_LIST.length; i++) {
			if (SECURITY_LIST[i].value == value) {
				return SECURITY_LIST[i];
			}
		}
		return NORMAL;
	}

	/**
	 * Read on each call, since the resources are loaded after these constants exist.
	 */
	public String toString() {
		switch (value) {
			case 1: return StringResources.PROPRIETARY;
			case 2: return StringResources.CONFIDENTIAL;
			case 3: return StringResources.SECRET;
			case 4: return StringResources.TOP_SECRET;
			case 5: return StringResources.FOR_YOUR_EYES_ONLY;
			default: return StringResources.NORMAL;
		}
	}
}
