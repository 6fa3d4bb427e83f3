package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The parent class for the busy search time grid panels.
 *
 */

abstract class TimeGridPanel extends DragRectanglePanel implements MVCView {
    protected HashMap hmOutOfOffice = new HashMap();
    protected HashMap hmBusy = new HashMap();
    protected HashMap hmTentative = new HashMap();
    protected HashMap hmWorkshedule = new HashMap();
    protected Map hmNewState = new HashMap();
    // The start date, which corresponds to the very first column
    protected GregorianCalendar gcStartDay = GWCalendarUtils.getToday();
    // The start time of the recipient description
    protected GregorianCalendar gcAppointmentTime = GWCalendarUtils.getToday();
    protected GWBusySearch busySearch = null;
    /**
     * Matches the 7 columns passed to the superclass.
     */
    protected int daysCount = 7;
    //if set to 'true', calendars of those recipients that are not selected
    //at the moment should not be shown
    protected boolean isOnlySelectedRecipientShowing = true;
    private TimeBlockInfo timeBlockInfo = new TimeBlockInfo();
    private MVCController mvcController;

    public TimeGridPanel(MVCController mvcController) {
        //7 days/week, gradation value is 15 minutes by default
        super(7, 96);

        // Commands from this panel go through its own controller, which wraps the one passed in.
        this.mvcController = new TimeGridPanelController(this, mvcController);
        initCalendar();
        buildView();

        this.addKeyListener(new TGPKeyListener(this));
        this.setFocusable(true);
    }

    protected abstract boolean isDayEnd();

    protected abstract boolean isDayStart();

    /**
     * Used by TGPKeyListener
     */
    protected abstract boolean prevRow();

    /**
     * Used by TGPKeyListener
     */
    protected abstract boolean prevColumn();

    /**
     * Used by TGPKeyListener
     */
    protected abstract boolean nextColumn();

    /**
     * Used by TGPKeyListener
     */
    protected abstract boolean nextRow();

    protected void initCalendar() {
        gcStartDay.set(GregorianCalendar.HOUR_OF_DAY, 0);
        gcStartDay.set(GregorianCalendar.MINUTE, 0);
        gcStartDay.set(GregorianCalendar.SECOND, 0);
        gcStartDay.set(GregorianCalendar.MILLISECOND, 0);
    }

    protected abstract void buildView();

    /**
     * Draws all the busy/tentative/out of office indicators.
     *
     * @param g    The graphics object to draw on
     * @param hm   The HashMap of the rectangles to draw.
     * @param c    The color to draw the rectangles with.
     * @param fill Should the rectangles be filled or not.
     */
    protected abstract void drawRectangles(Graphics g, Map hm, Color c,
                                           boolean fill);

    /**
     * Draws the background of the grid
     *
     * @param g The graphics object to draw the grid on
     */
    protected abstract void drawGrid(Graphics g);

    /**
     * Sets the days Count to be the given value
     */
    protected abstract void setDaysCount(int daysCount);

    /**
     * Sets the appointment time
     */
    protected abstract void setAppointmentTime(TimeInterval ti);

    /**
     * Converts a time interval and a column index to a rectangle
     *
     * @param ti
     * @param col
     * @return The rectangle for this time interval and column index
     */
    protected abstract Rectangle getLogicalRectangle(TimeInterval ti, int col);

    public void paint(Graphics g) {
        //clear the graphics
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());

        //first paint work schedule, then GRID, then (in this order) busy, tentative,
        //out-of-office
        drawRectangles(g, hmWorkshedule, BusySearchFrame.COLOR_OUT_OF_OFFICE, false);

