package com.novell.gw.jclient.application.controls.gwcalendar.dailycalendar;

import com.novell.gw.jclient.application.controls.gwcalendar.DayBorder;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.fonts.FontOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/** 
 * 
 * This class implements a calendar which contains the month days and dates.
 *
 */
public abstract class DailyCalendar extends OrientablePanel implements MouseListener {

	// load a logger
	private static Logger logger = Logger.getLogger(DailyCalendar.class);

	/** selected date. */
	protected GregorianCalendar gcSelectedDay = GWCalendarUtils.getToday();
	/** current month date. */
	protected GregorianCalendar gcCurrDay = GWCalendarUtils.getToday();

	/** Min month label size. */
	protected Dimension dimMinMonthSize = new Dimension(164, 18);
	/** 'Month Year' label. */
	protected JLabel lblHeader = new OrientableLabel();

	/** Header panel holding the 'Month Year' label. */
	protected JPanel pnlHeader;

	/**
	 * Six weeks of seven days. Together with the row of day names, this fills the 7 x 7 grid built
	 * in buildDaysDatesPanel.
	 */
	protected static final int CAL_SIZE = 42;
	// day dates labels buttons
	protected Font fntDates = FontOptions.getFontFor(140);

	// day labels buttons
	protected Font fntDays = FontOptions.getFontFor(150);

	/** gaps between the days and dates label buttons. */
	protected int iHgap = 1;
	protected int iVgap = 1;

	/** days label buttoms (Sun, Mon, ...). */
	protected JLabel[] lblDays = new JLabel[7];
	/** dates label buttoms (1,2 ... 30, 31). */
	protected JLabel[] btnDates = new JLabel[CAL_SIZE];

	// min day/date button size
	protected Dimension dimMinDaysButtSize = new Dimension(24, 16);
	// array of the days in the calendar
	protected GregorianCalendar[] days = new GregorianCalendar[CAL_SIZE];

	// whether the border of the selected day is drawn
	protected boolean isSelectedRectangleShowing = true;

	//*****************************BORDERS*******************************************/

	protected DayBorder todayBorderSelected = new DayBorder(
			DayBorder.BORDER_TODAY_SELECTED);

	protected DayBorder todayBorderUnselected = new DayBorder(
			DayBorder.BORDER_TODAY_UNSELECTED);

	protected DayBorder dayBorderSelected = new DayBorder(
			DayBorder.BORDER_DAY_SELECTED);

	/**
	 * DailyCalendar class constructor, showing today's date.
	 */
	public DailyCalendar() {

		this(GWCalendarUtils.getToday().getTime());

	} // DailyCalendar

	/**
	 * The order matters. init() runs before the dates are set so subclasses can prepare state.
	 * buildUI() must come before refreshView(), because refreshView writes to btnDates and
	 * pnlHeader, which buildUI creates. An init() override runs before the subclass's own field
	 * initializers.
	 */
	public DailyCalendar(Date day) {
		init();
		gcSelectedDay.setTime(day);
		gcCurrDay.setTime(day);
		buildUI();
		refreshView();
	}

	protected void init() {
		// overridden by subclasses
	}

	protected void buildUI() {
		this.setLayout(new BorderLayout());
		this.setBorder(BorderFactory.createLineBorder(Color.darkGray));
		this.setBackground(Color.white);
		this.setOpaque(false);
		//add the header on top
		add(buildHeader(), BorderLayout.NORTH);
		//add the days and dates labels in the center
		add(buildDaysDatesPanel(), BorderLayout.CENTER);

	}
	/**
	 * Builds the header for the month 'Month Year' e.g. 'May 2002'
	 *
	 */
	protected JPanel buildHeader() {
		pnlHeader = new OrientablePanel(new BorderLayout());
		pnlHeader.setBackground(Color.blue);
		// format the label
		lblHeader.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeader.setForeground(Color.white);
		Font btnFont =
			new Font(lblHeader.getFont().getName(),
				Font.BOLD,
				lblHeader.getFont().getSize());
		lblHeader.setFont(btnFont);
		pnlHeader.add(lblHeader);
		return pnlHeader;
	}

