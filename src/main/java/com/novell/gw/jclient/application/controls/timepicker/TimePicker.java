/*
 * Dialog for picking a time range within one day with two vertical sliders, where each tick is 15
 * or 60 minutes; side labels show the start, the end and their difference. buildUI assembles the
 * panels once in the constructor. setDuration then loads a TimeDuration into startTime and
 * endTime, moves the sliders with the listeners detached, and attaches the change listeners only
 * at that point. Each listener turns its slider's tick into minutes, keeps the start at or before
 * the end by moving the other slider, and refreshes the labels. The start slider paints the
 * selected span as a block that can be dragged to shift both ends together, and getDuration and
 * isCompleteSuccessfully report the outcome after OK or Cancel.
 */
package com.novell.gw.jclient.application.controls.timepicker;

import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.ColorsOptions;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.util.Calendar;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class TimePicker extends com.novell.gw.jclient.application.controls.BasicDialog
{
	private static Logger logger = Logger.getLogger(TimePicker.class);
	
	private LeftSlider sldStartTime;
	private JSlider sldEndTime;
	private JPanel sliders;
	
	/**
	 * Height in pixels of both sliders and the sliders panel, grown with the font size; a font
	 * size of 12 gives 24 * 12 + 300 = 588.
	 */
	public static final int SLIDER_HEIGHT = 24 * PLAFChanger.getFontSize() + 300;
	
	/**
	 * Hour labels keyed by slider tick index, used as the start slider's label table.
	 */
	private Hashtable htblLabels;
	
	private JPanel pnlButtons;
	private JButton btnOK;
	private JButton btnCancel;
	
	private JLabel lblStartTime;
	private JLabel lblEndTime;
	private JLabel lblDurationHour;
	private JLabel lblDurationMinute;
	
	/**
	 * Both are null until setDuration calls initTime; the listeners read startTime, which is why
	 * they are attached only after that.
	 */
	private GregorianCalendar startTime;
	private GregorianCalendar endTime;
	/**
	 * Length of the selection in minutes; refreshView recomputes it as end minus start, replacing
	 * the value setDuration copies in.
	 */
	private int duration;
	
	/**
	 * Read by init, the label builder, both slider builders and the button panel during
	 * construction, so it must be settled before buildUI runs.
	 */
	private boolean isMinutesVisible = true;
	
	/**
     * Mode that shows minutes.
     */
	public static final int SHOW_MINUTES = 0;
	
	/**
	 * Mode that hides minutes.
	 */
	public static final int DONT_SHOW_MINUTES = 1;
	
	/**
	 * Upper bound of both sliders in ticks, and minutes per tick; init replaces these starting
	 * values before any slider is built, with 96 ticks of 15 minutes or 23 ticks of 60.
	 */
	private int maxTicks = 95;
	private int step = 15;

	/**
	 * Starts false; the OK action sets it true and the Cancel action sets it false.
	 */
	private boolean completeSuccessfully = false;
	
	
	/**
	 * Created in buildUI but attached only by setDuration, so slider moves before the first
	 * setDuration change no times or labels.
	 */
	private StartTimeListener startChangeListener;
	private EndTimeListener endChangeListener;
	
	/**
	 * Top and bottom empty border of the end slider, using integer division: font size 12 gives 0,
	 * and 16 gives 2.
	 */
	private static final int END_TIME_SLIDER_INSET = PLAFChanger.getFontSize()/2 - 6;
	
	/**
	 * Constructs new TimePicker with the specified parent and default settings of 
	 * isMinutesVisible (true)
	 * @param parent the owner frame of the dialog
	 */
	public TimePicker(JFrame parent)
	{
		super (parent, true);
		buildUI();
	}

	private void initTime()
	{
		// Both times start at the zero point getZero gives for today; setDuration then adds its
		// minute offsets to them.
		startTime = GWCalendarUtils.getZero(GWCalendarUtils.getToday());
		endTime = GWCalendarUtils.getZero(GWCalendarUtils.getToday());
	}

	private void scrollToVisible()
	{
		// Called when the dialog becomes showing, so the selection block and 100 pixels under it
		// scroll into view.
		Rectangle r = sldStartTime.getColoredRectangle();
		r.height += 100; //extra margin below the selection
		sliders.scrollRectToVisible(r);
	}
	
	private void buildUI()
	{
		setTitle(StringResources.TIME_INPUT);
		
		getContentPane().setLayout(new BorderLayout());
		
		// init must run first: it sets maxTicks and step, which the label table, both sliders and
		// the listeners use.
		init();
		
		buildButtons();
		getContentPane().add(pnlButtons, BorderLayout.LINE_END);
		
		// Labels are built before the start slider, which takes them as its label table; both
		// sliders must exist before buildSliderPanel sizes the panel from their widths.
		buildSliderLabels();
		buildStartTimeSlider();
		buildEndTimeSlider();
		
		buildSliderPanel();
		
		
		// Listeners are only created here; setDuration attaches them.
		initChangeListeners();
		
		setDefaultButton(btnOK);
		setCancelButton(btnCancel);
		
		
		pack();
	}


	/**
	 * Sets values for 'maxTicks' and 'step' depending on 'isMinutesVisible' flag.
	 */
	private void init()
	{
		if (isMinutesVisible)
		{
			// 24 * 4 = 96 quarter-hour ticks, so tick 96 would be 1440 minutes; the listeners
			// clamp that to 1439, 23:59.
			maxTicks = 24 * 4;
			step = 15;
		}
		else
		{
			// Hourly mode: ticks 0 to 23, so the last selectable time is 23 * 60 = 1380 minutes,
			// 23:00.
			maxTicks = 23;
			step = 60;
		}
	}

	private void buildSliderPanel()
	{
		
		sliders = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		
		// When the panel becomes showing, this listener scrolls the current selection into view.
		sliders.addHierarchyListener(new VisibilityChangeListener());
		// Preferred width is twice the two slider widths together, and the height is
		// SLIDER_HEIGHT; with horizontal scrolling turned off, the scroll pane moves only
		// vertically.
		sliders.setPreferredSize(new Dimension(2 * (sldStartTime.getPreferredSize().width + sldEndTime.getPreferredSize().width), SLIDER_HEIGHT));
		sliders.add(sldStartTime);
		sliders.add(sldEndTime);
		
		JScrollPane scSliderPanel = new com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane(sliders);
		
		scSliderPanel.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		getContentPane().add(
		        scSliderPanel, 
		        BorderLayout.CENTER);
	}
	
	
	private void addChangeListeners()
	{
		sldStartTime.addChangeListener(this.startChangeListener);
		sldEndTime.addChangeListener(this.endChangeListener);
	}
	
	/**
	 * Used by setDuration around refreshView(true), so setting slider values from the loaded times
	 * does not run the listeners and rewrite those times.
	 */
	private void removeChangeListeners()
	{
		sldStartTime.removeChangeListener(this.startChangeListener);
		sldEndTime.removeChangeListener(this.endChangeListener);
	}
	
	private void initChangeListeners()
	{
		this.startChangeListener	= new StartTimeListener();
		this.endChangeListener		= new EndTimeListener();
	}

	
	/**
	 * Converts the end slider's tick to a time on the start's day and keeps the start no later
	 * than the end.
	 */
	private class EndTimeListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent e)
		{
			JSlider sldGroup = (JSlider)e.getSource();
			
			int value = sldGroup.getValue();
			

			// Tick to minutes past the day's zero point: tick 34 at step 15 gives 510, which is
			// 08:30.
			int maxMinutes = (value * step);
			
			// keep the end of the day within the same day
			if (maxMinutes == 60 * 24)
			{
				// Tick 96 at step 15 would be 1440, the next midnight; 1439 keeps the time at
				// 23:59 on the same day.
				maxMinutes = 1439;
			}
			
			// The base comes from startTime, not endTime, so the end is placed on the start's day.
			GregorianCalendar tmp = GWCalendarUtils.getZero(startTime);
			tmp.add(Calendar.MINUTE, maxMinutes);
			
			TimePicker.this.endTime.setTime(tmp.getTime());
			
			// Moving the end above the start sets the start to the same tick; that fires
			// StartTimeListener, which refreshes the view, so only the other branch refreshes
			// here.
			if (value < sldStartTime.getValue())
			{
				sldStartTime.setValue(value);
			}
			else
			{
				refreshView(false);
			}
			
		}
	}
	
	/**
	 * Counterpart of EndTimeListener for the start slider: sets startTime and pushes the end
	 * slider along when the start passes it.
	 */
	private class StartTimeListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent e)
		{
			JSlider sldGroup = (JSlider)e.getSource();

			int value = sldGroup.getValue();
			
			
			int maxMinutes = (value * step);
			
			// keep the end of the day within the same day
			if (maxMinutes == 60 * 24)
			{
				maxMinutes = 1439;
			}

			GregorianCalendar tmp = GWCalendarUtils.getZero(startTime);				
			tmp.add(Calendar.MINUTE, maxMinutes);
			
			TimePicker.this.startTime.setTime(tmp.getTime());

			// Setting the end slider fires EndTimeListener, which does the refresh; otherwise this
			// listener refreshes directly.
			if (value > sldEndTime.getValue())
			{
				sldEndTime.setValue(value);
			}
			else
			{
				refreshView(false);
			}
			
		}
	}
	
	
	private void buildStartTimeSlider()
	{
		// Range is 0 to maxTicks; the initial value 15 is replaced below.
		sldStartTime = new LeftSlider (this, SwingConstants.VERTICAL, 0, maxTicks, 15);	

	    sldStartTime.setSnapToTicks(true);
	    sldStartTime.setInverted(true);
	    if (isMinutesVisible)
	    {
	    	sldStartTime.setMajorTickSpacing(4);
	    	sldStartTime.setMinorTickSpacing(1);
		}
	    else
	    {
	    	sldStartTime.setMajorTickSpacing(1);
	    }
	    
		sldStartTime.setPaintTicks(true);

		sldStartTime.setPaintLabels(true);
		
		// Only this slider shows hour labels; the end slider paints ticks without labels.
		sldStartTime.setLabelTable(this.htblLabels);
		
		sldStartTime.getWidthOfWidestLabel();
		
		// Width is the widest hour label plus 40 pixels; minimum, preferred and current size are
		// all set to it, so the FlowLayout lays the slider out at exactly this size.
		Dimension d = new Dimension(sldStartTime.getWidthOfWidestLabel() + 40, SLIDER_HEIGHT);
		
		
		sldStartTime.setMinimumSize(d);
		sldStartTime.setPreferredSize(d);
		sldStartTime.setSize(d);


		// The model clamps -1 to the minimum, 0, and because the slider is inverted, that value
		// sits at the top: midnight.
		sldStartTime.setValue(-1);
		

		// Dragging on either slider also scrolls the sliders panel.
		sldStartTime.addMouseMotionListener(new DoAutoscrollAdapter(this));
		
	}
	
	
	private void buildEndTimeSlider()
	{
		// The initial value 1 is replaced by setValue(-1) below, which the model clamps to 0.
		sldEndTime = new JSlider (SwingConstants.VERTICAL, 0, maxTicks, 1);
		
		sldEndTime.setSnapToTicks(true);

	    
		// The slider's own preferred width plus 20 pixels, with the shared SLIDER_HEIGHT, so both
		// sliders are equally tall.
		Dimension d = new Dimension(sldEndTime.getPreferredSize().width + 20, SLIDER_HEIGHT);
		
		sldEndTime.setSize(d);
		sldEndTime.setMinimumSize(d);
		sldEndTime.setPreferredSize(d);
		
		sldEndTime.setInverted(true);
		
		sldEndTime.setBorder(BorderFactory.createEmptyBorder(END_TIME_SLIDER_INSET, 0, END_TIME_SLIDER_INSET, 0));
		
	
		if (isMinutesVisible)
		{
			sldEndTime.setMajorTickSpacing(4);
			sldEndTime.setMinorTickSpacing(1);
		}
		else
		{
			sldEndTime.setMajorTickSpacing(1);
		}

		sldEndTime.setPaintTicks(true);
		
		sldEndTime.setPaintLabels(false);
		
		// Right-to-left orientation mirrors this slider's layout relative to the start slider.
		sldEndTime.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		sldEndTime.setValue(-1);
		
		sldEndTime.addMouseMotionListener(new DoAutoscrollAdapter(this));
	}
	
	
	private void buildSliderLabels()
	{
		this.htblLabels = new Hashtable(24);
		
	    GregorianCalendar gc = GWCalendarUtils.getToday();
	    
	    // Starts at midnight today; each pass formats the hour, then advances gc by one hour.
	    gc.set(Calendar.HOUR_OF_DAY, 0);
	    gc.set(Calendar.MINUTE, 0);
	    gc.set(Calendar.SECOND, 0);

		for(int i = 0; i < 24; i++)
		{
		    JLabel lblHour = new OrientableLabel(GWCalendarUtils.getTimeFormat().format(gc.getTime()));
		    lblHour.setFont(FontOptions.getFontFor(160));
		    
		    int number = i;
		    if (this.isMinutesVisible)
		    {
		    	// With quarter-hour ticks each hour spans 4 ticks, so hour 8 is keyed at tick 32
		    	// (32 * 15 = 480 minutes); in hourly mode the key is the hour itself.
		    	number = i * 4;
		    }
		    
		    htblLabels.put(new Integer(number), lblHour );
		    gc.add(Calendar.HOUR, 1);
		}
	}
	
	private void buildButtons()
	{
		// A single grid column holds OK and Cancel, then caption and value label pairs for start,
		// end and duration; the panel sits in the dialog's line-end region.
		pnlButtons = new OrientablePanel(new GridBagLayout());
		
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        
        gbc.gridy = 0;
        gbc.insets = new Insets (20, 10, 5, 10);

        btnOK = new JButton(new BtnOKAction(this));
        pnlButtons.add(btnOK, gbc);

        
        btnCancel = new JButton(new BtnCancelAction(this));
        
        gbc.insets = new Insets (5, 10, 20, 10);
        gbc.gridy = 1;
        pnlButtons.add(btnCancel, gbc);

        
        JLabel lblStart = new OrientableLabel(StringResources.START_TIME_C);
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets (10, 10, 0, 10);
        
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.gridy = 2;
        pnlButtons.add(lblStart, gbc);
        
        lblStartTime = new OrientableLabel();
        // Value labels are indented 35 pixels, against 10 for their captions.
        gbc.insets = new Insets (0, 35, 0, 10);
        gbc.gridy = 3;
        pnlButtons.add(lblStartTime, gbc);

        
        JLabel lblEnd = new OrientableLabel(StringResources.END_TIME_C);
        gbc.insets = new Insets (10, 10, 0, 10);
        gbc.gridy = 4;
        pnlButtons.add(lblEnd, gbc);

        
        lblEndTime = new OrientableLabel();
        gbc.insets = new Insets (0, 35, 0, 10);
        gbc.gridy = 5;
        pnlButtons.add(lblEndTime, gbc);
        
        
        JLabel lblDuration = new OrientableLabel(StringResources.DURATION_C);
        gbc.insets = new Insets (10, 10, 0, 10);
        gbc.gridy = 6;
        pnlButtons.add(lblDuration, gbc);
        
        lblDurationHour = new OrientableLabel();
        gbc.insets = new Insets (0, 35, 0, 10);
        gbc.gridy = 7;
        pnlButtons.add(lblDurationHour, gbc);

        lblDurationMinute = new OrientableLabel();
        gbc.gridy = 8;
        
        // The minutes label is added only in minute mode; refreshView still sets its text in
        // either mode.
        if (isMinutesVisible)
        {
            pnlButtons.add(lblDurationMinute, gbc);
        }
        
        gbc.gridy = 9;
        // An empty label with all the vertical weight takes the spare height, which keeps the rows
        // above packed at the top.
        gbc.weighty = 1.0;
        pnlButtons.add(new OrientableLabel(), gbc);
	}

	
	/**
	 * Updates labels and duration from startTime and endTime; with doRepositionSliders it first
	 * moves the sliders to those times, which setDuration does with the listeners detached.
	 */
	private void refreshView(boolean doRepositionSliders)
	{
		int startTimeMinutes = GWCalendarUtils.getMinutes(startTime);
		
		if (doRepositionSliders)
		{
			// Minutes to tick: 510 / 15 = 34. Integer division drops minutes between ticks, and
			// 1439 (23:59) maps to tick 95, not 96.
			int currentValue = (startTimeMinutes / step);
			
			sldStartTime.setValue(currentValue);
			
			int EDGE = 7;
			// Scroll target proportional to the tick within the dialog's height, with a 7-pixel
			// margin: a 600-pixel dialog at tick 48 of 96 gives (600 - 14) * 48 / 96 - 7 = 286.
			int vertPos = ((getHeight() - (EDGE * 2)) * sldStartTime.getValue() / (maxTicks)) - EDGE;
			
			Rectangle rect = new Rectangle (0, vertPos, 1, 1); 
			
			sliders.scrollRectToVisible(rect);
		}		
		
		
	   	lblStartTime.setText(GWCalendarUtils.getTimeFormat().format(this.startTime.getTime()));
		
		int endTimeMinutes = GWCalendarUtils.getMinutes(endTime);
		
		if (doRepositionSliders)
		{
			sldEndTime.setValue(endTimeMinutes / step);
		}
	    
	    lblEndTime.setText(GWCalendarUtils.getTimeFormat().format(this.endTime.getTime()));
		
	    
	    // Both values are minutes from the day's start; 08:30 to 10:00 gives 600 - 510 = 90, shown
	    // as 1 hour and 30 minutes.
	    duration = endTimeMinutes - startTimeMinutes;
	    
	    int hours = duration / 60;
	    int minutes = duration % 60;
	    
	    lblDurationHour.setText("" + hours + " " + StringResources.HOUR_S);
	    
	    String minValue = minutes + " " + StringResources.MINUTE_S;
	    
	    // Single-digit minutes get three spaces before the unit instead of one.
	    if (minutes < 10)
	    {
	    	minValue = minutes + "   " + StringResources.MINUTE_S;
	    }
	    
	    lblDurationMinute.setText(minValue);
	    
	    // Repaints the panel so the start slider's coloured block follows the new values.
	    sliders.repaint();
	}
	
	
	/**
	 * Resets both times to today's zero point, adds the start and end minute offsets, and moves
	 * the sliders to match with the listeners detached; attaching them at the end lets later
	 * slider moves update the times.
	 */
	public void setDuration(TimeDuration timeDuration)
	{
		initTime();
		
		startTime.add(Calendar.MINUTE, timeDuration.getStartMinutes());
		endTime.add(Calendar.MINUTE, timeDuration.getEndMinutes());
		duration = timeDuration.getDuration();
	    
	    removeChangeListeners();
		refreshView(true);
		addChangeListeners();

	}
	
	/**
	 * Builds a new TimeDuration from the minutes of startTime and endTime, which setDuration must
	 * have set.
	 */
	public TimeDuration getDuration(){
	  return new TimeDuration(GWCalendarUtils.getMinutes(startTime), 
	                          GWCalendarUtils.getMinutes(endTime));
	}
	
	
	private void setCompleteSuccessfully(boolean completeSuccessfully)
	{
		this.completeSuccessfully = completeSuccessfully;
	}
	
	/**
	 * True only if OK was the last of the two buttons used; false before either is pressed.
	 */
	public boolean isCompleteSuccessfully()
	{
		return this.completeSuccessfully;
	}
	
	/**
	 * Start slider that paints the span up to the end slider's value as a coloured block and lets
	 * that block be dragged to shift start and end together; other mouse input goes to the
	 * slider's original listener.
	 */
	private static class LeftSlider extends JSlider
	{
		/**
		 * Pixel offsets that map tick values onto the track; several take different values under
		 * the GTK look and feel.
		 */
		int OFFSET_Y = PLAFChanger.isGTKLAF() ? 17 : 0;  
		int THUMB_WIDTH = PLAFChanger.isGTKLAF() ? UIManager.getInt("Slider.thumbWidth") : (PLAFChanger.getFontSize() + 2);
		int TRACK_BORDER = PLAFChanger.isGTKLAF() ? 1 : UIManager.getInt("Slider.trackBorder");		
		/**
		 * Half the font size plus one, e.g. 7 for font size 12, used as the margin above the first
		 * tick.
		 */
		int UPPER_Y = (int)((PLAFChanger.getFontSize() / 2F) + 1F);
		int DELTA_Y = (PLAFChanger.isGTKLAF() ? 1 : 0);
		int LEFT_X = 33;
				            
		
		
		/**
		 * Tick count used as the divisor in pixel and tick conversions; a maximum of 0 becomes 1,
		 * so the division is never by zero.
		 */
		int max = 0;
		
		private MouseListener originMouseListener;
		private boolean isDragging = false;
		/**
		 * Offset in pixels from the block's top to where the press happened.
		 */
		private int dY = 0;
		/**
		 * Span in ticks between end and start, held fixed for the length of a drag.
		 */
		private int rectHeigth = 0; 				
		private final TimePicker timePicker;
		
		public LeftSlider(TimePicker timePicker, int orientation, int min,
				int max, int value)
		{
			super(orientation, min, max, value);
			this.timePicker = timePicker;
			
			this.max = (max == 0) ? 1 : max;
			
			// replace the default mouse handling so the selection block can be dragged
			this.originMouseListener = this.getMouseListeners()[0];
			
			// The removed listener is kept, so clicks and presses outside the block, and every
			// release, enter and exit, still reach it.
			this.removeMouseListener(originMouseListener);

			this.addMouseListener(new SlideMouseAdapter(this));
			
			this.addMouseMotionListener(new SliderMouseMotionAdapter(this));
			
			// Non-opaque, so super.paint does not fill the background over the block drawn in
			// paint.
			this.setOpaque(false);
		}
		

		/**
		 * Returns the widest pixel width among the label table's texts, each measured in its own
		 * label's font; returns 0 when there is no table.
		 */
		public int getWidthOfWidestLabel()
		{
			int maxWidth = 0;
			
			Dictionary htblLabels = this.getLabelTable();
			

			
			if (htblLabels != null)
			{
				Enumeration enm = htblLabels.keys();
				
				while(enm.hasMoreElements())
				{
					Object objKey = enm.nextElement();
					
					JLabel lbl = (JLabel) htblLabels.get(objKey);
					
					

					int width = SwingUtilities.computeStringWidth(lbl.getFontMetrics(lbl.getFont()), lbl.getText());
					maxWidth = Math.max(width, maxWidth);
				}
			}
			
			return maxWidth;
		}

		public void paint(Graphics g)
		{
			Rectangle rect = this.getColoredRectangle();
			
			//draw current selection
			g.setColor(ColorsOptions.clrSliderSelection);
			g.fillRect(rect.x  , rect.y, rect.width, rect.height);
			
			//draw borders of selected block
			g.setColor(ColorsOptions.clrSliderSelBorder);
			//top border
			g.drawLine(rect.x, rect.y, rect.x + rect.width, rect.y); 
			//bottom border
			g.drawLine(rect.x, rect.y + rect.height, rect.x + rect.width, rect.y + rect.height); 
			
			// Drawn after the block, so the slider's own painting appears on top of it.
			super.paint(g);
		}
		

		private Rectangle getColoredRectangle()
		{
			// Pixels per tick over the usable track: height 588, font size 12, non-GTK gives (588
			// - 14 - 1) / 96 ≈ 5.97.
			double step = (double)(getHeight() - OFFSET_Y - DELTA_Y - UPPER_Y * 2 - 1 )/max;
			
			int startY = (int)(OFFSET_Y + UPPER_Y + getValue() * step);
			
			int rectWidth = getWidth();
			
			// With start 32 and end 40, y = 7 + 32 * 5.97 = 198 and height = 8 * 5.97 = 47,
			// truncated; x is LEFT_X and the width is the whole slider.
			int rectHeigth = (int)((timePicker.sldEndTime.getValue() - getValue()) * step);
			
			return new Rectangle (LEFT_X, startY, rectWidth, rectHeigth);
		}
		
		private static class SliderMouseMotionAdapter extends MouseMotionAdapter
		{
			private final LeftSlider slider;
			
			private SliderMouseMotionAdapter(LeftSlider slider)
			{
				this.slider = slider;
			}
			
			public void mouseDragged(MouseEvent e)
			{
				 // The block moves only when the press started inside it.
				 if (slider.isDragging)
				 {
					 int HEIGHT = slider.getHeight() - slider.UPPER_Y * 2 - 1;
					 int startY = e.getY() - slider.UPPER_Y - slider.dY;
					 
					
				 
					 // Pointer y minus the margin and grab offset, converted to a tick: max 96,
					 // height 573, y 300 and dY 10 give 96 * 283 / 573 = 47.
					 int newStart = (slider.max * startY ) / HEIGHT;
					 // Clamped so the end, which is start plus span, stays within the range: with
					 // span 8 and maximum 96 the start stops at 88.
					 newStart = Math.max(slider.getMinimum(), Math.min(newStart, slider.getMaximum() - slider.rectHeigth));
					 // Start is set before end; if the new start passes the old end,
					 // StartTimeListener first pushes the end to it, and setting the end below
					 // then restores the span.
					 slider.timePicker.sldStartTime.setValue(newStart);				
					 slider.timePicker.sldStartTime.repaint();				
					 
					 
					 slider.timePicker.sldEndTime.setValue(newStart + slider.rectHeigth);				
					 slider.timePicker.sldEndTime.repaint();				
				 }
			}
			
			public void mouseMoved(MouseEvent e)
			{
				// The vertical resize cursor over the block shows that the block can be dragged.
				if(slider.getColoredRectangle().contains(e.getPoint())){
	        		slider.setCursor( new Cursor(Cursor.N_RESIZE_CURSOR)); 
	        	}	        		
	        	else { 
	        		slider.setCursor( new Cursor(Cursor.DEFAULT_CURSOR )); 
	        	} 			
			}
		}
		
		private static class SlideMouseAdapter extends MouseAdapter
		{
			private final LeftSlider slider;
			
			private SlideMouseAdapter(LeftSlider slider)
			{
				this.slider = slider;
			}
			
			public void mouseClicked(MouseEvent e)
			{
				// Clicks inside the block are not passed on; all others reach the original
				// listener.
				if (slider.getColoredRectangle().contains(e.getPoint()))
				{
					return;
				}
				else
				{
					slider.originMouseListener.mouseClicked(e);
				}
			}
			
			public void mousePressed(MouseEvent e)
			{
				if (slider.getColoredRectangle().contains(e.getPoint()))
				{
					slider.isDragging = true;
					// Records the span in ticks and the offset from the block's top, which
					// mouseDragged uses to move the block without changing its length.
					slider.rectHeigth = slider.timePicker.sldEndTime.getValue() - slider.timePicker.sldStartTime.getValue();
					slider.dY = e.getY() - slider.getColoredRectangle().y;
				}
				else
				{
					slider.originMouseListener.mousePressed(e);
				}
			}
			
			public void mouseReleased(MouseEvent e)
			{
				// Ends any drag and forwards every release, including releases whose press went to
				// the block instead of the original listener.
				slider.isDragging = false;
				slider.originMouseListener.mouseReleased(e);
			}
			
			public void mouseEntered(MouseEvent e)
			{
				slider.originMouseListener.mouseEntered(e);
			}
			
			public void mouseExited(MouseEvent e)
			{
				slider.originMouseListener.mouseExited(e);
			}
		}

	}

	
	private class VisibilityChangeListener implements HierarchyListener 
	{

		public void hierarchyChanged(HierarchyEvent e) 
		{
			// Only changes in showing state matter; other hierarchy events are ignored.
			if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0)
			{
				return;
			}
			
			if (TimePicker.this.isShowing())
			{
				TimePicker.this.scrollToVisible();
			}
		}
	}

	

	  /**
	   * Cancel action for "Cancel" button.
	   * 
	   * This action marks the dialog as not completed and hides it.
	   */	
	  private static class BtnCancelAction extends AbstractAction 
	  {
	    private final TimePicker timePicker;
	    
	    public BtnCancelAction(TimePicker timePicker) {
	      super(StringResources.CANCEL);
	      this.timePicker = timePicker;
	    }
	
	    public void actionPerformed(ActionEvent e) {
	      timePicker.setCompleteSuccessfully(false);
	      timePicker.hide();
	    }
	    
	  }
	  
	  
	  /**
	   * OK action for "OK" button.
	   * 
	   * OK action marks the dialog as completed successfully and 
	   * hides it.
	   */
	  private static class BtnOKAction extends AbstractAction {
	    
	    private final TimePicker timePicker;
	    
	    public BtnOKAction(TimePicker timePicker) {
	      super(StringResources.OK);
	      this.timePicker = timePicker;
	    }
	
	    public void actionPerformed(ActionEvent e) {
	      timePicker.setCompleteSuccessfully(true);
	      timePicker.hide();
	    }
	    
	  }
	  
	  
	private static class DoAutoscrollAdapter extends MouseMotionAdapter
	{
		private final TimePicker timePicker;
		
		private DoAutoscrollAdapter(TimePicker timePicker)
		{
			this.timePicker = timePicker;
		}
		
		public void mouseDragged(MouseEvent e)
		{
			
			// A 1×1 rectangle at the drag point, in the dragged slider's coordinates, is passed to
			// the sliders panel to scroll it.
			Rectangle rect = new Rectangle (e.getX(), e.getY(), 1, 1);
			
			timePicker.sliders.scrollRectToVisible(rect);
		}
	}
	
}
