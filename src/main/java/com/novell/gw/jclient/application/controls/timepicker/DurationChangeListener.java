/*
 * Callback that receives a DurationChangeEvent when a duration is reported changed.
 */
package com.novell.gw.jclient.application.controls.timepicker;

public interface DurationChangeListener {
	public void valueChanged(DurationChangeEvent e);
}
