// Stand-in for the outside mail engine.
package com.novell.gw.engine;

public class EngineException extends Exception {
	private final int errorCode;

	public EngineException(String message) { this(0, message); }

	public EngineException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public static String getErrorString(int errorCode) { return Engine.getInstance().getResourceString(errorCode); }
	public int getErrorCode() { return errorCode; }
}
