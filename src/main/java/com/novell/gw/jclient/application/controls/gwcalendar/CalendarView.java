package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import org.apache.log4j.Logger;

/**
 *
 * Calendar view which uses {@link com.novell.gw.jclient.application.controls.gwcalendar.TypesToggle} to indicate which appoinment types to show.
 *
 */
public abstract class CalendarView extends OrientablePanel implements MVCView, CalendarStateListener, ClockListener {
    private static Logger logger = Logger.getLogger(CalendarView.class);
    /**
     * The size of the label for date display.
     */
    public static Dimension HEADER_LABEL_SIZE = new Dimension(20, PLAFChanger.getFontSize() + 8);
    /**
     * The day used to determine which month is shown
     */
    protected GregorianCalendar currentDay;
    /**
     * Appointment type toggle
     */
    protected TypesToggle typesToggle;

    /**
     * The header label for date display
     */
    protected JLabel lblTitle;

    /**
     * The main {@link MVCController} which control this view
     */
    protected MVCController controller;

    /**
     * The view type currently selected in the calendar; only a view whose getViewType() equals it
     * may refresh.
     */
    private int activeViewType;

    private boolean isActive;

    /**
     * All three flags start set, so the first allowed refresh loads every type that is shown.
     */
    private boolean needRefreshAppointments = true;
    private boolean needRefreshNotes = true;
    private boolean needRefreshTasks = true;

    /**
     * Refreshed time interval
     */
    protected TimeInterval refreshedInterval;

    /**
     * Backed up appointments refresh state
     */
    private boolean refreshedAppointments;
    /**
     * Backed up notes refresh state
     */
    private boolean refreshedNotes;
    /**
     * Backed up tasks refresh state
     */
    private boolean refreshedTasks;
    /**
     * Flag indicating whether the refresh states are currently backed up
     */
    private boolean needRefresh;
    /**
     * The panel containing the header label
     */
    protected OrientablePanel titlePanel;

    /**
     * The name of Appointment Type options frame
     */
    protected String optionFrameName;

    private AbstractFolder folder;
    private ItemList itemList;

    /**
     * @param currentDay the day used to determine which month is shown
     * @param typesToggle the appointment type toggle
     * @param controller the main {@link MVCController} which control this view
     */
    public CalendarView(GregorianCalendar currentDay, TypesToggle typesToggle, MVCController controller) {
        // createController and buildUI are called from this constructor, so overrides run before
        // any subclass field initializers or subclass constructor code.
        super();

        this.currentDay = currentDay;
        this.typesToggle = typesToggle;
        // Every toggle change calls refresh(false) and then adjusts only the type that was
        // toggled.
        this.typesToggle.addChangeListener(new ChangeListener());
        this.controller = createController(controller);

        // Starts with both bounds at -1. Nothing in this class updates it later.
        refreshedInterval = new TimeInterval(-1L, -1L);
        // Has to follow createController, because the frame is looked up from the controller it
        // returns.
        optionFrameName = ControlsUtils.getFrameForController(this.controller).getOptionFrameName();
        buildUI();
    }

    protected abstract MVCController createController(MVCController controller);

    /**
     * Toggle IDs map as 0 appointments, 1 notes, 2 tasks. Any other ID adjusts nothing, but
     * updateUI still runs.
     */
    private void adjustViews(TypesToggleEvent event) {
        switch (event.getToggleID()) {
        case 0:
            adjustAppointments();
            break;
        case 1:
            adjustNotes();
            break;
        case 2:
            adjustTasks();
            break;
        default:
        }
        updateUI();
    }

    public AbstractFolder getFolder() {
        return folder;

    }

    public void setFolder(AbstractFolder folder) {
        this.folder = folder;
        // Requires a non-null folder. Its item list is stored here, and refresh passes this stored
        // list to the refresh hooks.
        itemList = folder.getItemList();
    }

    /**
     * Get the {@link ItemList} for this CalendarView
     * @return ItemList items for this view
     */
    public ItemList getItemList() {
        return itemList;
    }

    /**
     * Building GUI
     */
    protected void buildUI() {
        setLayout(new BorderLayout());

        titlePanel = new OrientablePanel(new BorderLayout());
        lblTitle = new OrientableLabel("Header");
        //header layout
        lblTitle.setOpaque(true);
        lblTitle.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        lblTitle.setBackground(Color.WHITE);
        lblTitle.setPreferredSize(HEADER_LABEL_SIZE);
        lblTitle.setMinimumSize(HEADER_LABEL_SIZE);
        titlePanel.add(lblTitle, BorderLayout.PAGE_START);
        add(titlePanel, BorderLayout.NORTH);
    }

