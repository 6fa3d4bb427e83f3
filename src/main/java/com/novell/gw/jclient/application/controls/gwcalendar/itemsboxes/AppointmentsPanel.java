/*
 * Lays out a horizontal row of AppointmentPanel day boxes, one per consecutive day, in a
 * single-row grid. The appointments list mirrors the child components in left-to-right order, so
 * box i shows the start day plus i days. The boxes share one controller, which listens for
 * selected-date changes. A small clock icon is painted over the box for today, at a vertical
 * position taken from GWCalendarUtils, and is recomputed whenever boxes are added or removed or
 * the panel is resized. Keyboard navigation and quick item creation are passed to the box that
 * holds the current date.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigationCreateItemKeyboardListener;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

/**
 * Panel containing a row of {@link AppointmentPanel}, one per day
 */
public class AppointmentsPanel extends DateWatchPanel implements NavigateCreateItem {

	public static final Logger logger = Logger.getLogger(AppointmentsPanel.class);
	
	
	private MVCController controller = null;
	/**
	 * Holds the clock centre in this panel's coordinates. It is (-1,-1) while today is not in the
	 * row, which paint treats as hidden.
	 */
	private Point clockPosistion = new Point(-1, -1);
	/**
	 * The boxes in display order. Index i is always the start day plus i days.
	 */
	private ArrayList appointments = new ArrayList();
	
	public AppointmentsPanel(final int boxCount, final MVCController controller, final Date selectedDate) {
		super(controller);
		// GridLayout(1, 0) means one row with as many columns as there are children, so each box
		// gets an equal share of the width.
		setLayout(new GridLayout(1, 0, 0, 0));
		this.setCurrentDate(selectedDate);
		// The controller must exist before the loop below, because addPanel hands this field to
		// every new box.
		this.controller = new AppointmentsPanelController(this, controller);

		this.setFocusable(true);
		addKeyListener(new NavigationCreateItemKeyboardListener(this));
		// Resizing moves the boxes' x positions, so the clock position has to be recomputed.
		addComponentListener(new ClockAdjustmentListener(this));

        for (int i = 0; i < boxCount; i++) {
            addPanel();
        }
	}
	
	public void addBox(final ItemList list) {
		// The new box shows the day after the last box, so at least one box must already exist.
		// For example, a last day of 31 January gives 1 February. The day is cloned so the last
		// box's own calendar is not advanced.
		AppointmentPanel ap = (AppointmentPanel) appointments.get(appointments.size() - 1);
		GregorianCalendar day = (GregorianCalendar) ap.getDay().clone(); 
		day.add(Calendar.DAY_OF_MONTH, 1);
		AppointmentPanel newPanel = addPanel();
		newPanel.loadItemsForDate(day.getTime(), list);
		
		// Validating lays out the new child before adjustClock reads the box positions with getX.
		validate();
		adjustClock();
	}
	
	private AppointmentPanel addPanel() {
		AppointmentPanel newPanel = new AppointmentPanel(controller, this);
		newPanel.setBorder(new LineBorder(ColorConstants.HEADER_BORDER_COLOR, 1));
		appointments.add(newPanel);
		add(newPanel);
		return newPanel;
	}
	
	/**
	 * Removes the rightmost box and releases its controller's level. Nothing happens when the row
	 * is empty.
	 */
	public void removeBox() {
		if(appointments.size() >= 1) {
			AppointmentPanel ap = (AppointmentPanel) appointments.get(appointments.size() - 1);
			remove(ap);
			appointments.remove(ap);			
			LevelManager.getInstance().release(ap.getController().getLevel());
			validate();
			adjustClock();
		}
	}
	
	public void paint(final Graphics g) {
		Graphics g2d = UIUtils.enableAntialiasing(g);
		
		super.paint(g2d);
		
		// Centres the icon on the clock point and shifts it one pixel up and left. For example, a
		// 16-pixel-wide icon with clock x 100 is drawn at x 91.
		int x = clockPosistion.x - ImageResources.CLOCK_SMALL.getImage().getWidth(this)/2 - 1;
		int y = clockPosistion.y - ImageResources.CLOCK_SMALL.getImage().getHeight(this)/2 - 1;
	
		// The icon is drawn only when both coordinates are positive, which rules out the -1
		// sentinel.
		if(x > 0 && y > 0) 
			g2d.drawImage(ImageResources.CLOCK_SMALL.getImage(), x, y, null);
	}
	
