package com.novell.gw.jclient.bl.om.options;

import java.io.Serializable;

/**
 * Base of the option objects the option panes edit; clone gives a shallow copy.
 */
public abstract class AbstractCloneObject implements Cloneable, Serializable {

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.toString());
		}
	}
}
