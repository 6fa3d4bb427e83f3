/*
 * A Swing panel that gathers calendar printing settings: a starting date, a day count, and
 * checkboxes for the item kinds and details to print, each first set from the stored printing
 * options. It keeps three anchor dates (the chosen day, the day getDateForDayOfWeek gives for it,
 * and the first of its month) and shows the one that matches the printing type. setMVCModel takes
 * either an Integer printing type, which switches anchor, count and spinner state, or a
 * GregorianCalendar, which rebuilds all anchors. The date selector's listener moves the current
 * anchor, and the spinner's listener writes daysForPrinting.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import com.syreren.components.IntegerSpinner;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateSelector;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.PrintingOptions;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CalendarChecksPanel extends OrientablePanel implements MVCView {
	private MVCController controller;
	/**
	 * Anchors for the three printing types. gcCurrDay is the object handed to initDates, not a
	 * copy, and DateChangeListener changes it in place with setTime.
	 */
	public GregorianCalendar gcCurrDay, gcCurrWeek, gcCurrMonth;
	/**
	 * Holds one of the CalendarPrintManager type constants. Only setMVCModel changes it, and
	 * DateChangeListener reads it to choose which anchor to move.
	 */
	private int printingType = CalendarPrintManager.DAILY_PRINTING;

	public JCheckBox cbPageNumber;
	public JCheckBox cbNewPage;
	/**
	 * Current day count. The spinner listener overwrites it, weekly mode forces 7, monthly mode
	 * uses the month length, and a new base date resets it to 1.
	 */
	public int daysForPrinting = OptionManager
			.getInstance().getPrintingOptions().getNumberOfDays();
	/**
	 * Copy of the stored option, kept so that switching back to daily printing restores it after
	 * weekly or monthly mode has overwritten daysForPrinting.
	 */
	public int daysForPrintingDefault = OptionManager
			.getInstance().getPrintingOptions().getNumberOfDays();

	private DateSelector dsDate;
	private DateValueChangeListener dateListener; // date valueChangeEvent listener

	private JSpinner spinnerDaysCount;

	private JPanel pnlCheckBoxes;
	// checkboxes for printingCalendars
	public JCheckBox cbAllDayEvents;
	public JCheckBox cbAppointments;
	public JCheckBox cbAStartTime;
	public JCheckBox cbAEndTime;
	public JCheckBox cbAFrom;
	public JCheckBox cbAPlace;
	public JCheckBox cbTasks;
	public JCheckBox cbTPriority;
	public JCheckBox cbTStartDate;
	public JCheckBox cbTDueDate;
	public JCheckBox cbTFrom;
	public JCheckBox cbReminderNotes;
	public JCheckBox cbRNStartDate;
	public JCheckBox cbRNFrom;

	// end checkboxes for printing calendars

	public CalendarChecksPanel(MVCController superController) {
		controller = new CalendarChecksPanelController(this, superController);
		GregorianCalendar gcToday = GWCalendarUtils.getToday();
		// The anchors must exist before buildUI, because buildUI hands gcCurrDay to the date
		// selector.
		initDates(gcToday);
		buildUI();
	}

	private void buildUI() {
		this.setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		PrintingOptions printingOptions = OptionManager
				.getInstance().getPrintingOptions();
		// checkboxes
		cbPageNumber = new OrientableCheckBox(StringResources.PRINT_PAGE_NUMBER);
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = new Insets(7, 0, 0, 0);
		cbPageNumber.setSelected(printingOptions.isPageNumberPrinted());
		this.add(cbPageNumber, gridBagConstraints);
		cbNewPage = new OrientableCheckBox(
				StringResources.START_DAY_FROM_NEW_PAGE);
		cbNewPage.setSelected(printingOptions.isDayOnNewPage());
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.weightx = 0;
		gridBagConstraints.insets = new Insets(7, 0, 0, 0);
		this.add(cbNewPage, gridBagConstraints);
		JLabel lbStartingDate = new JLabel(StringResources.STARTING_DATE_C);

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(12, 0, 0, 0);

		this.add(lbStartingDate, gridBagConstraints);
		JLabel lbDaysCount = new JLabel(StringResources.NUMBER_OF_DAYS_C);

		gridBagConstraints.ipadx = 0;
		gridBagConstraints.gridx = 2;
		gridBagConstraints.insets = new Insets(12, 30, 0, 0);

		this.add(lbDaysCount, gridBagConstraints);

		// set date component
		dsDate = new DateSelector();
		dsDate.setIcon(ImageResources.ICON_ACT_VIEW_CALENDAR);
		dsDate.setDate(gcCurrDay);
		dateListener = new DateChangeListener();
		dsDate.addDateChangeListener(dateListener);
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.insets = new Insets(7, 0, 0, 0);

		this.add(dsDate, gridBagConstraints);

		// set the spinner for days
		spinnerDaysCount = new IntegerSpinner(new SpinnerNumberModel(1, 1, 31,
				1));
		spinnerDaysCount.setBorder(BorderFactory
				.createLineBorder(Color.darkGray));
		spinnerDaysCount.setComponentOrientation(UIUtils
				.getComponentOrientation());
		// setValue calls in setMVCModel and DateChangeListener also fire this listener, so
		// daysForPrinting ends equal to the spinner value after those calls as well.
		spinnerDaysCount.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				daysForPrinting = ((Integer) spinnerDaysCount.getValue())
						.intValue();
			}

		});

		gridBagConstraints.gridx = 2;

		gridBagConstraints.insets = new Insets(7, 30, 0, 60);

		this.add(spinnerDaysCount, gridBagConstraints);

		// builCheckBoxes creates pnlCheckBoxes, so it has to run before the border below is set on
		// it.
		builCheckBoxes();
		Border border = BorderFactory.createEtchedBorder();

		pnlCheckBoxes.setBorder(BorderFactory.createTitledBorder(border,
				StringResources.CONTENT));

		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(12, 0, 0, 0);
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;

		this.add(pnlCheckBoxes, gridBagConstraints);
	}

	/**
	 * Gives the panel a fixed 5-pixel margin on each side and returns a new Insets object on every
	 * call.
	 */
	public Insets getInsets() {
		Insets insets = new Insets(5, 5, 5, 5);

		return insets;
	}

	private void initDates(GregorianCalendar gcDate) {
		gcCurrDay = gcDate;

		// The week anchor is derived from the chosen day, and DateChangeListener normalises it
		// again the same way whenever a week is picked.
		gcCurrWeek = GWCalendarUtils.getDateForDayOfWeek(gcCurrDay, 1);

		// Cloning keeps the reset to day 1 from moving gcCurrDay as well, so the 17th stays in
		// gcCurrDay while gcCurrMonth holds the 1st of that month.
		gcCurrMonth = (GregorianCalendar) gcCurrDay.clone();
		gcCurrMonth.set(GregorianCalendar.DAY_OF_MONTH, 1);
	}

	/**
	 * Lays out four columns: all-day events, then appointments, tasks and reminder notes. Each of
	 * the last three has its main box in row 0 and its detail boxes indented below it through
	 * levelTwoInsets.
	 */
	private void builCheckBoxes() {
		pnlCheckBoxes = new OrientablePanel(new GridBagLayout());
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		Insets levelOneInsets = new Insets(0, 5, 0, 0);
		Insets levelTwoInsets = new Insets(0, 21, 0, 10);
		PrintingOptions printingOptions = OptionManager
				.getInstance().getPrintingOptions();
		cbAllDayEvents = new OrientableCheckBox(StringResources.ALL_DAY_EVENTS);
		cbAllDayEvents.setSelected(printingOptions.isAllDayEventPrinted());
		gridBagConstraints.insets = levelOneInsets;

		pnlCheckBoxes.add(cbAllDayEvents, gridBagConstraints);
		cbAppointments = new OrientableCheckBox(StringResources.APPOINTMENTS);
		// Action events come from user clicks, so the setSelected calls here do not run the enable
		// or disable logic of these actions.
		cbAppointments.addActionListener(new CbAppointmentsAction(this));
		cbAppointments.setSelected(printingOptions.isAppointmentPrinted());
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = levelOneInsets;

		pnlCheckBoxes.add(cbAppointments, gridBagConstraints);
		cbAStartTime = new OrientableCheckBox(StringResources.START_TIME);
		cbAStartTime.setSelected(printingOptions.isAppointmentStartPrinted());
		gridBagConstraints.insets = levelTwoInsets;
		gridBagConstraints.gridy = 1;
		pnlCheckBoxes.add(cbAStartTime, gridBagConstraints);
		cbAEndTime = new OrientableCheckBox(StringResources.END_TIME);
		cbAEndTime.setSelected(printingOptions.isAppointmentEndPrinted());
		gridBagConstraints.gridy = 2;
		pnlCheckBoxes.add(cbAEndTime, gridBagConstraints);
		cbAPlace = new OrientableCheckBox(StringResources.PLACE);
		cbAPlace.setSelected(true);
		cbAPlace.setSelected(printingOptions.isAppointmentFromPrinted());
		gridBagConstraints.gridy = 3;
		pnlCheckBoxes.add(cbAPlace, gridBagConstraints);
		cbAFrom = new OrientableCheckBox(StringResources.FROM);
		cbAFrom.setSelected(printingOptions.isAppointmentFromPrinted());
		// Vertical weight on the last appointment row takes the spare height so the rows stay
		// packed at the top. It is reset to 0 before the next column starts.
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.gridy = 4;
		pnlCheckBoxes.add(cbAFrom, gridBagConstraints);
		cbTasks = new OrientableCheckBox(StringResources.TASKS);
		cbTasks.addActionListener(new CbTasksAction(this));
		cbTasks.setSelected(printingOptions.isTaskPrinted());
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weighty = 0;
		gridBagConstraints.insets = levelOneInsets;
		pnlCheckBoxes.add(cbTasks, gridBagConstraints);
		cbTPriority = new OrientableCheckBox(StringResources.PRIORITY_TASK);
		cbTPriority.setSelected(true);
		cbTPriority.setSelected(printingOptions.isTaskStartPrinted());
		gridBagConstraints.insets = levelTwoInsets;
		gridBagConstraints.gridy = 1;
		pnlCheckBoxes.add(cbTPriority, gridBagConstraints);
		cbTStartDate = new OrientableCheckBox(StringResources.START_DATE);
		cbTStartDate.setSelected(printingOptions.isTaskStartPrinted());
		gridBagConstraints.insets = levelTwoInsets;
		gridBagConstraints.gridy = 2;
		pnlCheckBoxes.add(cbTStartDate, gridBagConstraints);
		cbTDueDate = new OrientableCheckBox(StringResources.DUE_DATE);
		cbTDueDate.setSelected(printingOptions.isTaskDuePrinted());

		gridBagConstraints.insets = levelTwoInsets;
		gridBagConstraints.gridy = 3;
		pnlCheckBoxes.add(cbTDueDate, gridBagConstraints);
		cbTFrom = new OrientableCheckBox(StringResources.FROM);
		cbTFrom.setSelected(printingOptions.isTaskFromPrinted());
		gridBagConstraints.insets = levelTwoInsets;
		gridBagConstraints.gridy = 4;
		pnlCheckBoxes.add(cbTFrom, gridBagConstraints);
		cbReminderNotes = new OrientableCheckBox(
				StringResources.REMINDER_NOTES);
		cbReminderNotes.addActionListener(new CbNotesAction(this));
		cbReminderNotes.setSelected(printingOptions.isNotePrinted());
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		// Horizontal weight on the notes column takes the spare width, so the columns stay at the
		// start edge. It goes back to 0 for the detail rows.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.insets = levelOneInsets;
		pnlCheckBoxes.add(cbReminderNotes, gridBagConstraints);
		cbRNStartDate = new OrientableCheckBox(StringResources.START_DATE);
		cbRNStartDate.setSelected(printingOptions.isNoteStartPrinted());
		gridBagConstraints.insets = levelTwoInsets;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 0.0;
		pnlCheckBoxes.add(cbRNStartDate, gridBagConstraints);
		cbRNFrom = new OrientableCheckBox(StringResources.FROM);
		cbRNFrom.setSelected(printingOptions.isNoteFromPrinted());
		gridBagConstraints.insets = levelTwoInsets;
		gridBagConstraints.gridy = 2;
		pnlCheckBoxes.add(cbRNFrom, gridBagConstraints);
	}

	/**
	 * Moves the anchor of the current printing type to the date the user picked in dsDate.
	 */
	private class DateChangeListener implements DateValueChangeListener {

		public void valueChanged(DateChangeEvent e) {

			Date druid = e.getDate().getTime();

			if (printingType == CalendarPrintManager.DAILY_PRINTING) {
				// Daily mode changes only the day in place and keeps whatever count the spinner
				// holds.
				gcCurrDay.setTime(druid);
			} else if (printingType == CalendarPrintManager.WEEKLY_PRINTING) {
				gcCurrWeek.setTime(druid);
				// Snaps the picked date to its week anchor, so any day picked in a week gives the
				// same start date. The count is fixed at 7.
				gcCurrWeek = GWCalendarUtils.getDateForDayOfWeek(gcCurrWeek, 1);
				daysForPrinting = 7;

			} else if (printingType == CalendarPrintManager.MONTHLY_PRINTING) {
				gcCurrMonth.setTime(druid);
				// Snaps to the first of the month. The clone goes forward one month and back one
				// day to the month's last day, so for a 30-day month the count is 30 - 1 + 1 = 30.
				gcCurrMonth.set(GregorianCalendar.DAY_OF_MONTH, 1);

				GregorianCalendar gcTmp = (GregorianCalendar) gcCurrMonth
						.clone();
				gcTmp.add(GregorianCalendar.MONTH, 1);
				gcTmp.add(GregorianCalendar.DAY_OF_MONTH, -1);

				daysForPrinting = gcTmp.get(GregorianCalendar.DAY_OF_MONTH)
						- gcCurrMonth.get(GregorianCalendar.DAY_OF_MONTH) + 1;

				// Shows the month length in the disabled spinner, whose listener then writes the
				// same value back.
				spinnerDaysCount.setValue(new Integer(daysForPrinting));
			}

		}

	}

	public int getPrintingType() {
		return printingType;
	}

	/**
	 * Any controller that is not a CalendarChecksPanelController is ignored, and the one made in
	 * the constructor stays in place.
	 */
	public void setController(MVCController controller) {
		if (controller instanceof CalendarChecksPanelController) {

			this.controller = controller;
		}
	}

	public MVCController getController() {
		return controller;
	}

	/**
	 * An Integer carries a printing type, and a GregorianCalendar carries a new base date. Any
	 * other model is ignored.
	 */
	public void setMVCModel(Object model) {
		if (model instanceof Integer) {
			printingType = ((Integer) model).intValue();

			if (printingType == CalendarPrintManager.DAILY_PRINTING) {
				// Daily mode restores the stored default count and lets the user edit it again.
				daysForPrinting = daysForPrintingDefault;
				dsDate.setDate(gcCurrDay);
				spinnerDaysCount.setEnabled(true);
				spinnerDaysCount.setValue(new Integer(daysForPrinting));
			} else if (printingType == CalendarPrintManager.WEEKLY_PRINTING) {
				daysForPrinting = 7;
				dsDate.setDate(gcCurrWeek);
				// Weekly and monthly counts are derived from the dates, so the spinner is disabled
				// and only shows the value.
				spinnerDaysCount.setEnabled(false);
				spinnerDaysCount.setValue(new Integer(7));
			} else if (printingType == CalendarPrintManager.MONTHLY_PRINTING) {
				dsDate.setDate(gcCurrMonth);
				spinnerDaysCount.setEnabled(false);
				// Month length is computed the same way as in DateChangeListener. For a 31-day
				// month the last day 31 gives 31 - 1 + 1 = 31.
				GregorianCalendar gcTmp = (GregorianCalendar) gcCurrMonth
						.clone();
				gcTmp.add(GregorianCalendar.MONTH, 1);
				gcTmp.add(GregorianCalendar.DAY_OF_MONTH, -1);

				daysForPrinting = gcTmp.get(GregorianCalendar.DAY_OF_MONTH)
						- gcCurrMonth.get(GregorianCalendar.DAY_OF_MONTH) + 1;

				spinnerDaysCount.setValue(new Integer(daysForPrinting));
			}

		} else if (model instanceof GregorianCalendar) {
			// The clone is taken because initDates keeps the calendar it receives as gcCurrDay,
			// and later date picks change that object with setTime.
			GregorianCalendar dateToPrint = (GregorianCalendar) ((GregorianCalendar) model)
					.clone();
			initDates(dateToPrint);
			// A new base date resets the count to 1. The printing type and the date selector are
			// left as they are here.
			daysForPrinting = 1;
			spinnerDaysCount.setValue(new Integer(1));
		}
	}

	/**
	 * Always returns null, because this view's state is read through its public fields.
	 */
	public Object getMVCModel() {

		return null;
	}

	// enables the note detail checkboxes only while notes are printed
	private static class CbNotesAction extends AbstractAction {
		private final CalendarChecksPanel panel;

		private CbNotesAction(CalendarChecksPanel panel) {
			this.panel = panel;
		}

		/**
		 * The two note detail boxes are enabled only when the reminder notes box is ticked.
		 */
		public void actionPerformed(ActionEvent e) {
			if (panel.cbReminderNotes.isSelected() == true) {
				panel.cbRNStartDate.setEnabled(true);
				panel.cbRNFrom.setEnabled(true);
			} else {
				panel.cbRNStartDate.setEnabled(false);
				panel.cbRNFrom.setEnabled(false);
			}
		}
	}

	/**
	 * Enables the four task detail boxes only when the tasks box is ticked.
	 */
	private static class CbTasksAction extends AbstractAction {
		private final CalendarChecksPanel panel;

		private CbTasksAction(CalendarChecksPanel panel) {
			this.panel = panel;
		}

		public void actionPerformed(ActionEvent e) {
			if (panel.cbTasks.isSelected() == true) {
				panel.cbTPriority.setEnabled(true);
				panel.cbTStartDate.setEnabled(true);
				panel.cbTDueDate.setEnabled(true);
				panel.cbTFrom.setEnabled(true);
			} else {
				panel.cbTStartDate.setEnabled(false);
				panel.cbTDueDate.setEnabled(false);
				panel.cbTFrom.setEnabled(false);
				panel.cbTPriority.setEnabled(false);
			}
		}
	}

	/**
	 * Enables the four appointment detail boxes only when the appointments box is ticked.
	 */
	private static class CbAppointmentsAction extends AbstractAction {
		private final CalendarChecksPanel panel;

		private CbAppointmentsAction(CalendarChecksPanel panel) {
			this.panel = panel;
		}

		public void actionPerformed(ActionEvent e) {
			if (panel.cbAppointments.isSelected() == true) {
				panel.cbAStartTime.setEnabled(true);
				panel.cbAEndTime.setEnabled(true);
				panel.cbAFrom.setEnabled(true);
				panel.cbAPlace.setEnabled(true);
			} else {
				panel.cbAStartTime.setEnabled(false);
				panel.cbAEndTime.setEnabled(false);
				panel.cbAFrom.setEnabled(false);
				panel.cbAPlace.setEnabled(false);
			}
		}
	}
}
