package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

/**
 * This panel represents a time grid and provides an ability to choose with mouse the appropriate
 * time interval, to change its position in accordance with time grid period, to resize it etc.
 */
class DragRectanglePanel extends OrientablePanel implements MouseListener, MouseMotionListener, ComponentListener {

  // different modes
  protected static final int DRAGGING_NO = 0;

  protected static final int DRAGGING_RECTANGLE = 1;

  protected static final int DRAGGING_UPPER_SIDE = 2;

  protected static final int DRAGGING_LOWER_SIDE = 3;

  protected static final int DRAGGING_LEFT_SIDE = 4;

  protected static final int DRAGGING_RIGHT_SIDE = 5;

  // point and mode
  protected int draggingMode = DRAGGING_NO;

  // rectangles
  private Rectangle recSelectedTime; // selected interval (selected square)

  protected Rectangle recDragged; // square corresponding to an interval (previous)

  // color of interval
  private Color colorSelectedRectangle = Color.BLACK;

  protected int columnCount = 7; // number of logical columns (x)

  protected int rowCount = 24; // number of logical rows (y)

  protected float columnWidth = 30; // column width

  protected float rowHeight = 30; // row height

  private Dimension minimumCellSize = new Dimension(30, 30); // table cell size

  // calculated boundaries order set
  protected ArrayList rowY = new ArrayList(rowCount); // Y grid

  protected ArrayList colX = new ArrayList(columnCount); // X grid

  protected int selectedColumn = 0; // selected column

  protected int selectedRow = 0; // selected row

  protected int selectedWidth = 1; // selected number of columns

  protected int selectedHeight = 1; // selected number of rows

  private Dimension panelDimension;

  // by default the interval resizible on both axis 
  private boolean isHorizontallyResizible = true;
  private boolean isVerticallyResizible = true;
  private boolean isGridDrawing = false;

  private BasicStroke rectStroke = new BasicStroke(2f);

  protected int dx, dy; // offset for selected interval coordinates

  // subrectangles
  private Rectangle recDragging = new Rectangle();

  private Rectangle recUpperSide = new Rectangle();

  private Rectangle recLowerSide = new Rectangle();

  private Rectangle recLeftSide = new Rectangle();

  private Rectangle recRightSide = new Rectangle();

  // the height of component resize side
  protected static final int RESIZE_HEIGHT = 3;

  /**
   * Constructor
   * 
   * @param columnCount
   *          number of columns in time grid
   * @param rowCount
   *          number of rows in time grid
   */
  public DragRectanglePanel(int columnCount, int rowCount) {
    this.columnCount = columnCount;
    this.rowCount = rowCount;
    // recSelectedTime must exist before buildUI and the scroll call below, since both read it.
    updatePhysicalCoordinates();
    buildUI();
    // Scrolls so the selection sits about four rows below the top of the view. rowHeight is still
    // the field default here, because no resize has run yet.
    scrollRectToVisible(new Rectangle(0, recSelectedTime.y - (int) rowHeight * 4, 1,
            recSelectedTime.height));
    addComponentListener(this);
  }

  /**
   * Constructor for 20 columns and 10 rows
   */
  public DragRectanglePanel() {
    this(20, 10);
  }

  /**
   * Builds panel UI
   */
  private void buildUI() {
    updateSize();
    setOpaque(false);
    addMouseMotionListener(this);
    addMouseListener(this);
    calculateGrid();
  }

  /**
   * Fills X and Y grid
   */
  protected void calculateGrid() {
    // Each list holds the left or top edge of every cell, starting at 0, so with columnWidth 30
    // colX is 0, 30, 60 and so on. The last entry is the far right or bottom edge. Each edge
    // is rounded on its own from the float size, so rounding error does not build up across cells.
    colX.clear();
    for (int i = 0; i <= columnCount; i++) {
      colX.add(new Integer(Math.round(columnWidth * i)));
    }
    rowY.clear();
    for (int i = 0; i <= rowCount; i++) {
      rowY.add(new Integer(Math.round(rowHeight * i)));
    }
  }

  /**
   * Creates coordinates in the pixel space from rectangular coordinates.
   */
  protected void updatePhysicalCoordinates() {
    // Zero or negative sizes are raised to one cell here, so setLogicalWidth(0) still yields a
    // one-column rectangle.
    if (selectedHeight <= 0) {
      selectedHeight = 1;
    }
    if (selectedWidth <= 0) {
      selectedWidth = 1;
    }

    // The rectangle sits one pixel inside the grid lines. With columnWidth 30, column 2 and width
    // 1 give x 61 and width 29.
    int x = Math.round(columnWidth * selectedColumn) + 1;
    int y = Math.round(rowHeight * selectedRow) + 1;
    int width = Math.round(columnWidth * selectedWidth) - 1;
    int height = Math.round(rowHeight * selectedHeight) - 1;
    recSelectedTime = new Rectangle(x, y, width, height);
    recDragged = new Rectangle(recSelectedTime);
  }

