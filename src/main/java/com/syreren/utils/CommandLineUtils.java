/*
 * Scans command-line arguments for the "-eml" flag and returns the argument after it as a File, or
 * null when the flag is absent or comes last.
 */
package com.syreren.utils;

import java.io.File;

import org.apache.log4j.Logger;

public class CommandLineUtils {
	
	private static Logger logger = Logger.getLogger(CommandLineUtils.class);
	
	private static final String OPEN_EML_FILE_PARAMETER = "-eml";
	
	public static File getOpenEmlFile(String[] args) {
		
		int i = 0;
		
		while (i < args.length) {
			if (args[i++].equals(OPEN_EML_FILE_PARAMETER)) {
				if (i < args.length) {
					return new File(args[i++]);
				}
			}
		}
		
		return null;
	}
	
}
