/*
 * Draws one attachment list cell as an icon label inside a padded panel, reusing the same two
 * components for every cell it is asked to draw. A message item at row 0 is shown as a generic
 * message entry when the message reference is enabled. Other items get an icon chosen by their
 * type and their toString text. Background and border depend on the selection state and on the
 * popup item and selection-enabled flag read from the owning ViewContent.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

// Renders attachments with small icons in attachment lists
class SmallIconsListRenderer implements ListCellRenderer
{

  private final static Color LIGHT_SELECTION_COLOR = Color.LIGHT_GRAY;

  private BorderLabel lbIcon;
  private JPanel pnlContent;
  private boolean viewMessage;//= true if message refference is presented
  private ViewContent viewContent;

  public SmallIconsListRenderer( boolean viewMessage, ViewContent attachmentsList )
  {
    lbIcon = new BorderLabel();
    lbIcon.setOpaque( true );

    pnlContent = new OrientablePanel( new BorderLayout( 0, 2 ) );
    pnlContent.add( lbIcon, BorderLayout.CENTER );
    pnlContent.setOpaque( false );
    // The 10 px right inset spaces cells apart when the list wraps them side by side.
    pnlContent.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 10 ) );

    this.viewMessage = viewMessage;
    this.viewContent = attachmentsList;
  }
  /**
   * File attachments get an icon from their file name and download state, and message items get
   * the message-item icon. Any other object type raises IllegalArgumentException.
   */
  public Icon getIconForAttachment( Object item )
  {
    if( item instanceof GWAttachment )
    {
      GWAttachment attachment = (GWAttachment)item;
      return ControlsUtils.getSmallIconForAttachment( attachment.getFileName(), attachment.getDownloadState() );
    }
    else if( item instanceof AbstractItem )
    {
      return ControlsUtils.getAttachmentIconForGWItem( (AbstractItem)item, false );
    }
    else
      throw new IllegalArgumentException( "Unsupported attachment type [" + item.getClass().getName() + "]" );
  }
  public boolean isMessage( Object object )
  {
    return object instanceof AbstractItem;
  }

  public Component getListCellRendererComponent( JList list, Object item, int index, boolean isSelected, boolean cellHasFocus )
  {

    // Only position 0 can be the message reference. A message item found at another index, such as
    // an enclosed message, is drawn like an attachment.
    if( index ==0 && isMessage( item ) && viewMessage )
    {
      lbIcon.setText( StringResources.MESSAGE );
      lbIcon.setIcon( ImageResources.ICON_MESSAGE_SMALL );
    }
    else
    {
      lbIcon.setIcon( getIconForAttachment( item ) );
      lbIcon.setText( item.toString() );
    }

    // With selection disabled, a selected cell gets the real selection colour only if it holds the
    // popup item; other selected cells are shaded light gray.
    if( isSelected )
    {
      if( viewContent.isSelectionEnabled() )
        lbIcon.setBackground( list.getSelectionBackground() );
      else
        if( viewContent.getPopupItem() == item )
          lbIcon.setBackground( list.getSelectionBackground() );
        else
          lbIcon.setBackground( LIGHT_SELECTION_COLOR );
      lbIcon.setForeground( list.getSelectionForeground() );
    }
    else
    {
      lbIcon.setBackground( list.getBackground() );
      lbIcon.setForeground( list.getForeground() );
    }

    // The border is drawn only when this cell holds the very same object as the popup item,
    // compared by identity.
    lbIcon.setPaintBorder( item == viewContent.getPopupItem() );

    return pnlContent;
  }

}
