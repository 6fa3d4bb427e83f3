/*
 * A one-month calendar in which clicking a day toggles it in or out of a multi-selection. Selected
 * days are drawn bold in darker colours, and today's day gets a border. Selections live in a map
 * keyed by GWCalendarUtils.calendarToString, so two calendar objects for the same day share one
 * entry. Each click updates the map, tells every AutoDateChangeListener the date and whether it
 * was added, then refreshes the view. addMultiselectDate accepts only dates inside gcCurrDay's
 * month, so setCurrDay must come before addMultiselectDates.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.gwcalendar.DayBorder;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.dailycalendar.DailyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class AutoDateCalendar extends DailyCalendar
{
	private static Logger logger = Logger.getLogger(AutoDateCalendar.class);

	/**
	 * Keys are calendarToString text and values are the calendar objects passed in. A repeated day
	 * replaces the earlier value.
	 */
	private HashMap multiselectedDates;
	private Font fntBold;
	private Dimension size;
	private DayBorder dayBorder;
	/**
	 * These lighter shades mark unselected days. refreshDateLabelView compares against them to
	 * decide which darker ColorConstants colour a selected day gets.
	 */
	private Color clrDaysHolyLigth;
	private Color clrDaysWorkLigth;
	private JLabel btnToday;
	private ArrayList listeners;
	
	/**
	 * Both sizes are offsets from the look-and-feel font size. For example, a size of 12 gives
	 * buttons 8.5 and the label 10.
	 */
	private static final float BTN_FONT_SIZE = PLAFChanger.getFontSize() - 3.5f;
	private static final float LBL_FONT_SIZE = PLAFChanger.getFontSize() - 2f;    	
    
    /**
     * Fixes the minimum and preferred size to the dimension computed in init.
     */
    protected void buildUI()
    {
    	super.buildUI();

        setMinimumSize(size);
        setPreferredSize(size);
    }
    
	protected void init()
	{
		super.init();
		listeners = new ArrayList();
		
		multiselectedDates = new HashMap();
		fntBold = Utils.deriveFont(fntDates, Font.BOLD);
		
		clrDaysHolyLigth = new Color(255, 125, 125);
		clrDaysWorkLigth = new Color(125, 125, 125);
		
		int fontHeight = PLAFChanger.getFontSize();
		// For example, a font size of 12 gives 124 by 110 pixels.
		size = new Dimension(fontHeight * 10 + 4, fontHeight * 10 - 10);
		
		dayBorder = new DayBorder(DayBorder.BORDER_TODAY_UNSELECTED);
		
		isSelectedRectangleShowing = false;
		
		dimMinDaysButtSize = new Dimension(17, 10);
		dimMinMonthSize = new Dimension(94, 12);
		
    	// Shrinks the header, date and day fonts. fntBold is then derived again from the resized
    	// fntDates, so selected days match the size of unselected ones.
    	lblHeader.setFont(Utils.deriveFont(lblHeader.getFont(), Font.BOLD, BTN_FONT_SIZE));
        fntDates = Utils.deriveFontForSize(fntDates, BTN_FONT_SIZE);
        fntDays = Utils.deriveFontForSize(fntDays, BTN_FONT_SIZE);
        fntBold = Utils.deriveFont(fntDates, Font.BOLD, BTN_FONT_SIZE);
        setFont(Utils.deriveFontForSize(lblHeader.getFont(), LBL_FONT_SIZE));
	}

	public void refreshView()
	{
		super.refreshView();
		repaint();
	}

    /**
     * Null dates and dates outside the shown month are dropped without notice.
     */
    private void addMultiselectDate(GregorianCalendar date)
    {
    	if(date != null)
    	{
	    	if(isDateBelongsToThisMonth(date))
	    	{
	    		String dateKey = (GWCalendarUtils.calendarToString(date));
	    		multiselectedDates.put(dateKey, date);
	    	}
    	}
    }
    
    public void clearMultiselectDates()
    {
    	multiselectedDates.clear();
    }
    
    private void removeMultiselectDate(GregorianCalendar date)
    {
    	String dateKey = (GWCalendarUtils.calendarToString(date));
    	multiselectedDates.remove(dateKey);
    }
    
    /**
     * HashMap.values() is a live view, so later selection changes show through it.
     */
    public Collection getMultiselectDates()
    {
    	return multiselectedDates.values();
    }

    /**
     * The array itself must not be null. Null or out-of-month entries are skipped by
     * addMultiselectDate.
     */
    public void addMultiselectDates(GregorianCalendar[] dates)
    {
    	for(int i = 0; i < dates.length; i++)
    		addMultiselectDate(dates[i]);
    }
    
    public void setCurrDay(GregorianCalendar gc)
    {
        // Cloning matters because AutodateCalendarPanel passes one startDate to all twelve
        // calendars and advances it between calls.
        gcCurrDay = (GregorianCalendar)gc.clone();
    }
    
    /**
     * True only for times from 00:00:00.000 on the 1st of gcCurrDay's month up to the last
     * millisecond before the next month starts.
     */
    public boolean isDateBelongsToThisMonth(GregorianCalendar checkedDate)
    {
    	GregorianCalendar gcFirstDay = (GregorianCalendar) gcCurrDay.clone();

    	gcFirstDay.set(Calendar.DATE, 1);
    	gcFirstDay.set(Calendar.HOUR_OF_DAY, 0);
    	gcFirstDay.set(Calendar.MINUTE, 0);
    	gcFirstDay.set(Calendar.SECOND, 0);
    	gcFirstDay.set(Calendar.MILLISECOND, 0);
    	
    	GregorianCalendar gcLastDay = (GregorianCalendar) gcFirstDay.clone();
    	// E.g. March 1 00:00 becomes April 1 00:00, then March 31 23:59:59.999.
    	gcLastDay.add(Calendar.MONTH, 1);
    	gcLastDay.add(Calendar.MILLISECOND, -1);

    	// Both bounds are inclusive: exactly 00:00 on the 1st and the last millisecond of the
    	// month both count.
    	if(!checkedDate.getTime().before(gcFirstDay.getTime()) &&
    		!checkedDate.getTime().after(gcLastDay.getTime()))
    		return true;
    	
    	return false;
    }
    
	public void paint(Graphics g)
	{
		super.paint(g);

		GregorianCalendar today = GWCalendarUtils.getToday();
		
    	// The border is drawn only when today falls in this month and setTodayColor has found
    	// today's label.
    	if(isDateBelongsToThisMonth(today))
    	{
    		if(btnToday != null)
    		{
		    	// The border sits one pixel outside the label. The height grows by two so that
		    	// both the top and the bottom edges are covered.
		    	int space = 1;
		    	// Label bounds are relative to its parent, so they are converted into this
		    	// component's coordinates before painting.
		    	Rectangle rectToday = SwingUtilities.convertRectangle(
																	btnToday.getParent(),
																	btnToday.getBounds(),
																	this);
		    	
		    	dayBorder.paintBorder(
						this,
						g,
						rectToday.x - space,
						rectToday.y - space,
						rectToday.width + space, 
						rectToday.height + space*2);
	    	}
		}
	}
	
	/**
	 * Compares formatted dates, so the time of day is ignored. btnToday is assigned only here and
	 * never cleared; paint relies on the month check instead.
	 */
	protected void setTodayColor(GregorianCalendar gc, int index)
	{
		String strToday = GWCalendarUtils.getDateFormat().format(GWCalendarUtils.getToday().getTime());
		String strDate = GWCalendarUtils.getDateFormat().format(gc.getTime());
		
		if(strDate.equals(strToday))
			btnToday = btnDates[index];
	}
	
	/**
	 * Empty slots get blank text and are disabled. Days in the selection are bold, and their
	 * colour is darkened.
	 */
	protected void refreshDateLabelView(int index)
	{
		String strValue = "";
		if(days[index] != null)
		{
			strValue += days[index].get(Calendar.DAY_OF_MONTH);
			
			String strDateKey = GWCalendarUtils.calendarToString(days[index]);
			
			if(multiselectedDates.containsKey(strDateKey))
			{
				// The colour is darkened only while the foreground still holds the light shade set
				// by setWeekEndColor.
				if(btnDates[index].getForeground().equals(clrDaysHolyLigth))
					btnDates[index].setForeground(ColorConstants.clrDaysHoly);
				else if(btnDates[index].getForeground().equals(clrDaysWorkLigth))
					btnDates[index].setForeground(ColorConstants.clrDaysWork);
				
				btnDates[index].setFont(fntBold);
			}
			else
			{
				btnDates[index].setFont(fntDates);
			}
		}
		btnDates[index].setText(strValue);
		
		btnDates[index].setEnabled(days[index] != null);
		btnDates[index].setBorder(null);
	}
	
	/**
	 * Saturdays and Sundays get the light red, and all other days the light grey.
	 */
	protected void setWeekEndColor(GregorianCalendar gc, int i)
	{
		if(gc.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ||
				gc.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
        {
        	btnDates[i].setForeground(clrDaysHolyLigth);
        }
        else
        {
        	btnDates[i].setForeground(clrDaysWorkLigth);
        }
	}

	/**
	 * Clicks on empty slots are consumed and ignored. Otherwise the day flips between selected and
	 * unselected, and listeners learn which way it went.
	 */
	public void mouseClicked(MouseEvent e)
	{
		DailyLabel strClickedDate = (DailyLabel) e.getSource();
		GregorianCalendar date = days[strClickedDate.getIndex()];
		if(date == null)
		{
			e.consume();
			return;
		}

		String dateKey = GWCalendarUtils.calendarToString(date);

		if(multiselectedDates.containsKey(dateKey) == true)
		{
			removeMultiselectDate(date);
			fireAutoDateChanged(new AutoDateChangeEvent(date, false));
		}
		else
		{
			addMultiselectDate(date);
			fireAutoDateChanged(new AutoDateChangeEvent(date, true));
		}

		refreshView();
	}
	
    public void addAutoDateChangeListener(AutoDateChangeListener l)
    {
    	listeners.add(l);
    }
    
    public void removeAutoDateChangeListener(AutoDateChangeListener l)
    {
    	listeners.remove(l);
    }

    /**
     * Listeners are called in registration order on the calling thread.
     */
    private void fireAutoDateChanged(AutoDateChangeEvent e)
    {
    	for(int i = 0; i < listeners.size(); i++)
    	{
    		((AutoDateChangeListener) listeners.get(i)).selectionChanged(e);
    	}
    }
}
