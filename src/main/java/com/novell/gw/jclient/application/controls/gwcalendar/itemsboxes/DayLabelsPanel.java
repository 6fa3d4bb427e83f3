/*
 * Shows a row of day-heading labels, one per day from a start date, marking the selected day and
 * today with their own background colors and weekends with red text. The constructor builds
 * daysCount labels, then attaches two listeners that call setTitles again with the stored start
 * and selected dates whenever a label is added or removed or the panel is resized. setTitles walks
 * the labels in order, moving a calendar on one day per label, and picks a short date-only title
 * or a weekday-plus-date title from the width each label gets.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.controls.busysearch.AvailableTimeGrid;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.geom.Rectangle2D;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class DayLabelsPanel extends OrientablePanel {

private static Logger logger = Logger.getLogger(DayLabelsPanel.class);
	protected int height=20;
	protected Border labelBorder;
    
	/**
	 * Start and selected day are kept so the listeners can rebuild titles later without the caller
	 * passing the dates again.
	 */
	private GregorianCalendar gcCurrentDay=GWCalendarUtils.getToday();
	private GregorianCalendar gcStartDay=GWCalendarUtils.getToday();
	private DateFormat dateFormat;
	private int daysCount = 7;
	private DayLabelContainerAdapter dayLabelContainerAdapter ;
	
	/**
	 * Labels are built before the listeners are attached, so building them here does not trigger
	 * setTitles.
	 */
	public DayLabelsPanel(int daysCount) {
        super(new GridLayout());
        this.daysCount = daysCount;
	    init();
	    buildDaysPanel();
	    dayLabelContainerAdapter = new DayLabelContainerAdapter(this);
	
		addContainerListener(dayLabelContainerAdapter);
		addComponentListener(new DayLabelComponentAdapter(this));
	}
	
	public DayLabelsPanel() {
		this(7);
	}
	
	/**
	 * Short-style dates use the engine locale and the time zone from the user's date-time options,
	 * so titles follow the calendar's zone.
	 */
	protected void init() {
	    labelBorder = BorderFactory.createLineBorder(Color.darkGray);
	    Locale locale = EngineCommandManager.getLocale();
	    TimeZone tz = OptionManager.getInstance().getDateTimeOptions().getTimeZone();
	    dateFormat = DateFormat.getDateInstance(DateFormat.SHORT,locale);
	    dateFormat.setTimeZone(tz);
	}
	
	protected void buildDaysPanel(){
	    // Clearing first lets this run again with a new count without leaving old labels behind.
	    removeAll();
	    for(int i=0;i<daysCount;i++)
	        addLabel();

	}
	
	/**
	 * Set panel preferred size (also used as the minimum size).
	 */
	public void setPreferredSize(Dimension size) {
		super.setPreferredSize(size);
		super.setMinimumSize(size);
	}

	/**
	 * Set titles of all labels inside panel.
	 */
	public void setTitles(Date startDate, Date currentDay){
	    // Change current selected day - we need change color for this day
	    gcStartDay.setTime(startDate);
	    // With no selected day the stored date becomes the epoch, so the selected-day highlight
	    // shows only if a label falls on that date.
	    if (currentDay == null) {
	    	gcCurrentDay.setTime(new Date(0));
	    } else {
	    	gcCurrentDay.setTime(currentDay);
	    }
		// A separate calendar serves as the cursor so the stored start date is not moved as labels
		// advance.
		GregorianCalendar gcCurrentLabelDay = GWCalendarUtils.getToday();
		gcCurrentLabelDay.setTime(startDate);
		// Short-or-long is decided once, so every label in the row uses the same style.
		boolean shortTitle=isShortTitle();
		
	    for(int i=0;i<getComponentCount();i++){
            JLabel lb=getLabel(i);
            // Stops at the first null label; labels after it keep their previous text.
            if (lb == null)
            	return;
            setTextToLabel(lb, gcCurrentLabelDay, shortTitle);
            gcCurrentLabelDay.add(Calendar.DATE,1);
        }	
	}
	
	protected JLabel getLabel(int i){
	    return ((JLabel)getComponent(i));
	}
	
	/**
	 * Measures a sample long title in the current font against the width one label gets minus 10
	 * pixels; a 700-pixel panel with 7 labels gives 90, so a sample wider than 90 pixels switches
	 * to short titles. With no graphics context yet, long titles are used.
	 */
	private boolean isShortTitle(){
	    boolean shortT=false;

	    StringBuffer title=new StringBuffer("Mon 23/12/04");

	    Graphics g=getGraphics();
	    if (g!=null){
            FontMetrics fmetrics=g.getFontMetrics();
            Rectangle2D rbounds=fmetrics.getStringBounds(title.toString(),g);

            if (rbounds.getWidth()>(getWidth()/getComponentCount()-10))
                shortT=true;
            // The context came from getGraphics, so it is disposed here.
            g.dispose();
	    }
	    return shortT;

	}
	
	protected void setTextToLabel(JLabel lb, GregorianCalendar currentLabelDay, boolean shortTitle){
		// The selected day wins over today; today gets its color only when it is not also the
		// selected day.
		if (GWCalendarUtils.isSameDate(currentLabelDay, gcCurrentDay)){
			lb.setBackground(ColorConstants.CURRENT_DAY_COLOR);
            lb.setForeground(Color.white);
        }else{
        	if (GWCalendarUtils.isSameDate(currentLabelDay, GWCalendarUtils.getToday())){
        		lb.setBackground(ColorConstants.TODAY_COLOR);
        	}else{
                lb.setBackground(getBackground());
        	}
        	lb.setForeground(Color.black);
        }
		// Weekend red is set after the color choice, so it overrides the white text of a selected
		// weekend day.
		if (currentLabelDay.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || currentLabelDay.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
			lb.setForeground(Color.red);
		
		StringBuffer buffer;
		if (shortTitle) {
	        buffer=new StringBuffer(dateFormat.format(currentLabelDay.getTime())); 
		} else {
	        // DAY_OF_WEEK counts from 1 for Sunday, so subtracting one gives an index from 0.
	        buffer=new StringBuffer(GWCalendarUtils.dayMediumNames[currentLabelDay.get(Calendar.DAY_OF_WEEK)-1]);
	        buffer.append(" ").append(dateFormat.format(currentLabelDay.getTime()));
		}
        
        lb.setText(buffer.toString());
	}
	
	public void addLabel(){
	    JLabel label=new OrientableLabel(" ");
	    label.setHorizontalAlignment(SwingConstants.CENTER);
	    label.setBorder(labelBorder);
	    
		// Border for last label must be different than others.
		if (getComponentCount()==daysCount-1){
				label.setBorder(new AvailableTimeGrid.BusyDayLabelBorder(true));
		}
	    label.setOpaque(true);
	    
	    add(label);
	}
	
	public void removeLabel(){
	    if (getComponentCount()<1) return;
	    remove(getComponentCount()-1);
		validate();
	}
	
	/**
	 * The container listener is removed while rebuilding so each add and remove event does not
	 * retitle; the new labels stay blank until setTitles runs or the panel is resized.
	 */
	public void setDaysCount(int daysCount) {
		this.daysCount = daysCount;
		removeContainerListener(dayLabelContainerAdapter);
		buildDaysPanel();
		addContainerListener(dayLabelContainerAdapter);
	}

	static class DayLabelComponentAdapter extends ComponentAdapter {
		private final DayLabelsPanel owner;

		DayLabelComponentAdapter(DayLabelsPanel dayLabelsPanel) {
			super();
			this.owner = dayLabelsPanel;
		}

		/**
		 * A new width can switch between short and long titles, so titles are rebuilt from the
		 * stored dates.
		 */
		public void componentResized(ComponentEvent e) {
			this.owner.setTitles(this.owner.gcStartDay.getTime(), this.owner.gcCurrentDay.getTime());
		}
	}

	static class DayLabelContainerAdapter extends ContainerAdapter {
		private final DayLabelsPanel owner;

		DayLabelContainerAdapter(DayLabelsPanel dayLabelsPanel) {
			super();
			this.owner = dayLabelsPanel;
		}

		public void componentAdded(ContainerEvent event) {
			this.owner.setTitles(this.owner.gcStartDay.getTime(), this.owner.gcCurrentDay.getTime());
		}

		public void componentRemoved(ContainerEvent event) {
			this.owner.setTitles(this.owner.gcStartDay.getTime(), this.owner.gcCurrentDay.getTime());
		}
	}

}
