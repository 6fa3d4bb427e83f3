/*
 * Supplies the table's cells from a list of attachment and message items. The caller reaches the
 * list through getItems and changes it directly, then fires the change events itself. Column 0
 * returns the item object, which the renderer turns into an icon and name. Columns 1 to 3 return
 * the size, the display type and a formatted date as text, each found by checking whether the row
 * holds an attachment or a message item.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * TableModel for an AttachmentView.
 */
class TableViewModel extends AbstractTableModel
{
  /**
   * The same mutable list is returned by getItems and changed by TableView; its order is the row
   * order.
   */
  private List        items       = new ArrayList();

  private String[]    columnsName = new String[]
  {
      StringResources.NAME, StringResources.SIZE,
      StringResources.TYPE, StringResources.MODIFIED, ""
  };

  public String getColumnName( int columnIndex )
  {
    return columnsName[columnIndex];
  }

  public int getRowCount()
  {
    return items.size();
  }

  public int getColumnCount()
  {
    // Only four columns are reported, so the table asks just for the name, size, type and modified
    // headings.
    return 4;
  }

  public Object getValueAt( int rowIndex, int columnIndex )
  {
    Object item = items.get( rowIndex );
    switch( columnIndex )
    {
      case 0:
      {
        // The raw item is returned so TableViewRenderer can pick its icon and text.
        return item;
      }
      case 1:
      {
        if( item instanceof GWAttachment )
          return String.valueOf( ( (GWAttachment)item ).getSize() );
        else if( item instanceof AbstractItem )
          return String.valueOf( ( (AbstractItem)item ).getSize() );
      }
      case 2:
      {
        // An attachment without a native attachment shows an empty type.
        if( item instanceof GWAttachment )
        {
          GWAttachment attachment = (GWAttachment)item;
          if( attachment.getNativeAttachment() != null )
            return attachment.getNativeAttachment().getDisplayType();
          return "";
        }
        else if( item instanceof AbstractItem )
        {
          AbstractItem gropwiseItem = (AbstractItem)item;
          return gropwiseItem.getDisplayType();
        }
      }
      case 3:
      {
        // Dates use the date-time format from GWCalendarUtils; a missing date shows as an empty
        // string. Attachments use their modified date and message items use their item date.
        DateFormat df = GWCalendarUtils.getDateTimeFormat();

        if( item instanceof GWAttachment )
        {
          GWAttachment attachment = (GWAttachment)item;
          Date d = attachment.getModified();
          return d != null ? df.format( d ) : "";
        }
        else if( item instanceof AbstractItem )
        {
          AbstractItem gwItem = (AbstractItem)item;
          Date d = gwItem.getDate();
          return d != null ? df.format( d ) : "";
        }
      }

    }

    return null;
  }

  public List getItems()
  {
    return this.items;
  }
}
