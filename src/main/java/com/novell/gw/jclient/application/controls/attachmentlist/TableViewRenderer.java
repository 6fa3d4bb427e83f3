/*
 * Draws table cells for attachment rows, starting from the default label renderer. Only column 0
 * is changed: a message item at row 0 is shown as a generic message entry when viewMessage is set.
 * Other rows get a type-based icon and the item's text. Other columns keep the plain text produced
 * by the default renderer.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.apache.log4j.Logger;

/**
 * Attachment renderer for a table view.
 */
class TableViewRenderer extends DefaultTableCellRenderer
{
  /** Logger */
  private static Logger logger = Logger.getLogger( TableViewRenderer.class );
  private boolean viewMessage;

  public TableViewRenderer( boolean viewMessage )
  {
    super();
    this.viewMessage = viewMessage;
    // The component orientation comes from UIUtils, so the cell follows the orientation that class
    // reports.
    setComponentOrientation( UIUtils.getComponentOrientation() );
  }

  
  /**
   * File attachments get an icon from their file name and download state, and message items get
   * the message-item icon. Any other type raises IllegalArgumentException.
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

  public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column )
  {
    // The superclass call sets the default text, colours and selection look; the code below only
    // replaces the text and icon of column 0.
    super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
    if( column == 0)
    {    
      // The item is read from the model's list using the view row, so this relies on view rows
      // matching model rows.
      Object item = ( (TableViewModel)table.getModel() ).getItems().get( row );
      if( row == 0 && column == 0 && isMessage( item ) && viewMessage )
      {
        setText( StringResources.MESSAGE );
        setIcon( ImageResources.ICON_MESSAGE_SMALL );       
      }
      else
      {
     
        setIcon( getIconForAttachment( value ) );     
        if( value != null ) setText( value.toString() );      
       
      }
    }
    return this;
  }
}
