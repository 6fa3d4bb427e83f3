package com.novell.gw.jclient.application;

/**
 * Switches for running the client during development.
 */
public class DevModeUtils
{
	/**
	 * True when the JVM is started with -Dgwclient.testresources=true; the client then loads the
	 * test string bundle.
	 */
	public static boolean useTestResources()
	{
		return Boolean.getBoolean("gwclient.testresources");
	}
}
