package com.novell.gw.jclient.application.options.mailto;

import org.apache.log4j.Logger;

public class CommandLineOptions {
	
	private static Logger logger = Logger.getLogger(CommandLineOptions.class);

	//--------------------------------------------------------------------
	// object reference
	private static final CommandLineOptions	instance	                = new CommandLineOptions();

	private static final boolean			DEFAULT_AAFONTS_ENABLED	    = true;

	private static final boolean			DEFAULT_RMI_ENABLED			= true;

	private static final boolean			DEFAULT_WR_ENABLED			= true;

	//--------------------------------------------------------------------
	// member variables
	private boolean			aafontsEnabled		            = DEFAULT_AAFONTS_ENABLED;

	private boolean			rmiEnabled			            = DEFAULT_RMI_ENABLED;

	private boolean			wrEnabled			            = DEFAULT_WR_ENABLED;
	
	private boolean			help					        = false;
	
	private String			mailTo						    = "";

	/*
	 * static getter methods
	 */

	/**
	 * Gets an instance of the {@link CommandLineOptions} class.
	 * 
	 * @return instance of {@link CommandLineOptions}
	 */
	public static CommandLineOptions getOptions() {
		return instance;
	}

	/*
	 * Getter/Setter Methods
	 */

	/**
	 * Returns the <code>true</code> or <code>false</code> which were
	 * specified with the '/aa=' option.
	 * 
	 * @return <code>true</code> or <code>false</code> which were specified
	 *         with '/aa=' option.
	 */
	public boolean isAAFontsEnabled() {
		return this.aafontsEnabled;
	}

	/**
	 * Sets <code>true</code> or <code>false</code> which were specified
	 * with '/aa=' option.
	 * 
	 * @param aafontsEnabled
	 *            <code>true</code> or <code>false</code> which were specified
	 *            with '/aa=' option.
	 */
	public void setAAFontsEnabled(boolean aafontsEnabled) {
		this.aafontsEnabled = aafontsEnabled;
	}

	/**
	 * Sets <code>on</code>, <code>yes</code> => <code>true</code> or
	 * <code>off</code>, <code>no</code> => <code>false</code>.
	 * 
	 * @param value
	 *            {<code>on</code>|<code>off</code>,<code>yes</code>|<code>no</code>}
	 */
	public void setAAFontsEnabled(String value) {
		this.setAAFontsEnabled(
		        (value == null) ? DEFAULT_AAFONTS_ENABLED : isTrue(value, DEFAULT_AAFONTS_ENABLED));
	}

	/**
	 * Returns the <code>true</code> or <code>false</code> which were
	 * specified with the '/rmi=' option.
	 * 
	 * @return <code>true</code> or <code>false</code> which were specified
	 *         with '/rmi=' option.
	 */
	public boolean isRmiEnabled() {
		return this.rmiEnabled;
	}

	/**
	 * Sets <code>true</code> or <code>false</code> which were specified
	 * with '/rmi=' option.
	 * 
	 * @param rmiEnabled
	 *            <code>true</code> or <code>false</code> which were specified
	 *            with '/rmi=' option.
	 */
	public void setRmiEnabled(boolean rmiEnabled) {
		this.rmiEnabled = rmiEnabled;
	}

	/**
	 * Sets <code>on</code>, <code>yes</code> => <code>true</code> or
	 * <code>off</code>, <code>no</code> => <code>false</code>.
	 * 
	 * @param value
	 *            {<code>on</code>|<code>off</code>,<code>yes</code>|<code>no</code>}
	 */
	public void setRmiEnabled(String value) {
		this.setRmiEnabled(
		        (value == null) ? DEFAULT_RMI_ENABLED : isTrue(value, DEFAULT_RMI_ENABLED));
	}
	
	
	/**
	 * Returns the <code>true</code> or <code>false</code> which were
	 * specified with the '/wr=' option.
	 * 
	 * @return <code>true</code> or <code>false</code> which were specified
	 *         with '/wr=' option.
	 */
	public boolean isWREnabled() {
		return this.wrEnabled;
	}

	/**
	 * Sets <code>true</code> or <code>false</code> which were specified
	 * with '/wr=' option.
	 * 
	 * @param wrEnabled
	 *            <code>true</code> or <code>false</code> which were specified
	 *            with '/wr=' option.
	 */
	public void setWREnabled(boolean wrEnabled) {
		this.wrEnabled = wrEnabled;
	}

	/**
	 * Sets <code>on</code>, <code>yes</code> => <code>true</code> or
	 * <code>off</code>, <code>no</code> => <code>false</code>.
	 * 
	 * @param value
	 *            {<code>on</code>|<code>off</code>,<code>yes</code>|<code>no</code>}
	 */
	public void setWREnabled(String value) {
		this.setWREnabled(
		        (value == null) ? DEFAULT_WR_ENABLED : isTrue(value, DEFAULT_WR_ENABLED));
	}
	
	
	public boolean isHelp() {
		return help;
	}

	public void setHelp(boolean help) {
		this.help = help;
	}

