/*
 * Builds a one-day calendar page. On one side is an appointments column: an all-day strip sits
 * above a scrollable hour grid that shows a clock marker. Beside it is a vertical split of
 * reminder notes over tasks, and a yearly date picker sits on the leading edge. The refresh
 * methods load each panel with the items for currentDay. The adjust methods add or remove panels
 * from the two split panes according to TypesToggle, and isVertSplitVisible records whether the
 * notes/tasks split is attached. Divider positions are saved and read under option keys that end
 * with optionFrameName. Keyboard navigation from the focused clock panel runs through the
 * NavigateCreateItem methods to the appointment panel.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarScrollPane;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarStateEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarViewController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.LabelFocusListener;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigateCreateItem;
import com.novell.gw.jclient.application.controls.gwcalendar.NavigationCreateItemKeyboardListener;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ActiveHourLabelsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview.CalendarBoxesPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar.YearlyCalendar;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

public class DailyView extends CalendarView implements NavigateCreateItem {

    private static Logger logger = Logger.getLogger(DailyView.class);
    /**
     * Shared by all instances; used only to format the title label in refreshAppointments.
     */
    private static DateFormat CAPTION_DATE_FORMAT = GWCalendarUtils.getDateFormatFull();

    /**
     * Height in pixels of the all-day strip. In the BorderLayout NORTH slot only the preferred
     * height counts, so the strip still stretches to the full width.
     */
    private static final int ALL_DAY_ITEMS_PANEL_HEIGHT = 50;

    private YearlyCalendar calendar;
    /**
     * Set to true while prepareRefresh pushes currentDay into the picker, so that CalendarListener
     * ignores the change events caused by that call instead of sending them back to the controller
     * as a new date selection.
     */
    private boolean calendarAdjusting;

    private AppointmentsClockPanel appointmentClockPanel;
    private AppointmentPanel pnlAppointment;

    private JComponent compAppointments;
    private JComponent compNotes;
    private CalendarBoxesPanel notesBoxesPanel;

    private JComponent compTasks;
    private CalendarBoxesPanel tasksBoxesPanel;

    private JComponent compAllDayEvents;
    private CalendarBoxesPanel allDayEventsBoxesPanel;

    private JSplitPane spltTaskNotes;
    private JSplitPane spltAppointments;

    private boolean isVertSplitVisible; //true when the tasks/notes split pane is displayed

    public DailyView(GregorianCalendar currentDay, TypesToggle typesToggle,
            MVCController parent) {
        super(currentDay, typesToggle, parent);
        change(new CalendarStateEvent(true, 0));
    }

    protected MVCController createController(MVCController parent) {
        return new CalendarViewController(this, parent);
    }

    protected void buildUI() {

        super.buildUI();
        setFocusable(false);

        // The order matters: the split panes below take these components in their constructors,
        // and buildAppointmentsPanel places compAllDayEvents, so buildAllDayPanel must run before
        // it or a null would be added.
        buildNotesPanel();
        buildTasksPanel();
        buildAllDayPanel();
        buildAppointmentsPanel();

        // A resize weight of 0.5 gives notes and tasks equal shares of extra space. The listener
        // stores the divider under the same key that adjustSplitters reads, so the two key strings
        // must stay identical.
        spltTaskNotes = new GWSplitPane(JSplitPane.VERTICAL_SPLIT, compNotes, compTasks);
        spltTaskNotes.setOneTouchExpandable(false);
        spltTaskNotes.setResizeWeight(0.5);
        spltTaskNotes.setBorder(BorderFactory.createEmptyBorder());
        spltTaskNotes.addPropertyChangeListener(
                new DividerPositionListener("CALENDAR_DAILY_TASKNOTES_SPLITPOS" + optionFrameName, spltTaskNotes));

        spltAppointments = new GWSplitPane(JSplitPane.HORIZONTAL_SPLIT, compAppointments, spltTaskNotes);
        spltAppointments.setOneTouchExpandable(false);
        spltAppointments.setResizeWeight(0.5);
        spltAppointments.setBorder(BorderFactory.createEmptyBorder());
        spltAppointments.addPropertyChangeListener(
                new DividerPositionListener("CALENDAR_DAILY_APPOINTMENTS_SPLITPOS" + optionFrameName, spltAppointments));

        // "Before" is the BorderLayout leading-edge constraint, so the picker sits to the left in
        // left-to-right layouts.
        calendar = new YearlyCalendar(currentDay, false, getController(), true);
        calendar.setBorder(new EmptyBorder(10, 10, 10, 10));
        calendar.addValueChangeListener(new CalendarListener());

        add(spltAppointments, BorderLayout.CENTER);
        add(calendar, "Before");

        // Scrolls the hour grid so that working hours are visible first, instead of the top of the
        // day.
        Rectangle workTimeRectangle = AppointmentPanel.getWorkTimeRectangle();
        appointmentClockPanel.scrollRectToVisible(workTimeRectangle);

        // Must run after the split panes exist: it removes the panels the toggle hides and then
        // applies the stored divider positions.
        adjustView();
    }

    private void buildAppointmentsPanel() {

        compAppointments = new OrientablePanel(new BorderLayout());
        compAppointments.setBackground(Color.WHITE);
        compAppointments.setMinimumSize(new Dimension(0, 0));
        compAppointments.setBorder(null);
        compAppointments.setBorder(BorderFactory.createEmptyBorder());

        JLabel lblAppointments = new HeaderLabel(" " + StringResources.APPOINTMENTS_C);
        lblAppointments.setBorder(BorderFactory.createEmptyBorder());
        compAppointments.add(lblAppointments, BorderLayout.NORTH);

        // Besides building the clock panel, this constructor also assigns pnlAppointment, so
        // pnlAppointment stays null until this line has run.
        appointmentClockPanel = new AppointmentsClockPanel(this);
        appointmentClockPanel.setBorder(BorderFactory.createEmptyBorder());
        appointmentClockPanel.addFocusListener(new LabelFocusListener(lblAppointments));

        // The scroll pane wraps the clock panel rather than pnlAppointment, so the hour labels and
        // the appointment grid scroll together.
        JScrollPane scrAppointments = new CalendarScrollPane(appointmentClockPanel);
        scrAppointments.setBorder(BorderFactory.createEmptyBorder());
        scrAppointments.getViewport().setBackground(ColorConstants.clrCurrDayBack);

        // The all-day strip keeps its fixed height in NORTH, and the scrolled hour grid takes the
        // rest of the height.
        JPanel allDayAppointmentsPanel = new OrientablePanel(new BorderLayout());
        allDayAppointmentsPanel.setBorder(BorderFactory.createEmptyBorder());
        allDayAppointmentsPanel.add(compAllDayEvents, BorderLayout.NORTH);
        allDayAppointmentsPanel.add(scrAppointments, BorderLayout.CENTER);

        compAppointments.add(allDayAppointmentsPanel, BorderLayout.CENTER);
    }

    private void buildNotesPanel() {

        compNotes = new OrientablePanel(new BorderLayout());
        compNotes.setBackground(Color.WHITE);
        compNotes.setMinimumSize(new Dimension(0, 0));
        compNotes.setBorder(BorderFactory.createEmptyBorder());

        JLabel lblNotes = new HeaderLabel(" " + StringResources.REMINDER_NOTES_C);
        lblNotes.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, ColorConstants.HEADER_BORDER_COLOR));
        compNotes.add(lblNotes, BorderLayout.NORTH);

        // The type string picks which items this boxes panel shows; the tasks and all-day panels
        // below follow the same pattern with their own strings.
        notesBoxesPanel = new CalendarBoxesPanel(getController(), "Note", 1, false);
        notesBoxesPanel.setBorder(BorderFactory.createEmptyBorder());
        notesBoxesPanel.addFocusListener(new LabelFocusListener(lblNotes));

        JScrollPane scrNotes = new CalendarScrollPane(notesBoxesPanel);
        scrNotes.setBorder(BorderFactory.createEmptyBorder());
        scrNotes.getViewport().setBackground(ColorConstants.clrCurrDayBack);

        compNotes.add(scrNotes, BorderLayout.CENTER);
    }

    private void buildTasksPanel() {

        compTasks = new OrientablePanel(new BorderLayout());
        compTasks.setBackground(Color.white);
        compTasks.setMinimumSize(new Dimension(0, 0));
        compTasks.setBorder(BorderFactory.createEmptyBorder());

        JLabel lblTasks = new HeaderLabel(" " + StringResources.TASKS_C);
        lblTasks.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, ColorConstants.HEADER_BORDER_COLOR));
        compTasks.add(lblTasks, BorderLayout.NORTH);

        tasksBoxesPanel = new CalendarBoxesPanel(getController(), "Task", 1, false);
        tasksBoxesPanel.setBorder(BorderFactory.createEmptyBorder());
        tasksBoxesPanel.addFocusListener(new LabelFocusListener(lblTasks));

        JScrollPane scrTasks = new CalendarScrollPane(tasksBoxesPanel);
        scrTasks.setBorder(BorderFactory.createEmptyBorder());
        scrTasks.getViewport().setBackground(ColorConstants.clrCurrDayBack);

        compTasks.add(scrTasks, BorderLayout.CENTER);
    }

    private void buildAllDayPanel() {
        allDayEventsBoxesPanel = new CalendarBoxesPanel(getController(), "AllDayEvent", 1, false);
        allDayEventsBoxesPanel.setBorder(BorderFactory.createEmptyBorder());
        // Wraps the boxes panel with a caption icon on its leading side and a scroll pane. The
        // inner border draws the vertical lines and the outer border below draws the horizontal
        // ones.
        compAllDayEvents = CalendarUtils.createLeftCaptionAndScrollPane(allDayEventsBoxesPanel, ImageResources.ITM_ALL_DAY_EVENT_LARGE, BorderFactory.createMatteBorder(0, 1, 0, 1, ColorConstants.HEADER_BORDER_COLOR));
        compAllDayEvents.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, ColorConstants.HEADER_BORDER_COLOR));
        compAllDayEvents.setPreferredSize(new Dimension(0, ALL_DAY_ITEMS_PANEL_HEIGHT));
    }

    protected int getViewType() {
        return 0;
    }

    protected void prepareRefresh(final boolean updateBusyDays) {
        // Records the whole-day interval around currentDay; adjustCurrentDay later checks new
        // dates against it to decide whether a reload is needed.
        refreshedInterval = GWCalendarUtils.getDayTimeInterval(currentDay.getTime());
        calendarAdjusting = true;
        // The calendarAdjusting guard around this call keeps the picker's own change event from
        // sending another date-changed command.
        calendar.setCurrentDate(currentDay);
        if (updateBusyDays)
            calendar.validateBusyDays(getFolder());
        calendarAdjusting = false;
    }

    protected void refreshTasks(ItemList items, TimeInterval interval) {
        tasksBoxesPanel.loadItemsForDate(currentDay, items, interval);
    }

    protected void refreshNotes(ItemList items, TimeInterval interval) {
        notesBoxesPanel.loadItemsForDate(currentDay, items, interval);
    }

    protected void refreshAppointments(ItemList items, TimeInterval interval) {
        // The condition reduces to interval == null || interval.contains(currentDay). A null
        // interval updates unconditionally; otherwise the title and the appointments are updated
        // only when the refreshed range covers the displayed day.
        if (interval == null || interval != null && interval.contains(currentDay)) {
            lblTitle.setText(" " + CAPTION_DATE_FORMAT.format(currentDay.getTime()));
            pnlAppointment.loadItemsForDate(currentDay.getTime(), items);
        }
    }

    protected void refreshAllDayEvents(ItemList items, TimeInterval interval) {
        allDayEventsBoxesPanel.loadItemsForDate(currentDay, items, interval);
    }

    public HashMap getAppointmentHashMap() {
        // Builds the map from the base view's current item list each time it is called.
        return pnlAppointment.getAppointmentHashMap(getItemList());
    }

    public int getAppointmentsColumns() {
        return pnlAppointment.getAppointmentsColumns();
    }

    /**
     * Activates/Deactivates plugged components according to the types toggle
     */
    private void adjustView() {
        //Appointments:
        if (!typesToggle.isShowAppointments()) {
            // JSplitPane.remove empties the slot the component was in and leaves the other slot in
            // place.
            spltAppointments.remove(compAppointments);
        }
        //Notes:
        if (!typesToggle.isShowNotes()) {
            spltTaskNotes.remove(compNotes);

        }
        //Tasks:
        if (!typesToggle.isShowTasks()) {
            spltTaskNotes.remove(compTasks);
        }
        //Hide Vertical SplitPane if nothing visible:
        if (!typesToggle.isShowNotes() && !typesToggle.isShowTasks()) {
            spltAppointments.remove(spltTaskNotes);
            isVertSplitVisible = false;
        } else {
            isVertSplitVisible = true;
        }
        adjustSplitters();
    }

    /**
     * Adjusts location of split panes
     */
    private void adjustSplitters() {
        int splitPosition;
        // Reads the positions saved by the DividerPositionListeners; -1 is the fallback when
        // nothing has been stored, and it is passed straight to setDividerLocation.
        splitPosition = ApplicationOptions.getInstance().getInteger("CALENDAR_DAILY_APPOINTMENTS_SPLITPOS" + optionFrameName, -1);
        spltAppointments.setDividerLocation(splitPosition);

        splitPosition = ApplicationOptions.getInstance().getInteger("CALENDAR_DAILY_TASKNOTES_SPLITPOS" + optionFrameName, -1);
        spltTaskNotes.setDividerLocation(splitPosition);
    }

    /**
     * Displays/hides TASK panel depending on user preferences.
     */
    protected void adjustTasks() {
        if (typesToggle.isShowTasks()) {
            if (!isVertSplitVisible) {
                // JSplitPane.add without a constraint fills the left or top slot if it is empty,
                // and otherwise the right or bottom slot, so the slot a component ends up in
                // depends on which slots are occupied.
                spltAppointments.add(spltTaskNotes);
                isVertSplitVisible = true;
            }
            spltTaskNotes.add(compTasks);

        } else {
            spltTaskNotes.remove(compTasks);
            if (!typesToggle.isShowNotes()) {
                spltAppointments.remove(spltTaskNotes);
                isVertSplitVisible = false;
            }
        }
        adjustSplitters();
    }

    /**
     * Displays/hides NOTE panel depending on user preferences.
     */
    protected void adjustNotes() {

        if (typesToggle.isShowNotes()) {
            if (!isVertSplitVisible) {
                spltAppointments.add(spltTaskNotes);
                isVertSplitVisible = true;
            }
            if (typesToggle.isShowTasks()) {
                // Tasks are taken out and re-added after notes so that notes go into the top slot
                // and tasks into the bottom. Adding notes directly while tasks were present would
                // put notes in the bottom slot.
                spltTaskNotes.remove(compTasks);
                spltTaskNotes.add(compNotes);
                spltTaskNotes.add(compTasks);
            } else {
                spltTaskNotes.add(compNotes);
            }
        } else {
            spltTaskNotes.remove(compNotes);
            if (!typesToggle.isShowTasks()) {
                spltAppointments.remove(spltTaskNotes);
                isVertSplitVisible = false;
            }
        }
        adjustSplitters();

    }

    /**
     * Displays/hides APPOINTMENT panel depending on user preferences.
     */
    protected void adjustAppointments() {
        if (typesToggle.isShowAppointments()) {
            spltAppointments.add(compAppointments);

            // When neither notes nor tasks are shown, the vertical split is detached so that
            // appointments fill the whole pane.
            if (!typesToggle.isShowTasks() && !typesToggle.isShowNotes()) {
                spltAppointments.remove(spltTaskNotes);
                isVertSplitVisible = false;
            }
        } else {
            spltAppointments.remove(compAppointments);
        }
        adjustSplitters();
    }

    protected void adjustClock() {
        if (typesToggle.isShowAppointments()) {
            // The clock marker is shown only when the view displays today; otherwise -1 is sent to
            // both panels, which hides it.
            int clockPosition = -1;
            if (GWCalendarUtils.isSameDate(currentDay, GWCalendarUtils.getToday())) {
                clockPosition = GWCalendarUtils.getClockPosition();
            }
            this.pnlAppointment.adjustClock(clockPosition);
            this.appointmentClockPanel.adjustClock(clockPosition);
        }
    }

    protected void adjustCurrentDay() {
        // Example: if currentDay moves to another time on the same day, it stays inside the
        // recorded day interval and only needRefresh(false) runs. If it moves to the next day, it
        // falls outside, so the view is flagged and refresh(false) runs; the false is passed
        // through to refresh.
        if (refreshedInterval.contains(currentDay.getTime())) {
            needRefresh(false);
        } else {
            needRefresh(true);
            refresh(false);
        }
    }

    public void requestFocus() {
        // The view itself is not focusable; focus goes to the clock panel, which carries the
        // keyboard listener.
        appointmentClockPanel.requestFocus();
    }

    /**
     * jumpModulo is a Calendar field constant and jumpValue is the amount to step by. Up and down
     * move 30 minutes, and left and right move one day.
     */
    private void navigate(int jumpModulo, int jumpValue) {
        pnlAppointment.navigate(jumpModulo, jumpValue);
    }

    public void navigateUP() {
        navigate(Calendar.MINUTE, -30);
    }

    public void navigateDOWN() {
        navigate(Calendar.MINUTE, 30);
    }

    public void navigateLEFT() {
        navigate(Calendar.DATE, -1);
    }

    public void navigateRIGHT() {
        navigate(Calendar.DATE, 1);
    }

    public void quickCreateItem(char initialKey) {
        // The typed key that started the quick create is handed to the appointment panel, which
        // starts the new item with it.
        pnlAppointment.handleQuickCreateItem(initialKey);
    }

    public static class HeaderLabel extends OrientableLabel {
        public HeaderLabel(String text) {
            super(text);
            // Opaque so the label paints its own background. A minimum size of 0 lets the split
            // panes collapse the header fully.
            setOpaque(true);
            setPreferredSize(CalendarView.HEADER_LABEL_SIZE);
            setMinimumSize(new Dimension(0, 0));
        }
    }

    private class CalendarListener implements DateValueChangeListener {

        public void valueChanged(DateChangeEvent evt) {
            if (calendarAdjusting)
                return;

            // The picker does not change this view's date directly; it sends SELECTED_DATE_CHANGED
            // with the chosen Date to the controller.
            Command cmd = new Command(Commands.SELECTED_DATE_CHANGED, evt.getDate().getTime());
            getController().processCommand(cmd);
        }
    }

    /**
     * Hosts the hour labels column next to the appointment panel, and paints a small clock icon
     * over the edge of the hour column at the current-time position.
     */
    private static class AppointmentsClockPanel extends OrientablePanel {
        private final DailyView dailyView;
        private JPanel pnlHours;
        private int clockPosition; // -1 means no clock should be displayed

        public AppointmentsClockPanel(DailyView dailyView) {
            super(new BorderLayout());
            this.dailyView = dailyView;
            this.clockPosition = -1;
            buildUI();
        }

        private void buildUI() {
            // Creates the outer view's appointment panel here and passes this panel to it, which
            // is why pnlAppointment is only set once this constructor has run.
            dailyView.pnlAppointment = new AppointmentPanel(dailyView.getController(), this);
            setFocusable(true); // - to get focus for keyboard events

            addKeyListener(new NavigationCreateItemKeyboardListener(dailyView));
            // The hour labels go in the leading slot, so the clock's x position in paint is
            // computed from this panel's width.
            pnlHours = new ActiveHourLabelsPanel(BorderFactory.createLineBorder(ColorConstants.HEADER_BORDER_COLOR, 1), dailyView.getController());
            JPanel pnl = new OrientablePanel(new BorderLayout());
            pnl.setBorder(BorderFactory.createEmptyBorder());
            pnl.add(pnlHours, "Before");
            pnl.add(dailyView.pnlAppointment, BorderLayout.CENTER);
            add(pnl, BorderLayout.CENTER);
        }

        public void adjustClock(int position) {
            this.clockPosition = position;
            // Repaints at once so that the icon moves or disappears without waiting for another
            // paint.
            repaint();
        }

        public void paint(Graphics gr) {
            gr = UIUtils.enableAntialiasing(gr);
            // Children are painted first, so the clock icon drawn afterwards lies on top of the
            // hour labels and the grid.
            super.paint(gr);
            if (clockPosition >= 0) {
                // The icon is centred on the right edge of the hour column. Example: with an hour
                // column 40 wide and an icon 16 wide, clockX = 40 - 8 = 32; clockY centres the
                // icon vertically on clockPosition in the same way.
                int clockX = pnlHours.getWidth() - ImageResources.CLOCK_SMALL.getImage().getWidth(this) / 2;
                int clockY = clockPosition - ImageResources.CLOCK_SMALL.getImage().getHeight(this) / 2;
                gr.drawImage(ImageResources.CLOCK_SMALL.getImage(), clockX, clockY, null);
            }
        }
    }
}
