package com.syreren.utils;

import org.apache.log4j.Logger;

/**
 * @description Holds exception messages about configuration information,
 *              used by the (<code>ABSTRACT</code>) <code>Factory class</code>.
 *
 */
public class FactoryConfigurationException extends Exception {

private static Logger logger = Logger.getLogger(FactoryConfigurationException.class);

	/**
     * Default constructor with no description of cause.
     */
	public FactoryConfigurationException() {}
	
    /**
     * Creates object with a descriptive message
     *
     * @param message Cause description.
     */
	public FactoryConfigurationException(String message) {
		
		// getMessage() returns this text. The no-argument constructor leaves it null, which is
		// what InstanceLoader throws.
		super(message);
	}
}