    /**
     * NoOP.
     * 
     * @see com.syreren.mvc.MVCView#getMVCModel()
     */
    public Object getMVCModel() {
        return null;
    }

    /**
     * Refresh view by default with null refreshInterval
     * @param isDateChanged whether the current date has changed, in which case we should refresh all the data, 
     * regardless type boolean
     */
    protected final void refresh(boolean isDateChanged) {
        refresh(isDateChanged, null);
    }

    /**
     * Refresh the view : refresh the required day items depending on type and current date
     * @param isDateChanged whether the current date has changed, in which case we should refresh all the data, 
     * regardless type boolean
     * @param refreshInterval an interval to refresh the data only within this interval. If refreshInterval is null, all the required data will be refreshed.
     * user. boolean
     */
    protected void refresh(boolean isDateChanged, TimeInterval refreshInterval) {
        // While inactive or not the selected view type, nothing is refreshed and the pending flags
        // stay set, so a later allowed refresh catches up.
        if (canRefresh()) {
            prepareRefresh(isDateChanged);
            if (typesToggle.isShowAppointments() && needRefreshAppointments) {
                refreshAppointments(getItemList(), refreshInterval);
                // All-day events reload together with appointments under the same flag, with the
                // same interval.
                refreshAllDayEvents(getItemList(), refreshInterval);
                // A flag is cleared only for a type that is shown. A hidden type stays pending, so
                // switching it on later loads it.
                needRefreshAppointments = false;
            }
            if (typesToggle.isShowNotes() && needRefreshNotes) {
                refreshNotes(getItemList(), refreshInterval);
                needRefreshNotes = false;
            }
            if (typesToggle.isShowTasks() && needRefreshTasks) {
                refreshTasks(getItemList(), refreshInterval);
                needRefreshTasks = false;
            }
            adjustClock();
            needRefresh = false;
            refreshedAppointments = false;
            refreshedNotes = false;
            refreshedTasks = false;
        }
    }

    /**
     * @return int the type of the current view. 
     */
    protected abstract int getViewType();

    /**
     * Prepare the necessary data prior to refresh
     * @param isDateChanged whether the current date has changed, in which case we should refresh all the data, 
     * regardless 
     * user. boolean
     */
    protected void prepareRefresh(boolean isDateChanged) {

    }

    /**
     * Refresh tasks based on the given refresh interval.
     * @param items The items from which to refresh the data.
     * @param refreshInterval The required refresh interval or null if all the data should be refreshed.
     */
    protected void refreshTasks(ItemList items, TimeInterval refreshInterval) {

    }

    /**
     * Refresh notes based on the given refresh interval.
     * @param items The items from which to refresh the data.
     * @param refreshInterval The required refresh interval or null if all the data should be refreshed.
     */
    protected void refreshNotes(ItemList items, TimeInterval refreshInterval) {

    }

    /**
     * Refresh appointments based on the given refresh interval.
     * @param items The items from which to refresh the data.
     * @param refreshInterval The required refresh interval or null if all the data should be refreshed.
     */
    protected void refreshAppointments(ItemList items, TimeInterval refreshInterval) {

    }

    /**
     * Refresh all day events based on the given refresh interval.
     * @param items The items from which to refresh the data.
     * @param refreshInterval The required refresh interval or null if all the data should be refreshed.
     */
    protected void refreshAllDayEvents(ItemList items, TimeInterval refreshInterval) {

    }

    /**
     * Adjust display of the tasks.
     */
    protected void adjustTasks() {

    }

    /**
     * Adjust display of the notes.
     */
    protected void adjustNotes() {

    }

    /**
     * Adjust display of the appointments.
     */
    protected void adjustAppointments() {

    }

    /**
     * Check whether the view can be refreshed
     * @return boolean<br>
     * <b>True</b> if the view is Active(Visible) and the view is currently showing currently
     * <b>false</b> otherwise
     */
    protected final boolean canRefresh() {

        // Both the activation flag and the view type come from the last CalendarStateEvent. Before
        // any event, isActive is false.
        return isActive && activeViewType == getViewType();
    }

    /**
     * Whether any of the item types of this view still needs a refresh
     * @return boolean<br>
     * <b>True</b> if appointments, notes or tasks need a refresh
     * <b>false</b> otherwise
     */
    protected boolean isNeedRefresh() {
        return needRefreshAppointments || needRefreshNotes || needRefreshTasks;
    }

