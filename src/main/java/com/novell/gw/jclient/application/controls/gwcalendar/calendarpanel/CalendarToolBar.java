/*
 * Builds the calendar panel's toolbar. The leading side holds a date selector, a Today button and
 * back/forward steppers; the trailing side holds the view-type, item-type and weekly size buttons.
 * Each button's action either posts a Command through a CalendarToolBarController wrapping the
 * outer controller (date changes, weekly size) or edits the shared TypesToggle and ViewsToggle
 * objects directly. currentDay is the caller's calendar, held by reference: the steppers and
 * setMVCModel change it in place, and updateDateLabel pushes it into the selector.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.components.customizedbutton.ToolBarSeparator;
import com.syreren.components.customizedbutton.ToolBarToggleButton;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.ViewsToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateSelector;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CalendarToolBar extends OrientablePanel implements MVCView{
	private CalendarToolBarController controller;
	private DateSelector dateSelector;
	/**
	 * Shared with the caller and changed in place by the steppers and setMVCModel, so the caller's
	 * calendar moves too.
	 */
	private GregorianCalendar currentDay;
	/**
	 * Item-type filter for the view shown now. BntCalendarType swaps it for one of the four
	 * per-view toggles below, and TbtnViewItems writes into whichever one is current.
	 */
	private TypesToggle typesToggle;
	private ViewsToggle viewsToggle;
	private TypesToggle typesToggleDaily;
	private TypesToggle typesToggleWeekly;
	private TypesToggle typesToggleMonthly;
	private TypesToggle typesToggleYearly;

	private ToolBarToggleButton tbtnShowAppointments;
	private ToolBarToggleButton tbtnShowTasks;
	private ToolBarToggleButton tbtnShowNotes;
	private final static int MNEMONIC_APPOINTMENT = KeyEvent.VK_P;
	private final static int MNEMONIC_TASK = KeyEvent.VK_S;
	private final static int MNEMONIC_REMINDER = KeyEvent.VK_R;
	private final static int MNEMONIC_GOTO_TODAY = KeyEvent.VK_G;

	private ToolBarButton btnPlus;
	private ToolBarButton btnMinus;

	private BntCalendarType btnDailyAction;
	private BntCalendarType btnWeeklyAction;
	private BntCalendarType btnMonthlyAction;
	private BntCalendarType btnYearlyAction;

	private ToolBarToggleButton btnDaily;
	private ToolBarToggleButton btnWeekly;
	private ToolBarToggleButton btnMonthly;
	private ToolBarToggleButton btnYearly;
	private DateSelectorListener dateSelectorListener;


	public CalendarToolBar(GregorianCalendar currentDay, TypesToggle typesToggle, ViewsToggle viewsToggle,
			              MVCController controller, TypesToggle typesToggleDaily, TypesToggle typesToggleWeekly,
										TypesToggle typesToggleMonthly, TypesToggle typesToggleYearly)
	{
		// The outer controller is wrapped, so every command this toolbar posts goes through
		// CalendarToolBarController.
		this.controller = new CalendarToolBarController(this, controller);
		this.currentDay = currentDay;
		this.typesToggle = typesToggle;
		this.viewsToggle = viewsToggle;
		this.typesToggleDaily = typesToggleDaily;
		this.typesToggleWeekly = typesToggleWeekly;
		this.typesToggleMonthly = typesToggleMonthly;
		this.typesToggleYearly = typesToggleYearly;
		buildUI();

		// Must follow buildUI, because the date selector it writes to is created there.
		updateDateLabel();
	}

	private void buildUI() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(
				getBackground(), 4), BorderFactory.createEtchedBorder()));

		add(buildLeftPanel(), BorderLayout.BEFORE_LINE_BEGINS);
		add(buildRightPanel(), BorderLayout.AFTER_LINE_ENDS);

		// setSelected does not fire action listeners, so these lines only sync the buttons to the
		// toggles without posting anything.
		tbtnShowAppointments.setSelected(typesToggle.isShowAppointments());
		tbtnShowTasks.setSelected(typesToggle.isShowTasks());
		tbtnShowNotes.setSelected(typesToggle.isShowNotes());

		// view types: 0 daily, 1 weekly, 2 monthly, 3 yearly
		btnDaily.setSelected(viewsToggle.getType() == 0);
		btnWeekly.setSelected(viewsToggle.getType() == 1);
		btnMonthly.setSelected(viewsToggle.getType() == 2);
		btnYearly.setSelected(viewsToggle.getType() == 3);
		// Plus and minus apply only to the weekly view (1); item-type filters are disabled in the
		// yearly view (3).
		setPlusMinusEnable(viewsToggle.getType() == 1);
		setTypesToggleDisable(viewsToggle.getType() == 3);
	}

	private JComponent buildLeftPanel() {
	  JComponent toolbar = new GWToolBar(new FlowLayout(FlowLayout.CENTER, 0, 3));
		toolbar.setBorder(null);
		toolbar.add(buildCalendarButtonPanel());
		toolbar.add(new JLabel(" ")); // spacer of horizontal orientation
		BtnTodayAction btnTodayAction = new BtnTodayAction(this);
		ToolBarButton btnToday = new ToolBarButton(btnTodayAction);
		toolbar.add(btnToday);
		// Orientation is read once, at build time. In a right-to-left layout the left arrow moves
		// forward in time, so the step signs are swapped.
		boolean isLeftToRight = getComponentOrientation().isLeftToRight();
		// These are the day, week, month and year step groups. The counts 1, 7, 31 and 365 are the
		// keys ChangeSelectedDay switches on; for the last two they are not literal day counts.
		addLessMoreButtons(toolbar, 1, isLeftToRight);
		addLessMoreButtons(toolbar, 7, isLeftToRight);
		addLessMoreButtons(toolbar, 31, isLeftToRight);
		addLessMoreButtons(toolbar, 365, isLeftToRight);
		return toolbar;
	}

	/**
	 * Builds one arrow-label-arrow group. Example with count 7: left to right gives -7 on the left
	 * arrow and +7 on the right; right to left gives +7 on the left and -7 on the right.
	 */
	private void addLessMoreButtons(JComponent toolbar, int count,
	    boolean isLeftToRight)
	{
		Insets margin = new Insets(4, 2, 4, 2);
		JComponent btnCountCommon = new GWToolBar();
		btnCountCommon.setBorder(null);
		btnCountCommon.setLayout(new BorderLayout());

		ToolBarButton btnCountLess = new ToolBarButton(ImageResources.ACT_LESS_BLACK);
		btnCountLess.setMargin(margin);
		btnCountLess.addActionListener(new ChangeSelectedDay(this, (isLeftToRight
		    ? -1
		    : 1)
		    * count));
		btnCountCommon.add(btnCountLess, BorderLayout.WEST);
		btnCountCommon.add(new JLabel(count + ""), BorderLayout.CENTER);
		ToolBarButton btnCountMore = new ToolBarButton(ImageResources.ACT_MORE_BLACK);
		btnCountMore.setMargin(margin);
		btnCountMore.addActionListener(new ChangeSelectedDay(this, (isLeftToRight
		    ? 1
		    : -1)
		    * count));
		btnCountCommon.add(btnCountMore, BorderLayout.EAST);
		toolbar.add(btnCountCommon);
	}

	private JPanel buildCalendarButtonPanel() {
		// Selector picks go through DateSelectorListener, which posts SELECTED_DATE_CHANGED and
		// leaves currentDay untouched here.
		dateSelector = new ToolbarDateSelector();

		dateSelectorListener = new DateSelectorListener();
		dateSelector.addDateChangeListener(dateSelectorListener);

		JPanel panel = new OrientablePanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(
		    getBackground(), 4), BorderFactory.createEtchedBorder()));
		panel.add(dateSelector, BorderLayout.CENTER);
		return panel;
	}

	private JComponent buildRightPanel() {
	  JComponent toolbar = new GWToolBar(new FlowLayout(FlowLayout.CENTER, 0, 3));

		btnDaily = new ToolBarToggleButton(ImageResources.ACT_CALENDAR_DAILY);
		btnDailyAction = new BntCalendarType(this, 0);
		btnDaily.addActionListener(btnDailyAction);
		toolbar.add(btnDaily);
		btnWeekly = new ToolBarToggleButton(ImageResources.ACT_CALENDAR_WEEKLY);
		btnWeeklyAction = new BntCalendarType(this, 1);
		btnWeekly.addActionListener(btnWeeklyAction);
		toolbar.add(btnWeekly);
		btnMonthly = new ToolBarToggleButton(ImageResources.ACT_CALENDAR_MONTHLY);
		btnMonthlyAction = new BntCalendarType(this, 2);
		btnMonthly.addActionListener(btnMonthlyAction);
		toolbar.add(btnMonthly);
		btnYearly = new ToolBarToggleButton(ImageResources.ACT_CALENDAR_YEARLY);
		btnYearlyAction = new BntCalendarType(this, 3);
		btnYearly.addActionListener(btnYearlyAction);
		toolbar.add(btnYearly);
		// The group view button is shown disabled but still joins the button group, so at most one
		// of the five view buttons is selected at a time.
		ToolBarToggleButton btnGroup = new ToolBarToggleButton(ImageResources.ACT_CALENDAR_GROUP);
		btnGroup.setEnabled(false);
		toolbar.add(btnGroup);

    ButtonGroup viewChooserBtnGroup = new ButtonGroup();
    viewChooserBtnGroup.add(btnDaily);
    viewChooserBtnGroup.add(btnWeekly);
    viewChooserBtnGroup.add(btnMonthly);
    viewChooserBtnGroup.add(btnYearly);
    viewChooserBtnGroup.add(btnGroup);

    //items to show
    tbtnShowAppointments = createToggleButton(ImageResources.ACT_SHOW_APPOINTMENTS, MNEMONIC_APPOINTMENT);
    tbtnShowTasks = createToggleButton(ImageResources.ACT_SHOW_TASKS, MNEMONIC_TASK);
    tbtnShowNotes = createToggleButton(ImageResources.ACT_SHOW_NOTES, MNEMONIC_REMINDER);

    //plus and minus buttons
    btnPlus = new ToolBarButton(new BtnPlusAction(this));
    btnMinus = new ToolBarButton(new BtnMinusAction(this));

    // Must run after all three item-type buttons exist, since each listener holds references to
    // the other two.
    addListenersToItemsToggle();

    toolbar.add(tbtnShowAppointments);
    toolbar.add(tbtnShowTasks);
    toolbar.add(tbtnShowNotes);
    toolbar.add(new ToolBarSeparator());
    toolbar.add(btnPlus);
    toolbar.add(btnMinus);
    return toolbar;
  }

	private ToolBarToggleButton createToggleButton(ImageIcon icon, int mnemonic)
	{
		ToolBarToggleButton toggleButton = new ToolBarToggleButton(icon);
		toggleButton.setMargin(new Insets(2, 2, 2, 2));
		// Mnemonics are left off on macOS and set everywhere else.
		if (!OS.isMacOS())
			toggleButton.setMnemonic(mnemonic);
		return toggleButton;
	}

	/**
	 * Each listener is given the two other buttons so it can check whether any other item type is
	 * still selected.
	 */
	private void addListenersToItemsToggle() {
		tbtnShowAppointments.addActionListener(new TbtnViewItems(this, tbtnShowTasks, tbtnShowNotes));
		tbtnShowTasks.addActionListener(new TbtnViewItems(this, tbtnShowAppointments, tbtnShowNotes));
		tbtnShowNotes.addActionListener(new TbtnViewItems(this, tbtnShowAppointments, tbtnShowTasks));
	}
	protected void updateDateLabel() {
    dateSelector.setDate(currentDay);
  }
	public void setPlusMinusEnable(boolean enable) {
		btnPlus.setEnabled(enable);
		btnMinus.setEnabled(enable);
	}
	private void setTypesToggleDisable(boolean disable) {
		tbtnShowAppointments.setEnabled(!disable);
		tbtnShowTasks.setEnabled(!disable);
		tbtnShowNotes.setEnabled(!disable);
	}
	/**
	 * The controller passed here must be a CalendarToolBarController, otherwise the cast throws
	 * ClassCastException.
	 */
	public void setController(MVCController controller) {
		this.controller = (CalendarToolBarController) controller;
	}

	public MVCController getController() {
		return controller;
	}

	/**
	 * Only Date models are used: currentDay is set to that date in place and the selector is
	 * refreshed. Any other object is ignored.
	 */
	public void setMVCModel(Object model) {
		if (model instanceof Date) {
			currentDay.setTime((Date) model);
			updateDateLabel();
		}
	}

	/**
	 * The toolbar exposes no model and always returns null.
	 */
	public Object getMVCModel() {
		return null;
	}

	private class DateSelectorListener implements DateValueChangeListener {

    public void valueChanged(DateChangeEvent event) {
      // Posts command SELECTED_DATE_CHANGED with the picked date. Today and the stepping buttons send the same
      // command.
      Command command = new Command(
          Commands.SELECTED_DATE_CHANGED, event.getDate().getTime());
      getController().processCommand(command);
    }
  }
	/**
	 * Posts WEEKLY_SIZE_CHANGED with -1; the button is enabled only while the weekly view is
	 * selected.
	 */
	private static class BtnMinusAction extends AbstractAction {
		private final CalendarToolBar toolBar;
		public BtnMinusAction(CalendarToolBar toolBar) {
			this.toolBar = toolBar;
			putValue(javax.swing.Action.SMALL_ICON, ImageResources.ICON_MINUS);
		}
		public void actionPerformed(ActionEvent e) {
			Command command = new Command(
					Commands.WEEKLY_SIZE_CHANGED, new Integer(-1));
			toolBar.getController().processCommand(command);
		}
	}

	/**
	 * Same as BtnMinusAction, but posts +1.
	 */
	private static class BtnPlusAction extends AbstractAction {
		private final CalendarToolBar toolBar;
		public BtnPlusAction(CalendarToolBar toolBar) {
			this.toolBar = toolBar;
			putValue(javax.swing.Action.SMALL_ICON, ImageResources.ICON_PLUS);
		}
		public void actionPerformed(ActionEvent e) {
			Command command = new Command(
					Commands.WEEKLY_SIZE_CHANGED, new Integer(1));
			toolBar.getController().processCommand(command);
		}
	}

  private static class BtnTodayAction extends AbstractAction {
    private final CalendarToolBar toolBar;

    public BtnTodayAction(CalendarToolBar toolBar) {
      this.toolBar = toolBar;
      putValue(javax.swing.Action.SMALL_ICON, ImageResources.ACT_GOTO_TODAY);
    }

    /**
     * Posts today's date without changing currentDay, unlike ChangeSelectedDay, which moves
     * currentDay first.
     */
    public void actionPerformed(ActionEvent e) {
			Command command = new Command(Commands.SELECTED_DATE_CHANGED,
					GWCalendarUtils.getToday().getTime());
			toolBar.getController().processCommand(command);
    }
  }
	static class TbtnViewItems extends AbstractAction
	{
		private final CalendarToolBar toolBar;
		private ToolBarToggleButton another1;
		private ToolBarToggleButton another2;

		public TbtnViewItems(CalendarToolBar toolBar, ToolBarToggleButton another1, ToolBarToggleButton another2)
		{
			this.toolBar = toolBar;
			this.another1 = another1;
			this.another2 = another2;
		}

		/**
		 * By the time this runs, the clicked button has already toggled. If the other two are both
		 * off, the click just turned off the last selected type, so it is re-selected and the
		 * toggle is left unchanged. Example: with only Tasks on, clicking Tasks leaves Tasks
		 * selected.
		 */
		public void actionPerformed(ActionEvent e) {
			if (!(e.getSource() instanceof ToolBarToggleButton))
				return;

			ToolBarToggleButton btn = (ToolBarToggleButton) e.getSource();

			// at least one item type must stay selected
			if (!another1.isSelected() && !another2.isSelected())
			{
				btn.setSelected(true);
				return;
			}

			// All three states are copied, so after any accepted click the current view's toggle
			// matches the buttons.
			toolBar.typesToggle.setShowAppointments(toolBar.tbtnShowAppointments.isSelected());
			toolBar.typesToggle.setShowNotes(toolBar.tbtnShowNotes.isSelected());
			toolBar.typesToggle.setShowTasks(toolBar.tbtnShowTasks.isSelected());
		}
	}

	private static class BntCalendarType extends AbstractAction {
		int calendarType;
		private final CalendarToolBar toolBar;
		public BntCalendarType(CalendarToolBar toolBar, int calendarTypeValue)
		{
			this.toolBar = toolBar;
			calendarType = calendarTypeValue;
		}

		/**
		 * Enables plus and minus only for the weekly view and switches typesToggle to the one
		 * stored for this view. It then reloads the three item buttons from it, disables them for
		 * the yearly view and records the type in viewsToggle. A value outside 0 to 3 keeps the
		 * current typesToggle.
		 */
		public void actionPerformed(ActionEvent e) {
			toolBar.setPlusMinusEnable(calendarType == 1);

			if (calendarType == 0)
			{
				toolBar.typesToggle = toolBar.typesToggleDaily;
			} else if (calendarType == 1)
			{
				toolBar.typesToggle = toolBar.typesToggleWeekly;
			} else if (calendarType == 2)
			{
				toolBar.typesToggle = toolBar.typesToggleMonthly;
			} else if (calendarType == 3)
			{
				toolBar.typesToggle = toolBar.typesToggleYearly;
			}

			toolBar.tbtnShowAppointments.setSelected(toolBar.typesToggle.isShowAppointments());
			toolBar.tbtnShowNotes.setSelected(toolBar.typesToggle.isShowNotes());
			toolBar.tbtnShowTasks.setSelected(toolBar.typesToggle.isShowTasks());

			toolBar.setTypesToggleDisable(calendarType == 3);
			toolBar.viewsToggle.setType(calendarType);
		}
	}

	private static class ChangeSelectedDay extends AbstractAction {
		int count = 0;
		private final CalendarToolBar toolBar;
		public ChangeSelectedDay(CalendarToolBar toolBar, int count)
		{
			this.toolBar = toolBar;
			this.count = count;
		}

		public void actionPerformed(ActionEvent e)
		{
			// ±1 and ±7 move by days, ±31 by one calendar month and ±365 by one calendar year.
			// Example: Jan 31 with the +31 arrow gives Feb 28 or 29, since GregorianCalendar
			// clamps the day to the month's length, and Feb 29 with +365 gives Feb 28. Any other
			// count leaves the date unchanged but still posts the command.
			switch (count)
			{
				case 1:
					toolBar.currentDay.add(Calendar.DATE, 1);
					break;
				case -1:
					toolBar.currentDay.add(Calendar.DATE, -1);
					break;
				case 7:{
					toolBar.currentDay.add(Calendar.DATE, 7);
					break;
				}
				case -7:{
					toolBar.currentDay.add(Calendar.DATE, -7);
					break;
				}
				case 31:{
					toolBar.currentDay.add(Calendar.MONTH, 1);
					break;
				}
				case -31:{
					toolBar.currentDay.add(Calendar.MONTH, -1);
					break;
				}
				case 365:{
					toolBar.currentDay.add(Calendar.YEAR, 1);
					break;
				}
				case -365:{
					toolBar.currentDay.add(Calendar.YEAR, -1);
					break;
				}
			}
			// Posts the moved date as a Date; currentDay itself has already been changed in place.
			Command command = new Command(Commands.SELECTED_DATE_CHANGED,
					toolBar.currentDay.getTime());
			toolBar.getController().processCommand(command);
		}
	}
}