  /**
   * Returns x coordinate (for selected interval) in virtual space into pixel space
   */
  public float fromLogicalXToPthysical(int cx) {
    return columnWidth * cx;
  }

  /**
   * Returns x coordinate in pixel space into logical space
   */
  public int fromPhysicalXToLogical(int x) {
    return (int) (x / columnWidth);
  }

  /**
   * Returns y coordinate (for selected interval) in virtual space into pixel space
   */
  public float fromLogicalYToPthysical(int ry) {
    return rowHeight * ry;
  }

  /**
   * Sets the position for selected interval (rectangle)
   * 
   * @param selectedColumn
   * @param selectedRow
   */
  public void setLogicalPosition(int selectedColumn, int selectedRow) {
    // Clamps each index into 0..count-1.
    if (selectedRow > (rowCount - 1)) {
      this.selectedRow = rowCount - 1;
    }
    else if (selectedRow < 0) {
      this.selectedRow = 0;
    }
    else {
      this.selectedRow = selectedRow;
    }

    if (selectedColumn > (columnCount - 1)) {
      this.selectedColumn = columnCount - 1;
    }
    else if (selectedColumn < 0) {
      this.selectedColumn = 0;
    }
    else {
      this.selectedColumn = selectedColumn;
    }
    updatePhysicalCoordinates();
    refreshRects();
    repaint();
  }

  /**
   * Sets the height for selected interval (rectangle)
   */
  public void setLogicalHeight(int selectedHeight) {
    // The upper bound is the full row count. A negative value becomes 1, and zero is raised to 1
    // later in updatePhysicalCoordinates.
    if (selectedHeight > rowCount) {
      this.selectedHeight = rowCount;
    }
    else if (selectedHeight < 0) {
      this.selectedHeight = 1;
    }
    else {
      this.selectedHeight = selectedHeight;
    }
    updatePhysicalCoordinates();
    refreshRects();
    repaint();
  }

  /**
   * Sets the width for the selected interval (rectangle)
   */
  public void setLogicalWidth(int selectedWidth) {
    if (selectedWidth > columnCount) {
      this.selectedWidth = columnCount;
    }
    else if (selectedWidth < 0) {
      this.selectedWidth = 0;
    }
    else {
      this.selectedWidth = selectedWidth;
    }
    updatePhysicalCoordinates();
    refreshRects();
    repaint();
  }

  /**
   * Updates logical coordinates (selected rectangle) from pixel coordinates
   * 
   * @param rec
   */
  protected void convertPhysicalXYToLogical(Rectangle rec) {
    // Adding the pixel back undoes the inset: x 61 gives (61+1)/30 = 2 and width 29 gives 1.
    // Position truncates, so 60 and 61 both map to column 2. Size rounds, so a 58-pixel height
    // with rowHeight 30 counts as 2 rows.
    selectedColumn = (int) ((rec.x + 1) / columnWidth);
    selectedRow = (int) ((rec.y + 1) / rowHeight);
    selectedWidth = Math.round((rec.width + 1) / columnWidth);
    selectedHeight = Math.round((rec.height + 1) / rowHeight);
  }

  public void paint(Graphics g) {
    super.paint(g);
    Graphics2D g2 = (Graphics2D) g;
    if (isGridDrawing) {
      drawGridLines(g);
    }

    paintSelectedTime(g2);
  }

  /** Draw the grid. */
  private void drawGridLines(Graphics g) {
    g.setColor(ColorConstants.HEADER_BORDER_COLOR);
    int height = getHeight() / rowCount;
    for (int i = 0; i < rowCount; i++) {
      g.drawLine(0, (i * height), getWidth(), (i * height));
    }
    int width = getWidth() / columnCount;
    for (int i = 0; i < columnCount; i++) {
      g.drawLine((i * width), 0, (i * width), getHeight());
    }
  }

