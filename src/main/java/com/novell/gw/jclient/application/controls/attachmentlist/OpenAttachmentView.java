/*
 * Fills the attachment list for an opened item and converts list selections back into attachment
 * indices. parseGWItem puts a reference to the item itself first, unless the item is a document.
 * It then adds each attachment, with embedded messages resolved to their enclosed item and system
 * attachments skipped when they are hidden. getSelectedIndices then removes the leading message
 * entries from the selection. When system attachments are hidden, it shifts the remaining indices
 * past the leading system attachments of the item's attachment collection. The item, listContent,
 * viewMessage, hideSystemAttachments and controller fields are inherited, not declared here.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;

import org.apache.log4j.Logger;

/**
 * In this view the message attachment is placed at the beginning of attachment list.
 * We need to skip it when processing attachments:
 * getSelectedIndices() returns indices without message attachment
 */
public class OpenAttachmentView extends AttachmentView
{
  /** Logger */
  private static Logger logger = Logger.getLogger( OpenAttachmentView.class );

  public OpenAttachmentView( boolean viewMessage, MVCController controller )
  {
    super( viewMessage, controller );
  }

  protected void parseGWItem()
  {
    if( item == null )
      return;

    IDObjectsCollection gwAttachments = null;
    gwAttachments = item.getAttachments();

    // For a document the flag starts true, so no message reference is ever added for it.
    boolean messageRefAdded = item instanceof DocumentItem;

    // The reference is added up front only when it will be shown: the item has paper-clip
    // attachments, or has attachments and system ones are not hidden.
    if( viewMessage && ( item.hasPaperClipAttachments() ||
                         ( gwAttachments.size() > 0 && !Boolean.TRUE.equals( hideSystemAttachments ) ) ) &&
                         !messageRefAdded )
    {
      addMessageRef();
      messageRefAdded = true;
    }

    for( int i = 0; i < gwAttachments.size(); i++ )
    {
      GWAttachment attachment = (GWAttachment)gwAttachments.getIDObjectAt( i );
      if( attachment.isMessageAttachment() )
      {
        // A failed lookup of the enclosed message is logged and reported in an error dialog. The
        // loop then goes on with the next attachment, so that message is simply left out of the
        // list.
        try
        {
          AbstractItem attachMessage = GWCommandManager.getInstance( ControlsUtils.getUserGuid( controller ) ).getEnclosedItem( attachment );
          listContent.addElement( attachMessage );
        }
        catch( GWCommandException e )
        {
          logger.error( e, e );
          ErrorDialog.processGWException( e );
        }

      }
      else if( !attachment.isSystemAttachment() || !Boolean.TRUE.equals( hideSystemAttachments ) )
      {
        // The reference is added lazily, just before the first visible ordinary attachment, even
        // when viewMessage is false. This keeps ordinary attachments from ever sitting at index 0.
        if( !messageRefAdded )
        {
          addMessageRef();
          messageRefAdded = true;
        }
        listContent.addElement( attachment );
      }

    }
  }

  /**
   * Except for document items, index 0 holds the message reference, so it is dropped and the remaining indices are returned.
   * For example, a selection of {0,2,3} becomes {2,3}.
   */
  public int[] getSelectedIndices()
  {
    int[] resultArray = super.getSelectedIndices();

    if( resultArray.length > 0 && resultArray[0] == 0 && !( item instanceof DocumentItem ) )
    {
      int[] resultArray1 = new int[resultArray.length - 1];
      System.arraycopy( resultArray, resultArray[0] + 1, resultArray1, 0, resultArray1.length );
      resultArray = resultArray1;
    }

    if( resultArray.length > 0 )
    {
      // A second entry at index 0 that is a message item, such as a resolved enclosed message, is
      // dropped as well.
      resultArray = exludeMessageAttachment( resultArray );

      if( Boolean.TRUE.equals( hideSystemAttachments ) )
        exludeSystemAttachment( resultArray );
    }
    return resultArray;
  }

  private int[] exludeMessageAttachment( int[] arr )
  {
    if( ( arr[0] == 0 ) && ( listContent.getElementAt( 0 ) instanceof AbstractItem ) )
    {
      int[] resultArray = new int[arr.length - 1];
      System.arraycopy( arr, arr[0] + 1, resultArray, 0, resultArray.length );
      arr = resultArray;
    }
    return arr;
  }

  /**
   * Counts the leading system attachments of the item and adds one to every selected index for
   * each, changing the array in place. For example, with two leading system attachments a
   * selection of {1} becomes {3}.
   */
  private void exludeSystemAttachment( int[] arr )
  {
    int count = 0;
    int length = item.getAttachments().size();
    while( ( (GWAttachment)item.getAttachments().getIDObjectAt( count ) ).isSystemAttachment() && count <= length )
    {
      count++;
      for( int i = 0; i < arr.length; i++ )
        arr[i]++;
    }
  }

  /**
   * Adds the item itself as a list entry and makes it the only selection.
   */
  private void addMessageRef()
  {
    listContent.addElement( item );
    listContent.selectItems( new Object[]{item} );
  }
}
