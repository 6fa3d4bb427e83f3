/*
 * Paints the busy-search time grid and maps it to and from times. The grid has one column per day
 * and 96 rows of 15 minutes per day, and shows appointment blocks drawn from lists of visible
 * rectangles held in a map. setAppointmentTime and getLogicalRectangle turn a TimeInterval into
 * logical cells (column, row, height) counted from gcStartDay, and getAppointmentTimeInterval
 * turns the current selection back into a TimeInterval. A nested key listener resizes the selected
 * block with Shift+arrows and notifies the controller with RECIPIENT_SELECTED. The nested border
 * and label classes draw the hour row header and the day column header shown beside the grid.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.DayLabelsPanel;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.HourLabelsPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Visual component that paints the grid for the availability panel.
 *
 */
public class AvailableTimeGrid extends TimeGridPanel implements MVCView
{
    /**
     * Minutes covered by one row: four rows make an hour, and ROW_COUNT (96) equals 24*60/15, so
     * the two values must change together.
     */
    public static int MINUTES_PER_ROW = 15;

    /**
     * Light gray used for the hour and day lines drawn by drawGrid.
     */
    private final static Color GRID_COLOR = new Color(0xAA, 0xAA, 0xAA);

    private final static int ROW_COUNT = 96;

    /**
     * Row height in pixels, taken from the look-and-feel font size; a 12-point font gives 12/4+1 =
     * 4, so a full day column is at least 96*4 = 384 pixels tall.
     */
    public static final int CELL_HEIGHT = (PLAFChanger.getFontSize() / 4) + 1;

    /**
     * Arrow-key handling for the grid. Shift+Down and Shift+Up resize the selected block by one
     * row, and the controller is then sent command RECIPIENT_SELECTED.
     */
    private static class ATGKeyListener extends KeyAdapter
    {
        private final AvailableTimeGrid grid;

        /**
         * Keeps the grid so key events can read and change its inherited selection state
         * (recDragged, selectedRow, selectedColumn).
         */
        private ATGKeyListener(final AvailableTimeGrid grid)
        {
            this.grid = grid;
        }

        public void keyPressed(final KeyEvent e)
        {
            // Down without Shift skips the resizing and goes straight to the bounds check and the
            // notification.
            if ((e.getKeyCode() == KeyEvent.VK_DOWN) || (e.getKeyCode() == KeyEvent.VK_KP_DOWN))
            {
                if (e.isShiftDown())
                {
                    // When the block already ends on a day boundary but does not start at row 0,
                    // the selection is first moved up one row and the rectangle re-synced before
                    // it grows.
                    if (grid.isDayEnd() && !grid.isDayStart())
                    {
                        grid.prevRow();
                        grid.updateRecPosition();
                    }
                    // A block that starts at row 0 and ends on a day boundary spans the whole day,
                    // so it is not grown.
                    if (grid.isDayStart() && grid.isDayEnd())
                    {
                        //Nothing to do.
                    }
                    else
                    {
                        final Rectangle rect = grid.recDragged;
                        // The height grows by one row in pixels and is then converted back so the
                        // logical selection matches the new rectangle.
                        rect.height = (int) (rect.height + grid.rowHeight);
                        grid.convertPhysicalXYToLogical(grid.recDragged);
                    }
                }

                // Returns without re-syncing or notifying when the block's right edge passes the
                // grid width or the selected column lies beyond it.
                if ((grid.recDragged.x + grid.recDragged.width > grid.getWidth()) || ((grid.selectedColumn * grid.columnWidth) >= grid.getWidth()))
                {
                    return;
                }
                grid.updateRecPosition();
                grid.getController().processCommand(new Command(Commands.RECIPIENT_SELECTED));
            }

            if ((e.getKeyCode() == KeyEvent.VK_UP) || (e.getKeyCode() == KeyEvent.VK_KP_UP))
            {
                if (e.isShiftDown())
                {
                    // Shift+Up shrinks the block by one row; plain Up only re-syncs the rectangle
                    // and notifies.
                    final Rectangle rect = grid.recDragged;
                    rect.height = (int) (rect.height - grid.rowHeight);
                    grid.convertPhysicalXYToLogical(grid.recDragged);
                }
                grid.updateRecPosition();
                grid.getController().processCommand(new Command(Commands.RECIPIENT_SELECTED));
            }
        }
    }