  /**
   * Painting of the current time.
   * 
   * @param g2
   *          Graphics for painting.
   */
  private void paintSelectedTime(Graphics2D g2) {
    g2.setStroke(rectStroke);
    g2.setColor(colorSelectedRectangle);

    // If dragging - draw draged rectangle, otherwise the selected one.
    Rectangle rectangle;
    // During a drag the uncommitted recDragged is shown. recSelectedTime changes only on release.
    if (draggingMode != DRAGGING_NO) {
      rectangle = new Rectangle(recDragged);
    }
    else {
      rectangle = new Rectangle(recSelectedTime);
    }
    // Right-to-left mirrors x about the panel width: panel width 210, x 61 and width 29 give x
    // 121.
    if (!getComponentOrientation().isLeftToRight()) {
      rectangle.x = getWidth() - rectangle.x - rectangle.width + 1;
    }
    g2.draw(rectangle);
  }

  public void setHorizontallyResizible(boolean horResize) {
    isHorizontallyResizible = horResize;
  }

  public void setVerticallyResizible(boolean verResize) {
    isVerticallyResizible = verResize;
  }

  /**
   * Sets preferred cell size
   * 
   * @param minimumWidth
   * @param minimumHeight
   */
  public void setMinimumCellSize(int minimumWidth, int minimumHeight) {
    minimumCellSize.width = minimumWidth;
    minimumCellSize.height = minimumHeight;
    updateSize();
    doComponentResized(); // we want to do column width and row height calculations
  }

  /**
   * Recalculates panel dimensions
   */
  private void updateSize() {
    // Preferred and minimum size are the cell size times the counts. 30x30 cells with 7 columns
    // and 24 rows give 210x720.
    panelDimension = new Dimension(minimumCellSize.width * columnCount, minimumCellSize.height
            * rowCount);
    setPreferredSize(panelDimension);
    setMinimumSize(panelDimension);
  }

  public void setGridDrawing(boolean isDrawingGrid) {
    isGridDrawing = isDrawingGrid;
  }

  /**
   * Sets the new number of rows Used to for the purposes of changing panel size
   * 
   * @param rowCount
   *          New number of rows
   */
  public void setRowCount(int rowCount) {
    this.rowCount = rowCount;
    updateSize();
    doComponentResized(); // we want to do column width and row height calculations
    updateUI(); // we want to redraw panel
  }

  /**
   * Sets the new number of columns. Used for the purposes of resizing panel
   * 
   * @param columnCount
   *          New number of columns
   */
  public void setColumnCount(int columnCount) {
    this.columnCount = columnCount;
    updateSize();
    doComponentResized(); // we want to do column width and row height calculations
    updateUI(); // we want to redraw panel
  }

  /**
   * Returns the selected column (x position)
   * 
   * @return The selected column (x position)
   */
  public int getSelectedColumn() {
    return selectedColumn;
  }

  /**
   * Returns the selected row (y position)
   * 
   * @return The selected row (y position)
   */
  public int getSelectedRow() {
    return selectedRow;
  }

  /**
   * Sets the selected row
   * 
   * @param t
   *          New row
   */
  public void setSelectedRow(int t) {
    this.selectedRow = t;
    updatePhysicalCoordinates();
    refreshRects();
    repaint();
  }

  /**
   * Returns width of selected interval
   * 
   * @return Width of selected interval
   */
  public int getSelectedWidth() {
    return selectedWidth;
  }

  /**
   * Returns height of selected interval
   * 
   * @return Height of selected interval
   */
  public int getSelectedHeight() {
    return selectedHeight;
  }

  /**
   * Updates recDragging, recUpperSide, recLowerSide, recLeftSide, recRightSide Used when selected
   * interval is changed
   */
  protected void refreshRects() {
    // recDragging
    recDragging.x = recSelectedTime.x + RESIZE_HEIGHT;
    // The move area is the rectangle inset by RESIZE_HEIGHT on every side, and each side strip is
    // RESIZE_HEIGHT thick. The top and bottom strips skip the corners, which belong to the left
    // and right strips. When the rectangle is under 2 * RESIZE_HEIGHT wide or high, the move area
    // has negative size and Rectangle.contains rejects every point.
    recDragging.width = recSelectedTime.width - 2 * RESIZE_HEIGHT;
    recDragging.y = recSelectedTime.y + RESIZE_HEIGHT;
    recDragging.height = recSelectedTime.height - 2 * RESIZE_HEIGHT;

    // recUpperSide
    recUpperSide.x = recSelectedTime.x + RESIZE_HEIGHT;
    recUpperSide.width = recSelectedTime.width - 2 * RESIZE_HEIGHT;
    recUpperSide.y = recSelectedTime.y;
    recUpperSide.height = RESIZE_HEIGHT;

    // recLowerSide
    recLowerSide.x = recSelectedTime.x + RESIZE_HEIGHT;
    recLowerSide.width = recSelectedTime.width - 2 * RESIZE_HEIGHT;
    recLowerSide.y = recSelectedTime.y + recSelectedTime.height - RESIZE_HEIGHT;
    recLowerSide.height = RESIZE_HEIGHT;

    // recLeftSide
    recLeftSide.x = recSelectedTime.x;
    recLeftSide.width = RESIZE_HEIGHT;
    recLeftSide.y = recSelectedTime.y;
    recLeftSide.height = recSelectedTime.height;

    // recRightSide
    recRightSide.x = recSelectedTime.x + recSelectedTime.width - RESIZE_HEIGHT;
    recRightSide.width = RESIZE_HEIGHT;
    recRightSide.y = recSelectedTime.y;
    recRightSide.height = recSelectedTime.height;
  }

