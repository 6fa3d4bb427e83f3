package com.novell.gw.jclient.bl.om.options.properties;

import com.novell.gw.jclient.bl.om.options.Options;

import java.util.Properties;

/**
 * Converts one kind of Options to and from the Properties kept in its options file.
 */
public abstract class OptionsProperties {

	public abstract Options readOptions(Properties properties);

	public abstract Properties createProperties(Options options);

	/**
	 * Accepts "true" or "false" in any case; anything else throws IllegalArgumentException.
	 */
	protected boolean readBoolean(String value) {
		if ("true".equalsIgnoreCase(value)) {
			return true;
		}
		if ("false".equalsIgnoreCase(value)) {
			return false;
		}
		throw new IllegalArgumentException("Not a boolean: " + value);
	}
}
