/*
 * Shows one year as twelve AutoDateCalendar months in a 3x4 grid, with a year spinner above. The
 * selected dates are held across all years. Each month reports clicks through selectionChanged,
 * which updates the map keyed by calendarToString. A year change runs validateCalendars, which
 * points each month at its month and reloads it from the map. setSelectedDates moves the spinner
 * with isYearAdjusting set, so the listener skips its own rebuild, then rebuilds once itself.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AutodateCalendarPanel extends JComponent implements AutoDateChangeListener
{
	private static Logger logger = Logger.getLogger(AutodateCalendarPanel.class);
	private static final int CALENDARS_COUNT = 12;
	
	/**
	 * Holds dates from every year, not only the one on screen.
	 */
	private HashMap selected;
	private AutoDateCalendar[] calendars;
	/**
	 * A shared cursor. validateCalendars advances it twelve months, so afterwards it sits in
	 * January of the following year.
	 */
	private GregorianCalendar startDate;
	private SpinYearButtons spinButtons;
	private boolean isYearAdjusting;
	
	public AutodateCalendarPanel()
	{
        setDoubleBuffered(true);
		selected = new HashMap();
		calendars = new AutoDateCalendar[CALENDARS_COUNT];
		startDate = GWCalendarUtils.getToday();
		
		setLayout(new BorderLayout());
		
		buildUI();
	}
	
	private void buildUI()
	{
		final int gap = 10;
		OrientablePanel monthPaneContainer = new OrientablePanel(new GridLayout(3, 4, gap, gap));
		
		for(int i = 0; i < calendars.length; i++)
		{
			calendars[i] = new AutoDateCalendar();

			calendars[i].addAutoDateChangeListener(this);
			monthPaneContainer.add(calendars[i]);
		}

		JPanel calendarsPanel = new JPanel();
		calendarsPanel.add(monthPaneContainer);
		add(calendarsPanel, BorderLayout.CENTER);

		JPanel yearButtonsPanel = new JPanel();
		spinButtons = new SpinYearButtons();
		spinButtons.addPropertyChangeListener("Date_changed", new DateChangeListener());
		yearButtonsPanel.add(spinButtons);
		add(yearButtonsPanel, BorderLayout.NORTH);
	}
	
	public void selectionChanged(AutoDateChangeEvent e)
	{
		GregorianCalendar date = e.getDate();
		String key = GWCalendarUtils.calendarToString(date);
		
		if(e.wasAdded())
		{
			selected.put(key, date);
		}
		else
		{
			selected.remove(key);
		}
	}
	
	private void validateCalendars()
	{
		// Only the month matters here. Adding months may clamp the day, so January 31 becomes
		// February 28 and then March 28, but each calendar still gets the right month.
		startDate.set(Calendar.MONTH, Calendar.JANUARY);

		GregorianCalendar[] dates = getSelectedDates();

		for(int i = 0; i < calendars.length; i++)
		{
			calendars[i].setCurrDay(startDate);
			calendars[i].clearMultiselectDates();
			// Each calendar keeps only the dates that fall in its own month.
			calendars[i].addMultiselectDates(dates);
			calendars[i].refreshView();
			
			startDate.add(Calendar.MONTH, 1);
		}
	}
	
	public void setSelectedDates(GregorianCalendar[] dates)
	{
		selected.clear();
		for(int i = 0; i < dates.length; i++)
		{
			GregorianCalendar date = dates[i];
			// startDate ends on the last array entry, so the spinner shows that date's year.
			startDate.setTime(date.getTime());
			String key = GWCalendarUtils.calendarToString(date);
			selected.put(key, date);
		}

		// in case if we are adjusting to date which has nothing selected
		if(dates.length == 0)
			startDate.setTime(GWCalendarUtils.getToday().getTime());

		// Stops DateChangeListener from rebuilding before the map is complete. validateCalendars
		// below runs the single rebuild.
		isYearAdjusting = true;
		goToYear(startDate.get(Calendar.YEAR));
		isYearAdjusting = false;
		validateCalendars();
	}
	
	public GregorianCalendar[] getSelectedDates()
	{
		GregorianCalendar[] result = new GregorianCalendar[selected.size()];
		// The order follows HashMap iteration, not date order.
		result = (GregorianCalendar[])selected.values().toArray(result);
		
		return result;
	}
	
	public void reset()
	{
		selected.clear();
		// The calendars are rebuilt only through the spinner's Date_changed event, because
		// isYearAdjusting is false here.
		goToYear(GWCalendarUtils.getToday().get(Calendar.YEAR));
	}
	
	private void goToYear(int year)
	{
		spinButtons.setYear(year);
	}

	private class DateChangeListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent evt)
		{
			if(isYearAdjusting == false)
			{
				startDate.setTime(((GregorianCalendar)evt.getNewValue()).getTime());
				validateCalendars();
			}
		}
	}	
}
