/*
 * Text field that can be told to commit its typed edits.
 */
package com.novell.gw.jclient.application.controls.timepicker;

public interface MutableTextField {
	public void commit();
}
