package com.novell.gw.jclient.application.actions;

import java.awt.event.ActionListener;
import java.util.Date;

/**
 * An action that creates a new calendar item (appointment, task, reminder note), posted or not.
 * The calendar sets the date the new item starts on before running it.
 */
public interface ActionNewCalendarItem extends ActionListener {

	public boolean isCalendarView();

	public void setCalendarView(boolean calendarView);

	public Date getSelectedDate();

	public void setSelectedDate(Date selectedDate);
}