        drawGrid(g);
        drawRectangles(g, hmBusy, BusySearchFrame.COLOR_BUSY, true);
        drawRectangles(g, hmTentative, BusySearchFrame.COLOR_TENTATIVE, true);
        drawRectangles(g, hmOutOfOffice, BusySearchFrame.COLOR_OUT_OF_OFFICE, true);
        super.paint(g);
    }

    /**
     * Updates recDragged position on screen.
     */
    protected void updateRecPosition() {
        updatePhysicalCoordinates();
        refreshRects();
        repaint();
        // Scrolling uses recDragged only after refreshRects has recomputed it.
        this.scrollRectToVisible(recDragged);
        checkAvailableTimePosition(false);
    }

    public void mouseDragged(MouseEvent me) {
        super.mouseDragged(localizeMouseEvent(me));
        // Availability is rechecked only while a drag is actually in progress.
        if (draggingMode != 0)
            checkAvailableTimePosition(false);
    }

    public void mousePressed(MouseEvent me) {
        super.mousePressed(localizeMouseEvent(me));
        checkAvailableTimePosition(false);
    }

    public void mouseReleased(MouseEvent me) {
        super.mouseReleased(localizeMouseEvent(me));
    }

    public void mouseMoved(MouseEvent me) {
        super.mouseMoved(localizeMouseEvent(me));
    }

    /**
     * Returns mouse event that corresponds to the component orientation.
     */
    private MouseEvent localizeMouseEvent(MouseEvent me) {
        if (!this.getComponentOrientation().isLeftToRight()) {
            // Mirrors x for right-to-left layouts, so the drag logic always works left to right.
            // For example, with a width of 700, a click at x=100 becomes 600.
            me = new MouseEvent(me.getComponent(), me.getID(), me.getWhen(),
                    me.getModifiers(), getWidth() - me.getX(), me.getY(),
                    me.getClickCount(), me.isPopupTrigger(), me.getButton());
        }
        return me;
    }

    /**
     * @param forceUpdate if true, notify about the recipient descriptions even
     *                    if no recipient's state has changed.
     */
    protected void checkAvailableTimePosition(boolean forceUpdate) {
        // Truncates gcStartDay to midnight, because setStartDay may store any time of day and
        // positions are computed from it.
        initCalendar();

        if (updateRecipientDescriptions() || forceUpdate) {
            //notify parent frame that list of recipient descriptions has been
            //changed
            Command cmd = new Command(Commands.BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED, busySearch.getRecipientsList());
            getController().processCommand(cmd);
        }
    }

    /**
     * Updates descriptions of given recipient depending on if rectangle
     * intersects with busy/out-of-office/free/tentative rectangles
     *
     * @return true if availability of any recipient's availability has changed
     */
    protected boolean updateRecipientDescriptions() {
        Rectangle switchedTimeRect =
                new Rectangle(getSelectedColumn(), getSelectedRow(),
                        getSelectedWidth(), getSelectedHeight());
        //if time interval is a point
        if (switchedTimeRect.width <= 0) switchedTimeRect.width = 1;
        if (switchedTimeRect.height <= 0) switchedTimeRect.height = 1;
        hmNewState.clear();
        // Reset so that a selection hitting nothing reports an empty block, carrying only the
        // appointment interval.
        timeBlockInfo = new TimeBlockInfo();
        //states found by later checks override the earlier ones
        checkIntersectedTimes(switchedTimeRect, hmWorkshedule, 4);
        checkIntersectedTimes(switchedTimeRect, hmOutOfOffice, 3);
        checkIntersectedTimes(switchedTimeRect, hmTentative, 1);
        checkIntersectedTimes(switchedTimeRect, hmBusy, 2);
        TimeInterval ti = getAppointmentTimeInterval();

        //update start time
        busySearch.setAppointmentTime(ti);
        timeBlockInfo.setTimeInterval(ti);

        //sends notification about that the selection on the screen has changed
        Command cmd = new Command(Commands.BUSY_SEARCH_TIME_BLOCK_INFO, timeBlockInfo);
        getController().processCommand(cmd);
        // This call does more than test for changes. It writes each new state into the recipient
        // descriptions, so it must run after all the intersection checks.
        return isRecipientStateChanged();
    }

    /**
     * @return The appointment time described by the grid panel. Needed to
     *         form the TIME block bound object.
     */
    protected TimeInterval getAppointmentTimeInterval() {
        return new TimeInterval();
    }

    /**
     * Checks if switched rectangle intersects with some rectangle in the given map
     * and sets the recipient's state hashing it in the map of new states.
     * In case of intersection timeBlockInfo is filled from the time block the
     * intersected rectangle has been created from.
     *
     * @param switchedTimeRect rectangle to be checked for intersection
     * @param hm               map of rectangles to check for intersection
     * @param state            state to be set, if intersection is found
     */
    protected void checkIntersectedTimes(Rectangle switchedTimeRect, Map hm, int state) {
        for (int i = 0; i < busySearch.getRecipientsList().getResolvedList().size(); i++) {
            Recipient recipient = ((RecipientDescription)busySearch.getRecipientsList().
                    getResolvedList().get(i)).getRecipient();
            List timeBlockInfoList = (List)(hm.get(BusySearchFrame.getRecipientID(recipient)));
            // Recipients without blocks in this map have no entry, or an empty list, and are
            // skipped.
            if (timeBlockInfoList == null || timeBlockInfoList.size() == 0) continue;
            for (int j=0; j<timeBlockInfoList.size(); j++)
            {
                VisibleIndividualInfo vi = (VisibleIndividualInfo)timeBlockInfoList.get(j);
                if (switchedTimeRect.intersects(vi.getVisibleRectangle()))
                {
                    hmNewState.put(BusySearchFrame.getRecipientID(recipient), new Integer(state));
                    // Copies the block so later changes to the panel's value do not touch the
                    // stored one.
                    timeBlockInfo = new TimeBlockInfo(vi.getTimeBlockInfo());
                }
            }
        }
    }

    /**
     * Checks if any of the recipient descriptions have been changed.
     */
    private boolean isRecipientStateChanged() {
        boolean isChanged = false;
        for (int i = 0; i < busySearch.getRecipientsList().getResolvedList().size(); i++) {
            RecipientDescription rd = (RecipientDescription)busySearch.
                    getRecipientsList().getResolvedList().get(i);
            Integer newState =
                    (Integer)(hmNewState.get(
                            BusySearchFrame.getRecipientID(rd.getRecipient())));
            // A recipient with no hit returns to state 0.
            if (newState == null) {
                if (rd.getState() != 0) {
                    isChanged = true;
                    rd.setState(0);
                    // Each changed description is pushed back to the list one at a time.
                    busySearch.getRecipientsList().setNewRecipientDescription(rd);
                }
            } else {
                if (newState.intValue() != rd.getState()) {
                    isChanged = true;
                    rd.setState(newState.intValue());
                    busySearch.getRecipientsList().setNewRecipientDescription(rd);
                }
            }
        }
        return isChanged;
    }

    /**
     * Updates list of recipients, their position and color based
     * on recipient descriptions.
     */
    public void setRecipientDescriptionList(
            RecipientDescriptionsList list) {
        busySearch.setRecipientDescriptionsList(list);
        //refills lists of rectangles and updates recipient's position and color
        createRectangles();
        repaint();
        // The result is ignored, so no BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED command is sent from here.
        updateRecipientDescriptions();
    }

    protected void createRectangles() {
        hmOutOfOffice.clear();
        hmBusy.clear();
        hmTentative.clear();
        hmWorkshedule.clear();

        for (int i = 0; i < busySearch.getRecipientsList().getResolvedList().size(); i++) {
            RecipientDescription rd = (RecipientDescription)
                    busySearch.getRecipientsList().getResolvedList().get(i);
            // skip unselected recipients if necessary
            if (isOnlySelectedRecipientShowing && !rd.isSelected()) {
                continue;
            }
            Recipient recipient = rd.getRecipient();
            // The column or row index is the recipient's position in the resolved list, counting
            // skipped recipients. An unselected recipient therefore leaves its slot empty instead
            // of shifting the others.
            fillRectanglesMap(recipient, i, busySearch.getOutOfOfficeList(recipient), hmOutOfOffice);
            fillRectanglesMap(recipient, i, busySearch.getBusyList(recipient), hmBusy);
            fillRectanglesMap(recipient, i, busySearch.getTentativeList(recipient), hmTentative);
            fillRectanglesMap(recipient, i, busySearch.getWorkshedule(recipient), hmWorkshedule);
        }
    }

    private void fillRectanglesMap(Recipient recipient, int index, List timeBlockInfoList, Map hm) {
        // A null list adds no entry for this recipient.
        if (timeBlockInfoList == null) return;
        // gcStartDay must be at midnight before getLogicalRectangle maps intervals onto the grid.
        initCalendar();
        for (int j = 0; j < timeBlockInfoList.size(); j++) {
            TimeBlockInfo tbi = (TimeBlockInfo)timeBlockInfoList.get(j);
            Rectangle outOfOfficeRect = getLogicalRectangle(tbi.getTimeInterval(), index);
            // The maps only ever hold ArrayLists, created here, keyed by recipient ID.
            List timeBlockInfoVector = (ArrayList)(hm.get(BusySearchFrame.getRecipientID(recipient)));
            if (timeBlockInfoVector == null) {
                timeBlockInfoVector = new ArrayList();
            }
            timeBlockInfoVector.add(new VisibleIndividualInfo(outOfOfficeRect, tbi));
            hm.put(BusySearchFrame.getRecipientID(recipient), timeBlockInfoVector);
        }
    }

    public void setController(MVCController mvcController) {
        this.mvcController = mvcController;
    }

    public MVCController getController() {
        return this.mvcController;
    }

    public void setMVCModel(Object model) {
        busySearch = (GWBusySearch)model;
        // Start day, day count and appointment time must be set before createRectangles, because
        // rectangles are placed relative to them.
        setStartDay(busySearch.getStartDate());
        setDaysCount(busySearch.getDaysCount());
        setAppointmentTime(busySearch.getAppointmentTime());
        createRectangles();
        repaint();
        //true - update recipients data even if availability of the recipients
        //haven't changed, because calendars were changed, and this is new
        //calendar which should be updated
        checkAvailableTimePosition(true);
    }

    /**
     * Always returns null.
     */
    public Object getMVCModel() {
        //not needed for now
        return null;
    }

    public void setStartDay(Date startDay) {
        gcStartDay.setTime(startDay);
    }

    /**
     * Calculates if time shows additional or missing hour. Needed for the
     * daylight saving time switch cases, when there is a missing hour
     * (fall back mode - instead of 0:00 1:00 is displayed), and all
     * appointment time must be shifted one hour back OR there is one
     * additional hour (spring forward mode and instead of 1:00 0:00 is
     * displayed).
     */
    protected int calculateShiftHours(TimeInterval time) {
        GregorianCalendar shiftedHoursCalendar = new GregorianCalendar();

        shiftedHoursCalendar.setTimeInMillis(time.getStartDate());
        shiftedHoursCalendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        shiftedHoursCalendar.set(GregorianCalendar.MINUTE, 0);
        shiftedHoursCalendar.set(GregorianCalendar.SECOND, 0);
        shiftedHoursCalendar.set(GregorianCalendar.MILLISECOND, 0);
        GregorianCalendar startDayCalendar = new GregorianCalendar();
        startDayCalendar.setTimeInMillis(gcStartDay.getTimeInMillis());
        startDayCalendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        startDayCalendar.set(GregorianCalendar.MINUTE, 0);
        startDayCalendar.set(GregorianCalendar.SECOND, 0);
        startDayCalendar.set(GregorianCalendar.MILLISECOND, 0);
        int hourShift = 0;
        //if this busy, tentative or free time is one hour later than in other
        //selected days, it means that addition hour appeared in this row
        if ((shiftedHoursCalendar.getTimeInMillis() - startDayCalendar.getTimeInMillis()) % 86400000L
                == 3600000L) {
            hourShift = -1;
        }
        //if this busy, tentative or free time is one hour earlier than in other
        //selected days, it means that one hour is missing in this row
        else if ((shiftedHoursCalendar.getTimeInMillis() - startDayCalendar.getTimeInMillis()) % 86400000L
                == 82800000L) {
            hourShift = 1;
        }
        return hourShift;
    }

    //inner classes
    class VisibleIndividualInfo {
        private Rectangle visibleRectangle;
        private TimeBlockInfo timeBlockInfo;

        public VisibleIndividualInfo(Rectangle visibleRectangle,
                                     TimeBlockInfo timeBlockInfo) {
            this.visibleRectangle = visibleRectangle;
            this.timeBlockInfo = timeBlockInfo;
        }

        public Rectangle getVisibleRectangle() {
            return visibleRectangle;
        }

        public TimeBlockInfo getTimeBlockInfo() {
            return timeBlockInfo;
        }
    }

    /**
     * Static so the listener refers to the panel only through the field it is given.
     */
    private static class TGPKeyListener extends KeyAdapter {
        private final TimeGridPanel panel;

        private TGPKeyListener(TimeGridPanel panel) {
            this.panel = panel;
        }

        public void keyPressed(KeyEvent e) {
            //if not switching to the right column
            if (e.getKeyCode() != KeyEvent.VK_RIGHT && e.getKeyCode() != KeyEvent.VK_KP_RIGHT) {
                //if switching to the left column
                if (e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_KP_LEFT) {
                    // With Shift held the cell is not moved, but the selection position is still
                    // refreshed.
                    if (!e.isShiftDown()) {
                        panel.prevColumn();
                    }
                    panel.updateRecPosition();
                }
            } else {
                if (!e.isShiftDown()) {
                    panel.nextColumn();
                }
                //update only while the selection stays inside the panel
                if ((panel.recDragged.x + panel.recDragged.width)
                        <= panel.getWidth()
                        && panel.selectedColumn * panel.columnWidth <
                        panel.getWidth()) {
                    panel.updateRecPosition();
                }
            }
            //if not switching to the row below
            if (e.getKeyCode() != KeyEvent.VK_DOWN && e.getKeyCode() != KeyEvent.VK_KP_DOWN) {
                //if switching to the row above
                if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_KP_UP) {
                    if (!e.isShiftDown()) {
                        panel.prevRow();
                    }
                    panel.updateRecPosition();
                    // Command RECIPIENT_SELECTED is sent only after vertical moves.
                    panel.getController().processCommand(new Command(Commands.RECIPIENT_SELECTED));
                }
            } else {
                if (!e.isShiftDown()) {
                    panel.nextRow();
                }
                // Moving down uses the same width check as moving right. Moving up always updates.
                if ((panel.recDragged.x + panel.recDragged.width)
                        <= panel.getWidth()
                        && panel.selectedColumn * panel.columnWidth <
                        panel.getWidth()) {
                    panel.updateRecPosition();
                    panel.getController().processCommand(new Command(Commands.RECIPIENT_SELECTED));
                }
            }
        }
    }
}