    public AvailableTimeGrid(final GWBusySearch controller, final MVCController engController)
    {
        super(engController);
        this.busySearch = controller;
        this.addKeyListener(new ATGKeyListener(this));
    }

    protected void buildView()
    {
        // One column per day and rowCount rows; the 26-pixel minimum width matches the width
        // DayLabels gives each day header.
        this.setColumnCount(daysCount);
        this.setRowCount(rowCount);

        this.setMinimumCellSize(26, CELL_HEIGHT);
        this.setHorizontallyResizible(false);
    }

    protected boolean isDayEnd()
    {
        // The bottom edge in rows, modulo 96: a block from row 80 with height 16 ends at 96, so
        // this is true; a bottom edge at 0 counts too.
        return (((this.recDragged.y + this.recDragged.height) / rowHeight) % ROW_COUNT) == 0;
    }

    protected boolean isDayStart()
    {
        return (selectedRow == 0);
    }

    protected boolean nextRow()
    {
        boolean operationSucceeded = false;
        final float endPointY = (this.recDragged.y + this.recDragged.height) / rowHeight;
        // Fails only when the block's bottom edge lies below the component's height.
        operationSucceeded = (endPointY * rowHeight) <= this.getHeight();
        if (operationSucceeded)
        {
            // At a day end the selection wraps to row 0 of the next column when one exists; on the
            // last column nothing moves, yet true is still returned.
            if (isDayEnd())
            {
                if (selectedColumn < (columnCount - 1))
                {
                    selectedRow = 0;
                    selectedColumn++;
                }
            }
            else
            {
                selectedRow++;
            }
        }
        return operationSucceeded;
    }

    protected boolean prevRow()
    {
        // Fails only at row 0 of the first column.
        boolean operationSucceeded = ! ((selectedColumn == 0) && isDayStart());
        if (operationSucceeded)
        {
            if (isDayStart())
            {
                if (selectedColumn > 0)
                {
                    // Wrapping back a day places the block so it ends at the day end: with 96 rows
                    // and a 4-row block, selectedRow becomes 92.
                    selectedRow = (int) (rowCount - (recDragged.height / rowHeight));
                    selectedColumn--;
                }
            }
            else
            {
                selectedRow--;
            }
        }
        return operationSucceeded;
    }

    protected boolean prevColumn()
    {
        boolean operationSucceeded = selectedColumn > 0;
        if (operationSucceeded)
        {
            selectedColumn--;
        }
        return operationSucceeded;
    }

    protected boolean nextColumn()
    {
        // Succeeds while the block's right edge is still left of the component's width.
        boolean operationSucceeded = ((recDragged.x + recDragged.width) < this.getWidth());
        if (operationSucceeded)
        {
            selectedColumn++;
        }
        return operationSucceeded;
    }

