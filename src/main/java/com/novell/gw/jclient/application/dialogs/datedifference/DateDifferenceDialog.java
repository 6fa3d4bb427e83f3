package com.novell.gw.jclient.application.dialogs.datedifference;

import com.syreren.components.DigitDocument;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

/**
 * This class is a simple date difference utility. It allows the user to
 * calculate the number of days between two days. Users can use use monthly
 * calendars to select date for the end days and start date. They can also move
 * the start date and end date forward or backward and see how many days apart.
 * 
 * 
 */
//--------------------------------------------------------------------------
public class DateDifferenceDialog extends GWDialog implements DateValueChangeListener
	{
	private static Logger logger = Logger.getLogger(DateDifferenceDialog.class);
	private Dimension dimDialogSize = new Dimension(460,400);
	private JTextField tfDaysDifferent;
	private int daysDifferent = 0;
	private Dimension dimDays = new Dimension(60,20);
	private MonthlyCalendar startDayCalendar;
	private JTextField tfStartDate;
	private GregorianCalendar gcStartDate; // date of start day
	private JButton btnStartToday;
	private JButton btnCalculateStart;
	private MonthlyCalendar endDayCalendar;
	private JTextField tfEndDate;
	private GregorianCalendar gcEndDate; // date of end day
	private JButton btnEndToday;
	private JButton btnCalculateEnd;
	private JButton btnClose;
	
	//----------------------------------------
	public DateDifferenceDialog(JFrame frame)
		{
		super(frame);
		buildUI();
		// refreshUI reads the text fields and both dates that buildUI and the panel builders
		// create, so it must run after buildUI.
		refreshUI();
		}
	
	/**
	 * Build the UI.
	 */
	// -----------------------------------------------------------------------------
	private void buildUI()
		{		
		setTitle(StringResources.DATE_DIFFERENCE);
		getContentPane().removeAll();
		getContentPane().setLayout(new GridBagLayout());
		
		// Create the close button ahead here
		btnClose = new OrientableButton(new BtnCloseAction(this, StringResources.CLOSE));
		GridBagConstraints gbc = new GridBagConstraints();
		
		// add the days different label and text field
		JPanel panel = new OrientablePanel(new FlowLayout(FlowLayout.LEADING));
		panel.add(new OrientableLabel(StringResources.NUMBER_OF_DAYS_DIFFERENT_C));
		tfDaysDifferent = new OrientableTextField();
		// The document listener is attached to this document object, so the document must be set
		// before the listener is added. Installing another document later would drop the listener.
		tfDaysDifferent.setDocument(new DigitDocument());
		// add document listener for keystrokes
		tfDaysDifferent.getDocument().addDocumentListener(new TfDaysDifferent());
		// This sets only the preferred width and does not limit how many digits can be typed.
		tfDaysDifferent.setColumns(2);
		panel.add(tfDaysDifferent);
		panel.add(new OrientableLabel(StringResources.L_DAY_S));
		// Row 0 spans both columns so the days-different line is centred above the two date
		// panels.
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;		
		gbc.insets = new Insets(0, 0, 10, 0);
		getContentPane().add(panel, gbc);
		
		// gbc is reused, so the width and insets from row 0 must be reset before row 1.
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.insets = new Insets(0, 0, 0, 0);
		// build start day panel
		getContentPane().add(buildStartDayPanel(), gbc);
		
		// build end day panel
		gbc.anchor = GridBagConstraints.LINE_END;
		// The end panel goes in the same row as the start panel, one column to the right.
		gbc.gridx = 1;
		getContentPane().add(buildEndDayPanel(), gbc);
		
		// btnClose
		gbc.gridx = 0;
		// The Close button gets its own row spanning both columns, with space above it.
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(10, 0, 0, 0);
		getContentPane().add(btnClose, gbc);
		setDefaultButton(btnClose);
		setCancelButton(btnClose);
		((JComponent)getContentPane()).setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		}
	
	/**
	 * {@link Action} class for the Close button.
	 */
	// -----------------------------------------------------------------------------
	private static class BtnCloseAction extends AbstractAction
		{
		/**
		 * This is a static nested class, so it reaches the dialog only through this owner
		 * reference.
		 */
		private final DateDifferenceDialog owner;
		
		//------------------------------------------
		public BtnCloseAction(DateDifferenceDialog owner, String label)
			{
			super(label);
			this.owner = owner;
			}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		//------------------------------------------
		public void actionPerformed(ActionEvent e)
			{
			owner.dispose();
			}
		}
	
	/**
	 * Build start day panel.
	 * @return start day panel
	 */
	// -----------------------------------------------------------------------------
	private JPanel buildStartDayPanel()
		{
		JPanel panel;
		startDayCalendar = 
			new MonthlyCalendar(
					GWCalendarUtils.getToday(), 
					true, 
					false);
		// add a value change listener so the dialog is notified when user selects
		// a new date on the start day calendar
		startDayCalendar.addValueChangeListener(this);
		
		// place the calendar into a panel with a date panel and goto today button
		panel = new OrientablePanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.RAISED), 
				StringResources.START_DATE));
		
		// add tfStartDate with padding
		GridBagConstraints gbc = new GridBagConstraints();
		tfStartDate = new OrientableTextField();
		tfStartDate.setEditable(false);
		// get the date of the calendar itself which is of today
		gcStartDate = startDayCalendar.getDate();
		
		gbc.insets = new Insets(5, 10, 10, 10);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		panel.add(tfStartDate, gbc);
		
		// add calendar panel
		gbc.gridx = 0;
		// gridy stays RELATIVE, so the calendar goes in the row below the date field, leaving rows
		// 2 and 3 for the buttons.
		gbc.insets = new Insets(0, 10, 0, 10);
		panel.add(startDayCalendar, gbc);
		
		// add go to today button
		btnStartToday = new JButton(StringResources.GO_TO_TODAY);
		btnStartToday.addActionListener(new BtnStartTodayAction(this));
		gbc.gridy = 2;
		gbc.insets = new Insets(10, 10, 0, 10);
		panel.add(btnStartToday, gbc);
		
		// add calculate start day button
		btnCalculateStart = new JButton(StringResources.CALCULATE_START_DATE);
		btnCalculateStart.addActionListener(new BtnCalculateStart(this));
		gbc.gridy = 3;
		gbc.insets = new Insets(10, 10, 10, 10);
		panel.add(btnCalculateStart, gbc);
		
		return panel;
		}
	
	/**
	 * Build end day panel
	 * @return end day panel
	 */
	// -----------------------------------------------------------------------------
	private JPanel buildEndDayPanel()
		{
		JPanel panel;
		endDayCalendar = 
			new MonthlyCalendar(
					GWCalendarUtils.getToday(), 
					true, 
					false);
		// add a value change listener so the dialog is notified when user selects
		// a new date on the end day calendar
		endDayCalendar.addValueChangeListener(this);
		
		// place the calendar into a panel with a date panel and goto today button
		panel = new OrientablePanel(new GridBagLayout());
		panel.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(EtchedBorder.RAISED), 
				StringResources.END_DATE));
		// add tfEndDate with padding
		GridBagConstraints gbc = new GridBagConstraints();
		tfEndDate = new OrientableTextField();
		tfEndDate.setEditable(false);
		// get the date of the calendar itself which is of today
		gcEndDate = endDayCalendar.getDate();
		
		gbc.insets = new Insets(5, 10, 10, 10);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		panel.add(tfEndDate, gbc);
		
		// add calendar panel
		gbc.gridx = 0;
		// gridy stays RELATIVE, so the calendar goes in the row below the date field, leaving rows
		// 2 and 3 for the buttons.
		gbc.insets = new Insets(0, 10, 0, 10);
		panel.add(endDayCalendar, gbc);
		
		// add go to today button
		btnEndToday = new JButton(StringResources.GO_TO_TODAY);
		btnEndToday.addActionListener(new BtnEndTodayAction(this));
		gbc.gridy = 2;
		gbc.insets = new Insets(10, 10, 0, 10);
		panel.add(btnEndToday, gbc);
		
		// add calculate end day button
		btnCalculateEnd = new JButton(StringResources.CALCULATE_END_DATE);
		btnCalculateEnd.addActionListener(new BtnCalculateEnd(this));
		gbc.gridy = 3;
		gbc.insets = new Insets(10, 10, 10, 10);
		panel.add(btnCalculateEnd, gbc);
		
		return panel;
		}
	
	/**
	 * {@link ActionListener} for the go to today button of the start day panel
	 */
	// -----------------------------------------------------------------------------
	private static class BtnStartTodayAction extends AbstractAction
		{
		private final DateDifferenceDialog owner;
		
		//-----------------------------------------------
		private BtnStartTodayAction(DateDifferenceDialog owner)
			{
			this.owner = owner;
			}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		//-----------------------------------------------
		public void actionPerformed(ActionEvent e)
			{
			// scroll the monthly calendar to today
			owner.startDayCalendar.gotoToday();
			// The stored start date is replaced with the calendar's own date object, not updated
			// field by field as in valueChanged.
			owner.gcStartDate = owner.startDayCalendar.getDate();
			owner.refreshUI();
			}
		}
	
	/**
	 * {@link ActionListener} for the go to today of the end day panel
	 */
	// -----------------------------------------------------------------------------
	private static class BtnEndTodayAction extends AbstractAction
		{
		private final DateDifferenceDialog owner;
		
		//------------------------------------------
		private BtnEndTodayAction(DateDifferenceDialog owner)
			{
			this.owner = owner;
			}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		//------------------------------------------
		public void actionPerformed(ActionEvent e)
			{
			// scroll the monthly calendar to today
			owner.endDayCalendar.gotoToday();
			// The stored end date is replaced with the calendar's own date object, not updated
			// field by field as in valueChanged.
			owner.gcEndDate = owner.endDayCalendar.getDate();
			owner.refreshUI();
			}
		}
	
	/**
	 * {@link ActionListener} for the calculate button for the start day.  
	 */
	// -----------------------------------------------------------------------------
	private static class BtnCalculateStart extends AbstractAction
		{
		private final DateDifferenceDialog owner;
		
		//-----------------------------------------------
		private BtnCalculateStart(DateDifferenceDialog owner)
			{
			this.owner = owner;
			}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		//-----------------------------------------------
		public void actionPerformed(ActionEvent e)
			{
			// change the day of the start day by the days different
			owner.gcStartDate = (GregorianCalendar)owner.gcEndDate.clone();
			// The end date is cloned so that changing the start date does not also move gcEndDate.
			// The start date becomes end minus daysDifferent, so an end on the 10th with 3 days
			// gives a start on the 7th.
			owner.gcStartDate.add(Calendar.DATE, -owner.daysDifferent);
			owner.startDayCalendar.setDate(owner.gcStartDate);
			owner.refreshUI();
			}
		}
	
	/**
	 * {@link ActionListener} for the calculate button for the end day.  
	 */
	// -----------------------------------------------------------------------------
	private static class BtnCalculateEnd extends AbstractAction
		{
		private final DateDifferenceDialog owner;
		
		//-----------------------------------------------
		private BtnCalculateEnd(DateDifferenceDialog owner)
			{
			this.owner = owner;
			}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		//-----------------------------------------------
		public void actionPerformed(ActionEvent e)
			{
			// change the day of the end day by the days different
			owner.gcEndDate = (GregorianCalendar)owner.gcStartDate.clone();
			// The start date is cloned so that gcStartDate is left unchanged. The end date becomes
			// start plus daysDifferent, so a start on the 7th with 3 days gives an end on the
			// 10th.
			owner.gcEndDate.add(Calendar.DATE, owner.daysDifferent);
			owner.endDayCalendar.setDate(owner.gcEndDate);
			owner.refreshUI();
			}
		}
	
	/**
	 * Every thing gets reset here when something happens
	 */
	// -----------------------------------------------------------------------------
	private void refreshUI()
		{
		tfStartDate.setText(GWCalendarUtils.getDateFormat().format(gcStartDate.getTime()));
		// The day count below shifts each millisecond value by its zone and daylight offset,
		// divides it by 86,400,000 (1000 * 60 * 60 * 24) separately, rounding down, and then
		// subtracts. For example, 432,000,000 ms
		// gives day 5 and 172,800,000 ms gives day 2, so the difference is 3. Math.abs makes the
		// result the same whichever date is later, so it is never negative.
		tfEndDate.setText(GWCalendarUtils.getDateFormat().format(gcEndDate.getTime()));
		// calculate days different
		daysDifferent = 
			(int)Math.abs(localDay(gcEndDate) - localDay(gcStartDate));
		
		// setText fires the days-different document listener, which parses this same text back
		// into daysDifferent.
		tfDaysDifferent.setText(Integer.toString(daysDifferent));
		}
	
	//--------------------------------------------
	private static long localDay(GregorianCalendar gc)
		{
		long msPerDay = 1000L * 60 * 60 * 24;
		long ms = gc.getTimeInMillis() + gc.get(Calendar.ZONE_OFFSET) + gc.get(Calendar.DST_OFFSET);
		long day = ms / msPerDay;
		if(ms < 0 && ms % msPerDay != 0)
			day--;
		return day;
		}
	
	/**
	 * Listen for new date selection from the calendar
	 */
	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener#valueChanged(com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent)
	 */
	// -----------------------------------------------------------------------------
	public void valueChanged(DateChangeEvent e)
		{
		// Only year, month and date are copied into the stored calendars, so any time-of-day
		// fields they already hold are kept.
		GregorianCalendar gc = e.getDate();
		// day was changed
		if(e.getSource() == startDayCalendar)
			{
			gcStartDate.set(Calendar.YEAR, gc.get(Calendar.YEAR));
			gcStartDate.set(Calendar.MONTH, gc.get(Calendar.MONTH));
			gcStartDate.set(Calendar.DATE, gc.get(Calendar.DATE));
			}
		else
			{
			// Any source other than startDayCalendar is treated as the end calendar.
			gcEndDate.set(Calendar.YEAR, gc.get(Calendar.YEAR));
			gcEndDate.set(Calendar.MONTH, gc.get(Calendar.MONTH));
			gcEndDate.set(Calendar.DATE, gc.get(Calendar.DATE));
			}
		refreshUI();
		}
	
	/**
	 * Document listener for the days different text field
	 * Everytime user enters a value in the days different, check to see if the
	 * entry is valid and then store it.
	 */
	//  ------------------------------------------------------------------
	private class TfDaysDifferent implements DocumentListener
		{
		//--------------------------------------------
		public void insertUpdate(DocumentEvent arg0)
			{
			parseDoc();
			}
		
		//--------------------------------------------
		public void removeUpdate(DocumentEvent arg0)
			{
			parseDoc();
			}
		
		//--------------------------------------------
		public void changedUpdate(DocumentEvent arg0)
			{
			parseDoc();
			}
		
		/**
		 * Convert the document text to integer value and store it in daysDifferent
		 */
		//--------------------------------------------
		private void parseDoc()
			{
			int num = 0;
			// An empty field counts as zero days and shows no message. This case also occurs while
			// setText clears the old text before inserting the new.
			if(tfDaysDifferent.getText().length() == 0)
				{ // nothing have been typed in days different, set it to 0
				daysDifferent = 0;
				return;
				}
			try
				{
				// Text that cannot be parsed as an int, such as a number beyond the int range,
				// throws here. In that case daysDifferent keeps its previous value.
				num = Integer.parseInt(tfDaysDifferent.getText());
				daysDifferent = num;
				}
			catch(NumberFormatException e)
				{
				JOptionPane.showMessageDialog(null, 
						"Please, insert an integer value!");
				}
			}
		}
	}
