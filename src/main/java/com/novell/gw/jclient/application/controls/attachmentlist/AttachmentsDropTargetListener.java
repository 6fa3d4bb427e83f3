/*
 * Handles drops onto the compose attachment list. dragOver rejects drags that carry none of the
 * usable flavors. drop accepts, then picks the first available flavor in a fixed priority. Items
 * and native attachments go into the composed item through transfer calls. Files, and URI or
 * string lists parsed into files, go to the controller as an ACTION_ATTACH_FILE_PERFORMED command.
 * Every completed drop then reloads the view's list.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;

class AttachmentsDropTargetListener extends DropTargetAdapter
{
  private static final Logger logger = Logger.getLogger(ComposeAttachmentView.class);
  private ComposeAttachmentView attachmentView;
  private MVCController controller;

  public AttachmentsDropTargetListener(ComposeAttachmentView attachmentView, MVCController controller)
  {
    this.attachmentView = attachmentView;
    this.controller = controller;
  }

  /**
   * Transfers only when the options for these items include the bit value 4, the same value passed
   * to transfer. Otherwise it returns false and transfers nothing.
   */
  private boolean attachItems(Transferable transferable) throws UnsupportedFlavorException, IOException
  {
    TransferItems items = (TransferItems)transferable.getTransferData(GWFlavors.itemsFlavor);
    int allowed = attachmentView.getItem().getTransferOptions(items) & 4;
    if (allowed > 0)
    {
      return attachmentView.item.getNativeItem().transfer(items, 4);
    }

    return false;
  }

  private boolean attachFiles(Transferable transferable) throws UnsupportedFlavorException, IOException
  {
    List fileList = (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
    // The dropped list goes unchanged to command ACTION_ATTACH_FILE_PERFORMED, and the method always reports true.
    controller.processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, fileList));
    return true;
  }

  /**
   * Mirrors attachItems with the roles swapped: the options come from the native item, and the
   * transfer goes through the item itself.
   */
  private boolean attachAttachments(Transferable transferable) throws UnsupportedFlavorException, IOException
  {
    TransferAttachments attachments = (TransferAttachments)transferable.getTransferData(GWFlavors.attachmentsFlavor);
    int allowed = attachmentView.getItem().getNativeItem().getTransferOptions(attachments) & 4;
    if (allowed > 0)
    {
      return attachmentView.item.transfer(attachments, 4);
    }

    return false;
  }

  /**
   * Reports the result to the drag source first, then reloads so the list matches the item after
   * any transfer.
   */
  void dropComplete(DropTargetDropEvent dropEvent, boolean success)
  {
    dropEvent.dropComplete(success);
    attachmentView.reloadAttachments();
  }

  public void dragOver(DropTargetDragEvent dropEvent)
  {
    if (!isDataFlavorSupported(dropEvent.getCurrentDataFlavorsAsList()))
    {
      dropEvent.rejectDrag();
    }
  }

  /**
   * The items flavor counts only when its user GUID matches the current user's. Otherwise a file
   * list or attachments flavor is needed, or on Linux a URI list or string. For example, items
   * from another user with no file list are rejected.
   */
  private boolean isDataFlavorSupported(List dataFlavors)
  {
    String userGuid = ControlsUtils.getUserGuid(controller);
    if (!dataFlavors.contains(GWFlavors.itemsFlavor) || !userGuid.equals(GWFlavors.itemsFlavor.getUserGuid()))
    {
      if (!dataFlavors.contains(DataFlavor.javaFileListFlavor) && 
          !dataFlavors.contains(GWFlavors.attachmentsFlavor)&&
          !(OS.isLinuxOS() && (dataFlavors.contains(GWFlavors.uriListFlavor) || dataFlavors.contains(DataFlavor.stringFlavor))))
      {
        return false;
      }
    }

    return true;
  }

  /**
   * Flavors are tried in a fixed priority: items, attachments, file list, URI list, string. The
   * drop is completed as a success only when the attach succeeds; otherwise, or when an exception
   * occurs after the accept, it is completed as a failure. The list is reloaded in both cases.
   */
  public void drop(DropTargetDropEvent dropEvent)
  {
    // Stays true only between the accept and the normal completion, so the catch completes a drop
    // as failed only if it was accepted and not yet completed.
    boolean pending = false;
    try
    {
      // The drop must be accepted with its proposed action before the transferable is read.
      dropEvent.acceptDrop(dropEvent.getDropAction());
      pending = true;
      // Starts true, so the file-based branches, which report no result here, and a drop with none
      // of the listed flavors complete as success.
      boolean attached = true;
      Transferable transferable = dropEvent.getTransferable();

      if (dropEvent.getCurrentDataFlavorsAsList().contains(GWFlavors.itemsFlavor))
      {
        attached = attachItems(transferable);
      }
      else if (dropEvent.getCurrentDataFlavorsAsList().contains(GWFlavors.attachmentsFlavor))
      {
        attached = attachAttachments(transferable);
      }
      else if (dropEvent.getCurrentDataFlavorsAsList().contains(DataFlavor.javaFileListFlavor))
      {
        attachFiles(transferable);
      }
      else if (dropEvent.getCurrentDataFlavorsAsList().contains(GWFlavors.uriListFlavor))
      {
        // The URI list arrives as one string and is parsed into files by the String overload of
        // attachFiles.
        String filesList = (String)transferable.getTransferData(GWFlavors.uriListFlavor);
        attachFiles(filesList);
      }
      else if (dropEvent.getCurrentDataFlavorsAsList().contains(DataFlavor.stringFlavor))
      {
        String filesList = (String)transferable.getTransferData(DataFlavor.stringFlavor);
        attachFiles(filesList);
      }

      pending = false;
      dropComplete(dropEvent, attached);
    }
    catch (Exception e)
    {
      logger.error(e, e);
      if (pending)
      {
        dropComplete(dropEvent, false);
      }
    }
  }

  /**
   * Command ACTION_ATTACH_FILE_PERFORMED is sent only when the parsed string yields at least one file.
   */
  private void attachFiles(String filesList)
  {
    List fileList = Utils.getFileList(filesList);
    if (fileList.size() > 0)
    {
      controller.processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, fileList));
    }
  }

}
