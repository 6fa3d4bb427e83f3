/*
 * Draws a busy-search grid where each row is one recipient and each day is 40 quarter-hour columns
 * from startHour onward (hoursCount times COLUMN_IN_HOUR). It lets the user move and resize a
 * selection block within one day. Appointment times become grid positions through
 * getLogicalTimeInterval, and the selected column and width become a TimeInterval again through
 * getAppointmentTimeInterval; both count from gcStartDay. Mouse drags and shift-arrow keys change
 * the pixel rectangle recDragged, while the column-stepping methods move selectedColumn and jump
 * by whole blocks at day edges, which keeps the selection inside one day. DayHoursPanel supplies
 * the header, with a date label and a strip of hour labels for each day.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class IndividShedules extends TimeGridPanel {
    private static Logger logger = Logger.getLogger(IndividShedules.class.getName());
    private final static Color GRID_COLOR = new Color(170, 170, 170);

    public static int MINUTES_PER_ROW = 15; // 60/15 = 4 1/4 hours rows in hour
    public static int COLUMN_IN_HOUR = 4; // 4 columns in one hour
    /**
     * Half the look-and-feel font size in pixels. It is used as the minimum cell width, as the
     * header width per column, and as the step by which shift-arrow keys grow or shrink the
     * selection.
     */
    public static int CELL_WIDTH = PLAFChanger.getFontSize() / 2;
    private static int cellHeight = 16;
    private static int hoursCount = 10; //selectable hours count 8:00 to 18:00
    /**
     * First hour shown each day: column 0 of every day is startHour:00, so together with
     * hoursCount each day covers 8:00 to 18:00.
     */
    private static int startHour = 8;

    public IndividShedules(MVCController controller) {
        super(controller);
        // Seven days give 7 * 10 * 4 = 280 columns; the key listener handles shift-arrow resizing
        // of the selection.
        isOnlySelectedRecipientShowing = false;
        setDaysCount(7);
        ISKeyListener listener = new ISKeyListener(this);
        addKeyListener(listener);
    }

    protected void buildView() {
        setColumnCount(daysCount);
        setRowCount(rowCount);
        // Rows keep a fixed height of cellHeight pixels, and vertical resizing is turned off, so
        // rows don't stretch with the panel.
        rowHeight = cellHeight;
        setMinimumCellSize(CELL_WIDTH, cellHeight);
        this.setVerticallyResizible(false);
    }

    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * @noinspection NonPrivateFieldAccessedInSynchronizedContext, SubtractionInCollection, IfStatementWithTooManyBranches
     */
    protected boolean prevColumn() {
        // Returns false only at column 0. At a day start (a multiple of 40) the column moves back
        // by the block's width in columns, so the block ends flush with the previous day; e.g. a
        // 4-column block at column 40 moves to 36.
        boolean result = selectedColumn != 0;
        if (result) {
            if (selectedColumn % (hoursCount * COLUMN_IN_HOUR) == 0) {    // restrict to be in interval of one day
                selectedColumn -= (recDragged.width / columnWidth);
            }
            else {
                selectedColumn -= 1;
            }
        }
        return result;
    }

    protected boolean isDayEnd() {
        // True when the block's right edge, converted from pixels to columns, is a multiple of 40,
        // meaning it touches the end of a day; the left edge is not looked at.
        return ((recDragged.x + recDragged.width) / columnWidth) % (hoursCount * COLUMN_IN_HOUR) == 0;
    }

    protected boolean isDayStart() {
        // Tests selectedColumn rather than recDragged, so it reflects the logical start of the
        // selection.
        return (selectedColumn % (hoursCount * COLUMN_IN_HOUR) == 0);
    }

    /**
     * @noinspection NonPrivateFieldAccessedInSynchronizedContext, IfStatementWithTooManyBranches
     */
    protected boolean nextColumn() {
        // Column index of the block's right edge; a move is allowed only while that edge lies left
        // of the panel's right side.
        float columnEndNumber = (recDragged.x + recDragged.width) / columnWidth;
        boolean res = columnEndNumber * columnWidth < getWidth();

        if (res) {
            if (isDayEnd()) {     //restrict to be in interval of one day
                // At a day end the selection jumps to the column just after the block, which is
                // the first column of the next day, instead of stepping one column.
                selectedColumn = (int) columnEndNumber;
            }
            else {
                selectedColumn++;
            }
        }
        return res;
    }

    protected boolean prevRow() {
        boolean result = selectedRow > 0;
        if (result) {
            selectedRow--;
        }
        return result;
    }

    protected boolean nextRow() {
        // Rows stay within 0 to rowCount - 1; both row methods return whether they moved.
        boolean result = selectedRow < rowCount - 1;
        if (result) {
            selectedRow++;
        }
        return result;
    }

    //custom
    protected void drawRectangles(Graphics g, Map map, Color fillColor, boolean needBorder) {
        // Each map value is a list of VisibleIndividualInfo whose rectangles are in logical grid
        // units and are scaled to pixels here. With needBorder the bar is moved down 3 px and made
        // 6 px shorter, so a 16 px row gives a centred 10 px bar with a black outline.
        Rectangle physicalRect = new Rectangle();
        Rectangle r;
        int startLess = 0;
        int endLess = 0;
        if (needBorder) {
            startLess = 3;
            endLess = 3;
        }

        Iterator iterator = map.values().iterator();

        while (iterator.hasNext()) {
            List list = (ArrayList) iterator.next();
            for (int i = 0; i < list.size(); i++) {
                TimeGridPanel.VisibleIndividualInfo indInfo = (TimeGridPanel.VisibleIndividualInfo) list.get(i);

                r = indInfo.getVisibleRectangle();

                physicalRect.x = Math.round(fromLogicalXToPthysical(r.x));
                physicalRect.y = Math.round(fromLogicalYToPthysical(r.y)) + startLess;
                physicalRect.width = Math.round(fromLogicalXToPthysical(r.width));
                physicalRect.height = Math.round(fromLogicalYToPthysical(r.height)) - 2 * endLess;

                g.setColor(fillColor);
                g.fillRect(physicalRect.x,
                        physicalRect.y,
                        physicalRect.width,
                        physicalRect.height);
                if (needBorder) {
                    g.setColor(Color.black);
                    g.drawRect(physicalRect.x,
                            physicalRect.y,
                            physicalRect.width,
                            physicalRect.height);
                }
            }
        }
    }

    protected void drawGrid(Graphics g) {
        g.setColor(GRID_COLOR);

        // Horizontal lines every rowHeight pixels, down to the panel height.
        int line = 0;
        while (Math.round(line * rowHeight) < getHeight()) {
            g.drawLine(0,
                    Math.round(line * rowHeight),
                    getWidth(),
                    Math.round(line * rowHeight));
            line++;
        }

        // Vertical lines go only on every COLUMN_IN_HOUR-th column, one per hour. At every 40th
        // column, a day boundary, a second line one pixel to the right makes the line bold.
        line = 0;
        while (Math.round(line * columnWidth) < getWidth()) {
            if (line % COLUMN_IN_HOUR == 0) {
                float coor = line * columnWidth;
                int coorInt = Math.round(coor);
                g.drawLine(coorInt, 0, coorInt, getHeight());
                if (line % (hoursCount * COLUMN_IN_HOUR) == 0) { //after day end draw bold line
                    g.drawLine(coorInt + 1, 0, coorInt + 1, getHeight());
                }
            }
            line++;
        }
    }

    public void setDaysCount(int daysCount) {
        this.daysCount = daysCount;
        // Each day adds hoursCount * COLUMN_IN_HOUR = 40 columns; e.g. 5 days give 200.
        setColumnCount(this.daysCount * hoursCount * COLUMN_IN_HOUR);
    }

    public void setAppointmentTime(TimeInterval time) {
        initCalendar();
        gcAppointmentTime.setTime(time.getStartDateAsDate());
        // size packs the block width in columns into its width field and the start column into its
        // height field; only the width is used here.
        Dimension size = getLogicalTimeInterval(time);
        // Whole days from gcStartDay times 40 columns, plus the hour of day minus startHour in
        // quarter-hour columns; e.g. 10:30 on the first day gives (10.5 - 8) * 4 = 10. It is used
        // only while no column is selected; otherwise the current column is kept.
        double hours = (double) (gcAppointmentTime.getTimeInMillis() - gcStartDay.getTimeInMillis()) / (60 * 1000) / 60;
        int q = (int) hours / 24 * hoursCount * COLUMN_IN_HOUR + (int) ((hours % 24 - startHour) * COLUMN_IN_HOUR);
        if (getSelectedColumn() == 0) {
            setLogicalPosition(q, getSelectedRow());
        }
        else {
            setLogicalPosition(getSelectedColumn(), getSelectedRow());
        }
        setLogicalWidth(size.width);
    }

    private Dimension getLogicalTimeInterval(TimeInterval time) {

        int minutesPerDay = 24 * 60;
        // Minutes from gcStartDay to the interval start. Integer division by minutesPerDay gives
        // the day index, and each day is 40 columns wide.
        long timeStart = (time.getStartDate() - gcStartDay.getTimeInMillis()) / (1000 * 60);

        int xCenter = (int) timeStart / minutesPerDay * hoursCount * COLUMN_IN_HOUR;
        // Step of the start within its day, minus the startHour offset; if
        // AvailableTimeGrid.MINUTES_PER_ROW is 15, 9:30 gives 38 - 32 = 6. A negative value means
        // the interval starts before startHour, so the block begins at the day's first column.
        int start = Math.round(((float) (timeStart % minutesPerDay) / AvailableTimeGrid.MINUTES_PER_ROW)) - startHour * COLUMN_IN_HOUR;

        if (start >= 0) {
            xCenter += start;
        }
        // Adds calculateShiftHours(time) whole hours, at COLUMN_IN_HOUR columns each.
        xCenter += calculateShiftHours(time) * COLUMN_IN_HOUR;

        // Duration in steps, rounded. The part before startHour is subtracted next, and then the
        // width is cut so the block ends no later than the end of the day it starts on.
        int width = Math.round((float) (time.getEndDate() - time.getStartDate()) / (AvailableTimeGrid.MINUTES_PER_ROW * 1000 * 60));

        if (start < 0) {
            width += start;
        }
        if (xCenter + width > ((int) timeStart / minutesPerDay + 1) * hoursCount * COLUMN_IN_HOUR) {
            width = ((int) timeStart / minutesPerDay + 1) * hoursCount * COLUMN_IN_HOUR - xCenter;
        }
        // Width goes in the width field and the start column in the height field;
        // getLogicalRectangle reads them back that way.
        return new Dimension(width, xCenter);
    }

    protected TimeInterval getAppointmentTimeInterval() {
        TimeInterval interval = new TimeInterval();
        initCalendar();
        // Rebuilds the start from the selection: day index is column / 40, then startHour, then
        // (column % 40) steps; e.g. column 45 is day 1 at startHour plus 5 steps.
        gcAppointmentTime.setTime(gcStartDay.getTime()); // to start of week

        int daysShift = getSelectedColumn() / (hoursCount * COLUMN_IN_HOUR);
        gcAppointmentTime.add(Calendar.DAY_OF_MONTH, daysShift);
        gcAppointmentTime.set(Calendar.HOUR_OF_DAY, startHour);//set ordinal hour

        int minuteInDay = AvailableTimeGrid.MINUTES_PER_ROW * (getSelectedColumn() % (hoursCount * COLUMN_IN_HOUR));
        gcAppointmentTime.add(Calendar.MINUTE, minuteInDay);//add ordinal minutes in day

        interval.setStartDate(gcAppointmentTime.getTimeInMillis());
        int width = getSelectedWidth();
        // An empty selection still yields a one-step interval, so the end lies after the start.
        if (width == 0) {
            width = 1;
        }
        interval.setEndDate(gcAppointmentTime.getTimeInMillis() + width * AvailableTimeGrid.MINUTES_PER_ROW * 60 * 1000);
        return interval;
    }

    public void setUsersCount(int count) {
        setRowCount(count);
    }

    public int getSelectedRow() {
        return super.getSelectedRow();
    }

    public int getSelectedColumn() {
        return super.getSelectedColumn();
    }

    /**
     * @noinspection MagicNumber
     */
    protected void doRectangleDragging(MouseEvent mouseEvent) {
        // Positions snap to colX. A drag that would push the block past either panel edge is
        // ignored entirely, including its vertical part.
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        int x = getSnappedRectanglePosition(mouseEvent.getX() - dx, this.colX);
        if (x < 0) return;//out of left side

        if ((x + recDragged.width) > getWidth()) return;//out of right side

        int singleDaySnappedWidth = Math.round(columnWidth * COLUMN_IN_HOUR * hoursCount);

        // Compares the cursor's day with the day of the block's right edge. The 2-pixel pullback
        // makes an edge sitting exactly on a day boundary count as the earlier day.
        int currentDay = mouseEvent.getX() / singleDaySnappedWidth;
        int dragEndDay = (x + recDragged.width - 2) / singleDaySnappedWidth;
        if (currentDay == dragEndDay) {// horizontal move only within one day
            int dragStartDay = x / singleDaySnappedWidth;
            // If the block's left edge would fall into an earlier day, it is pinned to the first
            // pixel of the cursor's day.
            if (dragStartDay != currentDay) x = singleDaySnappedWidth * currentDay;

            recDragged.x = x;
        }
        //reset selection row; the far bottom edge is left out, so the block stays on a row
        recDragged.y = getSnappedRectanglePosition(mouseEvent.getY() - dy, new ArrayList(this.rowY.subList(0, rowCount)));
    }

    /**
     * @noinspection ValueOfIncrementOrDecrementUsedElsewhere, ArithmeticOperationInExpression
     */
    protected void doLeftSideDragging(MouseEvent mouseEvent) {
        int x = getSnappedRectanglePosition(mouseEvent.getX() - dx, this.colX);
        // delta is the new width with the right edge held fixed. The left edge moves only if at
        // least one column of width remains and the cursor is on the same day as the right edge.
        int delta = recDragged.x + recDragged.width - x;

        int singleDaySnappedWidth = Math.round(columnWidth * COLUMN_IN_HOUR * hoursCount);
        int currentDay = mouseEvent.getX() / singleDaySnappedWidth;

        int dragEndDay = (recDragged.x + recDragged.width - 2) / singleDaySnappedWidth;
        // minimal selection width, selection area not farther than one day
        if (delta >= columnWidth && currentDay == dragEndDay) {
            recDragged.x = x;
            recDragged.width = delta;
        }
        else {
            logger.debug("can't drag: current day - " + currentDay);
        }
    }

    protected void doRightSideDragging(MouseEvent mouseEvent) {
        // selection width is limited to the day of the rectangle start
        int x = getSnappedRectanglePosition(mouseEvent.getX() - dx, this.colX);
        int singleDaySnappedWidth = Math.round(columnWidth * COLUMN_IN_HOUR * hoursCount);
        // The 2-pixel pullback treats a cursor on a day boundary as the earlier day. recEndDay is
        // taken from the block's left edge, not its right edge.
        int currentDay = (mouseEvent.getX() - 2) / singleDaySnappedWidth;
        int recEndDay = recDragged.x / singleDaySnappedWidth;
        if (currentDay > recEndDay) return;// cursor is outside far than right side of rectangle

        recDragged.width = x - recDragged.x;
        // Widths under 3 px, including negative ones when the cursor goes left of the block, fall
        // back to one column.
        if (recDragged.width < 3) recDragged.width = (int) columnWidth;// minimal selection width
    }

    protected Rectangle getLogicalRectangle(TimeInterval timeInterval, int row) {
        Dimension dim = getLogicalTimeInterval(timeInterval);
        // Height 1 makes the block exactly one row tall in logical units.
        return new Rectangle(dim.height, row, dim.width, 1);
    }

    /**
     * @noinspection RedundantCast
     */
    protected void doComponentResized() {
        // columnWidth is recomputed from the new panel width before the grid, the physical
        // coordinates and the rectangles are rebuilt.
        columnWidth = ((float) getWidth()) / columnCount;
        this.calculateGrid();
        this.updatePhysicalCoordinates();
        this.refreshRects();
        repaint();
    }


    /**
     * With shift held, right or left arrow grows or shrinks the selection by CELL_WIDTH pixels,
     * and the panel then repositions the block. Without shift, the arrows only trigger the
     * repositioning.
     */
    private static class ISKeyListener extends KeyAdapter {

        private final IndividShedules shedules;

        private ISKeyListener(IndividShedules shedules) {
            this.shedules = shedules;
        }

        public void keyPressed(KeyEvent ke) {
            if (ke.getKeyCode() == KeyEvent.VK_RIGHT
                    || ke.getKeyCode() == KeyEvent.VK_KP_RIGHT) {

                if (ke.isShiftDown()) {
                    if (shedules.isDayEnd() && !shedules.isDayStart()) {
                        // workaround: decrease one time block before end of day
                        // and increase it for one time block again
                        shedules.prevColumn();
                        shedules.updateRecPosition();
                    }
                    // no growth when the block both starts and ends a day
                    if (!shedules.isDayStart() || !shedules.isDayEnd()) {
                        shedules.recDragged.width += CELL_WIDTH;
                        shedules.convertPhysicalXYToLogical(shedules.recDragged);
                    }
                }
                // The block is repositioned only while its right edge and the selected column stay
                // inside the panel.
                if (shedules.recDragged.x + shedules.recDragged.width <= shedules.getWidth() &&
                        (shedules.selectedColumn * shedules.columnWidth < shedules.getWidth())) {
                    shedules.updateRecPosition();
                }
            }
            else if (ke.getKeyCode() == KeyEvent.VK_LEFT
                    || ke.getKeyCode() == KeyEvent.VK_KP_LEFT) {
                if (ke.isShiftDown()) {
                    // The new width is converted back to logical units straight away, before
                    // repositioning.
                    shedules.recDragged.width -= CELL_WIDTH;
                    shedules.convertPhysicalXYToLogical(shedules.recDragged);
                }
                shedules.updateRecPosition();
            }
        }
    }

    /**
     * class to draw days and hour of day for each day
     */
    public static class DayHoursPanel extends AvailableTimeGrid.DayLabels {

        /**
         * Full date format used for each day's title.
         */
        private DateFormat sdf = GWCalendarUtils.getDateFormatFull();
        private ArrayList dayLabels;
        /**
         * Font size plus 10 px, shared with the hour strip so that both header rows have the same
         * height.
         */
        static int labelHeight = PLAFChanger.getFontSize() + 10;

        public DayHoursPanel(int daysCount) {
            super(daysCount);
        }

        protected void init() {
            super.init();
            dayLabels = new ArrayList();
            height = labelHeight;
        }

        protected void setTextToLabel(JLabel label, GregorianCalendar day, boolean dayChanged) {
            label.setText(sdf.format(day.getTime()));
        }

        protected JLabel getLabel(int i) {
            return (JLabel) dayLabels.get(i);
        }

        public void setDaysCount(int daysCount) {
            // dayLabels is emptied before the superclass rebuilds the days, since addLabel appends
            // to it and getLabel reads from it by index.
            dayLabels.clear();
            super.setDaysCount(daysCount);

            // Preferred width matches the grid: CELL_WIDTH per column times 40 columns per day.
            // The height holds two label rows, one for the date and one for the hours.
            Dimension d = new Dimension(CELL_WIDTH * COLUMN_IN_HOUR * hoursCount * daysCount, height * 2);
            setMinimumSize(d);
            setPreferredSize(d);
        }

        /**
         * @noinspection ArithmeticOperationInExpression, MagicNumber
         */
        public void addLabel() {
            // Each day is a panel with its date label on top and an hour strip below. The date
            // label is also kept in dayLabels, so setTextToLabel can reach it by index through
            // getLabel.
            JPanel panel = new JPanel(new BorderLayout());
            JLabel label = new OrientableLabel(" ");
            label.setHorizontalAlignment(JLabel.CENTER);
            dayLabels.add(label);
            panel.add(label, BorderLayout.NORTH);
            panel.add(new SimpleHourLabel(this, hoursCount), BorderLayout.SOUTH);
            panel.setBorder(labelBorder);
            add(panel);
        }

        public void removeLabel() {
            super.removeLabel();
            // Drops the last date label so that dayLabels stays one-to-one with the day panels.
            dayLabels.remove(dayLabels.size() - 1);
        }

        /**
         * Reuses DayLabels with one cell per hour instead of one per day.
         */
        static class SimpleHourLabel extends AvailableTimeGrid.DayLabels {
            private SimpleDateFormat sdf;
            private GregorianCalendar gc;
            private final DayHoursPanel dayHoursPanel;

            public SimpleHourLabel(DayHoursPanel dayHoursPanel, int hourCount) {
                this.dayHoursPanel = dayHoursPanel;
                // "hh" is the two-digit 12-hour form; setTitles strips its leading zero.
                sdf = new SimpleDateFormat("hh", EngineCommandManager.getLocale());
                gc = GWCalendarUtils.getToday();
                setDaysCount(hourCount);
                setTitles(GWCalendarUtils.getToday().getTime(), GWCalendarUtils.getToday().getTime());
            }

            protected void init() {
                super.init();
                this.height = DayHoursPanel.labelHeight;
            }

            /**
             * Both dates are ignored: label i shows hour startHour + i. For example, 9 formats as
             * 09 and becomes 9, and 13 formats as 01 and becomes 1. The loop stops at the first
             * missing label.
             */
            public void setTitles(Date startTime, Date endTime) {
                JLabel label;
                for (int i = 0; i < getComponentCount(); i++) {
                    label = getLabel(i);
                    if (label == null) return;
                    gc.set(Calendar.HOUR_OF_DAY, startHour + i);

                    String labelStr = sdf.format(gc.getTime());
                    if (labelStr.startsWith("0") && labelStr.length() > 1) {
                        labelStr = labelStr.substring(1);
                    }
                    label.setText(labelStr);
                }
            }
        }
    }

}
