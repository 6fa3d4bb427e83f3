/*
 * Called once for each click that adds or removes a date.
 */
package com.novell.gw.jclient.application.controls.autodate;

public interface AutoDateChangeListener
{
	public void selectionChanged(AutoDateChangeEvent e);
}
