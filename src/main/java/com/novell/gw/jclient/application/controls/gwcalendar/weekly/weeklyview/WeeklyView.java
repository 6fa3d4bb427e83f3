/*
 * Lays out the weekly calendar: a day header on top, then a vertical split of appointments (an
 * all-day strip above a scrolling hour grid) over a second split of notes and tasks.
 * refreshStartDay fixes startDay and refreshedInterval, and every column panel and the header load
 * from startDay across daysCount columns. setMVCModel reacts to an Integer of 1 or -1 by adding or
 * removing one day column across all panels together. The typesToggle flags decide which parts sit
 * in the split panes, and divider positions are stored under option keys suffixed with
 * optionFrameName.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarScrollPane;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ActiveHourLabelsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AppointmentsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.HourLabelsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

public class WeeklyView extends CalendarView {

    private static Logger logger = Logger.getLogger(
        WeeklyView.class);
    /**
     * Number of day columns. Every panel here is built with it and setMVCModel changes it by one,
     * so the panels must stay in step with it.
     */
    private int daysCount;
    private JSplitPane spltAppointments;
    private JSplitPane spltTaskNotes;

    private CalendarBoxesPanel tasksBoxesPanel;
    private CalendarBoxesPanel notesBoxesPanel;
    private CalendarBoxesPanel allDayEventsBoxesPanel;
    private JPanel allAppointmentsPanel;
    private JScrollPane scrollAppointments;

    private JComponent compNotes;
    private JComponent compTasks;
    private DayHeaderPanel dayLabels;

    // The first day shown in the view
    private GregorianCalendar startDay;
    /**
     * The hour grid of appointments; the focus target and clock owner of the view.
     */
    private AppointmentsPanel appointmentsPanel;
    /**
     * Preferred height in pixels of the all-day strip.
     */
    private static final int ALL_DAY_ITEMS_PANEL_HEIGHT = 60;
    /**
     * True while spltTaskNotes is attached to spltAppointments. The adjust methods read it to
     * avoid adding the nested split twice.
     */
    private boolean isVertSplitVisible;

    public WeeklyView(GregorianCalendar initDate, TypesToggle typesToggle, MVCController controller) {
        super(initDate, typesToggle, controller);
    }

    protected MVCController createController(MVCController controller) {
        return new WeeklyViewController(this, controller);
    }

    protected void buildUI() {
        super.buildUI();

        this.setFocusable(false);
        // Must be set before the build methods below, which size their panels from it.
        daysCount = 7;
        compNotes = buildNotesPanel();
        compTasks = buildTasksPanel();
        spltTaskNotes = new GWSplitPane(JSplitPane.VERTICAL_SPLIT,
            compNotes,
            compTasks);
        spltTaskNotes.setOneTouchExpandable(false);
        spltTaskNotes.setResizeWeight(0.5);
        spltTaskNotes.setBorder(BorderFactory.createEmptyBorder());
        spltTaskNotes.addPropertyChangeListener(new
            DividerPositionListener(new StringBuffer().
            append("CALENDAR_WEEKLY_TASKNOTES_SPLITPOS").
            append(optionFrameName).toString(), spltTaskNotes));

        // Must run before spltAppointments is created, since it assigns allAppointmentsPanel used
        // as the top component.
        buildAppointmentsPanel();
        spltAppointments = new GWSplitPane(JSplitPane.VERTICAL_SPLIT,
            allAppointmentsPanel,
            spltTaskNotes);
        spltAppointments.setOneTouchExpandable(false);
        spltAppointments.setResizeWeight(0.5);
        spltAppointments.setBorder(BorderFactory.createEmptyBorder());
        // The option key matches the one adjustSplitters reads, so the saved divider position is
        // restored.
        spltAppointments.addPropertyChangeListener(new
            DividerPositionListener(new StringBuffer().
            append("CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS").
            append(optionFrameName).toString(), spltAppointments));

        add(buildDaysLabelPanel(), BorderLayout.NORTH);
        add(spltAppointments, BorderLayout.CENTER);
        // Scrolls the hour grid to its work-time rectangle.
        appointmentsPanel.scrollRectToVisible(appointmentsPanel.
                                              getWorkTimeRectangle());

        // Runs last, after both split panes exist, to drop the parts that typesToggle hides.
        adjustView();
    }

    private void buildAppointmentsPanel() {
        appointmentsPanel = new AppointmentsPanel(
            daysCount, getController(), getCurrentDate());
        appointmentsPanel.setBorder(BorderFactory.createEmptyBorder());
        final Border border = BorderFactory.createMatteBorder(1, 1, 1, 0,
            ColorConstants.HEADER_BORDER_COLOR);

        ActiveHourLabelsPanel hourLabelsPanel = new ActiveHourLabelsPanel(
            border, getController());
        hourLabelsPanel.setBorder(BorderFactory.createEmptyBorder());

        JPanel appsHolder = new OrientablePanel(new BorderLayout());
        appsHolder.setBorder(BorderFactory.createEmptyBorder());
        // LINE_START places the hour labels on the leading side, left or right depending on
        // component orientation.
        appsHolder.add(hourLabelsPanel, BorderLayout.LINE_START);
        appsHolder.add(appointmentsPanel, BorderLayout.CENTER);

        scrollAppointments = new CalendarScrollPane(
            appsHolder,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
        );
        scrollAppointments.setBorder(BorderFactory.createEmptyBorder());

        allAppointmentsPanel = new JPanel(new BorderLayout());
        allAppointmentsPanel.setBorder(BorderFactory.createEmptyBorder());
        allAppointmentsPanel.add(buildAllDayPanel(), BorderLayout.NORTH);
        allAppointmentsPanel.add(scrollAppointments, BorderLayout.CENTER);

    }

    private JComponent buildNotesPanel() {
        notesBoxesPanel = new CalendarBoxesPanel(
            getController(), "Note", daysCount, true);
        notesBoxesPanel.setBorder(BorderFactory.createEmptyBorder());
        return CalendarUtils.createLeftCaptionAndScrollPane(
            notesBoxesPanel,
            ImageResources.ITM_NOTE_LARGE);
    }

    private JComponent buildTasksPanel() {
        tasksBoxesPanel = new CalendarBoxesPanel(
            getController(), "Task", daysCount, true);
        tasksBoxesPanel.setBorder(BorderFactory.createEmptyBorder());
        return CalendarUtils.createLeftCaptionAndScrollPane(
            tasksBoxesPanel,
            ImageResources.ITM_TASK_LARGE);
    }

    private JComponent buildAllDayPanel() {
        allDayEventsBoxesPanel = new CalendarBoxesPanel(
            getController(), "AllDayEvent", daysCount, true);
        allDayEventsBoxesPanel.setBorder(BorderFactory.createEmptyBorder());
        JComponent allDayPanel = CalendarUtils.createLeftCaptionAndScrollPane(
            allDayEventsBoxesPanel,
            ImageResources.ITM_ALL_DAY_EVENT_LARGE,
            BorderFactory.createMatteBorder(1, 0, 1, 0,
            ColorConstants.HEADER_BORDER_COLOR)
            );
        // A 2-pixel bottom border in the panel's own background colour leaves a gap under the
        // all-day strip.
        allDayPanel.setBorder(
            BorderFactory.createMatteBorder(0, 0, 2, 0, allDayPanel.getBackground())
            );
        allDayPanel.setPreferredSize(new Dimension(0, ALL_DAY_ITEMS_PANEL_HEIGHT));
        return allDayPanel;
    }

    private JPanel buildDaysLabelPanel() {
        dayLabels = new DayHeaderPanel(daysCount);
        dayLabels.setBorder(BorderFactory.createEmptyBorder());

        JPanel daysPanel = new OrientablePanel(new BorderLayout());
        daysPanel.setBorder(BorderFactory.createEmptyBorder());
        daysPanel.add(dayLabels, BorderLayout.CENTER);

        JLabel dummy = new JLabel(" ");
        dummy.setBorder(BorderFactory.createEmptyBorder());
        int hourLabelsWidth = HourLabelsPanel.getPanelWidth();
        // These two widths pad the header by the hour-label column on one side and the scrollbar
        // on the other, so each header cell lines up with its day column.
        int scrollWidth = (Integer)UIManager.get("ScrollBar.width");
        // For right-to-left orientation the padding swaps sides, matching the mirrored hour labels
        // and scrollbar.
        if (!UIUtils.getComponentOrientation().isLeftToRight()) {
            daysPanel.setBorder(
                BorderFactory.createEmptyBorder(
                0, scrollWidth, 0, hourLabelsWidth));
        } else {
            daysPanel.setBorder(
                BorderFactory.createEmptyBorder(
                0, hourLabelsWidth, 0, scrollWidth));
        }

        return daysPanel;
    }

    protected int getViewType() {
        return 1;
    }

    protected void prepareRefresh(boolean silent) {
        logger.debug("prepareRefresh entered");
        // startDay is recomputed only when a refresh is flagged; the titles are redrawn on every
        // call.
        if (isNeedRefresh()) {
            refreshStartDay();
        }
        dayLabels.setTitles(startDay.getTime(), getCurrentDate());
        logger.debug("prepareRefresh exited");
    }

    private void refreshStartDay() {
        logger.debug("refreshStartDay entered");
        // Starts from the Sunday date that GWCalendarUtils.getDateForDayOfWeek returns for
        // currentDay's week.
        startDay = GWCalendarUtils.getDateForDayOfWeek(
            currentDay, Calendar.SUNDAY);
        startDay.set(Calendar.HOUR_OF_DAY, 0);
        startDay.set(Calendar.MINUTE, 0);
        startDay.set(Calendar.SECOND, 0);
        startDay.set(Calendar.MILLISECOND, 0);
        // The interval runs from midnight of startDay to getEndDay, 23:59:59.999 on the last
        // column's day.
        refreshedInterval = new TimeInterval(startDay.getTime(),
            getEndDay().getTime());
        // startDay itself is kept at noon after the interval is built; the interval keeps the
        // midnight start.
        startDay.set(Calendar.HOUR_OF_DAY, 12);
        // If the week-aligned range misses the current date, the view starts at the current day.
        // For example, with 3 columns the range is Sunday to Tuesday; a Thursday current date is
        // outside it, so the view shows Thursday to Saturday.
        if (!refreshedInterval.contains(getCurrentDate())) {
            startDay = (GregorianCalendar) currentDay.clone();
            startDay.set(Calendar.HOUR_OF_DAY, 0);
            startDay.set(Calendar.MINUTE, 0);
            startDay.set(Calendar.SECOND, 0);
            startDay.set(Calendar.MILLISECOND, 0);
            refreshedInterval = new TimeInterval(startDay.getTime(),
                getEndDay().getTime());
            startDay.set(Calendar.HOUR_OF_DAY, 12);
        }
        logger.debug("refreshStartDay exited");
    }

    protected void refreshTasks(ItemList tasksList, TimeInterval dateInterval) {
        // Each of the four refresh methods loads its panel from startDay, so all columns share the
        // same first day.
        tasksBoxesPanel.loadItemsForDate(startDay, tasksList, dateInterval);
    }

    protected void refreshNotes(ItemList notesList, TimeInterval dateInterval) {
        notesBoxesPanel.loadItemsForDate(startDay, notesList, dateInterval);
    }

    protected void refreshAppointments(ItemList appsList, TimeInterval dateInterval) {
        appointmentsPanel.loadItemsForDate(startDay, appsList, dateInterval);
    }

    protected void refreshAllDayEvents(ItemList allDayEventsList, TimeInterval dateInterval) {
        allDayEventsBoxesPanel.loadItemsForDate(startDay, allDayEventsList, dateInterval);
    }

    /**
     * Requires startDay to be set. For example, with 7 columns starting Sunday the result is the
     * following Saturday at 23:59:59.999.
     */
    private GregorianCalendar getEndDay() {
        GregorianCalendar endDay = (GregorianCalendar)startDay.clone();
        endDay.add(Calendar.DAY_OF_MONTH, daysCount - 1);
        endDay.set(Calendar.HOUR_OF_DAY, 23);
        endDay.set(Calendar.MINUTE, 59);
        endDay.set(Calendar.SECOND, 59);
        endDay.set(Calendar.MILLISECOND, 999);
        return endDay;
    }

    private void adjustView() {
        if (!typesToggle.isShowAppointments()) {
            // Hidden parts are removed from their split panes rather than hidden; the adjust
            // methods below add them back.
            spltAppointments.remove(allAppointmentsPanel);
        }
        if (!typesToggle.isShowNotes()) {
            spltTaskNotes.remove(compNotes);
        }
        if (!typesToggle.isShowTasks()) {
            spltTaskNotes.remove(compTasks);
        }
        // With both notes and tasks off, the whole nested split is taken out and the flag records
        // it.
        if (!typesToggle.isShowNotes() && !typesToggle.isShowTasks()) {
            spltAppointments.remove(spltTaskNotes);
            isVertSplitVisible = false;
        } else {
            isVertSplitVisible = true;
        }
        adjustSplitters();
    }

    private void adjustSplitters() {
        // -1 is the value used when no position has been saved under this key.
        int splitPos = ApplicationOptions.getInstance().getInteger(
            new StringBuffer().append(
            "CALENDAR_WEEKLY_APPOINTMENTS_SPLITPOS").append(optionFrameName).toString(),
            -1);
        spltAppointments.setDividerLocation(splitPos);
        splitPos = ApplicationOptions.getInstance().getInteger(new StringBuffer().append("CALENDAR_WEEKLY_TASKNOTES_SPLITPOS").append(optionFrameName).toString(), -1);
        spltTaskNotes.setDividerLocation(splitPos);
    }

    protected void adjustTasks() {
        if (typesToggle.isShowTasks()) {
            if (!isVertSplitVisible) {
                // The nested split is reattached before the task panel is added, so the task panel
                // always lands inside a visible pane.
                spltAppointments.add(spltTaskNotes);
                isVertSplitVisible = true;
            }
            // A JSplitPane add without constraints fills the first empty slot, top then bottom.
            // With notes present, tasks take the bottom.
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

    protected void adjustNotes() {
        if (typesToggle.isShowNotes()) {
            if (!isVertSplitVisible) {
                spltAppointments.add(spltTaskNotes);
                isVertSplitVisible = true;
            }
            if (typesToggle.isShowTasks()) {
                // Tasks are pulled out and re-added after notes, so the constraint-free adds keep
                // notes on top and tasks below.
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

    protected void adjustAppointments() {
        if (typesToggle.isShowAppointments()) {
            // The appointments panel is re-added into the empty slot; if the nested split is
            // present it has stayed in the other slot.
            spltAppointments.add(allAppointmentsPanel);
            // If neither notes nor tasks are shown, the nested split is taken out here as well and
            // the flag is updated.
            if (!typesToggle.isShowTasks() && !typesToggle.isShowNotes()) {
                spltAppointments.remove(spltTaskNotes);
                isVertSplitVisible = false;
            }
        } else {
            spltAppointments.remove(allAppointmentsPanel);
        }
        adjustSplitters();
    }

    public void setMVCModel(Object mvcModel) {
        super.setMVCModel(mvcModel);
        if (mvcModel instanceof Integer) {
            int commandId = ( (Integer) mvcModel).intValue();
            // An Integer 1 adds one day column to the header and to every panel; -1 removes one.
            if (commandId == 1) {
                dayLabels.addLabel();
                // The header is retitled at once so the new cell shows its date straight away.
                dayLabels.setTitles(startDay.getTime(), getCurrentDate());
                appointmentsPanel.addBox(getItemList());
                // daysCount is increased only after the appointments box is added, so getEndDay
                // below returns the new last day. Each box panel then loads that day's tasks,
                // notes and all-day events.
                daysCount++;
                IDObjectsCollection tasks = GWCalendarUtils.getTasks(getItemList(), getEndDay().getTime());
                tasksBoxesPanel.addBoxAndLoadData(getEndDay(), tasks);
                IDObjectsCollection notes = GWCalendarUtils.getNotes(getItemList(), getEndDay().getTime());
                notesBoxesPanel.addBoxAndLoadData(getEndDay(), notes);
                IDObjectsCollection allDayEvents = GWCalendarUtils.getAllDayEvents(getItemList(), getEndDay().getTime());
                allDayEventsBoxesPanel.addBoxAndLoadData(getEndDay(), allDayEvents);
            } else if (commandId == -1 &&
                daysCount > 1) {
                // The count drops first, and then each panel removes its last column.
                daysCount--;
                dayLabels.removeLabel();
                appointmentsPanel.removeBox();
                tasksBoxesPanel.removeBox();
                notesBoxesPanel.removeBox();
                allDayEventsBoxesPanel.removeBox();
            }

            GregorianCalendar endDate = getEndDay();
            refreshedInterval = new TimeInterval(startDay.getTime(),
                endDate.getTime());
            // If the current date no longer falls in the shown range, the selection moves to the
            // new last day at the current hour and minute. For example, with Sunday to Saturday
            // shown and Saturday selected, removing a column selects Friday at the same time of
            // day.
            if (!refreshedInterval.contains(getCurrentDate())) {
                endDate.set(Calendar.HOUR_OF_DAY,
                    currentDay.get(Calendar.HOUR_OF_DAY));
                endDate.set(Calendar.MINUTE,
                    currentDay.get(Calendar.MINUTE));
                Command cmd = new Command(Commands.SELECTED_DATE_CHANGED,
                    endDate.getTime());
                getController().processCommand(cmd);
            }

            this.validate();
            this.repaint();
        }
    }

    protected void adjustClock() {
        // The clock is only adjusted while the appointments part is shown.
        if (typesToggle.isShowAppointments()) {
            appointmentsPanel.adjustClock();
        }
    }

    protected void adjustCurrentDay() {
        // If the new current date is still inside the shown range, only the header highlight is
        // redrawn and no refresh is flagged. Otherwise a refresh is flagged and started, so
        // prepareRefresh recomputes startDay.
        if (refreshedInterval.contains(getCurrentDate())) {
            dayLabels.setTitles(startDay.getTime(), getCurrentDate());
            needRefresh(false);
        } else {
            needRefresh(true);
            refresh(false);
        }
    }

    public void requestFocus() {
        // The view itself is set non-focusable in buildUI, so focus requests go to the hour grid.
        appointmentsPanel.requestFocus();
    }
}