    protected void drawRectangles(final Graphics g, final Map mapAppointments, final Color c, final boolean drawAll)
    {
        final Rectangle physicalRect = new Rectangle();
        final Rectangle logicalRect = new Rectangle();
        int offset = 1,
                offset1 = 0;
        // Plain blocks are shifted right one pixel; with drawAll they are inset 3 pixels on each
        // side and get a black outline.
        if (drawAll)
        {
            offset = 3;
            offset1 = 3;
        }

        for (final Iterator i = mapAppointments.values().iterator(); i.hasNext();)
        {
            // Each map value is a list of VisibleIndividualInfo whose visible rectangle is in
            // logical cells (column, row, width, height).
            final List app = (ArrayList) i.next();
            for (int j = 0; j < app.size(); j++)
            {
                //Transform the rectangle from the logical coordinates to the physical ones.
                logicalRect.setBounds(((VisibleIndividualInfo) app.get(j)).getVisibleRectangle());
                
                physicalRect.x = Math.round(this.fromLogicalXToPthysical(logicalRect.x)) + offset;
                physicalRect.y = Math.round(this.fromLogicalYToPthysical(logicalRect.y));
                physicalRect.width = Math.round(this.fromLogicalXToPthysical(logicalRect.width)) - (2 * offset1);
                physicalRect.height = Math.round(this.fromLogicalYToPthysical(logicalRect.height));

                // In LTR languages, position(x=0) points to left,
                // in RTL -- to right, and we have to invert its value
                if (!this.getComponentOrientation().isLeftToRight())
                {
                    // Mirrors the block about the component width so that column 0 appears at the
                    // right edge.
                    physicalRect.x = this.getWidth() - physicalRect.x - physicalRect.width + 1;
                }

                g.setColor(c);
                g.fillRect(physicalRect.x, physicalRect.y, physicalRect.width, physicalRect.height);
                if (drawAll)
                {
                    g.setColor(Color.BLACK);
                    g.drawRect(physicalRect.x, physicalRect.y, physicalRect.width, physicalRect.height);
                }
            }
        }
    }

    protected void drawGrid(final Graphics g)
    {
        g.setColor(GRID_COLOR);
        //Draw lines the pass horizontally (like rows)
        for (int i = 1; i < rowCount; i++)
        {
            // Only every fourth row gets a line, so with 15-minute rows the lines mark whole
            // hours.
            if (i % 4 == 0)
            {
                g.drawLine(0, Math.round(i * rowHeight), this.getWidth(), Math.round(i * rowHeight));
            }
        }
        //Draw lines the pass vertically (like columns)
        for (int i = 0; i < columnCount; i++)
        {
            // The loop starts at 0, so a line is also drawn at the left edge of the first column.
            g.drawLine(Math.round(i * columnWidth), 0, Math.round(i * columnWidth), this.getHeight());
        }

    }

    public void setDaysCount(final int daysCount)
    {
        this.daysCount = daysCount;
        this.setColumnCount(this.daysCount);
    }


    //Set data model

    protected void setAppointmentTime(final TimeInterval appTime)
    {
        // The calendars are initialised first so that gcStartDay is valid for the offset below.
        initCalendar();

        int MINUTES_PER_DAY = 24 * 60;

        gcAppointmentTime.setTime(appTime.getStartDateAsDate());
        // Minutes from the first grid day to the start, plus calculateShiftHours converted to
        // minutes.
        long minute = (gcAppointmentTime.getTimeInMillis() - gcStartDay.getTimeInMillis()) / (60 * 1000) + calculateShiftHours(appTime) * 60;

        // Example: a start one day and 9:30 after gcStartDay gives minute 1440+570 = 2010, so
        // column 1, row 570/15 = 38; a one-hour length gives 3,600,000/900,000 = 4 rows; both
        // divisions truncate.
        int column = (int) minute / MINUTES_PER_DAY;
        int row = (int) (minute % MINUTES_PER_DAY) / (MINUTES_PER_ROW);
        int height = (int) (appTime.getEndDate() - appTime.getStartDate()) / (MINUTES_PER_ROW * 60 * 1000);
        setLogicalPosition(column, row);
        setLogicalHeight(height);
        setLogicalWidth(1);
    }

