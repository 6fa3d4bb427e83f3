/*
 * Builds a one-column stack of 24 hour labels starting at midnight today, each given the same
 * fixed size and border. Subclasses supply init, called before the labels are built, and getLabel,
 * which makes each label component from the time and format.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JComponent;
import javax.swing.border.Border;

public abstract class HourLabelsPanel extends OrientablePanel {

	/**
	 * Width scales with the look-and-feel font size, so size 12 gives 50 pixels; height covers
	 * four quarter-hour rows.
	 */
	private static final Dimension LABEL_DIMENTION = 
		new Dimension((PLAFChanger.getFontSize() * 5)- 10, AppointmentPanel.QUARTER_LABEL_HEIGHT * 4);
	private Border border;

	public HourLabelsPanel(Border border) {
		super(new GridLayout(0,1,0,0));
		this.border = border;
		// init runs from this superclass constructor, so subclass field initializers have not yet
		// run when init and getLabel are called.
		init();
		buildUI();
	}

	protected abstract void init(); 

	/**
	 * @param time
	 * @param timeFormat
	 */
	protected abstract JComponent getLabel(GregorianCalendar time, DateFormat timeFormat);

	private void buildUI() {
		setBackground(ColorConstants.TIME_PANEL_COLOR);
		GregorianCalendar time = GWCalendarUtils.getToday();
		time.set(Calendar.HOUR_OF_DAY, 0);
		time.set(Calendar.MINUTE, 0);
		time.set(Calendar.SECOND, 0);
		DateFormat timeFormat = getTimeFormat();
		for (int i = 0; i < 24; i++) {
			// The same calendar is passed each time and then moved on an hour, so getLabel must
			// read it at once rather than keep it.
			JComponent lbTime = getLabel(time, timeFormat);
			lbTime.setPreferredSize(LABEL_DIMENTION);
			lbTime.setMinimumSize(LABEL_DIMENTION);
			lbTime.setMaximumSize(LABEL_DIMENTION);
			lbTime.setBorder(border);
			add(lbTime);
			time.add(Calendar.HOUR, 1);
		}		
	}

	protected DateFormat getTimeFormat() {
		return GWCalendarUtils.getTimeFormat();
	}
	
	public static int getPanelWidth() {
		return LABEL_DIMENTION.width;
	}
}
