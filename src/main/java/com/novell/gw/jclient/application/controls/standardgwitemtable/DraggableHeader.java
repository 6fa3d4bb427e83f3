package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.OrientableTable;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableHeader;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * Make headers column it displays draggable.
 */
public class DraggableHeader extends OrientableTableHeader {
  private static Logger logger = Logger.getLogger(SortHeader.class);


  //
  // Class instances variables
  //

  protected SortHeaderListener headerCallBack; // callback interface


  /**
   * Construct a header with draggable columns.
   * @param tm column model for this header.
   */
  public DraggableHeader(TableColumnModel tm, SortHeaderListener headerCallBack)
  {
    super();
    this.headerCallBack = headerCallBack;

    addMouseListener( new SortHeaderMouseListener(this) );
    addMouseMotionListener(new SortHeaderMouseMotionListener(this));
    setReorderingAllowed(true); // allow columns to be dragged
    setColumnModel(tm);
  }

  /**
   * Gets the preferred size with the default table height.
   * @return preferred size
   */
  public Dimension getPreferredSize()
  {
    Dimension
    ps = super.getPreferredSize();
    // Keeps the computed width but fixes the height to the table default, whatever the header
    // content needs.
    ps.setSize(ps.width, OrientableTable.TABLE_DEFAULT_HEIGHT);
    return ps;
  }

  /**
   * Returns the draggedColumn ONLY if it is inside the TableModel.
   * @return TableColumn -- draggedColumn
   */
  public TableColumn getDraggedColumn() {
    // draggedColumn comes from JTableHeader. Null is returned when there is none or when its model
    // index is negative.
    if ((this.draggedColumn != null)) {
      if(this.draggedColumn.getModelIndex() >= 0) {
        return this.draggedColumn;
      }
    }
    return null;
  }

  private boolean dragging = false;
  public boolean isDragging() {
    return dragging;
  }
  public void setDragging(boolean dragging) {
    if(this.dragging != dragging) {
      this.dragging = dragging;
    }
  }

  private static class SortHeaderMouseListener extends MouseAdapter
  {

    private final DraggableHeader header;

    private SortHeaderMouseListener(DraggableHeader header)
    {
      this.header = header;
    }


    /**
     * Overriden from MouseListener.
     * @param e MouseEvent
     */
    public void mousePressed( MouseEvent e )
    {
      // Each press clears the flag, so releasing after a plain click does not report a drag end.
      header.setDragging(false);
    }

    public void mouseReleased( MouseEvent e )
    {
      if(header.isDragging()) {
        // columnAtPoint gives -1 when the release is outside every column, and that value is
        // passed on as is.
        int col = header.getTable().columnAtPoint( e.getPoint() );
        header.headerCallBack.columnEndDrag(col);
      }
    }
  }

  static private class SortHeaderMouseMotionListener extends MouseMotionAdapter {
    private final DraggableHeader header;

    private SortHeaderMouseMotionListener(DraggableHeader header) {
      this.header = header;
    }

    public void mouseDragged(MouseEvent e) {
      // Fires on every motion event of a drag, not once per drag. col can be -1.
      header.setDragging(true);
      int col = header.getTable().columnAtPoint(e.getPoint());

      header.headerCallBack.columnBeginDrag(col);
    }
  }

}
