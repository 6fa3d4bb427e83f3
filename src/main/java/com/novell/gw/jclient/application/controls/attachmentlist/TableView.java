/*
 * Shows attachments as a table and implements the same ViewContent operations as the list view. It
 * keeps its items in the List owned by TableViewModel. It changes that list directly and then
 * fires a table-data-changed event so the table redraws. Every cell gets a TableViewRenderer built
 * with the same viewMessage flag. Selection is held as rows, and row i maps directly to item i of
 * the model's list.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.OrientableTable;
import com.novell.gw.jclient.application.controls.ScrollPaneBorderHighlightFocusListener;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Class that bridges API between ListView and TableView
 */
class TableView extends OrientableTable implements ViewContent
{
  /** Logger */
  private static Logger logger = Logger.getLogger( TableView.class );

  private boolean viewMessage;
  private Object popupItem;
  private boolean selectionEnabled = true;

  public TableView( boolean viewMessage, Object[] content )
  {
    this.viewMessage = viewMessage;
    TableViewModel model = new TableViewModel();
    List items = model.getItems();
    for( int i = 0; i < content.length; i++ )
      items.add( content[i] );

    setModel( model );
    setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN );
    setAutoscrolls( true );
    getTableHeader().setReorderingAllowed( false );
    // Gives the first two columns a preferred starting width of 50 px. AUTO_RESIZE_LAST_COLUMN
    // lets the last column take up any change in width.
    getColumnModel().getColumn( 0 ).setPreferredWidth( 50 );
    getColumnModel().getColumn( 1 ).setPreferredWidth( 50 );

    setBorder( BorderFactory.createEmptyBorder() );

    addFocusListener( new ScrollPaneBorderHighlightFocusListener( this ) );
  }

  /**
   * A new renderer is built for each cell request, for all rows and columns.
   */
  public TableCellRenderer getCellRenderer( int row, int column )
  {
    return new TableViewRenderer( viewMessage );
  }

  private List getItems()
  {
    return ( (TableViewModel)getModel() ).getItems();
  }

  public Object getItemAtPoint( Point point )
  {

    // rowAtPoint returns -1 below the last row, which makes the method return null.
    int index = rowAtPoint( point );
    if( index != -1 )
      return getItems().get( index );

    return null;
  }

  /**
   * The table has a single layout, so view modes have no effect here.
   */
  public void setViewMode( int viewMode )
  {}

  public void removeAllElements()
  {
    getItems().clear();
    ( (TableViewModel)getModel() ).fireTableDataChanged();
  }

  public void addElement( Object object )
  {
    // The add result guards the change event, so the table is only refreshed when the list reports
    // that it changed.
    if( getItems().add( object ) )
    {
      ( (TableViewModel)getModel() ).fireTableDataChanged();
    }
  }

  public int getItemsCount()
  {
    return getModel().getRowCount();
  }

  public Object getElementAt( int index )
  {
    return getItems().get( index );
  }
  public void addListSelectionListener( ListSelectionListener lsListener )
  {
    getSelectionModel().addListSelectionListener( lsListener );
  }

  public void removeListSelectionListener( ListSelectionListener lsListener )
  {
    getSelectionModel().removeListSelectionListener( lsListener );
  }

  /**
   * Removes only the first element equal to the object, and refreshes the table only if one was
   * found.
   */
  public boolean removeElement( Object object )
  {
    boolean result = getItems().remove( object );

    if( result )
      ( (TableViewModel)getModel() ).fireTableDataChanged();

    return result;
  }

  public Object[] getSelectedValues()
  {
    int[] selectedRows = getSelectedRows();

    List items = new ArrayList( selectedRows.length );
    List listItems = getItems();
    for( int i = 0; i < selectedRows.length; i++ )
    {
      // Row indices outside the item list are skipped rather than raising an error.
      if( selectedRows[i] >= 0 && selectedRows[i] < listItems.size() )
        items.add( listItems.get( selectedRows[i] ) );
    }

    return items.toArray();
  }

  public Object[] getElements()
  {
    return getItems().toArray();
  }

  public void selectItems( Object[] items )
  {
    clearSelection();
    int[] itemsIndexes = new int[items.length];
    List listItems = getItems();
    for( int i = 0; i < items.length; i++ )
    {
      itemsIndexes[i] = listItems.indexOf( items[i] );
    }


    // The found indices are sorted, and entries of -1 for items not in the table are skipped. One
    // continuous range from the lowest to the highest found row is then selected, so rows in
    // between are selected too. For example, items at rows 1 and 4 select rows 1 through 4. The
    // loop stops at the last element, so if no item is found nothing is selected.
    if( itemsIndexes.length > 0 )
    {
      Arrays.sort( itemsIndexes );
      int first = 0;
      while( first < itemsIndexes.length - 1 && itemsIndexes[first] < 0 )
        first++;
      if( itemsIndexes[first] >= 0 )
      {
        setRowSelectionInterval( itemsIndexes[first], itemsIndexes[itemsIndexes.length - 1] );
        scrollRectToVisible( getCellRect( itemsIndexes[first], 0, true ) );
      }
    }
  }

  public Object getPopupItem()
  {
    return popupItem;
  }

  /**
   * The lock flag has no effect here, because this view never locks the popup item.
   */
  public void setPopupItem( Object item, boolean lock )
  {
    setPopupItem( item );
  }

  public void setPopupItem( Object item )
  {
    this.popupItem = item;
  }

  public void setSelectionEnabled( boolean enabled )
  {
    this.selectionEnabled = enabled;
    // Repaints so cells are redrawn with the new selection setting.
    repaint();
  }

  public boolean isSelectionEnabled()
  {
    return selectionEnabled;
  }
  public boolean containsObject( Object newObject )
  {
    Object[] objects = getElements();
    for( int i = 0; i < objects.length; i++ )
      if( objects[i].equals( newObject ) )
        return true;
    return false;
  }
  public void setFocused( boolean focused )
  {
    if( focused )
      grabFocus();
  }

  public boolean isFocused()
  {
    return isFocusOwner();
  }

  /**
   * Returns the selected rows as the selected indices.
   */
  public int[] getSelectedIndices()
  {
    return getSelectedRows();
  }

  /**
   * configureEnclosingScrollPane installs the table header into an enclosing scroll pane, and
   * resizeAndRepaint revalidates and repaints the table.
   */
  public void updateScrollPane()
  {
    // If ScrollPane is used for Table - it needs to be updated,
    // otherwise it cache Table to be of some size.

    configureEnclosingScrollPane();
    resizeAndRepaint();

  }
}
