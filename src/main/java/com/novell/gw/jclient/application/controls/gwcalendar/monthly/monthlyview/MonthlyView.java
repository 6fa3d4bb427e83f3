/*
 * Calendar month view: a weekday header row over a 6 by 7 grid of day cells, wrapped in a
 * GlassPanel that adds hover popups and arrow-key navigation. buildUI creates the borders, header,
 * grid and popup. refresh fills the days array around currentDay and sets each cell's title,
 * colors and border. It then computes the view interval, loads each day's items and applies the
 * task, note and appointment toggles. The popup mirrors one cell and is refreshed and bordered
 * along with the grid. It is closed on state changes and when the selected day leaves the shown
 * month.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarStateEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarViewController;
import com.novell.gw.jclient.application.controls.gwcalendar.DayBorder;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.BorderedCalendarItemPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemPanelPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.StaticCalendarItemPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

public class MonthlyView extends CalendarView
{
  private static Logger logger = Logger.getLogger(MonthlyView.class);
	/**
	 * 42 cells is six weeks of seven days, which is enough rows for any month whatever weekday it
	 * starts on.
	 */
	private static int CAL_SIZE = 42;
	
	/**
	 * Parallel to days: bxDays[i] is the cell that shows the date days[i], for i from 0 to 41.
	 */
	private BorderedCalendarItemPanel[] bxDays;
	
	private Border borderHeader;
	private Border borderCurrent;
	private Border borderTodayCurrent;
	private Border borderToday;
	
	private int minimumCellWidth;
	private int minimumCellHeight;
	
	private GregorianCalendar[] days;
	/**
	 * Spans from the start of the first cell's day to the end of the last cell's day, including
	 * days outside the month.
	 */
	private TimeInterval viewInterval;
	private GlassPanel glassPanel;
	// the default border of the day cell
	private DayBorder borderDefault;
	
	private CalendarItemPanelPopup popup;
	
	public MonthlyView(GregorianCalendar currentDay, TypesToggle typesToggle, MVCController controller)
	{
		super(currentDay, typesToggle, controller);
	}
	
	protected MVCController createController(MVCController parentController)
	{
		return new CalendarViewController(this, parentController);
	}
	
	protected void buildUI()
	{
		super.buildUI(); 

		// The view itself takes no focus; requestFocus below passes it to the glass panel, which
		// holds the key listener.
		setFocusable(false);
		
		days = new GregorianCalendar[CAL_SIZE];
		bxDays = new BorderedCalendarItemPanel[CAL_SIZE];

		borderCurrent = new DayBorder(DayBorder.BORDER_DAY_SELECTED, 2);
		borderTodayCurrent = new DayBorder(DayBorder.BORDER_TODAY_SELECTED, 2);
		borderToday = new DayBorder(DayBorder.BORDER_TODAY_UNSELECTED);
		borderHeader = new LineBorder(Color.GRAY, 1);

		
		borderDefault = new DayBorder(DayBorder.BORDER_DAY_UNSELECTED);

		// These minimum sizes must be set before buildGrid runs, because buildGrid applies them to
		// each cell.
		minimumCellWidth = 70;
		minimumCellHeight = 50;
		
		lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
		
		Font font = lblTitle.getFont();
		lblTitle.setFont(font.deriveFont(Font.BOLD));
		
	  titlePanel.add(buildHeader(), BorderLayout.CENTER);
		
		popup = new CalendarItemPanelPopup();
		
		glassPanel = new GlassPanel(buildGrid(), popup, this);
	  add(glassPanel, BorderLayout.CENTER);
	  
	}
	
  /**
   * Applies one type's visibility to the popup and to every grid cell, so it must not run before
   * buildGrid fills bxDays.
   */
  private void adjustItems(boolean value, String type)
  {
 	  popup.setShowItems(value, type);

	  for (int i=0; i<CAL_SIZE; i++)
      bxDays[i].setShowItems(value, type);
  }

  protected void adjustTasks()
  {
    adjustItems(typesToggle.isShowTasks(), "Task");
  }
	
	protected void adjustNotes()
	{
    adjustItems(typesToggle.isShowNotes(), "Note");
	}

	protected void adjustAppointments()
	{
    // The appointments toggle maps to the "AllDayEvent" type string, which is the same key
    // refreshCalendarItemPanel uses for meetings.
    adjustItems(typesToggle.isShowAppointments(), "AllDayEvent");
	}
	
	private JPanel buildHeader()
	{
		JPanel p = new OrientablePanel(new GridLayout(1, 7, 1, 1));
		
		// Calendar weekday constants start at 1, so ind = i + first - 1 wraps past 6; e.g. a first
		// day of 2 gives indices 1 through 6 and then 0.
		int indToday = GWCalendarUtils.getToday().getFirstDayOfWeek();
		for(int i = 0; i < 7; i++)
		{
			int ind = i + indToday - 1;
			if(ind >= 7)
				ind = ind % 7;
			JLabel lb = new JLabel(GWCalendarUtils.dayNames[ind]);
			lb.setHorizontalAlignment(SwingConstants.CENTER);
			lb.setOpaque(true);
			lb.setBorder(borderHeader);
			lb.setBackground(Color.white);
			// A Sunday-start week colors its first and last columns. Any other start colors the
			// last two columns, which are Saturday and Sunday when the week starts on Monday.
			if(indToday == Calendar.SUNDAY)
			{
				if(i == 0 || i == 6)
					lb.setForeground(ColorConstants.clrDaysHoly);
			}
			else
				if(i == 5 || i == 6)
					lb.setForeground(ColorConstants.clrDaysHoly);
			p.add(lb);
		}
		return p;
	}
	
	private JPanel buildGrid()
	{
 		JPanel p = new OrientablePanel(new GridLayout(6, 7, 1, 1));
		
		for(int i = 0; i < CAL_SIZE; i++)
		{
      // Every cell shares this view's controller.
      bxDays[i] = new BorderedCalendarItemPanel(false, getController());
			bxDays[i].setMinimumSize(new Dimension(minimumCellWidth, minimumCellHeight));
			p.add(bxDays[i]);
		}
		return p;
	}
	
	protected int getViewType()
	{
		return 2;
	}
	
	public void closePopup()
	{
		this.popup.close();
	}
	
	/**
	 * Closes the popup before the base class handles the change, so a clone of outdated content is
	 * not left showing.
	 */
	public void change(CalendarStateEvent csEvent)
	{
		this.closePopup();
		
		super.change(csEvent);
	}
	
	/**
	 * A null interval refreshes the popup, if shown, and all 42 cells. Otherwise only the cells,
	 * and the popup, whose day falls inside the interval are reloaded.
	 */
	private void refreshItems(ItemList arr, TimeInterval interval)
	{
		if (interval == null)
		{
			if (this.popup.getContentPanel() != null)
				this.refreshPopup(arr);
			
			for(int i = 0; i < CAL_SIZE; i++)
				this.refreshCalendarItemPanel(bxDays[i], arr, days[i]);
		}
		else
		{
			if((this.popup.getContentPanel() != null) && interval.contains(popup.getCurrentDate()))
        this.refreshPopup(arr);

			for(int i = 0; i < CAL_SIZE; i++)
				if (interval.contains(days[i]))
					this.refreshCalendarItemPanel(bxDays[i], arr, days[i]);
		}
	}
	
	/**
	 * fillCalendarItems splits the list for this one date into meetings, tasks and notes, and each
	 * group is handed to the cell under its type string.
	 */
	private void refreshCalendarItemPanel(BorderedCalendarItemPanel calendarItemPanel, ItemList arr, GregorianCalendar dayToShow)
	{
    Date currentDate = dayToShow.getTime();
  
    IDObjectsCollection meetingList = new IDObjectsCollection();
    IDObjectsCollection taskList = new IDObjectsCollection();
    IDObjectsCollection noteList = new IDObjectsCollection();
		GWCalendarUtils.fillCalendarItems(arr, currentDate, meetingList, taskList, noteList);

		calendarItemPanel.setItems(dayToShow, meetingList, "AllDayEvent");
    calendarItemPanel.setItems(dayToShow, taskList, "Task");
    calendarItemPanel.setItems(dayToShow, noteList, "Note");
	}
	
	private void refreshPopup(ItemList arr)
	{
    Date currentDate = this.popup.getCurrentDate().getTime();
    
    IDObjectsCollection meetingList = new IDObjectsCollection();
    IDObjectsCollection taskList = new IDObjectsCollection();
    IDObjectsCollection noteList = new IDObjectsCollection();
    GWCalendarUtils.fillCalendarItems(arr, currentDate, meetingList, taskList, noteList);

    this.popup.setItems(this.popup.getCurrentDate(), meetingList, "AllDayEvent");
    this.popup.setItems(this.popup.getCurrentDate(), taskList, "Task");
    this.popup.setItems(this.popup.getCurrentDate(), noteList, "Note");
	}
	
	/**
	 * Order matters: refreshedInterval, the month of currentDay, decides the in-month colors in
	 * updateDays. adjustBorders then compares against the days that updateDays just filled.
	 */
	protected void prepareRefresh(boolean force)
	{
		refreshedInterval = GWCalendarUtils.getMonthTimeInterval(currentDay.getTime());

		updateDays();
		adjustBorders();

		// E.g. if the grid runs from Apr 28 to Jun 8, viewInterval runs from the start of Apr 28
		// to the end of Jun 8.
		long startDate = GWCalendarUtils.getDayTimeInterval(days[0].getTime()).getStartDate();
		long endDate = GWCalendarUtils.getDayTimeInterval(days[CAL_SIZE - 1].getTime()).getEndDate();
    
    viewInterval = new TimeInterval(startDate, endDate);
	}
	
	
	protected void refresh(boolean force, TimeInterval timeInterval)
	{
		if(canRefresh())
		{
			prepareRefresh(force);

      // The visibility toggles are applied after the items are set, for both the popup and the
      // cells.
      refreshItems(getItemList(), timeInterval);
		  adjustAppointments();
		  adjustTasks();
		  adjustNotes();
		}
	}
	
	
	private void updateTitle()
	{
		// The title is a leading space, the month name taken by the Calendar.MONTH index, and the
		// year.
		lblTitle.setText(" " + GWCalendarUtils.monthNames[currentDay.get(Calendar.MONTH)] + " " + currentDay.get(Calendar.YEAR));		
	}
	
	private void updateDays()
	{
		updateTitle();
		
		GregorianCalendar c = GWCalendarUtils.initCalendar(currentDay);
		
		for(int i = 0; i < CAL_SIZE; i++)
		{
			// Advancing happens before the first use, so days[0] is one day after the date
			// initCalendar returns.
			c.add(Calendar.DAY_OF_MONTH, 1);
			
			days[i] = (GregorianCalendar) c.clone();
			bxDays[i].setTitle("" + c.get(Calendar.DAY_OF_MONTH));
			// Days inside the shown month get weekend or workday text on the current-month
			// background. Spill-over days from the neighbouring months are gray on the default
			// background.
			if (refreshedInterval.contains(c.getTime()))
			{
				if(c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
					bxDays[i].setForeground(ColorConstants.clrDaysHoly);
				else
					bxDays[i].setForeground(ColorConstants.clrDaysWork);

        bxDays[i].setBackground(ColorConstants.clrCurrDayBack);
			}
			else
			{
				bxDays[i].setForeground(Color.gray);
        bxDays[i].setBackground(ColorConstants.clrDayBack);
			}
		}
    
	}
	
	private void adjustBorders()
	{
		// Days are matched by the string forms from calendarToString rather than by comparing Date
		// objects.
		String todayString = GWCalendarUtils.calendarToString(GWCalendarUtils.getToday());
		String currentString = GWCalendarUtils.calendarToString(currentDay);
		
		StaticCalendarItemPanel p = this.popup.getContentPanel();
		if (p != null)
			this.updateBorder(GWCalendarUtils.calendarToString(p.getCurrentDate()), currentString, todayString, p);
		
		for(int i = 0; i < CAL_SIZE; i++)
			this.updateBorder(GWCalendarUtils.calendarToString(days[i]), currentString, todayString, bxDays[i]);
	}
	
	private void updateBorder(String day, String currentString, String todayString, StaticCalendarItemPanel item)
	{
		// Priority order: a day that is both selected and today gets the combined border, then
		// selected, then today, and otherwise the default.
		if (day.equals(currentString) && day.equals(todayString))
			item.setBorder(borderTodayCurrent);
		else if(day.equals(currentString))
			item.setBorder(borderCurrent);
		else if(day.equals(todayString))
			item.setBorder(borderToday);
		else
			item.setBorder(borderDefault);		
	}
 	
	
	/**
	 * If the new current day is still in the shown month, only the borders move and no items are
	 * reloaded. Otherwise the popup is closed and a full refresh is forced.
	 */
	protected void adjustCurrentDay()
	{
		if (refreshedInterval.contains(currentDay.getTime()))
		{
			adjustBorders();
			
			this.needRefresh(false);
		}
		else
		{
			this.popup.close();
			
			this.needRefresh(true);

			this.refresh(false);
		}
	}

  /**
   * Focus is redirected to the glass panel so arrow-key navigation works.
   */
  public void requestFocus()
  {
    this.glassPanel.requestFocus();
  }
}
