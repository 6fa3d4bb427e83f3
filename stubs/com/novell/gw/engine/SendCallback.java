// Stand-in for the outside mail engine.
package com.novell.gw.engine;

public interface SendCallback {
	void sendFailed(int errorCode);

	void sendSucceeded();
}