	/**
	 * Builds the panel which contains the days labels (Sun, Mon, Tue ... ) and dates lables (1,2,3....30, 31)
	 *
	 */
	protected JPanel buildDaysDatesPanel() {
		JPanel pnlDaysDates = new OrientablePanel();
		pnlDaysDates.setBackground(Color.white);
		pnlDaysDates.setLayout(new GridLayout(7 /*7 rows*/
		, 7 /*7 columns*/
		, iHgap, iVgap));

		// Calendar.SUNDAY is 1, so the offset is 0 when weeks start on Sunday and 1 when they
		// start on Monday.
		int offset = (GWCalendarUtils.getToday().getFirstDayOfWeek() - 1);
		// build the days labels
		for (int i = 0; i < 7; ++i) {
			int index = i + offset;
			// This wraps names past the end of the week back to the start. With offset 1, column 6
			// gives index 7 % 7 = 0.
			if (index >= 7) {
				index = index % 7;
			}
			lblDays[i] = new OrientableLabel(GWCalendarUtils.dayShortestNames[index], SwingConstants.CENTER);
			lblDays[i].setFont(fntDays);
			lblDays[i].setForeground(ColorConstants.clrDaysWork);
			// different color for holidays.
			if (offset == 0) {
				if (i == 0 || i == 6) {
					lblDays[i].setForeground(ColorConstants.clrDaysHoly);
				}
			} else {
				if (i == 5 || i == 6) {
					lblDays[i].setForeground(ColorConstants.clrDaysHoly);
				}
			}
			pnlDaysDates.add(lblDays[i]);
		}
		// build the date labels
		for (int i = 0; i < CAL_SIZE; ++i) {
			// The label keeps its grid index so a click can be mapped back to days[index].
			// mouseClicked is not implemented here, so subclasses must supply it.
			btnDates[i] = new DailyLabel(this, i);
			btnDates[i].addMouseListener(this);
			btnDates[i].setHorizontalAlignment(SwingConstants.CENTER);
			btnDates[i].setVerticalAlignment(SwingConstants.CENTER);
			btnDates[i].setBackground(Color.white);
			// Text starts white. setWeekEndColor later sets the colour for days in the month, and
			// labels outside the month are left blank.
			btnDates[i].setForeground(Color.white);
			btnDates[i].setBorder(BorderFactory.createEmptyBorder());
			pnlDaysDates.add(btnDates[i]);
		}
		return pnlDaysDates;
	}

	/**
	 * Refresh the view when a new month is selected.
	 *
	 */
	public void refreshView() {
		// build the dates array for the given month
		GregorianCalendar gcCalendar2 = GWCalendarUtils.initCalendar(gcCurrDay);
		// The calendar is advanced before each clone, so days[0] is one day after the start
		// returned by initCalendar. Days outside gcCurrDay's month are stored as null and shown
		// blank and disabled.
		for (int i = 0; i < CAL_SIZE; i++) {
			gcCalendar2.add(Calendar.DAY_OF_MONTH, 1);
			days[i] = (GregorianCalendar) gcCalendar2.clone();
			if (gcCalendar2.get(Calendar.MONTH) != gcCurrDay.get(Calendar.MONTH)) {
				days[i] = null;
				refreshDateLabelView(i);
			} else {
				setWeekEndColor(gcCalendar2, i);
				refreshDateLabelView(i);
				// The order matters. refreshDateLabelView clears the border, then the selected
				// border is applied, and the today border is set last so it overrides the selected
				// one.
				if(isSelectedRectangleShowing){
					setSelectedDayBorder(gcCalendar2, i);
				}
				setTodayColor(gcCalendar2, i);
			}
		}
		setHeaderTitle();
		setHeaderColor();
		// refresh the display
		validate();
	}

