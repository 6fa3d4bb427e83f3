/*
 * Draws one hour cell of a time column: a left half with the hour in a larger bold font above a
 * smaller AM/PM mark, and a right half with two stacked rows for the first and second half hour.
 * setSelected colors the whole cell and highlights just one half-hour row, and each inner label
 * goes back to the cell's original background when deselected.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class HourLabel extends OrientablePanel {

	private Date time;
	/**
	 * The original background is kept so deselecting can restore it after setSelected has changed
	 * the panel's own background.
	 */
	private Color background;
	private TimeLabel lbHour;
	private TimeLabel lbAMPM;
	private TimeLabel min00;
	private TimeLabel min30;

	public HourLabel(Date time, DateFormat timeFormat, Color background) {
		super();
		this.time = time;
		this.background = background;
		buildUI();
	}

	private void buildUI() {
		// Zero rows with two columns puts the hour part and the minutes part side by side.
		setLayout(new GridLayout(0,2));
		setBackground(background);
		JPanel hourPanel = new JPanel();
		hourPanel.setLayout(new BorderLayout());
		lbHour = new TimeLabel(this, GWCalendarUtils.HOUR_FORMAT.format(time));
		Font font = lbHour.getFont();
		// Hour text is bold and three points larger than the default label font.
		lbHour.setFont(font.deriveFont(Font.BOLD, font.getSize() + 3));
		hourPanel.add(lbHour, BorderLayout.CENTER);
		lbAMPM = new TimeLabel(this, GWCalendarUtils.AMPM_FORMAT.format(time));
		Font ampmFont = lbAMPM.getFont();
		lbAMPM.setFont(ampmFont.deriveFont((float)(ampmFont.getSize() - 2)));
		hourPanel.add(lbAMPM, BorderLayout.SOUTH);
		add(hourPanel);
		JPanel minutesPanel = new JPanel();
		minutesPanel.setBorder(BorderFactory.createEmptyBorder());
		minutesPanel.setLayout(new GridLayout(2,1));
		min00 = new TimeLabel(this, StringResources.ZERO_ZERO);
		minutesPanel.add(min00);
		min30 = new TimeLabel(this, StringResources.THREE_ZERO);
		minutesPanel.add(min30);
		add(minutesPanel);
	}

	/**
	 * selected00 picks which half hour is highlighted: selected true and selected00 false lights
	 * only the lower row, while selected false clears both whatever selected00 is.
	 */
	public void setSelected(boolean selected, boolean selected00) {
		if (selected) {
			setBackground(ColorConstants.CURRENT_DAY_COLOR);
		} else {
			setBackground(background);
		}
		min00.setSelected(selected && selected00);
		min30.setSelected(selected && !selected00);
		lbHour.setSelected(selected);
		lbAMPM.setSelected(selected);
	}

	private static class TimeLabel extends OrientableLabel {

	    /**
	     * The owner is kept so the label can return to the cell's original background.
	     */
	    private final HourLabel owner;

		/**
	     * @param owner
	     * @param text
	     */
	    public TimeLabel(HourLabel owner, String text) {
	        super(text);
	        this.owner = owner;
	        setHorizontalAlignment(CENTER);
	        setBorder(BorderFactory.createEmptyBorder());
	        setBackground(Color.RED);
	        setBackground(owner.background);
	        setOpaque(true);
	    }
	
	    public void setSelected(boolean selected) {
	    	if (selected) {
				setBackground(ColorConstants.CURRENT_DAY_COLOR);
				setForeground(Color.WHITE);
	    	} else {
	    		setBackground(owner.background);
				setForeground(Color.BLACK);
	    	}
	    }	
	}
}
