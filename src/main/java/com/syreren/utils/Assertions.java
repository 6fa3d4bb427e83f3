package com.syreren.utils;

import org.apache.log4j.Logger;

/**
 * @description Utility class, holding static assertion-methods,
 *              intended as an utility tool, handling assertion and
 *              <code>Project state</code> violation situations.
 *
 */
public final class Assertions {

    //**************************************************************************
    // Asserting methods.
    
    /**
     * VM state violation.
     *
     * @param message Violation description.
     */
    public static void assertIllegalState(String message) {
        // This always throws. Every message gets the "Assertion failed. " prefix.
        throw new IllegalStateException("Assertion failed. " + message);
    }
    
    /**
     * Illegal argument value.
     *
     * @param message Illegal argument value description.
     */
    public static void assertIllegalArgument(String message) {
        throw new IllegalArgumentException("Assertion failed. " + message);
    }
    
    /**
     * Not null assertion.
     *
     * @param object Assertable object.
     * @param message Not null description.
     */
    public static void assertNotNull(Object object, String message) {
        
        if (object == null) {
            // A null value is reported as IllegalArgumentException, not NullPointerException.
            throw new IllegalArgumentException("Assertion failed. " + message);
        }
    }
    
    /**
     * Not null assertion.
     *
     * @param object Assertable object.
     * @param message Not null description.
     */
    public static void assertNotNull(Object object, String message, Logger logger) {
        
        if (object == null) {
            // The error is logged before the throw, so it appears in the log even if a caller
            // catches the exception.
            logger.error("Assertion failed. " + message);
            throw new IllegalArgumentException("Assertion failed. " + message);
        }
    }
    
    /**
     * Non-null empty array assertion.
     *
     * @param array Assertable object.
     * @param message Non-null empty array description.
     */
    public static final void assertNonZeroLengthArray(Object[] array, String message) {
        
        // A null array fails with the fixed text "Array parameter is null", not with the caller's
        // message.
        Assertions.assertNotNull(array, "Array parameter is null");
        
        if (array.length == 0) {
            throw new IllegalArgumentException("Assertion failed. " + message);
        }
    }
    
    /**
     * Non-null empty string assertion.
     *
     * @param string Assertable object.
     * @param message Non-null empty string description.
     */
    public static final void assertNonZeroLengthString(String string, String message) {
        
        Assertions.assertNotNull(string, "String parameter is null");
        
        if (string.length() == 0) {
            throw new IllegalArgumentException("Assertion failed. " + message);
        }
    }
    
    /**
     * Non-null empty string assertion.
     *
     * @param string Assertable object.
     * @param message Non-null empty string description.
     */
    public static final void assertNonZeroLengthString(String string, String message, Logger logger) {
        
        // Uses the overload without a logger, so a null string throws without being logged. Only
        // an empty string is logged.
        Assertions.assertNotNull(string, "String parameter is null");
        
        if (string.length() == 0) {
        	logger.error("Assertion failed. " + message);
        	
            throw new IllegalArgumentException("Assertion failed. " + message);
        }
    }
    
    /**
     * Argument type assertion.
     *
     * @param object Assertable object.
     * @param type Expected object class.
     * @param logger Logger
     */
    public static final void assertClass(Object object, java.lang.Class type, Logger logger) {
        
        // isInstance(null) is false, so a null object also fails this check.
        if (!type.isInstance(object)) {
        	String message = "Assertion failed. Illegal argument class type";
        	logger.error(message);
            throw new IllegalArgumentException(message);
        }
    }
    
    /**
     * Illegal method access.
     */
    public static void assertIllegalMethodAccess() {
    	
    	// This always throws, whatever the caller state.
    	throw new IllegalStateException("Illegall method access");
    }
}