  /**
   * Only sets the cursor. The move area is tested first, and the strips overlap only when the
   * rectangle is very small.
   */
  public void mouseMoved(MouseEvent e) {
    if (recDragging.contains(e.getPoint())) {
      setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
    }
    else if (recUpperSide.contains(e.getPoint()) && isVerticallyResizible) {
      setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
    }
    else if (recLowerSide.contains(e.getPoint()) && isVerticallyResizible) {
      setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
    }
    else if (recLeftSide.contains(e.getPoint()) && isHorizontallyResizible) {
      setCursor(Cursor.getPredefinedCursor(Cursor.W_RESIZE_CURSOR));
    }
    else if (recRightSide.contains(e.getPoint()) && isHorizontallyResizible) {
      setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
    }
    else {
      setCursor(Cursor.getDefaultCursor());
    }
  }

  public void mousePressed(MouseEvent e) {
    if (recDragging.contains(e.getPoint())) {
      // dx and dy hold the grip offset from the top-left corner, so the rectangle keeps its place
      // under the pointer instead of jumping its corner to it.
      dx = e.getX() - recSelectedTime.x;
      dy = e.getY() - recSelectedTime.y;
      draggingMode = DRAGGING_RECTANGLE;
    }
    else if (recLowerSide.contains(e.getPoint()) && isVerticallyResizible) {
      // For the bottom and right sides, dy or dx is the distance from the pointer to that edge,
      // and it is subtracted again while dragging.
      dy = recSelectedTime.y + recSelectedTime.height - e.getY();
      draggingMode = DRAGGING_LOWER_SIDE;
    }
    else if (recUpperSide.contains(e.getPoint()) && isVerticallyResizible) {
      dy = e.getY() - recSelectedTime.y;
      draggingMode = DRAGGING_UPPER_SIDE;
    }
    else if (recRightSide.contains(e.getPoint()) && isHorizontallyResizible) {
      dx = recSelectedTime.x + recSelectedTime.width - e.getX();
      draggingMode = DRAGGING_RIGHT_SIDE;
    }
    else if (recLeftSide.contains(e.getPoint()) && isHorizontallyResizible) {
      dx = e.getX() - recSelectedTime.x;
      draggingMode = DRAGGING_LEFT_SIDE;
    }
    else {
      // just clicked into the table somewhere - select an interval
      selectedColumn = (int) (e.getX() / columnWidth);
      selectedRow = (int) (e.getY() / rowHeight);
      updatePhysicalCoordinates();
      refreshRects();
      repaint();
    }
  }

  public void mouseReleased(MouseEvent e) {
    if (draggingMode != DRAGGING_NO) {
      draggingMode = DRAGGING_NO;
      // Stores a copy, so later changes to recDragged do not alter the committed rectangle.
      // refreshRects must follow so the hit areas match the new position.
      recSelectedTime = (Rectangle) recDragged.clone();
      refreshRects();
      convertPhysicalXYToLogical(recSelectedTime);
      repaint();
    }
  }

  public void mouseDragged(MouseEvent e) {
    switch (draggingMode) {
      case DRAGGING_RECTANGLE: {
        doRectangleDragging(e);
        break;
      }
      case DRAGGING_UPPER_SIDE: {
        doUpperSideDragging(e);
        break;
      }
      case DRAGGING_LOWER_SIDE: {
        doLowerSideDragging(e);
        break;
      }
      case DRAGGING_LEFT_SIDE: {
        doLeftSideDragging(e);
        break;
      }
      case DRAGGING_RIGHT_SIDE: {
        doRightSideDragging(e);
        break;
      }
    }
    if (draggingMode != DRAGGING_NO) {
      // Logical values follow the drag live, so the getters report the selection while it is still
      // being dragged.
      convertPhysicalXYToLogical(recDragged);
      repaint();
      // Scrolls a one-pixel rectangle at the pointer, so dragging past the viewport edge keeps
      // scrolling.
      scrollRectToVisible(new Rectangle(e.getX(), e.getY(), 1, 1));
    }
  }

