/*
 * Monthly calendar whose footer gains an extra row holding an underlined blue label with a hand
 * cursor. Callers attach a mouse listener to that label, and the selector uses it to open its
 * recurring-date dialog.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarModel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.util.GregorianCalendar;

import javax.swing.SwingConstants;

public class RecuringMonthlyCalendar extends MonthlyCalendar
{
	/**
	 * The label row grows with the look-and-feel font size; size 12 gives 12*2-6 = 18 pixels. The
	 * constructor adds this to the default footer height so the row fits.
	 */
	private static final int RECURING_LABEL_HEIGHT = PLAFChanger.getFontSize()*2 - 6;
	private OrientableLabel recuringLabel;

	public RecuringMonthlyCalendar(GregorianCalendar model, boolean isNested)
	{
		super(new CalendarModel(model), null, isNested, DEFAULT_HEADER_HEIGHT, DEFAULT_FOOTER_HEIGHT + RECURING_LABEL_HEIGHT);
	}
	
	protected void initFooter()
	{
		super.initFooter();

		recuringLabel = new OrientableLabel();
		recuringLabel.setHorizontalAlignment(SwingConstants.CENTER);
		recuringLabel.setVerticalAlignment(SwingConstants.CENTER);
		Font font = recuringLabel.getFont();
		// Rebuilds the font with the same name and size but a plain style.
		font = new Font(font.getName(), Font.PLAIN, font.getSize());
		recuringLabel.setFont(font);
		// The label spans the calendar's preferred width and sits at the footer's south edge.
		recuringLabel.setPreferredSize(new Dimension(calendar.getPreferredSize().width, RECURING_LABEL_HEIGHT));
		recuringLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		recuringLabel.setForeground(Color.BLUE);
		recuringLabel.setText("<html><body><u>" + StringResources.SELECT_RECURRING + "</u></body></html>");
		footer.add(recuringLabel, BorderLayout.SOUTH);
	}

	/**
	 * Works only after initFooter has created the label.
	 */
	public void addRecuringLabelListener(MouseListener listener)
	{
		recuringLabel.addMouseListener(listener);
	}

}
