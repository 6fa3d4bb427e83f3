package com.novell.gw.jclient.application.frames.options.compose;

import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

/**
 * A panel that edits an options object: it takes the object in setOptions and writes the
 * control values back into it in collectValues.
 */
public interface OptionsAcceptable {

	void setOptions(AbstractCloneObject option) throws IllegalArgumentException;

	void collectValues();
}