    /**
     * Computes the same cells as setAppointmentTime but returns them instead of storing them, and
     * rounds to the nearest row. It reads gcStartDay without initialising it first. Example: a
     * start at 10:07 gives 607/15 = 40.47, so row 40, and 50 minutes gives 3.33, so height 3.
     */
    protected Rectangle getLogicalRectangle(final TimeInterval appTime, final int i)
    {
        final int MINUTES_PER_DAY = 24 * 60;
        long start = 0,
                end = 0;
        int startDay = 0,
                endDay = 0;
        int startMinute = 0,
                endMinute = 0;

        float modifierOfTime = 0;

        long minute = (appTime.getStartDate() - gcStartDay.getTimeInMillis()) / (60 * 1000) + calculateShiftHours(appTime) * 60;

        startDay = (int) minute / MINUTES_PER_DAY;
        startMinute = Math.round((float) (minute % MINUTES_PER_DAY) / (MINUTES_PER_ROW));
        endMinute = Math.round((float) (appTime.getEndDate() - appTime.getStartDate()) / (MINUTES_PER_ROW * 60000));

        final Rectangle rect = new Rectangle(startDay, startMinute, 1, endMinute);
        return rect;

    }

    protected TimeInterval getAppointmentTimeInterval()
    {
        // Reuses the gcAppointmentTime calendar that setAppointmentTime also writes.
        gcAppointmentTime.setTime(gcStartDay.getTime()); //first day of week
        // Adding calendar days and then minutes turns column 2, row 36, height 4 into the third
        // grid day from 09:00 to 10:00.
        gcAppointmentTime.add(Calendar.DAY_OF_MONTH, this.getSelectedColumn());
        gcAppointmentTime.add(Calendar.MINUTE, this.getSelectedRow() * MINUTES_PER_ROW);
        return new TimeInterval(gcAppointmentTime.getTimeInMillis(), gcAppointmentTime.getTimeInMillis() + this.getSelectedHeight() * MINUTES_PER_ROW * 60000);
    }

    public Object getMVCModel()
    {
        return null;

    }

    /**
     * Day header border: a dark gray left line with a white highlight inside it, black top and
     * bottom lines, and a black right line only when isLast is set.
     */
    public static class BusyDayLabelBorder extends AbstractBorder
    {
        private boolean isLast;

        public BusyDayLabelBorder(boolean isLast)
        {
            this.isLast = isLast;
        }

        public BusyDayLabelBorder()
        {
        }

        /**
         * Draws from the component origin and ignores the x and y passed in.
         */
        public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
        {
            graphics.setColor(Color.DARK_GRAY);
            graphics.drawLine(0, 0, 0, height);

            graphics.setColor(Color.WHITE);
            graphics.drawLine(1, 1, 1, height);
            graphics.drawLine(1, 1, width, 1);

            graphics.setColor(Color.BLACK);
            graphics.drawLine(0, 0, width, 0);
            graphics.drawLine(0, height - 1, width, height - 1);

            if (isLast)
            {
                graphics.setColor(Color.BLACK);
                graphics.drawLine(width - 1, 0, width - 1, height);
            }
        }
    }

    /**
     * Hour header border: black top, left and right lines, a dark gray bottom line, and a white
     * inner highlight along the top and left.
     */
    private static class BusyHourLabelBorder extends AbstractBorder
    {
        public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
        {
            graphics.setColor(Color.BLACK);
            graphics.drawLine(0, 0, width - 1, 0);
            graphics.drawLine(0, 0, 0, height - 1);
            graphics.drawLine(width - 1, height - 1, width - 1, 0);

            graphics.setColor(Color.DARK_GRAY);
            graphics.drawLine(width - 1, height - 1, 0, height - 1);

            graphics.setColor(Color.WHITE);
            graphics.drawLine(1, 1, 1, height - 2);
            graphics.drawLine(1, 1, width - 2, 1);
        }
    }

    static class HourLabels extends HourLabelsPanel
    {
        /**
         * Header width grows with the font size: a 12-point font gives 12*2+11 = 35 pixels.
         */
        public final static int ROW_WIDTH = PLAFChanger.getFontSize() * 2 + 11;

