/*
 * Holds a list of dates. setDates stores clones, so later changes to the caller's calendars do not
 * show. getDates returns a new array of the stored calendars. The model counts as recurring when
 * it holds more than one date.
 */
package com.novell.gw.jclient.application.controls.autodate;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

public class RecurringModel
{
	private static Logger logger = Logger.getLogger(RecurringModel.class);
	private ArrayList dates;
	
	public RecurringModel()
	{
		this.dates = new ArrayList();
	}

	public GregorianCalendar[] getDates()
	{
		GregorianCalendar[] result = new GregorianCalendar[dates.size()];
		return (GregorianCalendar[]) dates.toArray(result);
	}

	public void setDates(GregorianCalendar[] dates)
	{
		this.dates.clear();
		for(int i = 0; i < dates.length; i++)
		{
			GregorianCalendar date = dates[i];
			this.dates.add(date.clone());
		}
	}
	
	public void clear()
	{
		dates.clear();
	}
	
	public boolean isRecuring()
	{
		// A single date is not recurring.
		return dates.size() > 1;
	}
	
	public boolean isEmpty()
	{
		return dates.size() == 0;
	}
	

}