	/**
	 * Refresh the daate labels view when a new month is changed.
	 *
	 */
	protected void refreshDateLabelView(int pos) {
		// default values 
		String btnLbl = "";
		// set the label text
		if (days[pos] != null) {
			btnLbl = "" + days[pos].get(Calendar.DAY_OF_MONTH);
		}
		btnDates[pos].setText(btnLbl);
		// disable invalid dates
		btnDates[pos].setEnabled(days[pos] != null);
		btnDates[pos].setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * Days are compared as formatted strings, so any calendar fields the format leaves out do not
	 * affect the match.
	 */
	private void setSelectedDayBorder(GregorianCalendar gcCalendar, int pos) {
		String fmtDay =
			GWCalendarUtils.getDateFormat().format(gcCalendar.getTime());
		String fmtSelected =
			GWCalendarUtils.getDateFormat().format(gcSelectedDay.getTime());
		if (fmtDay.equals(fmtSelected)) {
			btnDates[pos].setBorder(dayBorderSelected);
		} else {
			btnDates[pos].setBorder(BorderFactory.createEmptyBorder());
		}
	}

	/**
	 * Sets the color for the current date.
	 * @param gcCalendar - the calendar which is used to check for the current date.
	 * @param pos - the current label position in the calendar array of labels.
	 */
	protected void setTodayColor(GregorianCalendar gcCalendar, int pos) {
		// get the current date
		String fmtCurrent =
			GWCalendarUtils.getDateFormat().format(
				GWCalendarUtils.getToday().getTime());
		// get the calendar date
		String fmtDay =
			GWCalendarUtils.getDateFormat().format(gcCalendar.getTime());
		// get the selected date
		String fmtSelected =
			GWCalendarUtils.getDateFormat().format(gcSelectedDay.getTime());
		// compare the current and the calendar day
		if (fmtDay.equals(fmtCurrent)) {
			// if the calendar day is equal to the selected day it should be selected
			if (fmtDay.equals(fmtSelected)) {
				btnDates[pos].setBorder(todayBorderSelected);
			} else {
				btnDates[pos].setBorder(todayBorderUnselected);
			}
		}
	}

	/**
	 * Sets the weekend color for the current date.
	 * @param gcCalendar - the calendar which is used to check for the current date
	 * @param pos -  the current label position in the calendar array of labels
	 */
	protected void setWeekEndColor(GregorianCalendar gcCalendar, int pos) {
		// check if it is week end
		if (gcCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
			&& gcCalendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) {
			btnDates[pos].setForeground(ColorConstants.clrDaysWork);
		} else {
			// set a color for the week end
			btnDates[pos].setForeground(ColorConstants.clrDaysHoly);
		}
	}

	/**
	 * Sets the header title for the current month - 'Month Year'.
	 *
	 */
	private void setHeaderTitle() {
		lblHeader.setText(
			GWCalendarUtils.monthNames[gcCurrDay.get(Calendar.MONTH)]
				+ " "
				+ gcCurrDay.get(Calendar.YEAR));
	}

	/**
	 * Sets the header color depending on whether the selected day is in the current month.
	 *
	 */
	protected void setHeaderColor() {
		// The header is blue only when the selected day falls in the month and year on display.
		// Otherwise it is grey.
		if (gcSelectedDay.get(Calendar.MONTH) == gcCurrDay.get(Calendar.MONTH)
			&& gcSelectedDay.get(Calendar.YEAR) == gcCurrDay.get(Calendar.YEAR)) {
			pnlHeader.setBackground(Color.blue);
		} else {
			pnlHeader.setBackground(Color.gray);
		}
	}

	/**
	 * Returns today's date.
	 *
	 */
	public static GregorianCalendar getToday() {
		return GWCalendarUtils.getToday();
	} // getToday

	/**
	 * Go to today.
	 *
	 */
	public void goToToday() {
		// Both fields get new instances, so references handed out earlier by getCurrentDate no
		// longer track the view.
		gcSelectedDay = GWCalendarUtils.getToday();
		gcCurrDay = GWCalendarUtils.getToday();
		refreshView();
	}

	/**
	 * Go to the specified day.
	 */
	public void changeDate(Date day) {
		GregorianCalendar gcDay = GWCalendarUtils.getToday();
		gcDay.setTime(day);
		gcCurrDay = (GregorianCalendar) gcDay.clone();
		setSelectedDay(gcDay);
	}

	public void setCurrDay(GregorianCalendar gc) {
		// This stores a clone, so later changes to the caller's calendar do not move the displayed
		// month.
		gcCurrDay = (GregorianCalendar) gc.clone();
		refreshView();
	}

	/**
	 * Returns the current date
	 */
	public GregorianCalendar getCurrentDate() {
		// This returns the internal instance. Changing it alters the state without refreshing the
		// view.
		return gcCurrDay;
	}

	/**
	 * Sets the selected day.
	 */
	public void setSelectedDay(GregorianCalendar calendar) {
		// This stores a clone so the caller cannot change the selection without a refresh.
		gcSelectedDay = (GregorianCalendar) calendar.clone();
		refreshView();
	}

	public void mousePressed(MouseEvent me) {
	}
	public void mouseReleased(MouseEvent me) {
	}
	public void mouseEntered(MouseEvent me) {
	}
	public void mouseExited(MouseEvent me) {
	}
	/**
	  Extended custom label to register the position in the
	  calendar.
	 */
	public static class DailyLabel extends OrientableLabel {
		int index;
		private final DailyCalendar dailyCalendar;
		public DailyLabel(DailyCalendar dailyCalendar, int index) {
			this.dailyCalendar=dailyCalendar;
			this.index = index;
		}
		public int getIndex() {
			return index;
		}
	}

}