        public HourLabels()
        {
            super(new BusyHourLabelBorder());

            // Height is ROW_COUNT*CELL_HEIGHT, the grid's minimum height, so the hour labels line
            // up with the rows.
            Dimension dim = new Dimension(ROW_WIDTH, ROW_COUNT * CELL_HEIGHT);
            this.setMinimumSize(dim);
            this.setPreferredSize(dim);

            this.setOpaque(true);
            this.setBackground(UIManager.getColor("Frame.background"));
        }

        protected void init()
        {
        }

        /**
         * Pattern "h" prints the hour of a 12-hour clock without an am/pm marker, in the user's
         * configured time zone.
         */
        protected DateFormat getTimeFormat()
        {
            SimpleDateFormat siDataFormat =
                    new SimpleDateFormat("h",
                            EngineCommandManager.getLocale());

            siDataFormat.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());

            return siDataFormat;
        }

        protected JComponent getLabel(GregorianCalendar gc, DateFormat timeFormat)
        {
            JLabel label = new OrientableLabel(timeFormat.format(gc.getTime()));
            label.setHorizontalAlignment(JLabel.CENTER);
            return label;
        }
    }

    static class DayLabels extends DayLabelsPanel
    {
        protected SimpleDateFormat sdf;

        private int minCellWidth = 10;

        public DayLabels()
        {
            this(7);
        }

        public DayLabels(int daysCount)
        {
            super(daysCount);
            // A null layout leaves all positioning to doLayout below.
            setLayout(null);
            setDaysCount(daysCount);
            DateFormatSymbols dfs = new DateFormatSymbols(EngineCommandManager.getLocale());
            // Short weekday names are indexed by Calendar.DAY_OF_WEEK, which starts at 1, so index
            // 0 is left empty and the client's shortest names fill 1 to 7.
            String[] dayShortNames = new String[8];
            System.arraycopy(GWCalendarUtils.dayShortestNames, 0, dayShortNames, 1, GWCalendarUtils.dayShortestNames.length);
            dayShortNames[0] = "";
            dfs.setShortWeekdays(dayShortNames);
            // Pattern "E" now prints those shortest names instead of the locale's defaults.
            sdf = new SimpleDateFormat("E", dfs);
            sdf.setTimeZone(OptionManager.getInstance().getDateTimeOptions().getTimeZone());
        }

        protected void init()
        {
            super.init();
            labelBorder = new BusyDayLabelBorder();
            // Height fits two text lines, the weekday and the day of the month.
            height = PLAFChanger.getFontSize() * 2 + 10;
        }

        protected void setTextToLabel(final JLabel label, final GregorianCalendar date, final boolean isNextDay)
        {
            // HTML lets one label show the weekday above the day of the month, centred.
            label.setText("<html> <P ALIGN=CENTER>" + sdf.format(date.getTime()) + "<br>" + date.get(GregorianCalendar.DAY_OF_MONTH) + "</P> </html>");
        }

        public void setDaysCount(final int count)
        {
            super.setDaysCount(count);
            // 26 pixels per day, matching the grid's minimum cell width.
            this.setPreferredSize(new Dimension(26 * (count), height));
        }


        public void doLayout()
        {
            JLabel label = null;
            // Each label gets an equal share of the width, but no less than minCellWidth; with no
            // labels the loop below does nothing.
            float size = (float) getWidth() / getComponentCount();
            if (size < minCellWidth)
            {
                size = minCellWidth;
            }

            final int cnt = getComponentCount();
            final boolean isLtr = getComponentOrientation().isLeftToRight();
            for (int i = 0; i < cnt; i++)
            {
                // Edges are rounded from cumulative positions so widths add up with no gaps: 200
                // pixels over 7 labels gives edges 0, 29, 57, 86 and so on. In right-to-left
                // orientation the labels are placed in reverse order.
                getComponent(isLtr ? i : cnt - i - 1).
                        setBounds(Math.round(size * i), 0,
                                Math.round(size * (i + 1)) - Math.round(size * i), getHeight());
            }
        }

        public void setMinimumCellWidth(int minCellWidth)
        {
            this.minCellWidth = minCellWidth;
        }
    }
}
