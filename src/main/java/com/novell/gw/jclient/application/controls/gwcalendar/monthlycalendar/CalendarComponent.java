package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Component to draw the month view.
 *
 */
public class CalendarComponent extends JComponent implements
        ListSelectionListener {

    public final static Color CALENDAR_BACKGROUND = Color.WHITE;
    public final static Color LABELS_BACKGROUND = Color.WHITE;

    public final static Color SELECTED_DAY_COLOR = Color.BLUE;
    public final static Color DAYLABELS_LINE_COLOR = Color.GRAY;
    public final static Color TODAY_DAY_FILL_COLOR = new Color(225, 225, 225);
    public final static Color TODAY_DAY_BORDER_COLOR = Color.LIGHT_GRAY;

    /**
     * Sizes follow the look-and-feel font size; at size 12 a cell is 22 by 14 and the label row is
     * 16 high.
     */
    private final static int DEFAULT_CELL_WIDTH = PLAFChanger.getFontSize() * 2 - 2;
    private final static int DEFAULT_CELL_HEIGHT = PLAFChanger.getFontSize() + 2;
    private final static int DEFAULT_LABELS_HEIGHT = PLAFChanger.getFontSize() + 4;

    private int cellWidth;
    private int cellHeight;

    private Insets cellInsets = new Insets(1, 1, 1, 1);
    private Dimension size;
    private int labelsHeight;

    private CalendarModel dataModel;
    private ListSelectionModel selectionModel;

    private int fullHeight;
    private int fullWidth;

    private int RTLOffset; // x coordinate of first cell in RTL orientation

    private boolean isLTR;

    private boolean drawLine;

    /**
     * CalendarComponent constructor.
     * 
     * @param model
     *            CalendarModel
     * @param smodel
     *            ListSelectionModel
     */
    public CalendarComponent(CalendarModel model, ListSelectionModel smodel) {

        this(model, smodel, DEFAULT_CELL_WIDTH, DEFAULT_CELL_HEIGHT, DEFAULT_LABELS_HEIGHT, true);

    }// constructor;

    public CalendarComponent(CalendarModel model, ListSelectionModel smodel, int cellWidth, int cellHeight,
            int labelsHeight, boolean drawLine) {

        // Painting overrides paint() directly, so double buffering is set here explicitly.
        setDoubleBuffered(true);

        // Orientation is read once here; later orientation changes do not move cells.
        isLTR = UIUtils.getComponentOrientation().isLeftToRight();
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.labelsHeight = labelsHeight;
        this.drawLine = drawLine;
        // Must run before setModel, because setModel calls update(), which lays out cells using
        // fullWidth and RTLOffset.
        initSize();

        // The selection model is set before the data model because update() clears the selection.
        if (smodel == null) {
            smodel = createDefaultSelectionModel();
        }// if;
        setSelectionModel(smodel);

        if (model == null) {
            model = createDefaultDataModel();
        }// if;
        setModel(model);

    }// constructor;

    // ///////////////////////////////////////////////////////////////////////////
    // /ModelAPI
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * Sets the model for this component.
     * 
     * @param dm
     *            CalendarModel
     */
    private void setModel(CalendarModel dm) {
        // throws exception if null called to be sure that it will not be null
        // later.
        if (dm == null) {
            throw new IllegalArgumentException("Cannot set a null CalendarDataModel");
        }// if;

        if (dataModel != dm) {
            dataModel = dm; // store the new model
        }// if dataModel!=dm;

        // Runs even when the same model is passed again, so cells are laid out and the selection
        // cleared each time.
        update();

    }// setModel;

    /**
     * Updates the UI.
     */
    public void update() {
        initCells();
        clearSelection();
    }// update;

    /**
     * Clears the current selection.
     */
    public void clearSelection() {
        selectionModel.clearSelection();
    }// clearSelection;

    /**
     * To change the selection model.
     * 
     * @param smodel
     *            ListSelectionModel
     */
    public void setSelectionModel(ListSelectionModel smodel) {
        if (smodel == null) {
            throw new IllegalArgumentException("Cannot set a null SelectionModel");
        }// if;

        ListSelectionModel old = selectionModel;
        // Passing the current model again is a no-op, with no repaint.
        if (smodel != selectionModel) {
            if (old != null)
                old.removeListSelectionListener(this);
            selectionModel = smodel;
            selectionModel.addListSelectionListener(this);

            repaint();
        }// if;
    }// setSelectionModel;

    /**
     * Creates the data model.
     * 
     * @return CalendarModel
     */
    private CalendarModel createDefaultDataModel() {
        return new CalendarModel();
    }// createDefaultDataModel;

    /**
     * Creates the selection model.
     * 
     * @return ListSelectionModel
     */
    private ListSelectionModel createDefaultSelectionModel() {
        DefaultListSelectionModel lsm = new DefaultListSelectionModel();
        // The default model allows one selected day, so adding an index replaces the previous one.
        lsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        return lsm;
    }// createDefaultSelectionModel;

    /**
     * Initializes the structure of component, based on the grid size.
     */
    private void initSize() {
        // Each row is cellHeight plus top and bottom insets. The extra 1 leaves room for the
        // bottom edge of drawRect. For example, labels 16 and cell 14 give 16 + 6 * 16 + 1 = 113.
        int currentHeight = labelsHeight + (cellInsets.top + cellHeight + cellInsets.bottom) * CalendarConstants.MAX_ROWS + 1;

        // Width for 22-pixel cells is 7 * 24 + 1 = 169.
        int currentWidth = (cellInsets.right + cellWidth + cellInsets.left) * CalendarConstants.MAX_COLS
                + 1;

        fullHeight = cellInsets.top + cellHeight + cellInsets.bottom;
        fullWidth = cellInsets.right + cellWidth + cellInsets.left;

        size = new Dimension(currentWidth, currentHeight);

        // For the 169-wide example this is 169 - 1 - 22 = 146, the left edge of the rightmost
        // column.
        RTLOffset = size.width - cellInsets.right - cellWidth;
    }// initSize;

    /**
     * Initializes the cell bounds.
     */
    private void initCells() {
        int x = 0;
        // Day rows start below the label row; labels themselves sit at y 0.
        int y = cellInsets.top + labelsHeight;

        for (int i = 0; i < dataModel.size(); i++) {
            x = incDx(i, x, fullWidth);

            // Only the first row (indices 0 to 6) places the weekday labels, reusing that column's
            // x.
            if (i / CalendarConstants.MAX_COLS == 0) {
                dataModel.getLabelCell(i).setBounds(x, 0, cellWidth, cellHeight);
            }

            // With 42 cells this moves down at indices 7, 14, 21, 28 and 35. Index 0 is excluded
            // because 0 % MAX_ROWS is 0.
            if (i % CalendarConstants.MAX_ROWS != 0 && i % CalendarConstants.MAX_COLS == 0) {
                y += fullHeight;
            }// if;

            dataModel.getDayCell(i).setBounds(x, y, cellWidth, cellHeight);
        }// for i;

    }// initCells;

    /**
     * Updates the x coordinate for cell.
     * 
     * @param counter
     *            int
     * @param curValue
     *            int
     * @param incValue
     *            int
     * @return int
     */
    private int incDx(int counter, int curValue, int incValue) {
        // Each row restarts at the leading edge. In left-to-right order x runs 1, 25, 49 for
        // 22-pixel cells; in right-to-left order it steps down from RTLOffset.
        return counter % CalendarConstants.MAX_COLS == 0 ? (isLTR ? cellInsets.right : RTLOffset) : curValue
                + (isLTR ? incValue : -incValue);
    }// incDx;

    /**
     * Returns the preferred size of the component.
     * 
     * @return Dimension
     */
    public Dimension getPreferredSize() {
        return size;
    }// getPreferredSize;

    /**
     * Paints the component.
     * 
     * @param g
     *            Graphics
     */
    public void paint(Graphics g) {
        Graphics g2 = UIUtils.enableAntialiasing(g);

        drawLabels(g2);
        drawGrid(g2);
    }// paint;

    /**
     * Sets the bounds for this component.
     * 
     * @param x
     *            int
     * @param y
     *            int
     * @param w
     *            int
     * @param h
     *            int
     */
    public void setBounds(int x, int y, int w, int h) {
        // correct the width and height
        super.setBounds(x, y, size.width, size.height);
    }// setBounds;

    /**
     * Draw the text labels at top positions.
     * 
     * @param g
     *            Graphics
     */
    private void drawLabels(Graphics g) {

        g.setColor(LABELS_BACKGROUND);
        g.fillRect(0, 0, size.width, labelsHeight);

        if (drawLine) {
            g.setColor(DAYLABELS_LINE_COLOR);
            // The separator sits on the last pixel row of the label area, inset one pixel at each
            // end.
            g.drawLine(1, labelsHeight - 1, size.width - 2, labelsHeight - 1);
        }

        for (int i = 0; i < CalendarConstants.MAX_COLS; i++) {
            DayCell label = dataModel.getLabelCell(i);
            // Labels are bold exactly when the separator line is drawn.
            drawString(g, label.getText(), label.getBounds(), label.getForeground(), getTextFont(g, drawLine));
        }// for i;

    }// drawLabels;

    /**
     * Returns the text font, bold or plain.
     * 
     * @param g
     *            Graphics
     * @param bigBold
     *            boolean
     * @return Font
     */
    private Font getTextFont(Graphics g, boolean bigBold) {
        Font font = g.getFont();
        // Only the style changes; name and size come from the font currently set on g.
        return (bigBold == false) ? new Font(font.getName(), Font.PLAIN, font.getSize()) : new Font(font.getName(),
                Font.BOLD, font.getSize());
    }

    /**
     * Draw the date table grid.
     * 
     * @param g
     *            Graphics
     */
    private void drawGrid(Graphics g) {

        g.setColor(CALENDAR_BACKGROUND);
        // Clears the whole day area first so that old today and selection outlines do not remain.
        g.fillRect(0, labelsHeight, size.width, size.height);

        for (int i = 0; i < dataModel.size(); i++) {
            drawCell(g, i);
        }// for i;

    }// drawGrid;

    /**
     * Draws the content of the cell.
     * 
     * @param g
     *            Graphics
     * @param indexCell
     *            int
     */
    private void drawCell(Graphics g, int indexCell) {
        DayCell cell = dataModel.getDayCell(indexCell);
        Rectangle r = cell.getBounds();

        // Cells outside the displayed month have no time and stay blank.
        if (cell.getTime() != null) {
            if (isTodayCell(cell)) {
                g.setColor(TODAY_DAY_FILL_COLOR);
                g.fillRect(r.x, r.y, r.width, r.height);

                g.setColor(TODAY_DAY_BORDER_COLOR);
                g.drawRect(r.x, r.y, r.width, r.height);
            }// if;

            // Drawing a selection rectangle
            if (isCellSelected(cell)) {
                g.setColor(SELECTED_DAY_COLOR);
                g.drawRect(r.x, r.y, r.width, r.height);
            }// if;

            drawString(g, cell.getText(), cell.getBounds(), cell.getForeground(), getTextFont(g, cell.isBold()));
        }// if;

    }// drawCell;

    /**
     * Checks if current cell is for today.
     * 
     * @param cell
     *            DayCell
     * @return boolean
     */
    private boolean isTodayCell(DayCell cell) {
        return GWCalendarUtils.isToday(cell.getTime());
    }// isTodayCell;

    /**
     * Checks whether the cell is selected.
     * 
     * @param cell
     *            DayCell
     * @return boolean
     */
    private boolean isCellSelected(DayCell cell) {
        return selectionModel.isSelectedIndex(cell.getIndex());
    }// isCellSelected;

    /**
     * Helper method for painting a string.
     * 
     * @param g
     *            Graphics
     * @param text
     *            String
     * @param bounds
     *            Rectangle
     * @param color
     *            Color
     * @param textFont
     *            Font
     */
    private void drawString(Graphics g, String text, Rectangle bounds, Color color, Font textFont) {
        FontMetrics fm = getFontMetrics(textFont);

        Rectangle vr = new Rectangle();
        Rectangle ir = new Rectangle();

        g.setFont(textFont);

        // Centres the text inside the cell bounds. vr then holds the top-left corner of the text
        // box.
        SwingUtilities.layoutCompoundLabel(fm, text, null, SwingConstants.CENTER, SwingConstants.CENTER, SwingConstants.CENTER,
                SwingConstants.CENTER, bounds, ir, vr, 0);

        int x = vr.x;
        // drawString takes a baseline, so the ascent is added to the top of the text box.
        int y = vr.y + fm.getAscent();

        g.setColor(color);
        g.drawString(text, x, y);
    }// drawString;

    // ///////////////////////////////////////////////////////////////////////////
    // /ACTIONS
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * Handles a key during change date.
     * 
     * @param key
     *            int
     * @param isExpanded
     *            boolean
     * @param immediate
     *            boolean
     */
    public void handleKey(int key, boolean isExpanded, boolean immediate) {

        switch (key) {
        case KeyEvent.VK_RIGHT:
            // In right-to-left layouts the arrow keys are swapped so the selection moves in the
            // visual direction.
            updateSelectedCell(isLTR ? 1 : -1, isExpanded, immediate);
            break;
        case KeyEvent.VK_LEFT:
            updateSelectedCell(isLTR ? -1 : 1, isExpanded, immediate);
            break;
        case KeyEvent.VK_UP:
            // Up and down move one week, which is one row of seven cells.
            updateSelectedCell(-CalendarConstants.MAX_COLS, isExpanded, immediate);
            break;
        case KeyEvent.VK_DOWN:
            updateSelectedCell(CalendarConstants.MAX_COLS, isExpanded, immediate);
            break;
        case KeyEvent.VK_PAGE_UP:
            navigate(-CalendarConstants.MONTH_SHIFT, immediate);
            break;
        case KeyEvent.VK_PAGE_DOWN:
            navigate(CalendarConstants.MONTH_SHIFT, immediate);
            break;
        default:
            break;
        }// switch key;
    }// handleKey;

    /**
     * Moves the pointer according required semantic.
     * 
     * @param indexDelta
     *            int
     * @param multiselect
     *            boolean
     */
    private void updateSelectedCell(final int indexDelta, boolean multiselect, boolean immediate) {

        int index = selectionModel.getLeadSelectionIndex();
        final int firstCellIndex = dataModel.getFirstCell().getIndex();
        final int lastCellIndex = dataModel.getLastCell().getIndex();

        // This is a copy, so the model changes only through setDate or the fired event.
        GregorianCalendar d = dataModel.getDate();

        // If the target cell still holds a day of this month, the date just shifts by indexDelta
        // days.
        if (index + indexDelta >= firstCellIndex && index + indexDelta <= lastCellIndex) {
            if (multiselect == false) {
                clearSelection();
            }// if;

            d.add(Calendar.DATE, indexDelta);
            dataModel.setDate(d);
            return;
        } else {
            if (index + indexDelta < firstCellIndex) {
                // This counts days from day 1. With the first day in cell 3, index 4 and delta -7,
                // days = -6, which is six days before the 1st.
                int days = indexDelta - firstCellIndex + index;
                d.set(Calendar.DAY_OF_MONTH, d.getActualMinimum(Calendar.DAY_OF_MONTH));
                d.add(Calendar.DATE, days);
            } else {
                // This counts back from the last day. With the last day in cell 33, index 30 and
                // delta 7, days = -4, so four days after month end.
                int days = lastCellIndex - indexDelta - index;
                d.set(Calendar.DAY_OF_MONTH, d.getActualMaximum(Calendar.DAY_OF_MONTH));
                d.add(Calendar.DATE, -days);
            }// if;

            if (immediate) {
                dataModel.setDate(d);
            } else {
                // The model date stays unchanged; listeners only receive the proposed date and its
                // change mask.
                dataModel.fireModelChenged(new CalendarEvent(GWCalendarUtils.getChangeMask(dataModel.getDate(), d), d));
            }// if

        }// if;
    }// updateSelectedCell;

    /**
     * Handles a click.
     * 
     * @param p
     *            Point
     * @param isExpandSelection
     *            boolean
     */
    public void handleClick(Point p, boolean isExpandSelection) {
        DayCell cell = dataModel.getDayCell(p);

        if (cell == null) {
            return;
        }// if;

        Date date = cell.getTime();
        if (date == null) {
            return;
        }// if;

        if (isExpandSelection == false) {
            clearSelection();
        }// if;

        GregorianCalendar cal = dataModel.getDate();
        // Only cells of the displayed month carry a time, so month and year stay as they are and
        // only the day is taken from the cell.
        cal.set(Calendar.DAY_OF_MONTH, date.getDate());

        dataModel.setDate(cal);
    }// handleClick;

    /**
     * Repaints the component when the selection changes.
     * 
     * @param e
     *            ListSelectionEvent
     */
    public void valueChanged(ListSelectionEvent e) {

        int startIndex = e.getFirstIndex();
        int endIndex = e.getLastIndex();

        // A change that leaves the selection empty and spans one index triggers no repaint.
        boolean clr = (selectionModel.isSelectionEmpty() && startIndex == endIndex);
        if (clr) {
            return;
        }// if;

        // repaint selected cells
        repaint();
    }// valueChanged;

    /**
     * Navigates the date model.
     * 
     * @param code
     *            int
     * @param immediate
     *            boolean
     */
    public void navigate(int code, boolean immediate) {
        GregorianCalendar d = dataModel.getDate();
        switch (code) {
        // Calendar.add clamps the day, so 31 January plus one month gives the last day of
        // February.
        case -1 * CalendarConstants.MONTH_SHIFT:
            d.add(Calendar.MONTH, -1);
            break;
        case 1 * CalendarConstants.MONTH_SHIFT:
            d.add(Calendar.MONTH, 1);
            break;
        case -1 * CalendarConstants.YEAR_SHIFT:
            d.add(Calendar.YEAR, -1);
            break;
        case 1 * CalendarConstants.YEAR_SHIFT:
            d.add(Calendar.YEAR, 1);
            break;
        // Unknown codes leave the date unchanged but still set it or fire the event below.
        default:
            break;
        }// switch;

        if (immediate) {
            dataModel.setDate(d);
        } else {
            dataModel.fireModelChenged(new CalendarEvent(GWCalendarUtils.getChangeMask(dataModel.getDate(), d), d));
        }// if;
    }// navigate;

    /**
     * Updates the selected cell.
     */
    public void updateSelection() {
        DayCell selectedCell = dataModel.getCurrentCell();
        if (selectedCell != null) {
            int idx = selectedCell.getIndex();
            // With single selection this replaces the selection; in other modes it adds to it.
            selectionModel.addSelectionInterval(idx, idx);
        }// if;
    }// updateSelection;

    /**
     * Goes to today's date.
     */
    public void gotoToday() {
        // Cleared first so that the old day does not stay selected alongside today.
        clearSelection();
        GregorianCalendar today = GWCalendarUtils.getToday();
        dataModel.setDate(today);
    }// gotoToday;

    /**
     * Returns the data model.
     * 
     * @return CalendarModel
     */
    public CalendarModel getModel() {
        return dataModel;
    }// getModel;

}// class CalendarComponent;
