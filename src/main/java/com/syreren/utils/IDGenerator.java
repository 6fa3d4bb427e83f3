package com.syreren.utils;

import java.util.Random;

import org.apache.log4j.Logger;

/**
 * @description Utility to be used for ID (unique identifier) generation. It provides
 * 				a static method for generation and retrieval of an ID, returned as
 * 				a <code>String</code>.
 *
 */
public final class IDGenerator {

	private static Logger logger = Logger.getLogger(IDGenerator.class);
	
	private static Random rnd = new Random(System.currentTimeMillis());

	public static final int LIMITED_LENGT = 5;
		
	/**
	 * Provides ID generation (Unique Identifier)
	 * @return String
	 */
	public static String getUIDAsString() {
		
		long timeUID = System.currentTimeMillis();
		// Example: at 1,000,000,000,000 ms the time part is "E8D4A51000", followed by the random
		// part in hex.
		int rndUID = Math.abs(rnd.nextInt());
		
		String UID = new String(Long.toHexString(timeUID) + Integer.toHexString(rndUID));
		
		return new String(UID.toUpperCase());
	}

	
	/**
	 * 
	 * @return limited length UID returned as String
	 */		
	public static String getLimitedLenghtUIDAsString() {
		
		long timeUID = System.currentTimeMillis();		
		int rndUID = Math.abs(rnd.nextInt());
		String UID = new String(Long.toHexString(timeUID) + Integer.toHexString(rndUID));

		
		// The last five characters are taken, so they come from the random part
		// and not only from the clock.
		return new String(UID.toUpperCase()).substring(UID.length() - LIMITED_LENGT);
	}
	
	/**
	 * Provides ID generation (Unique Identifier)
	 * @return long
	 */
	public static long getUIDAsLong() {
		
		long timeUID = System.currentTimeMillis();
		int rndUID = rnd.nextInt(1000000);
		// The decimal time and the random number are joined as text and then parsed, so the result
		// is longer than either part alone.
		String UID = new String(Long.toString(timeUID) + String.format("%06d", rndUID));
		
		long UID_l = Long.valueOf(UID).longValue();
		
		return UID_l;
	}
}
