/*
 * Defines the operations the attachment view uses on its content, so ListView and TableView can be
 * swapped without changing callers. It covers adding and removing items, finding an item under a
 * point, selecting items and reading selected indices and values, and managing the popup item with
 * an optional lock. It also covers selection-enabled and focus state. Listener add and remove
 * methods and getSelectedValues match methods Swing components already provide, so implementations
 * can inherit them. ListView relies on JList for listener registration, while TableView adds its
 * own methods to route list-selection listeners to its selection model.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.event.ListSelectionListener;

/**
 *
 * Abstract view of attachments to create independent layer between TableView and ListView
 */
public interface ViewContent
{
  public Object getItemAtPoint( Point point );
  public void setViewMode( int viewMode );
  public void removeAllElements();
  public void addElement( Object object );
  public int getItemsCount();
  public Object getElementAt( int index );
  public boolean removeElement( Object object );
  public Object[] getSelectedValues();
  public Object[] getElements();
  public void addListSelectionListener( ListSelectionListener lsListener );
  public void removeListSelectionListener( ListSelectionListener lsListener );
  public void addMouseListener( MouseListener mlListener );
  public void removeMouseListener( MouseListener mlListener );
  public void addKeyListener( KeyListener kListener );
  public void removeKeyListener( KeyListener kListener );
  /**
   * Callers pass model items, not indices. Each implementation clears any old selection before
   * selecting the given items.
   */
  public void selectItems( Object[] items );
  /**
   * Only ListView honours the lock, which blocks later single-argument calls; TableView treats
   * this like the single-argument form.
   */
  public void setPopupItem( Object item , boolean lock);
  public void setPopupItem( Object item );
  public Object getPopupItem( );
  public void setSelectionEnabled( boolean enabled );
  public boolean isSelectionEnabled( );
  public boolean containsObject( Object newObject );
  public void setFocused( boolean focused );
  public boolean isFocused();
  /**
   * Indices are positions in the view. OpenAttachmentView instead returns indices that leave out
   * the leading message entries.
   */
  public int[] getSelectedIndices();

  /**
   * Will be used if Table or List are in scroll pane and they are changed.
   */
  public void updateScrollPane();


}