  protected void doRectangleDragging(MouseEvent e) {
    // move rectangle
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    // Positions snap to the nearest cell edge in colX or rowY. A step that would leave the panel
    // on either axis returns early, and a horizontal miss also skips the vertical update for that
    // event.
    int newX = getSnappedRectanglePosition(e.getX() - dx, colX);
    if (newX < 0) {
      return;
    }
    if ((newX + recDragged.width) > getWidth()) {
      return;
    }
    recDragged.x = newX;
    int newY = getSnappedRectanglePosition(e.getY() - dy, rowY);
    if (newY < 0) {
      return;
    }
    if ((newY + recDragged.height) > getHeight()) {
      return;
    }
    recDragged.y = newY;
  }

  protected void doLowerSideDragging(MouseEvent e) {
    // Expand Vertically on bottom edge.  
    int newY = getSnappedRectanglePosition(e.getY() - dy, rowY);
    // The new bottom sits one pixel above the snapped edge, matching the inset. With y 61 and the
    // edge at 120 the height is 58, which is two rows. Below RESIZE_HEIGHT it falls back to one
    // row.
    recDragged.height = newY - recDragged.y - 1;
    if (recDragged.height < RESIZE_HEIGHT) {
      recDragged.height = (int) rowHeight - 1;
    }
  }

  protected void doRightSideDragging(MouseEvent e) {
    // Expand Horizontally on right edge.  
    int newX = getSnappedRectanglePosition(e.getX() - dx, colX);
    // Same rule horizontally: a width under RESIZE_HEIGHT falls back to one column.
    recDragged.width = newX - recDragged.x - 1;
    if (recDragged.width < RESIZE_HEIGHT) {
      recDragged.width = (int) columnWidth - 1;
    }
  }

  protected void doUpperSideDragging(MouseEvent e) {
    // Expand Vertically on top edge.
    int newY = getSnappedRectanglePosition(e.getY() - dy, rowY);
    // The bottom edge y2 stays fixed. The top moves only if about one row of height remains,
    // otherwise the event is ignored.
    int y2 = recDragged.y + recDragged.height;
    if ((y2 - newY) > (rowHeight - 1)) {
      recDragged.y = newY;
      recDragged.height = y2 - newY;
    }
  }

  protected void doLeftSideDragging(MouseEvent e) {
    // Expand Horizontally on left edge.  
    int newX = getSnappedRectanglePosition(e.getX() - dx, colX);
    // The right edge x2 stays fixed. The left side moves only if at least one column width
    // remains.
    int x2 = recDragged.x + recDragged.width;
    if ((x2 - newX) >= columnWidth) {
      recDragged.x = newX;
      recDragged.width = x2 - newX;
    }
  }

  /**
   * Calculates the closest rectangle position in grid for the given coordinate
   * 
   * @param pos
   *          Coordinate
   * @param coord
   *          Grid coordinates
   * @return Closest rectangle position in grid
   */
  protected int getSnappedRectanglePosition(int pos, ArrayList coord) {
    // Ties keep the earlier edge, because only a strictly smaller distance replaces it. An empty
    // list returns 0.
    int minDistance = Integer.MAX_VALUE;
    int newPos = 0;
    for (int i = 0; i < coord.size(); i++) {
      int l = Math.abs(pos - ((Integer) coord.get(i)).intValue());
      if (minDistance > l) {
        minDistance = l;
        newPos = ((Integer) coord.get(i)).intValue();
        selectedRow = i;
      }
    }
    return newPos;
  }

  public void mouseClicked(MouseEvent e) {
    requestFocus();
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }

  protected void doComponentResized() {
    // Cell size is the panel size split evenly in floats, so 700 pixels over 20 columns gives 35.
    // Grid, selection rectangle and hit areas are rebuilt in that order because each reads the one
    // before.
    columnWidth = ((float) getWidth()) / columnCount;
    rowHeight = ((float) getHeight()) / rowCount;
    calculateGrid();
    updatePhysicalCoordinates();
    refreshRects();
    repaint();
  }

  public void componentResized(ComponentEvent e) {
    doComponentResized();
  }

  public void componentMoved(ComponentEvent e) {
  }

  public void componentShown(ComponentEvent e) {
  }

  public void componentHidden(ComponentEvent e) {
  }
}
