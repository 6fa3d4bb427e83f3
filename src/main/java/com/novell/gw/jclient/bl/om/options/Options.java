/*
 * Base class for the option groups. Each subclass reports which group it is by returning one of
 * these constants from getID.
 */
package com.novell.gw.jclient.bl.om.options;

public abstract class Options extends AbstractCloneObject {
	
	public static final String LOGIN_OPTIONS = "Login options";
    
    public static final String GENERAL_OPTIONS = "General options";
    
    public static final String PRINTING_OPTIONS = "Printing options";
    
    public static final String SEND_OPTIONS = "Send options";

    public static final String ADDRESS_BOOK_OPTIONS = "AddressBook options";
    
    public static final String ENVIRONMENT_OPTIONS = "Environment options";
    
    public static final String DATETIME_OPTIONS = "Date & Time options";
    
    public static final String ALARM_OPTIONS = "Alarm options";
    
    public static final String INTERFACE_FONT_OPTIONS = "Interface Font options";
	
	/**
	 * Subclasses return one of the constants above, such as GENERAL_OPTIONS or SEND_OPTIONS.
	 */
	public abstract String getID();

}
