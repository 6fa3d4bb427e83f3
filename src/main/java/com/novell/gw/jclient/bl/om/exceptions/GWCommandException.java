package com.novell.gw.jclient.bl.om.exceptions;

/**
 * Thrown by the command managers and the options store when an engine or file operation fails.
 */
public class GWCommandException extends GWException {

	public GWCommandException(String message) {
		super(message);
	}

	public GWCommandException(String message, Throwable cause) {
		super(message, message + " " + cause, cause);
	}

	public GWCommandException(String message, String explanation, Throwable cause) {
		super(message, explanation, cause);
	}

	public GWCommandException(Throwable cause) {
		super(String.valueOf(cause), String.valueOf(cause), cause);
	}
}
