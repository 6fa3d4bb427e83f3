/*
 * Maps the plus and minus keys to moving the minute field 30 minutes forward or back;
 * getDefaultShift gives the same 30.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.util.Calendar;

public class TimeDocumentHandler implements DocumentChangeHandler
{
	private final String PLUS_KEY = "+";
	
	private final String MINUS_KEY = "-";
	
	private final int HALF_HOUR_SHIFT = 30;

	public boolean canHandle(String key)
	{
		return PLUS_KEY.equals(key) || MINUS_KEY.equals(key);
	}
	
	public int getField(String key)
	{
		return Calendar.MINUTE;
	}
	
	public int getShift(String key)
	{
		if (PLUS_KEY.equals(key))
		{
			return HALF_HOUR_SHIFT;
		}
		if (MINUS_KEY.equals(key))
		{
			return -HALF_HOUR_SHIFT;
		}
		// Keys other than plus or minus shift by 0.
		return 0;
	}
	
	public int getDefaultShift()
	{
		return HALF_HOUR_SHIFT;
	}
}
