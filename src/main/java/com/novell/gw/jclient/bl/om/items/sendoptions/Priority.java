package com.novell.gw.jclient.bl.om.items.sendoptions;

/**
 * Priority of a sent item, with the engine's values: 1 low, 2 standard, 4 high.
 */
public class Priority {

	public static final Priority LOW = new Priority(1);
	public static final Priority STANDARD = new Priority(2);
	public static final Priority HIGH = new Priority(4);

	private final int value;

	private Priority(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Any value other than 1 and 4 gives STANDARD.
	 */
	public static Priority getPriority(int value) {
		switch (value) {
			case 1: return LOW;
			case 4: return HIGH;
			default: return STANDARD;
		}
	}
}
