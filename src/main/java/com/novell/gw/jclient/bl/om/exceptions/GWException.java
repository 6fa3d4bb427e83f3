package com.novell.gw.jclient.bl.om.exceptions;

/**
 * Base of the client's checked exceptions. The explanation is the text shown to the user; it
 * defaults to the message.
 */
public class GWException extends Exception {

	private String explanation;

	public GWException(String message) {
		this(message, message, null);
	}

	public GWException(String message, String explanation, Throwable cause) {
		super(message, cause);
		this.explanation = explanation;
	}

	public String getExplanation() {
		return explanation;
	}
}
