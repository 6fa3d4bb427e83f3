/*
 * Combines a date text field, a picker button and a monthly calendar into one control, whose value
 * is held by a RecurringModel as either one date or a set of recurring dates. setDates writes the
 * model, pushes the first date into the calendar and field while this object's listeners are
 * detached, then notifies recurring-date listeners and then plain-date listeners. Edits in the
 * field or calendar come back through valueChanged, which mirrors the date into the other
 * component and calls setDates when the date differs from oldDate. The picker button, the Down key
 * and the calendar's label open either the calendar popup or the auto-date dialog, depending on
 * whether the model is recurring.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.autodate.AutoDateDialog;
import com.novell.gw.jclient.application.controls.autodate.RecurringModel;
import com.novell.gw.jclient.application.controls.autodate.SetDateDialog;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class RecuringDateSelector extends GWToolBar implements DateValueChangeListener
{
	private AutoDateDialog autoDateDialog;
	private SetDateDialog setDateDialog;

	private RecurringModel model;

	protected RecuringMonthlyCalendar calendar;
	private DateSelectorPopup popup;

	/**
	 * Both listener lists notify in the order listeners were added; a listener added twice is
	 * called twice, and remove drops only its first entry.
	 */
	private ArrayList recuringListeners = new ArrayList();
	private ArrayList dataListeners = new ArrayList();
	protected GregorianCalendar oldDate;
	private java.util.Comparator comparator;
	protected RecuringDateTextField dateField;
	protected AbstractButton pickerButton;

	public RecuringDateSelector()
	{
		model = new RecurringModel();
		comparator = new CalendarComparator();
		init();
	}

	public void setDate(GregorianCalendar date)
	{
		GregorianCalendar[] dates = { date };
		setDates(dates);
	}

	/**
	 * When the model ends up empty, nothing is shown or fired. Otherwise dates[0] becomes the
	 * shown date, taken from the array as passed and not in the sorted order getDates returns.
	 */
	public void setDates(GregorianCalendar[] dates)
	{
		model.setDates(dates);
		if (!model.isEmpty())
		{
			// Detaching first means any change event raised by calendar.setDate or
			// dateField.setDate does not reach valueChanged and re-enter this method.
			removeListeners();

			GregorianCalendar date = dates[0];
			oldDate = date;
			calendar.setDate(date);
			dateField.setDate(date);
			// setRecuring(true) replaces the text with the recurring placeholder; false commits
			// the field's text.
			dateField.setRecuring(model.isRecuring());
			
			addListeners();

			fireRecuringDateChanged(new RecuringDateChangeEvent(dates, this));
			fireDateChanged(new DateChangeEvent(date, this));
		}
	}

	/**
	 * Returns the earliest date, since getDates sorts; with no dates it falls back to
	 * GregorianCalendar.getInstance(), the current moment.
	 */
	public GregorianCalendar getDate()
	{
		GregorianCalendar date = null;
		GregorianCalendar[] dates = getDates();
		if (dates != null && dates.length > 0)
			date = dates[0];
		else
			date = (GregorianCalendar) GregorianCalendar.getInstance();
		return date;
	}

	/**
	 * Flushes the field's typed text through commit before reading, except for recurring values,
	 * where the field only shows a placeholder. The result is sorted ascending by time, so dates
	 * for the 5th and the 2nd come back as the 2nd, then the 5th.
	 */
	public GregorianCalendar[] getDates()
	{
		if (!model.isRecuring())
		{
			dateField.commit();
		}
		GregorianCalendar[] dates = model.getDates();
		Arrays.sort(dates, comparator);
		return dates;
	}

	public boolean isRecuring()
	{
		return model.isRecuring();
	}

	protected void init()
	{
		setLayout(new BorderLayout());
		setBorder(null);

		dateField = new RecuringDateTextField(GWCalendarUtils.getDateFormat(), new DateDocumentHandler());
		dateField.addKeyListener(new DatePickerListener(this));
		add(dateField, BorderLayout.CENTER);
		
		initPickerButton();
		add(pickerButton, BorderLayout.AFTER_LINE_ENDS);

		// The calendar starts at today and is built after the field and button; addListeners needs
		// both the calendar and the field to exist. Clicking its recurring label opens the
		// auto-date dialog.
		calendar = new RecuringMonthlyCalendar(GWCalendarUtils.getToday(), true);
		calendar.addRecuringLabelListener(new RecuringLabelMouseListener(this));
		addListeners();
	}
	
    private void addListeners()
    {
        calendar.addValueChangeListener(this);
        dateField.addValueChangeListener(this);
    }
    
    private void removeListeners()
    {
        calendar.removeValueChangeListener(this);       
        dateField.removeValueChangeListener(this);
    }

	protected void initPickerButton()
	{
		pickerButton = UIUtils.createToolButton(new DatePickerAction(this));
		pickerButton.setIcon(ImageResources.ACT_DATEPICKER);
	}
	
	/**
	 * Only a JFrame ancestor yields a dialog; otherwise the field stays null, showAutodateDialog
	 * does nothing, and creation is retried on the next call.
	 */
	private void initAutoDateDialog()
	{
		Window parent = SwingUtilities.getWindowAncestor(this);
		if (parent instanceof JFrame)
		{
			autoDateDialog = new AutoDateDialog((JFrame)parent);
		}
	}
	
	/**
	 * Accepts a JFrame or a JDialog owner; any other window, or none, leaves the dialog null.
	 */
	private void initSetDateDialog()
	{
		Window parent = SwingUtilities.windowForComponent(this);
		if (parent instanceof JFrame)
		{
			setDateDialog = new SetDateDialog((JFrame)parent);
		}
		else if (parent instanceof JDialog)
		{
			setDateDialog = new SetDateDialog((JDialog)parent);
		}
	}

	public void showAutodateDialog()
	{
		if (autoDateDialog == null)
			initAutoDateDialog();

		if (autoDateDialog != null)
		{
			// A single plain date is not passed on, so the dialog opens with no selection unless
			// the value is already recurring.
			GregorianCalendar[] dates = model.getDates();
			if (!model.isRecuring())
				dates = new GregorianCalendar[] {};
			autoDateDialog.setSelectedDates(dates);
			autoDateDialog.showMe();
			// On cancel the model stays as it was; only a successful close goes through setDates,
			// which fires both change events.
			if (autoDateDialog.isActionCompleteSuccessfully())
			{
				setDates(autoDateDialog.getSelectedDates());
			}
		}
	}
	
	public void showSetDateDialog()
	{
		if (setDateDialog == null)
			initSetDateDialog();

		if (setDateDialog != null)
		{
			GregorianCalendar[] dates = getDates();
			// Clones the first date so the dialog edits a copy; with no dates it starts at today.
			GregorianCalendar date = dates.length > 0 ? (GregorianCalendar)dates[0].clone() : GWCalendarUtils.getToday();
			setDateDialog.setSelectedDate(date);
			setDateDialog.show();
			if (setDateDialog.isActionCompleteSuccessfully())
			{
				date = setDateDialog.getSelectedDate();
				// A successful result replaces the whole set, recurring or not, with this single
				// date.
				dates = new GregorianCalendar[1];
				dates[0] = date;
				setDates(dates);
			}
		}
	}

	private void initPopup()
	{
		Window parent = SwingUtilities.getWindowAncestor(this);
		if (parent instanceof JFrame)
		{
			popup = new DateSelectorPopup((JFrame)parent, calendar);
		}
	}	
	
	protected void showPopup(Component invoker)
	{
		if (popup == null)
			initPopup();

		if (popup != null)
		{
			// Places the popup just below the invoker, shifted left by the calendar's preferred
			// width. For example, an invoker at screen x 500 and y 300 with height 20, plus a
			// calendar 200 pixels wide, puts the popup at 300, 320.
			int x = invoker.getLocationOnScreen().x - calendar.getPreferredSize().width;
			int y = invoker.getLocationOnScreen().y + invoker.getHeight();
			popup.setLocation(x, y);
			popup.show();
		}
	}	
	
	/**
	 * Only the Down arrow acts: it opens the auto-date dialog for recurring values and otherwise
	 * the calendar popup under the picker button.
	 */
	protected void handleKey(int key)
	{
		switch (key)
		{
			case KeyEvent.VK_DOWN:
			{
				if (model.isRecuring())
					showAutodateDialog();
				else
					showPopup(pickerButton);
				break;
			}
			default:
				break;
		}
	}
	
	public void valueChanged(DateChangeEvent event)
	{		
		GregorianCalendar date = event.getDate();
		// Copies the new date into whichever of the field or calendar did not raise it; events
		// from any other source update neither.
		if (event.getSource() instanceof DateTextField)
		{
			calendar.setDate(date);
		}
		else if (event.getSource() instanceof MonthlyCalendar)
		{
			dateField.setDate(date);
		}
		// oldDate (the date setDates stored last) stops the same date from running setDates again
		// and refiring both events.
		if (!date.equals(oldDate))
		{
			GregorianCalendar[] dates = { date };
			setDates(dates);
		}
	}
	
	private void fireRecuringDateChanged(RecuringDateChangeEvent event)
	{
		for (int i = 0; i < recuringListeners.size(); i++)
		{
			RecuringDateChangeListener listener = (RecuringDateChangeListener) recuringListeners.get(i);
			listener.valueChanged(event);
		}
	}

	public void addRecuringDateChangeListener(RecuringDateChangeListener listener)
	{
		recuringListeners.add(listener);
	}

	public void removeRecuringDateChangeListener(RecuringDateChangeListener listener)
	{
		recuringListeners.remove(listener);
	}
	
    public Component getTextComponent()
    {
        return dateField;
    }
    
	
	private static class DatePickerAction extends AbstractAction
	{
		private final RecuringDateSelector owner;

		private DatePickerAction(RecuringDateSelector owner)
		{
			this.owner = owner;
		}

		public void actionPerformed(ActionEvent e)
		{
			RecuringDateSelector rds = owner;
			// Focus moves to the date field before either window opens.
			if (!rds.dateField.isFocusOwner())
				rds.dateField.grabFocus();
			if (rds.model.isRecuring())
			{
				rds.showAutodateDialog();
			}
			else
			{
				// The popup is anchored at the button that fired the action.
				rds.showPopup((Component) e.getSource());
			}
		}
	}
	
	private static class DatePickerListener extends KeyAdapter
	{
		private final RecuringDateSelector owner;

		private DatePickerListener(RecuringDateSelector owner)
		{
			this.owner = owner;
		}
		
		public void keyPressed(KeyEvent e)
		{
			int keyCode = e.getKeyCode();
			owner.handleKey(keyCode);
		}
	}

	private static class RecuringLabelMouseListener extends MouseAdapter
	{
		private final RecuringDateSelector owner;

		private RecuringLabelMouseListener(RecuringDateSelector owner)
		{
			this.owner = owner;
		}
		
		public void mouseClicked(MouseEvent e)
		{
			owner.showAutodateDialog();
		}
	}

	private class CalendarComparator implements Comparator
	{
		/**
		 * Orders by epoch milliseconds, ascending; comparing the two values rather than
		 * subtracting them avoids overflow when a long difference is narrowed to an int.
		 */
		public int compare(Object o1, Object o2)
		{
			GregorianCalendar date1 = (GregorianCalendar) o1;
			GregorianCalendar date2 = (GregorianCalendar) o2;
			
			long time1 = date1.getTimeInMillis();
			long time2 = date2.getTimeInMillis();
			
			if (time1 == time2)
			{
				return 0;
			}
			else if (time1 > time2)
			{
				return 1;
			}
			else
			{
				return -1;
			}
		}
	}
	
	private void fireDateChanged(DateChangeEvent event)
	{
		for (int i = 0; i < dataListeners.size(); i++)
		{
			DateValueChangeListener listener = (DateValueChangeListener) dataListeners.get(i);
			listener.valueChanged(event);
		}
	}

	public void addDateChangeListener(DateValueChangeListener listener)
	{
		dataListeners.add(listener);
	}

	public void removeDateChangeListener(DateValueChangeListener listener)
	{
		dataListeners.remove(listener);
	}	

}