	/**
	 * Does a linear scan and returns the first box whose day matches the date by
	 * GWCalendarUtils.isSameDate, or null if no box matches.
	 */
	public AppointmentPanel getBox(final GregorianCalendar date) {

		for(int i = 0; i < appointments.size(); i++) {
			AppointmentPanel ap = (AppointmentPanel)appointments.get(i);
			if(GWCalendarUtils.isSameDate(ap.getDay(), date)) {
				return ap;
			}
		}
		return null;
	}
	
	public void adjustClock() {
		AppointmentPanel appointmentPanel = getBox(GWCalendarUtils.getToday());		
		if (appointmentPanel != null) {
			int clockPos = GWCalendarUtils.getClockPosition();
			appointmentPanel.adjustClock(clockPos);
			
			// The clock's x is the left edge of today's box, and its y is the clock position
			// shared with that box.
			clockPosistion.x = appointmentPanel.getX();
			clockPosistion.y = clockPos;
		}
		else {
			clockPosistion.x = -1;
			clockPosistion.y = -1;
		}
		
		repaint();
	}
	
	/**
	 * The start day is cloned so the caller's calendar is not advanced while every box is
	 * reloaded.
	 */
	private void loadItemsForDate(final GregorianCalendar startDay, final ItemList allItems) {
		GregorianCalendar day = (GregorianCalendar) startDay.clone();

		for(int i = 0; i < appointments.size(); i++) {
			AppointmentPanel op = (AppointmentPanel)appointments.get(i);
			op.loadItemsForDate(day.getTime(), allItems);
			day.add(Calendar.DAY_OF_MONTH, 1);			
		}
	}
	
	/**
	 * With an interval, only the boxes whose day falls inside it are reloaded. The day still
	 * advances for every box, so the alignment is kept. For example, starting on Monday with an
	 * interval of Wednesday to Thursday, only boxes 2 and 3 reload.
	 */
	public void loadItemsForDate(final GregorianCalendar startDay, final ItemList allItems, final TimeInterval timeInterval) {
		
		if(timeInterval == null) {
			loadItemsForDate(startDay, allItems);
			return;
		}

		GregorianCalendar day = (GregorianCalendar) startDay.clone();

		for(int i = 0; i < appointments.size(); i++) {
			if(timeInterval.contains(day)) {
				AppointmentPanel op = (AppointmentPanel)appointments.get(i);
				op.loadItemsForDate(day.getTime(), allItems);
			}
			
			day.add(Calendar.DAY_OF_MONTH, 1);			
		}
		
	}
	
	/**
	 * Returns the work-time rectangle of the first box, converted to this panel's coordinates. An
	 * empty Rectangle is returned when there are no boxes.
	 */
	public Rectangle getWorkTimeRectangle() {
		
		for(int i = 0; i < appointments.size(); i++) {
			AppointmentPanel dp = (AppointmentPanel)appointments.get(i);			 
			return SwingUtilities.convertRectangle(dp, AppointmentPanel.getWorkTimeRectangle(), this);
		}
		return new Rectangle();
	}
	
	/**
	 * Passes the move to the box showing the current date. This relies on the current date being
	 * one of the days in the row.
	 */
	private void navigate(final int field, final int value) {
		GregorianCalendar currentGreg = getCurrentDate();
		AppointmentPanel appointmentPanel = getBox(currentGreg);
		appointmentPanel.navigate(field, value);
	}
	
	/**
	 * Up and down move by 30 minutes. Left and right move by one day.
	 */
	public void navigateUP() {
		navigate(Calendar.MINUTE, -30);
	}
	
	public void navigateDOWN() {
		navigate(Calendar.MINUTE, 30);
	}

	public void navigateLEFT() {		
		navigate(Calendar.DAY_OF_MONTH, -1);
	}
	
	public void navigateRIGHT() {
		navigate(Calendar.DAY_OF_MONTH, 1);
	}
	
	public void quickCreateItem(final char item) {
		AppointmentPanel appointmentPanel = getBox(getCurrentDate());
		appointmentPanel.handleQuickCreateItem(item);
	}
	
	/**
	 * A static nested adapter that holds an explicit reference to the panel it updates on resize.
	 */
	private static class ClockAdjustmentListener extends ComponentAdapter {

		private final AppointmentsPanel appointmentsPanel;
		
		private ClockAdjustmentListener(final AppointmentsPanel appointmentsPanel) {
			this.appointmentsPanel = appointmentsPanel;
		}
		
		public void componentResized(final ComponentEvent componentEvent) {
			appointmentsPanel.adjustClock();
		}
		
	}
	
}
