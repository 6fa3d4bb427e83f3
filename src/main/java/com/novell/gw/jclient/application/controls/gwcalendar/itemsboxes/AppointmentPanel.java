/*
 * Lays out and paints one day of appointments as a grid of 96 quarter-hour rows, with overlapping
 * appointments placed side by side in columns. loadItemsForDate stores the day, then refresh
 * rebuilds a map from grid cell to appointment parameters and replaces the previous appointment
 * labels with new ones placed by that map. The column packing keeps one bit mask per column, with
 * one bit per row, and the same masks give the mask of overlapped rows. paint draws the background
 * bands, hour lines, clock line, current half-hour box and drag box beneath the child labels.
 * Mouse and drop handlers turn clicks and drops into a current time, a selection or a new
 * appointment.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.selection.SelectionManagersFactory;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarPopup;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.TypingWindow;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.message.Appointment;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import org.apache.log4j.Logger;

/**
 * Rows are QUARTER_LABEL_HEIGHT pixels high, so a pixel y falls in quarter-hour row y /
 * QUARTER_LABEL_HEIGHT and half-hour row y / (2 * QUARTER_LABEL_HEIGHT); the bands, lines, boxes
 * and date lookups all rely on that scale.
 */
public class AppointmentPanel extends DateWatchPanel
{
    private static Logger logger = Logger.getLogger(AppointmentPanel.class);

    /**
     * Height in pixels of the quick-create typing window.
     */
    private static final int DEFAULT_TYPING_CONTROL_HEIGHT = 40;

    public static final int HEIGHT = 96; // quarter-hour rows in 24 hours
    public static final int MAX_HOURS = 24;
    public static final int TIME_STEP = 15;

    /**
     * Pixel height of one quarter-hour row, three less than the look-and-feel font size; with a
     * font size of 13 each row is 10 pixels and the whole day 960.
     */
    public static final int QUARTER_LABEL_HEIGHT = PLAFChanger.getFontSize() - 3;
    /**
     * Four rows per 60 minutes; with 10-pixel rows this is about 0.667 pixels per minute.
     */
    public static final float PX_PER_MINUTE = QUARTER_LABEL_HEIGHT * 4 / 60f;

    float[] halfHourDash = {20, 5};
    float[] quarterHourDash = {5, 5};