	public String getMailTo() {
		return mailTo;
	}

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}
	
	
	
	/**
	 * Checks for <code>on</code>, <code>yes</code>, <code>1</code> or
	 * <code>true</code> value => returns <code>true</code>.
	 * 
	 * @param value
	 *            is the value to check.
	 * @param defaultVal
	 *            is the value returned when <code>value</code> is
	 *            <code>null</code>.
	 * @return <code>true</code> or <code>false</code> due to the check of
	 *         the given <code>value</code>.
	 */
	private static boolean isTrue(String value, boolean defaultVal) {
		if (value == null) {
			return defaultVal;
		}
		value = value.toLowerCase().trim();
		return (value.equalsIgnoreCase("on") || value.equalsIgnoreCase("yes") || value.equals("1") || value
		        .equalsIgnoreCase("true"));
	}

	/*
	 * Constructor
	 */

	/**
	 * Standard constructor
	 */
	private CommandLineOptions() {
		super();
	}

	/*
	 * Class specific methods
	 */

	/**
	 * <p>
	 * Overwritten <code>toString</code> to print out the command line help.
	 * </p>
	 * 
	 * @return the command line help
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
	     buf.append("NAME:").append("\n")
		    .append("\t").append("groupwise").append("\n")
		    .append("\n")
		    .append("DESCRIPTION:").append("\n")
		    .append("\t").append("Novell GroupWise Cross Platform Client").append(".").append("\n")
		    .append("\n"); 
		    buf.append("SYNOPSIS:").append("\n")
		    .append("\t").append("groupwise").append(" [OPTIONS]").append("\n")
		    .append("\n")
		    .append("\t-@u=?").append("\n")
		    .append("\t\t - Displays a login dialog box whenever you open GroupWise, allowing you to supply any necessary login information.").append("\n")
		    .append("\n")
		    .append("\t-@u=<user_ID>").append("\n")
		    .append("\t\t - Lets you use your GroupWise user ID to open GroupWise as yourself on another users computer. The other user remains logged on to the network.").append("\n")
		    .append("\n")
		    .append("\t-aa={{on|off},{yes|no},{1|0}}").append("\n")
		    .append("\t\t - switch anti aliased fonts on/off (on by default)").append("\n")
		    .append("\n")
		    .append("\t-h,--help").append("\n")
		    .append("\t\t - display this help without starting ").append("groupwise").append("\n")
		    .append("\n")
		    .append("\t-ipa=<ip_address_or_hostname>").append("\n")
		    .append("\t\t - Lets you specify the IP address (x.x.x.x) or the name of the IP address when you are running in client/server mode.").append("\n")
		    .append("\n")
		    .append("\t-ipp=<port_number>").append("\n")
		    .append("\t\t - Lets you specify the IP port when you are running in client/server mode. ").append("\n")
		    .append("\n")
		    .append("\t-l=xx").append("\n")
		    .append("\t\t - Applies only if you have two or more language versions or language modules. This option instructs GroupWise to override the default environment language (under General Environment in Options) with the language specified by the language code (xx). See the User Guide for valid language codes.").append("\n")
		    .append("\n")
		    .append("\tmailto:<url_parameters>").append("\n")
		    .append("\t\t - start ").append("groupwise").append(" and compose a new mail with the parameters from the mailto URL as defined in RFC 822:").append("\n")
		    .append("\t\t\tto=<to_email>[,<to_email>] - list of TO: recipients").append("\n")
    	    .append("\t\t\tcc=<cc_email>[,<cc_email>] - list of CC: recipients").append("\n")
    	    .append("\t\t\tbcc=<bcc_email>[,<bcc_email>] - list of BCC: recipients").append("\n")
    	    .append("\t\t\tsubject=<url_encoded_subject> - mail subject with encoded spaces and separators (&, =, /, etc.)").append("\n")
    	    .append("\t\t\tbody=<url_encoded_body> - mail body with encoded spaces and separators (&, =, /, etc.)").append("\n");

		buf.append("\n")
		    .append("\t-ph=<pathname>").append("\n")
		    .append("\t\t - Lets you specify the path to the post office.").append("\n")
		    .append("\n")
		    .append("\t-pc=<path_to_caching_mailbox>").append("\n")
		    .append("\t\t - Opens GroupWise in Caching mode. GroupWise must be restarted when you change from Online to Caching.").append("\n")
		    .append("\n")
		    .append("\t-r,--rmi={{on|off},{yes|no},{1|0}}").append("\n")
		    .append("\t\t - switch RMI Server on/off (on by default) to enable running of only one instance of ").append("groupwise").append("\n")
		    .append("\n")
		    .append("\t-ui=gtk").append("\n")
		    .append("\t\t - Uses the GTK look and feel for the GroupWise client. This only works on Linux using the GNOME* desktop manager.").append("\n")
		    .append("\n")
		    .append("\t-wr={{on|off},{yes|no},{1|0}}").append("\n")
		    .append("\t\t - switch third party HTML viewer on/off (on by default) for use when viewing messages").append("\n")
		    .append("\n")
		    .append("").append("\n");
		
		return buf.toString();
	}

}
