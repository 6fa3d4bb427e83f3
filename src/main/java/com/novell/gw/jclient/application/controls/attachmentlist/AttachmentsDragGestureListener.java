/*
 * Starts a copy drag from the selected rows of an attachment view. A gesture that is not from the
 * middle button and asks for copy or move gets a half-transparent message icon as its drag image,
 * and the drag starts only when at least one row is selected. The Transferable offers a file list,
 * native attachments, a URI list and a string. The three file-based flavors all come from
 * getFileList, which saves each selection to disk on request. A static drag source listener
 * switches the cursor between copy-drop over a target and copy-no-drop after leaving it.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import org.apache.log4j.Logger;

public class AttachmentsDragGestureListener implements DragGestureListener
{
  private static Logger logger = Logger.getLogger(AttachmentsDragGestureListener.class);
  /**
   * The view whose selection is dragged; it is read at gesture time and again whenever a target
   * asks for data.
   */
  private AttachmentView attachmentView;

  public AttachmentsDragGestureListener(AttachmentView attachmentView)
  {
    this.attachmentView = attachmentView;
  }

  public void dragGestureRecognized(DragGestureEvent gestureEvent)
  {
    if (gestureEvent.getTriggerEvent() instanceof MouseEvent)
    {
      MouseEvent mouseEvent = (MouseEvent) gestureEvent.getTriggerEvent();
      // BUTTON2 is the middle mouse button, so middle-button gestures never start a drag.
      if (mouseEvent.getButton() == MouseEvent.BUTTON2)
      {
        return;
      }
    }

    // Tests the copy and move bits of the gesture action. ACTION_COPY (1) or ACTION_MOVE (2)
    // passes, while a link-only gesture gives 0 and starts nothing.
    if ((gestureEvent.getDragAction() & (DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE)) > 0)
    {
      // Offers only copy, so a drop target cannot accept the selection as a move.
      gestureEvent.getSourceAsDragGestureRecognizer().setSourceActions(DnDConstants.ACTION_COPY);

      BufferedImage dragImage = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB_PRE);
      Graphics2D graphics = dragImage.createGraphics();
      // The SRC composite with alpha 0.5 paints the icon half-transparent into the 100x100
      // premultiplied image.
      graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC, 0.5f));
      JLabel label = new JLabel(ImageResources.ICON_MESSAGE);
      // The label must be sized before painting, because a label with zero size draws nothing.
      label.setSize(label.getPreferredSize());
      label.paint(graphics);
      // The image is built first, but startDrag runs only when a row is selected. The cursor
      // starts as no-drop until dragOver switches it.
      if (attachmentView.getSelectedIndices().length > 0)
      {
        gestureEvent.startDrag(DragSource.DefaultCopyNoDrop,
                               dragImage,
                               new Point(0, 0),
                               new AttachmentsWrapper(),
                               new AttachmentsDragSourceListener(this));
      }
    }
  }

  /**
   * Data is built when a target asks for a flavor, not at drag start, so files are saved to disk
   * only when a file, URI or string flavor is requested. The array order is the preference order
   * offered to targets.
   */
  private class AttachmentsWrapper implements Transferable
  {
    private DataFlavor flavors[];

    public AttachmentsWrapper()
    {
      this.flavors = new DataFlavor[] {
        DataFlavor.javaFileListFlavor,
        GWFlavors.attachmentsFlavor,
        GWFlavors.uriListFlavor,
        DataFlavor.stringFlavor
      };
    }

    public DataFlavor[] getTransferDataFlavors()
    {
      return flavors;
    }

    /**
     * Uses DataFlavor.equals through List.contains, so any flavor equal to one in the array is
     * accepted.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
      return Arrays.asList(flavors).contains(flavor);
    }

    /**
     * Every request for a file, URI or string flavor calls getFileList again, which repeats the
     * saving for each request.
     */
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
    {
      if (flavor.equals(DataFlavor.javaFileListFlavor))
      {
        return getFileList();
      }
      else if (flavor.equals(GWFlavors.uriListFlavor))
      {
        return DnDUtils.getUrlFromFileList(getFileList());
      }
      else if (flavor.equals(DataFlavor.stringFlavor))
      {
        return DnDUtils.getTextFromFileList(getFileList());
      }
      else if (flavor.equals(GWFlavors.attachmentsFlavor))
      {
        AttachmentView view = attachmentView;
        int[] selIndexes = view.getSelectedIndices();
        // The open view shows the message itself in the first row, except for document items, so
        // attachment indexes are shifted by one
        if (view instanceof OpenAttachmentView && !(view.getItem() instanceof DocumentItem))
        {
          // For example, rows 1 and 3 in the view of a mail become attachment indexes 0 and 2 in
          // the selected-indices array.
          for(int index = 0; index < selIndexes.length; index++)
          {
            selIndexes[index] --;
          }
        }
        return view.getItem().getNativeItem().getTransferAttachments(selIndexes);
      }
      
      // Any flavor outside the four offered ones ends here.
      throw new UnsupportedFlavorException(flavor);
    }
  }

  /**
   * Non-local attachments are saved first to the path from ControlsUtils, and items are saved by
   * DnDUtils.saveItem. A path that is empty, or that names no existing regular file, is skipped,
   * so the list can be shorter than the selection or empty.
   */
  private List getFileList()
  {
    Object[] selObjects = attachmentView.getSelectedObjects();
    List fileList = new ArrayList(selObjects.length);
    for(int index = 0; index < selObjects.length; index++)
    {
      // The empty path stands for selected objects that are neither attachments nor items, and the
      // check below skips them.
      String localFilePath = "";
      if (selObjects[index] instanceof GWAttachment)
      {
        GWAttachment attachment = (GWAttachment) selObjects[index];
        if (!attachment.isLocalFile())
        {
          MessageUtils.saveAttachment(attachment,
                                      ControlsUtils.getAttachmentFilePath(attachment).getAbsolutePath());
        }
        localFilePath = attachment.getLocalFilePath();
      }
      else if (selObjects[index] instanceof AbstractItem)
      {
        AbstractItem item = (AbstractItem) selObjects[index];
        localFilePath = DnDUtils.saveItem(item);
      }
      if (!"".equals(localFilePath))
      {
        File file = new File(localFilePath);
        if (file.isFile())
        {
          fileList.add(file);
        }
      }
    }

    return fileList;
  }

  private static class AttachmentsDragSourceListener extends DragSourceAdapter
  {
    /**
     * The last user action from dragOver or dropActionChanged, which dragExit reads.
     */
    private int userAction;
    private final AttachmentsDragGestureListener gestureListener;

    private AttachmentsDragSourceListener(AttachmentsDragGestureListener gestureListener)
    {
      this.gestureListener = gestureListener;
    }

    public void dragDropEnd(DragSourceDropEvent dragSourceDropEvent)
    {
      if (dragSourceDropEvent.getDropSuccess())
      {
      }
    }

    /**
     * Shows the copy-drop cursor while the drag is over a target.
     */
    public void dragOver(DragSourceDragEvent dragSourceDragEvent)
    {
      userAction = dragSourceDragEvent.getUserAction();
      if((userAction | (DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE)) > 0)
      {
        dragSourceDragEvent.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
      }
    }

    public void dropActionChanged(DragSourceDragEvent dragSourceDragEvent)
    {
      userAction = dragSourceDragEvent.getUserAction();
    }

    /**
     * Resets the cursor to copy-no-drop when the drag leaves a target.
     */
    public void dragExit(DragSourceEvent dragSourceEvent)
    {
      if((userAction | (DnDConstants.ACTION_COPY | DnDConstants.ACTION_MOVE)) > 0)
      {
        dragSourceEvent.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
      }
    }
  }

}
