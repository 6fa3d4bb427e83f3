// Stand-in for the outside mail engine: a recipient name that matches nobody.
package com.novell.gw.ab;

import com.novell.gw.engine.EngineException;

public class UnresolvedAddressException extends EngineException {
	public UnresolvedAddressException(String name) {
		super("Unresolved address: " + name);
	}
}
