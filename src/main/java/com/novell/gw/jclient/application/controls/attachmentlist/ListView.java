/*
 * Shows attachment items as a Swing list inside the attachment view and implements the ViewContent
 * operations on top of a DefaultListModel. Items go into the model in the constructor or through
 * addElement, and are read back by index, by position or as a whole array. setViewMode picks the
 * cell renderer and wrap direction. The renderer reads the popup item and the selection-enabled
 * flag to choose highlight colours and borders. The popup item can be locked so that later plain
 * updates are ignored until a locking call releases it.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.ScrollPaneBorderHighlightFocusListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;

import org.apache.log4j.Logger;

/**
 * Class that bridges API between ListView and TableView
 */
class ListView extends OrientableList implements ViewContent
{
  /** Logger */
  private static Logger logger = Logger.getLogger( ListView.class );
  /**
   * Passed to every renderer this list creates, so they know whether row 0 may be the message
   * reference.
   */
  private boolean viewMessage;
  /**
   * The item a context popup refers to; renderers compare it by identity with each cell's item to
   * draw a border around it.
   */
  private Object popupItem;
  /**
   * While true, the one-argument setPopupItem leaves popupItem unchanged.
   */
  private boolean locked;
  /**
   * When false, SmallIconsListRenderer gives full selection colour only to the popup item and
   * light gray to other selected cells.
   */
  private boolean selectionEnabled = true;

  public ListView( boolean viewMessage, Object[] content )
  {
    this.viewMessage = viewMessage;

    // This component layouts its children vertically. In order to
    // allow it to fit into smaller allowed area, we set visible
    // row count to zero, this will cause the height of the list to 0.
    // (But it still will layout its children correctly).
    setVisibleRowCount( 0 );

    // The content array is copied into the model in its given order, so index i of the array
    // becomes row i of the list.
    DefaultListModel model = new DefaultListModel();
    for( int i = 0; i < content.length; i++ )
      model.add( i, content[i] );

    setModel( model );

    setBorder( BorderFactory.createEmptyBorder() );

    addFocusListener( new ScrollPaneBorderHighlightFocusListener( this ) );
  }

  /**
   * The rectangle passed in is changed in place. When it is taller than the viewport it is cut to
   * the viewport height, so the top of the rectangle is scrolled into view. For example, a 300 px
   * cell in a 200 px viewport is handled as a 200 px rectangle starting at the cell's top.
   */
  public void scrollRectToVisible( Rectangle aRect )
  {
    // Clamp the rectangle height to the visible height before scrolling.
    if( aRect.height > getVisibleRect().height )
      aRect.height = getVisibleRect().height;
    super.scrollRectToVisible( aRect );
  }

  public Object getItemAtPoint( Point point )
  {
    int index = locationToIndex( point );
    Object item = null;
    // locationToIndex returns the nearest cell even for a point in empty space past the last item.
    // The bounds check makes clicks outside any cell return null.
    if( index != -1 && getCellBounds( index, index ).contains( point ) )
      item = getModel().getElementAt( index );
    return item;
  }

  /**
   * Modes 0 and 2 both use small icons but wrap horizontally or vertically; mode 1 uses large
   * icons with horizontal wrap. Any other value keeps the current renderer and orientation, and
   * the list is still invalidated.
   */
  public void setViewMode( int viewMode )
  {
    switch( viewMode )
    {
      case 0:
        // Small : list; horizontal list
        setCellRenderer( new SmallIconsListRenderer( viewMessage, this ) );
        setLayoutOrientation( JList.HORIZONTAL_WRAP );
        break;
      case 1:
        // Large icons : grid; horizontal list
        setCellRenderer( new LargeIconsListRenderer( viewMessage, this ) );
        setLayoutOrientation( JList.HORIZONTAL_WRAP );
        break;
      case 2:
        // Details: list; vertical list
        setCellRenderer( new SmallIconsListRenderer( viewMessage, this ) );
        setLayoutOrientation( JList.VERTICAL_WRAP );
        break;
      default:
        break;
    }
    invalidate();
  }

  public void removeAllElements()
  {
    ( (DefaultListModel)getModel() ).removeAllElements();
  }

  public void addElement( Object object )
  {
    ( (DefaultListModel)getModel() ).addElement( object );
  }

  public Object getElementAt( int index )
  {
    return getModel().getElementAt( index );
  }

  public int getItemsCount()
  {
    return getModel().getSize();
  }

  public boolean removeElement( Object object )
  {
    return ( (DefaultListModel)getModel() ).removeElement( object );
  }

  /**
   * Returns the first position whose element equals the item, or -1 when no element does. The
   * check is done with equals, not identity.
   */
  private int getItemIndex( Object item )
  {
    int count = getModel().getSize();

    for( int i = 0; i < count; i++ )
    {
      if( getElementAt( i ).equals( item ) )
        return i;
    }
    return -1;
  }

  public Object[] getElements()
  {
    Object[] resultArray = new Object[getModel().getSize()];
    for( int i = 0; i < resultArray.length; i++ )
      resultArray[i] = getElementAt( i );
    return resultArray;
  }

  /**
   * The old selection is cleared first. Items are mapped to positions in the order given, and the
   * view scrolls to the first item passed in, which is not always the lowest index. An empty array
   * leaves nothing selected.
   */
  public void selectItems( Object[] items )
  {
    clearSelection();

    int[] itemsIndexes = new int[items.length];
    for( int i = 0; i < items.length; i++ )
      itemsIndexes[i] = getItemIndex( items[i] );

    if( itemsIndexes.length > 0 )
    {
      int first = itemsIndexes[0];
      setSelectedIndices( itemsIndexes );
      ensureIndexIsVisible( first );
    }
  }

  /**
   * This is the only call that sets or clears the lock. Passing lock=false unlocks, so later
   * single-argument calls take effect again.
   */
  public void setPopupItem( Object popupItem, boolean lock )
  {
    locked = lock;
    this.popupItem = popupItem;
  }

  /**
   * Ignored while locked, so an item pinned by the two-argument call survives later plain updates.
   */
  public void setPopupItem( Object popupItem )
  {
    if( !this.locked )
      this.popupItem = popupItem;
  }

  public Object getPopupItem()
  {
    return popupItem;
  }
  public void setSelectionEnabled( boolean enabled )
  {
    this.selectionEnabled = enabled;
  }
  public boolean isSelectionEnabled()
  {
    return this.selectionEnabled;
  }
  /**
   * Compares with equals on each stored element in order, stopping at the first match.
   */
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
   * Returns JList's selected indices unchanged; these are plain positions in the list model.
   */
  public int[] getSelectedIndices()
  {
    return super.getSelectedIndices();
  }

  /**
   * A JList needs no scroll pane reconfiguration when its content changes, unlike TableView.
   */
  public void updateScrollPane()
  {
    //Empty implementation.
  }
}
