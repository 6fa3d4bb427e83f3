/*
 * Carries one toggle from AutoDateCalendar: the date clicked and whether it was added to or
 * removed from the selection.
 */
package com.novell.gw.jclient.application.controls.autodate;

import java.util.GregorianCalendar;

public class AutoDateChangeEvent
{
	private GregorianCalendar date;
	private boolean wasAdded;
	
	public AutoDateChangeEvent(GregorianCalendar date, boolean wasAdded)
	{
		this.date = date;
		this.wasAdded = wasAdded;
	}
	
	public GregorianCalendar getDate()
	{
		return date;
	}
	
	public boolean wasAdded()
	{
		return wasAdded;
	}
}