    /**
     * Marks every type as pending. Which types actually reload still depends on the toggle.
     */
    private void needRefresh() {
        needRefreshAppointments = true;
        needRefreshNotes = true;
        needRefreshTasks = true;
    }

    /**
     * Set the MVC controller
     * @param controller The MVC controller
     */
    public void setController(MVCController controller) {
        this.controller = controller;
    }

    /**
     * Get the MVC controller set to this view.
     * @return MVCController The current MVC controller
     */
    public MVCController getController() {
        return controller;
    }

    /**
     * Refresh the necessary data upon a <Code>CalendarStateEvent</Code>
     * @param event The <Code>CalendarStateEvent</Code> informing a change in the calendar state
     */
    public void change(CalendarStateEvent event) {
        // These fields must be stored before refresh, because canRefresh reads them.
        activeViewType = event.getViewType();
        isActive = event.isActivated();
        needRefresh();
        // No interval is passed, so every shown type reloads completely.
        refresh(true);
    }

    /**
     * Refresh the necessary data upon a <Code>CalendarRefreshEvent</Code>
     * @param event The <Code>CalendarRefreshEvent</Code> informing a refresh event
     */
    public void refresh(CalendarRefreshEvent event) {
        needRefresh();
        // The event interval goes to each refresh hook. A null interval means a full reload.
        refresh(true, event.getRefreshInterval());
    }

    /**
     * Backs up the refresh states when the flag is set and restores them when it is cleared
     * @param needRefresh true to back up the states<br>false to restore them
     */
    protected void needRefresh(boolean needRefresh) {
        // Acts only when the flag changes, so a second backup cannot overwrite the states already
        // saved.
        if (this.needRefresh != needRefresh) {
            this.needRefresh = needRefresh;
            if (this.needRefresh) {
                backupStates();
            } else {
                restoreStates();
            }
        }
    }

    /**
     * Restore the backed up refresh states
     */
    private void restoreStates() {
        // Undoes backupStates. A type that was up to date before the backup becomes up to date
        // again, and a type that was pending stays pending. Example: appointments not pending,
        // backup sets needRefreshAppointments and refreshedAppointments to true, and restore sets
        // needRefreshAppointments back to false.
        needRefreshAppointments = !refreshedAppointments;
        needRefreshTasks = !refreshedTasks;
        needRefreshNotes = !refreshedNotes;
        refreshedAppointments = false;
        refreshedTasks = false;
        refreshedNotes = false;
    }

    /**
     * Backup refresh states
     */
    private void backupStates() {
        // Forces every type to pending and remembers which ones were already up to date, so
        // restoreStates can put them back.
        if (!needRefreshAppointments) {
            needRefreshAppointments = true;
            refreshedAppointments = true;
        }
        if (!needRefreshNotes) {
            needRefreshNotes = true;
            refreshedNotes = true;
        }
        if (!needRefreshTasks) {
            needRefreshTasks = true;
            refreshedTasks = true;
        }
    }

    /**
     * @see com.novell.gw.jclient.application.controls.gwcalendar.ClockListener#clockTik()
     */
    public void clockTik() {
        // Each clock tick updates only the clock display. No item data is reloaded.
        adjustClock();
    }

    /**
     * Adjust the clock showing current time for the view.
     */
    protected void adjustClock() {

    }

    /**
     * In case buy some other component shold chenge the date.
     * @see com.syreren.mvc.MVCView#setMVCModel(java.lang.Object)
     */
    public void setMVCModel(Object model) {
        // A model of any other type, null included, is ignored.
        if (model instanceof Date) { // currently this view supports just Date
                                     // model
            currentDay.setTime((Date) model);
            adjustCurrentDay();
        }
    }

    /**
     * Get currently selected date in this view.
     * @return Date the selected date in this view
     */
    public Date getCurrentDate() {
        return currentDay.getTime();
    }

    /**
     * Responsible for adjust the main panel and lable to current day change.
     */
    protected abstract void adjustCurrentDay();

    /**
     * Change listener for the types toggle
     * @see TypesToggleChangeListener
     */
    private class ChangeListener implements TypesToggleChangeListener {
        public void changed(TypesToggleEvent event) {
            //refresh only the data corresponding to the specific Toggle
            refresh(false);
            adjustViews(event);
        }
    }
}