    BasicStroke DEFAULT_LINE_STROKE = new BasicStroke(1f);
    /**
     * One-pixel line dashed five on, five off, used for the clock line.
     */
    BasicStroke CLOCK_LINE_STROKE = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, quarterHourDash, 0);
    BasicStroke HOUR_LINE_STROKE = new BasicStroke(2f);

    /**
     * Maps row * 100 + column (column counted from 1) to the AppointmentParam placed there;
     * cleared and refilled by updateAppointmentsHashMap.
     */
    private HashMap hmApps;
    /**
     * Bit r is set when quarter-hour row r is occupied in at least two columns.
     */
    private BigInteger overlappedTimes = new BigInteger("0", 2);

    /**
     * 1 until the first rebuild, then the number of column masks, which is 0 when no appointment
     * is placed.
     */
    private int columnCount = 1;

    /**
     * Labels currently added to the panel, kept so removeAppointments can release and remove them
     * and the selection helpers can scan them.
     */
    private ArrayList appointments;

    /**
     * Pixel y of the clock line; a negative value hides it.
     */
    private int clockPosition = -1;

    /**
     * Hours bounding the working-time band; the EVENING_TIME hour itself is included, so the band
     * ends at 21:00.
     */
    public static final int MORNING_TIME = 8;
    public static final int EVENING_TIME = 20;

    private LabelMouseClick labelClickListener;
    private Rectangle dragRect;

    /**
     * Minimum size of a label and both minimum and preferred size of each filler row: one
     * quarter-hour high.
     */
    Dimension min = new Dimension(5, QUARTER_LABEL_HEIGHT);
    /**
     * Start and end, in epoch milliseconds, of the 30-minute slot beginning at the current date;
     * set in setCurrentDate and read by isInsideCurrentRect.
     */
    private long csTime;
    private long ceTime;
    private JComponent focusOwner;

    /**
     * Day whose appointments are shown; row times are computed from its midnight.
     */
    private GregorianCalendar day = GWCalendarUtils.getToday();

    /**
     * Show-as level whose color fills the working-hours band; 160 unless an all-day event of the
     * loaded day has a higher level.
     */
    private int showAsLevel = 160;

    /**
     * focusOwner is the component given focus on mouse presses in the panel and its labels. The
     * label listener is created before buildUI and is shared by every label that refresh creates.
     */
    public AppointmentPanel(MVCController controller, JComponent focusOwner)
    {
        super(controller);
        this.focusOwner = focusOwner;

        appointments = new ArrayList();
        labelClickListener = new LabelMouseClick(this);

        buildUI();
    }

    private void buildUI()
    {
        setLayout(new GridBagLayout());
        setOpaque(false);
        // Preferred height is the full day, 96 rows times the row height; the width is left to the
        // enclosing layout.
        setPreferredSize(new Dimension(10, HEIGHT * QUARTER_LABEL_HEIGHT));
        GridBagConstraints c = new GridBagConstraints();
        c.weightx = 1D;
        c.fill = GridBagConstraints.BOTH;

        // One transparent filler per row in column 0 gives the grid all 96 rows, so labels can be
        // placed by row index even where no appointment sits.
        for (int y = 0; y < HEIGHT; y++)
        {
            c.gridy = y;

            JPanel p = new OrientablePanel();
            p.setMinimumSize(min);
            p.setPreferredSize(min);
            p.setOpaque(false);

            add(p, c);
        }

        hmApps = new HashMap();

        addMouseListener(new PanelMouseClick(this));
        // Calendar items dropped onto the panel go to CalendarItemDropTargetListener, with copy or
        // move allowed.
        setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE, new CalendarItemDropTargetListener(this, getController())));
    }

    public void setBounds(int x, int y, int width, int height)
    {
        super.setBounds(x, y, width, height);
    }

    /**
     * Builds the layout map first because defineAppointmentWidth and the columnCount test read it,
     * then swaps the old labels for new ones.
     */
    private void refresh(ItemList list)
    {
        updateAppointmentsHashMap(list);
        // With a single column every label already spans the width, so widths are adjusted only
        // when appointments sit side by side.
        if (columnCount > 1)
        {
            defineAppointmentWidth();
        }
        boolean isVisible = isVisible();
        setLightVisible(false);
        removeAppointments();

        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(0, 3, 0, 2);
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1D;
        boolean displayErrorMessage = false;
        // Each map entry within the column limit becomes one label, spanning param.getWidth()
        // columns from its column and getGridHeigh() rows from its row.
        for (Iterator it = hmApps.keySet().iterator(); it.hasNext();)
        {
            Integer key = (Integer) it.next();
            AppointmentParam param = (AppointmentParam) hmApps.get(key);
            c.gridx = (key.intValue() % 100) - 1; // last two digits are the column
            // Columns beyond 21 are not placed; the label is skipped, and a single message is
            // shown after the loop rather than one per skipped appointment.
            if(c.gridx > 20)
            {
                displayErrorMessage = true;
                continue;                
            }
            c.gridy = key.intValue() / 100;   // quarter-hour row

            c.gridwidth = param.getWidth();
            ActiveItemLabel appLbl = new
                    ActiveItemLabel(true, param.getAppointmentItem(),
                            GWCalendarUtils.getShowAsLevelColor(param.getAppointmentItem().getShowAsLevel()),
                            getController(), false);
            appLbl.setMinimumSize(min);
            appLbl.setBorder(new LineBorder(Color.BLACK, 1));

            appointments.add(appLbl);

            appLbl.addMouseListener(labelClickListener);
            String userGuid = ControlsUtils.getUserGuid(getController());
            CalendarItemDragGestureListener listener = new CalendarItemDragGestureListener(appLbl, userGuid);
            // Each label gets its own drag recognizer, so dragging an appointment starts a copy or
            // move that carries the user GUID.
            DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(appLbl, DnDConstants.ACTION_COPY_OR_MOVE, listener);
            c.gridheight = param.getGridHeigh();

            add(appLbl, c);
        }
        // Restores the visibility read before the rebuild; validate then lays out the new labels.
        setLightVisible(isVisible);
        validate();
        repaint();
        if(displayErrorMessage)
        {
            JOptionPane.showMessageDialog(this, StringResources.TOO_MANY_APPOINTMENTS_SCHEDULED_FOR);
        }
    }

    /**
     * Shows or hides the native peer directly, leaving the component's visible property unchanged.
     * This panel is lightweight, and a lightweight peer ignores show and hide, so there is nothing
     * to do (the JDK no longer exposes peers).
     */
    private void setLightVisible(boolean visible)
    {
    }

    /**
     * Releases the level held by each label's controller before removing the label, then empties
     * the list so the next refresh starts with no labels.
     */
    private void removeAppointments()
    {
        int appSize = appointments.size();
        for (int i = 0; i < appSize; i++)
        {
            ActiveItemLabel appLbl = (ActiveItemLabel) appointments.get(i);
            LevelManager.getInstance().release(appLbl.getController().getLevel());
            remove(appLbl);
        }
        appointments.clear();
    }

    /**
     * Works in whole minutes since the epoch. For each appointment of the day, it finds the row
     * the appointment starts in and its row count, then passes these to updateColumnView to pick a
     * column. Afterwards, columnCount and overlappedTimes reflect the new layout.
     */
    private void updateAppointmentsHashMap(ItemList list)
    {
        hmApps.clear();

        GregorianCalendar gc = GWCalendarUtils.getToday();
        gc.setTime(day.getTime());
        gc.set(Calendar.HOUR_OF_DAY, 0);
        gc.set(Calendar.MINUTE, 0);
        gc.set(Calendar.SECOND, 0);
        long startTime = gc.getTimeInMillis() / (1000 * 60);
        long dayStart = startTime;
        // dayStart is midnight of the shown day and dayEnd is 1440 minutes later.
        long dayEnd = dayStart + 24 * 60;

        IDObjectsCollection appointments = GWCalendarUtils
                .getAppointments(list, day.getTime());

        Vector lookView = new Vector();
        int gridHeigh = 1;
        boolean renderApp = false;

        int appCount = appointments.size();
        for (int row = 0; row < appCount; row++)
        {
            AppointmentItem app = (AppointmentItem) appointments.getIDObjectAt(row);
            startTime = dayStart;
            long appStart = app.getStartDate().getTime() / (1000 * 60);
            long appEnd = app.getEndDate().getTime() / (1000 * 60);

            // Appointments that end before midnight or start after the next midnight are left out.
            if (appEnd < startTime || appStart > dayEnd)
            {
                continue;
            }
            // An appointment that began on an earlier day and ends today is clipped to start at
            // midnight; one that also runs past dayEnd keeps its start, so it lands in row 0 and
            // is held to 96 rows by the cap below.
            if (appStart < dayStart && appEnd < dayEnd)
            {
                appStart = dayStart;
            }

            // startTime steps through the row start times, dayStart + 15 * i, and the loop stops
            // at the first row that takes the appointment.
            for (int i = 0; i < HEIGHT; i++)
            {
                // For an appointment shorter than 15 minutes, the first row whose start is within
                // 15 minutes of the appointment start is used, two rows high. For example, 9:05 to
                // 9:10 lasts 5 minutes; row 36 starts at 9:00, 5 minutes off, so the appointment
                // lands there with height 2.
                if ((appEnd - appStart) < TIME_STEP)
                {
                    if (Math.abs(startTime - appStart) < TIME_STEP)
                    {
                        gridHeigh = 2;
                        renderApp = true;
                    }
                }
                else if (((appStart - 1) < startTime || i == HEIGHT - 1) && (appEnd + 1) > startTime)
                {
                    renderApp = true;
                    gridHeigh = (int) (appEnd - appStart) / TIME_STEP;
                    if (gridHeigh > 24 * (60 / TIME_STEP))
                    {
                        gridHeigh = 24 * (60 / TIME_STEP);
                    }
                }
                if (renderApp)
                {
                    updateColumnView(lookView, i, gridHeigh, app);
                    renderApp = false;
                    break;
                }
                startTime += TIME_STEP;
            }
        }
        // Each mask in lookView is one column, so its size is the column count.
        columnCount = lookView.size();
        createOverlappedTimes(lookView);
    }


    /**
     * Builds a mask with bits i to i + gridHeigh - 1 set, one per occupied row, and gives the
     * appointment the first column whose mask shares no bit with it, or else a new column.
     */
    private void updateColumnView(Vector lookView, int i, int gridHeigh, AppointmentItem app)
    {
        String appLook = new String("");
        // The string is written most significant digit first: gridHeigh ones, then i zeros. For
        // example, i = 36 and gridHeigh = 4 give four ones and 36 zeros, which sets bits 36 to 39.
        for (int k = i + gridHeigh; k > 0; k--)
        {
            if (k > i)
            {
                appLook += "1";
            }
            else
            {
                appLook += "0";
            }
        }
        BigInteger appBView = new BigInteger(appLook, 2);
        BigInteger appBGrid = new BigInteger(appLook, 2);

        int lookSize = lookView.size();
        int appColX = 1;
        // Columns are tried left to right; the chosen column's mask absorbs the appointment's rows
        // by OR, and appColX becomes the column number counted from 1.
        if (lookSize != 0)
        {
            boolean colFound = true;
            for (int j = 0; j < lookSize; j++)
            {
                BigInteger colBView = (BigInteger) lookView.get(j);
                if (appBView.and(colBView).equals(BigInteger.ZERO))
                {
                    lookView.set(j, appBView.or(colBView));
                    appColX = j + 1;
                    colFound = false;
                    break;
                }
            }
            // No existing column is free for all these rows, so a new column is appended.
            if (colFound)
            {
                lookView.add(appBView);
                appColX = lookView.size();
            }
        }
        else
        {
            // The first appointment opens column 1, and appColX keeps its initial value.
            lookView.add(appBView);
        }
        AppointmentParam params = new AppointmentParam(app, gridHeigh);
        params.setLook(appBGrid);

        // The key packs row and column as row * 100 + column; for example, row 36 in column 2
        // gives 3602, which refresh splits back into a grid position.
        hmApps.put(new Integer(i * 100 + appColX), params);
    }

    /**
     * Cleared on every call and recomputed only when there is more than one column.
     */
    private void createOverlappedTimes(Vector lookView)
    {
        overlappedTimes = BigInteger.ZERO;
        if (columnCount > 1)
        {
            // curr walks from bit 0 to bit 95, one row at a time; a row is marked as soon as a
            // second column occupying it is found. For example, columns covering rows 36-39 and
            // 38-41 mark rows 38 and 39.
            BigInteger curr = BigInteger.ONE;
            for (int i = 0; i < HEIGHT; i++)
            {
                int appCount = 0;
                for (int j = 0; j < columnCount; j++)
                {
                    if (!((BigInteger) lookView.get(j)).and(curr).equals(BigInteger.ZERO))
                    {
                        appCount += 1;
                    }
                    if (appCount > 1)
                    {
                        overlappedTimes = overlappedTimes.or(curr);
                        break;
                    }
                }
                curr = curr.shiftLeft(1);
            }
        }
    }


    /**
     * Counts, for each placed appointment, how many others share a row with it. An appointment
     * that overlaps none is widened to span all columnCount columns; the rest keep the width
     * AppointmentParam already holds. Every pair is compared, so the work grows with the square of
     * the appointment count.
     */
    private void defineAppointmentWidth()
    {
        for (Iterator it = hmApps.keySet().iterator(); it.hasNext();)
        {
            Integer key = (Integer) it.next();
            AppointmentParam params = (AppointmentParam) hmApps.get(key);

            int width = 1;
            for (Iterator it1 = hmApps.keySet().iterator(); it1.hasNext();)
            {
                Integer key1 = (Integer) it1.next();
                // Skips the entry itself; map keys are unique, so equal keys identify it.
                if (key.intValue() == key1.intValue())
                {
                    continue;
                }
                AppointmentParam params1 = (AppointmentParam) hmApps.get(key1);
                if (!params.getLook().and(params1.getLook()).equals(BigInteger.ZERO))
                {
                    width += 1;
                }
            }
            if (width == 1)
            {
                params.setWidth(columnCount / width);
            }
        }
    }

    /**
     * Fixed 100 by 300 rectangle whose top is the 8:00 hour line, for example y = 320 with
     * 10-pixel rows; it is built from constants only and does not follow the panel size.
     */
    public static Rectangle getWorkTimeRectangle()
    {
        return new Rectangle(0, QUARTER_LABEL_HEIGHT * 4 * MORNING_TIME, 100, 300);
    }

    /**
     * Rebuilds the layout map as a side effect, which also updates columnCount and
     * overlappedTimes, and returns the panel's own map; the next rebuild clears and refills that
     * same map.
     */
    public HashMap getAppointmentHashMap(ItemList list)
    {
        updateAppointmentsHashMap(list);
        return hmApps;
    }

    public int getAppointmentsColumns()
    {
        return columnCount;
    }

    public BigInteger getOverlappedTimes()
    {
        return overlappedTimes;
    }

    /**
     * Everything here is drawn before super.paint, so the background, lines and boxes end up
     * beneath the non-opaque panel's child labels.
     */
    public void paint(Graphics graphics)
    {
        Graphics2D g = (Graphics2D) UIUtils.enableAntialiasing(graphics);
        drawNightColors(g);
        drawHoursLines(g);
        // clockPosition is a pixel y set through adjustClock; loadItemsForDate resets it to -1,
        // which hides the line.
        if (clockPosition >= 0)
        {
            g.setStroke(CLOCK_LINE_STROKE);
            g.setColor(Color.black);
            g.drawLine(0, clockPosition, getWidth(), clockPosition);
            g.setStroke(DEFAULT_LINE_STROKE);
        }
        drawHighlightedHourRow(g);
        drawDragRect(g);
        super.paint(graphics);
    }


    /**
     * Fills three bands: the day-back color from midnight to 8:00, the show-as level color for
     * EVENING_TIME - MORNING_TIME + 1 = 13 hours from 8:00 to 21:00, then the day-back color again
     * below. With 10-pixel rows the bands start at y = 0, 320 and 840.
     */
    private void drawNightColors(Graphics2D g)
    {
        // night, day and evening colors
        int y = QUARTER_LABEL_HEIGHT * 4 * MORNING_TIME;

        g.setColor(ColorConstants.clrDayBack);
        g.fillRect(0, 0, getWidth(), y);
        int _y = y;
        y = QUARTER_LABEL_HEIGHT * 4 * (EVENING_TIME - MORNING_TIME + 1);
        g.setColor(GWCalendarUtils.getShowAsLevelColor(showAsLevel));
        g.fillRect(0, _y, getWidth(), y);

        _y = _y + y;
        y = QUARTER_LABEL_HEIGHT * 4 * (MAX_HOURS - EVENING_TIME);
        g.setColor(ColorConstants.clrDayBack);
        g.fillRect(0, _y, getWidth(), y);
    }

    private void drawHoursLines(Graphics2D g)
    {
        for (int i = 0; i < MAX_HOURS; i++)
        {
            //draw hour line
            drawHourLine(g, i);
            //draw half hour line
            drawHalfHourLine(g, i);
        }
        //draw last hour
        drawHourLine(g, MAX_HOURS);

        // Leaves the thin default stroke in place for the drawing that follows in paint.
        g.setStroke(DEFAULT_LINE_STROKE);
    }

    /**
     * The half-hour line of hour i sits two quarter rows below that hour, at y =
     * QUARTER_LABEL_HEIGHT * (4i + 2).
     */
    private void drawHalfHourLine(Graphics2D g, int i)
    {
        g.setColor(ColorConstants.clrHalfHourBorder);
        g.setStroke(DEFAULT_LINE_STROKE);
        g.drawLine(0, QUARTER_LABEL_HEIGHT * (2 + 4 * i), getWidth(), QUARTER_LABEL_HEIGHT * (2 + 4 * i));
    }

    /**
     * The line for hour i is 4 * i rows down; i = 24 gives the bottom edge of the day.
     */
    private void drawHourLine(Graphics2D g, int i)
    {
        g.setColor(ColorConstants.HEADER_BORDER_COLOR);
        g.setStroke(HOUR_LINE_STROKE);
        g.drawLine(0, QUARTER_LABEL_HEIGHT * 4 * i, getWidth(), QUARTER_LABEL_HEIGHT * 4 * i);
    }

    /**
     * showAsLevel and day are set before refresh, because refresh reads day to find the day's
     * bounds. With a null list, the previous showAsLevel is kept.
     */
    public void loadItemsForDate(Date date, ItemList list)
    {
        if (list != null)
        {
            showAsLevel = getShowAsLevel(list.getAllDayEvents(date));
        }
        day.setTime(date);
        adjustClock(-1);
        refresh(list);
    }

    /**
     * Returns the highest show-as level among the all-day events, never below 160; an empty array
     * gives 160. Each element is cast to Appointment.
     */
    private int getShowAsLevel(Item[] allDayEvents)
    {
        int level = 160;
        for (int i = 0; i < allDayEvents.length; i++)
        {
            Appointment anAppointment = (Appointment) allDayEvents[i];
            int itAsLevel = anAppointment.getShowAsLevel();
            if (itAsLevel > level)
            {
                level = itAsLevel;
            }
        }
        return level;
    }

    /**
     * Returns the panel's own calendar rather than a new one, so changing it changes the day used
     * by later refreshes and lookups.
     */
    public GregorianCalendar getDay()
    {
        return day;
    }

    /**
     * Only stores the pixel y and repaints; a negative value hides the line.
     */
    public void adjustClock(int position)
    {
        clockPosition = position;
        repaint();
    }

    /**
     * Handles mouse events on empty parts of the panel, mapping the pointer's y to the half-hour
     * it falls in.
     */
    private static class PanelMouseClick extends MouseAdapter
    {
        private final AppointmentPanel panel;

        private PanelMouseClick(AppointmentPanel panel)
        {
            this.panel = panel;
        }

        public void mouseClicked(MouseEvent e)
        {
            // A double-click opens a new appointment starting at the half-hour under the pointer.
            if (OS.isDoubleClick(e))
            {
                Date dateAtPoint = panel.getDateAtPoint(e.getPoint());
                if (dateAtPoint == null)
                {
                    return;
                }
                GWCalendar.createNewCalendarItem("Appointment", dateAtPoint, panel.getController(), true);
            }
        }

        /**
         * Popups are checked on both press and release because platforms differ in which of the
         * two reports isPopupTrigger.
         */
        public void mouseReleased(MouseEvent e)
        {
            doPopup(e);
        }

        public void mousePressed(MouseEvent e)
        {
            // Focus moves to the shared focusOwner before the click sets the current time.
            if (!panel.getFocusOwner().isFocusOwner())
            {
                panel.getFocusOwner().grabFocus();
            }

            Point point = e.getPoint();
            panel.handleClick(point);
            doPopup(e);
        }

        private void doPopup(MouseEvent e)
        {
            if (!e.isPopupTrigger()) return;
            Date dateAtPoint = panel.getDateAtPoint(e.getPoint());
            if (dateAtPoint == null)
            {
                return;
            }
            MVCController controller = panel.getController();
            (new GWCalendarPopup("Appointment", dateAtPoint, controller))
                    .show((Component) e.getSource(), e.getX(), e.getY());
        }
    }

    /**
     * Handles presses on appointment labels. The event point is in label coordinates, so it is
     * converted through screen coordinates into panel coordinates before handleClick maps it to a
     * half-hour.
     */
    private static class LabelMouseClick extends MouseAdapter
    {
        private final AppointmentPanel panel;

        private LabelMouseClick(AppointmentPanel panel)
        {
            this.panel = panel;
        }

        public void mousePressed(MouseEvent event)
        {
            if (!panel.isFocusOwner())
            {
                panel.grabFocus();
            }

            Point point = event.getPoint();
            SwingUtilities.convertPointToScreen(point, (Component) event.getSource());
            SwingUtilities.convertPointFromScreen(point, panel);
            if (!panel.getFocusOwner().isFocusOwner())
            {
                panel.getFocusOwner().grabFocus();
            }
            panel.handleClick(point);
        }
    }

    /**
     * Returns the item of the first label that reports itself selected, or null when none does.
     */
    public AppointmentItem getSelectedItem()
    {
        for (int i = 0; i < appointments.size(); i++)
        {
            ActiveItemLabel activeItem = (ActiveItemLabel) appointments.get(i);
            if (activeItem.isSelected())
            {
                return (AppointmentItem) activeItem.getItem();
            }
        }
        return null;
    }

    /**
     * Draws the box around the current half-hour only when the shown day is the current date's
     * day.
     */
    private void drawHighlightedHourRow(Graphics2D g)
    {
        if (!GWCalendarUtils.isSameDate(getDay(), getCurrentDate()))
        {
            return;
        }

        Rectangle currentHourRect = getCurrentHourRect();

        g.setColor(Color.BLACK);
        g.setStroke(HOUR_LINE_STROKE);

        g.drawRect(currentHourRect.x, currentHourRect.y, currentHourRect.width, currentHourRect.height);

        g.setStroke(DEFAULT_LINE_STROKE);
    }

    public Rectangle getCurrentHourRect()
    {
        // Computes the half-hour index of the current time. For example, 9:40 is 580 minutes; with
        // 10-pixel rows, 580 * 0.667 is about 386.7, cast to 386, and 386 / 20 = 19, so the box
        // starts at y = 380 (9:30), inset 2 pixels on each side and 2 pixels short of the next
        // row.
        int currentRow = (int) ((getCurrentDate().get(Calendar.HOUR_OF_DAY) * 60 + getCurrentDate().get(Calendar.MINUTE)) * PX_PER_MINUTE) / (QUARTER_LABEL_HEIGHT * 2);
        return new Rectangle(2, currentRow * (QUARTER_LABEL_HEIGHT * 2), getWidth() - 4, QUARTER_LABEL_HEIGHT * 2 - 2);
    }

    /**
     * After the base class stores the date, this records the 30-minute window starting exactly at
     * that time, may move the selection to an appointment inside it, and scrolls to the current
     * half-hour.
     */
    public void setCurrentDate(Date date)
    {
        super.setCurrentDate(date);

        csTime = getCurrentDate().getTimeInMillis();
        // 30 minutes in milliseconds; the l suffixes keep the product in long arithmetic.
        ceTime = csTime + 30l * 60l * 1000l;

        validateCurrentSelection();
        scrollRectToVisible(getCurrentHourRect());
        repaint();
    }

    /**
     * The selection moves only when the shown day is the current day and the focus owner has
     * focus. It then moves when nothing is selected, when something other than an appointment is
     * selected, or when the selected appointment lies outside the current slot.
     */
    private boolean needAdjustCurrentSelection()
    {
        if (!GWCalendarUtils.isSameDate(getDay(), getCurrentDate()) || !getFocusOwner().isFocusOwner())
            return false;

        AbstractItem selItem = SelectionManagersFactory.getInstance().getManager(getController()).getItem();

        if (selItem == null || !(selItem instanceof AppointmentItem))
            return true;

        return !isInsideCurrentRect((AppointmentItem) selItem);
    }

    /**
     * An appointment counts when it overlaps the slot at all, including when it lies within the
     * slot or matches it exactly.
     */
    public boolean isInsideCurrentRect(AppointmentItem app)
    {
        long as = app.getStartDate().getTime();
        long ae = app.getEndDate().getTime();

        // Both ends are exclusive: with a slot from 9:30 to 10:00, an appointment from 9:00 to
        // 9:30 does not count, since its end is not after 9:30.
        if (as < ceTime && ae > csTime)
        {
            return true;
        }
        return false;
    }

    /**
     * Selects the first label whose appointment overlaps the current slot; if none does, the
     * selection is left unchanged.
     */
    private void validateCurrentSelection()
    {
        if (!needAdjustCurrentSelection())
            return;

        for (int i = 0; i < appointments.size(); i++)
        {
            ActiveItemLabel activeItem = (ActiveItemLabel) appointments.get(i);
            if (isInsideCurrentRect((AppointmentItem) activeItem.getItem()))
            {
                activeItem.select();
                return;
            }
        }
    }

    /**
     * The drag box is drawn only while highlightDragHours has set dragRect; the color is set back
     * to black afterwards.
     */
    private void drawDragRect(Graphics2D g)
    {
        if (dragRect == null)
        {
            return;
        }

        g.setColor(Color.BLUE);
        g.setStroke(HOUR_LINE_STROKE);
        g.drawRect(dragRect.x, dragRect.y, dragRect.width, dragRect.height);
        g.setStroke(DEFAULT_LINE_STROKE);
        g.setColor(Color.BLACK);
    }

    /**
     * Maps a y pixel to the start of its half-hour row on the shown day. For example, with
     * 10-pixel rows, y = 95 gives row 95 / 20 = 4, which is 2:00. Integer division truncates
     * toward zero, so y of -20 or less gives null, while y from -19 to -1 maps to midnight. Rows
     * past 47 carry into the next day through Calendar.add.
     */
    private Date getDateAtPoint(Point point)
    {
        int rowLen = QUARTER_LABEL_HEIGHT * 2;
        int row = point.y / rowLen;
        if (row < 0)
        {
            return null;
        }
        int startTimeMillis = row * 30 * 60 * 1000;

        GregorianCalendar cal = GWCalendarUtils.getToday();
        cal.setTime(day.getTime());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.add(Calendar.MILLISECOND, startTimeMillis);

        return cal.getTime();
    }

    /**
     * diff is divided by TIME_STEP before being scaled by the row height, so it counts in minutes
     * and is rounded down to whole quarter hours. For example, 60 gives 4 rows, which is 40 - 2 =
     * 38 pixels with 10-pixel rows. The scroll target adds 20 pixels above and below the box.
     */
    public void highlightDragHours(Point startPoint, long diff)
    {
        int x = 2;
        int y = startPoint.y;
        int width = getWidth() - 4;
        int height = (int) (diff / TIME_STEP * QUARTER_LABEL_HEIGHT) - 2;

        dragRect = new Rectangle(x, y, width, height);

        scrollRectToVisible(new Rectangle(x, y - 20, width, height + 40));
        repaint();
    }

    /**
     * Removes the drag box; getDragDate returns null afterwards until the next highlight.
     */
    public void clearHighlightDragHours()
    {
        dragRect = null;
        repaint();
    }


    /**
     * Sets the current time to the half-hour under the point through the base class's
     * adjustCurrentTime; when the point is 20 or more pixels above the panel, the null date is
     * passed on unchanged.
     */
    private void handleClick(Point point)
    {
        adjustCurrentTime(getDateAtPoint(point));
    }

    private JComponent getFocusOwner()
    {
        return focusOwner;
    }

    /**
     * Moves the current date by value units of the given Calendar field, applies it through
     * adjustCurrentTime, then scrolls its half-hour into view.
     */
    public void navigate(int field, int value)
    {
        getCurrentDate().add(field, value);
        adjustCurrentTime(getCurrentDate().getTime());
        scrollRectToVisible(getCurrentHourRect());
    }

    /**
     * Opens the typing window over the current half-hour box, converted to screen coordinates and
     * 40 pixels high, with the typed character as its initial text. A clone of the current date is
     * passed, so the window and the panel do not share one calendar.
     */
    public void handleQuickCreateItem(char c)
    {
        Rectangle rect = getCurrentHourRect();

        Point point = new Point(rect.x, rect.y);
        SwingUtilities.convertPointToScreen(point, this);

        Dimension dim = new Dimension(rect.width, DEFAULT_TYPING_CONTROL_HEIGHT);

        TypingWindow.getInstance(SwingUtilities.windowForComponent(this)).show("Appointment",
                (GregorianCalendar) getCurrentDate().clone(), c + "", point, dim, getController());
    }

    /**
     * Returns the date of the half-hour row under the top edge of the drag box, or null when no
     * drag box is shown.
     */
    public Date getDragDate()
    {
        if (dragRect != null)
        {
            return getDateAtPoint(new Point(dragRect.x, dragRect.y));
        }
        else
        {
            return null;
        }
    }
}
