/*
 * Editable attachment list for an item being composed. It installs drop targets, adds Attach File
 * and Delete entries to the popup menus, and deletes selected entries from the menu or with the
 * configured delete key. The attachments live on the item. readAttachments fills the list from
 * them, skipping HTML bodies, replacing message attachments with their enclosed items and skipping
 * rows already present. It marks the dirty state whenever the row count changes.
 * getAttachmentsCompositions turns the rows back into a collection, wrapping items in
 * GWItemAttachment.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.components.htmleditor.DirtyStateManager;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.GWItemAttachment;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class ComposeAttachmentView extends AttachmentView
{
  private static Logger logger = Logger.getLogger(ComposeAttachmentView.class);
  /**
   * Set dirty whenever rows are added or removed. The HTML dirty flag is passed through unchanged.
   */
  private DirtyStateManager dirtyStateManager;
  /**
   * A single instance, so removing before adding keeps one registration no matter how often
   * listeners are registered.
   */
  private AVKeyListener listKeyListener = new AVKeyListener(this);

  public ComposeAttachmentView(MVCController controller, DirtyStateManager dirtyStateManager)
  {
    super(false, controller);
    this.dirtyStateManager = dirtyStateManager;
    listContent.addKeyListener(listKeyListener);
  }

  protected void createContent(ViewContent viewContent)
  {
    super.createContent(viewContent);

    ((JComponent) listContent).setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new AttachmentsDropTargetListener(this, controller)));
    if (listContent instanceof JTable)
    {
      sp.setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new AttachmentsDropTargetListener(this, controller)));
    }
  }

  protected void registerListeners()
  {
    super.registerListeners();
    // The listener is already added in the constructor, so it is removed first to avoid a second
    // copy.
    listContent.removeKeyListener(listKeyListener);
    listContent.addKeyListener(listKeyListener);
  }

  protected void unRegisterListeners()
  {
    super.unRegisterListeners();
    listContent.removeKeyListener(listKeyListener);
  }

  protected void parseGWItem()
  {
  }

  protected JPopupMenu appendDefaultActions(JPopupMenu popupMenu)
  {
    JPopupMenu menu = super.appendDefaultActions(popupMenu);
    // Attach File goes first, with a separator at index 1 before the inherited actions.
    menu.insert(controller.getActionList().getAction("Attach File").getMenuItem(), 0);
    menu.insert(new JPopupMenu.Separator(), 1);
    return menu;
  }

  protected JPopupMenu getAttachmentPopupMenu()
  {
    JPopupMenu menu = super.getAttachmentPopupMenu();
    menu.addSeparator();
    // Delete is appended after a separator, as in the item and multiple-selection menus below.
    menu.add(OS.createMenuItemForAction(new DeleteAttachmentsAction(this)));
    return menu;
  }

  protected JPopupMenu getItemPopupMenu(AbstractItem item)
  {
    JPopupMenu menu = super.getItemPopupMenu(item);
    menu.addSeparator();
    menu.add(OS.createMenuItemForAction(new DeleteAttachmentsAction(this)));

    return menu;
  }

  protected JPopupMenu getMultipleObjectsPopupMenu(Object[] objects)
  {
    JPopupMenu menu = super.getMultipleObjectsPopupMenu(objects);
    menu.addSeparator();
    menu.add(OS.createMenuItemForAction(new DeleteAttachmentsAction(this)));
    return menu;
  }

  protected void processGWItemDClick(AbstractItem abstractItem)
  {
    MessageUtils.openItem(abstractItem, new ItemDescription(abstractItem), controller);
  }

  /**
   * Adds each file's local path to the item, then rebuilds from the item's full collection, which
   * appends only missing rows. Finally it selects the objects passed in.
   */
  public void addFileAttachments(IDObjectsCollection fileAttachments)
  {
    for(int index = 0; index < fileAttachments.size(); index ++)
    {
      GWAttachment attachment = (GWAttachment)fileAttachments.getIDObjectAt(index);
      item.addAttachment(attachment.getLocalFilePath());
    }
    IDObjectsCollection allAttachments = item.getAttachments();
    readAttachments(allAttachments);
    listContent.selectItems(fileAttachments.getData().toArray());
  }

  public void setAttachmentsCompositions(IDObjectsCollection attachmentsCompositions)
  {
    readAttachments(attachmentsCompositions);
  }

  /**
   * readAttachments only appends, never removes, so rows for attachments gone from the item must
   * be removed from the list separately, as deleteSelectedAttachments does.
   */
  void reloadAttachments()
  {
    item.clearAttachments();
    setAttachmentsCompositions(item.getAttachments());
  }

  private void readAttachments(IDObjectsCollection attachmentsCompositions)
  {
    // Compares row counts before and after. Going from 2 rows to 3 sets dirty, while re-reading
    // entries that are all already listed leaves the dirty state alone.
    int iOldItemsCount = listContent.getItemsCount();
    for(int iAttachIndex = 0; iAttachIndex < attachmentsCompositions.size(); iAttachIndex ++)
    {
      GWAttachment attachment = (GWAttachment)attachmentsCompositions.getIDObjectAt(iAttachIndex);
      // HTML message bodies are never shown as rows.
      if (attachment.isHTMLMessageBody())
      {
        continue;
      }
      if (attachment.isMessageAttachment())
      {
        // A failure to resolve the enclosed item is logged and shown in an error dialog, and the
        // loop moves on to the next attachment.
        try
        {
          GWCommandManager manager = GWCommandManager.getInstance(ControlsUtils.getUserGuid(controller));
          AbstractItem attachedItem = manager.getEnclosedItem(attachment);
          if (!listContent.containsObject(attachedItem))
          {
            listContent.addElement(attachedItem);
          }
        }
        catch (GWCommandException e)
        {
          logger.error(e, e);
          ErrorDialog.processGWException(e);
        }
      }
      else
      {
        if (!listContent.containsObject(attachment))
        {
          listContent.addElement(attachment);
        }
      }
    }

    int iNewItemsCount = listContent.getItemsCount();
    if (iNewItemsCount != iOldItemsCount)
    {
      dirtyStateManager.setDirty(true, dirtyStateManager.isDirtyHTML());
    }
  }

  /**
   * Keeps the row order. Rows that are neither attachments nor items are left out.
   */
  public IDObjectsCollection getAttachmentsCompositions()
  {
    IDObjectsCollection ret = new IDObjectsCollection();
    for(int iAttIndex = 0; iAttIndex < listContent.getItemsCount(); iAttIndex ++)
    {
      Object o = listContent.getElementAt(iAttIndex);
      if (o instanceof GWAttachment)
      {
        GWAttachment attachment = (GWAttachment)o;
        ret.addIDObject(attachment);
      }
      else if (o instanceof AbstractItem)
      {
        AbstractItem item = (AbstractItem)o;
        GWItemAttachment itemAttachment = new GWItemAttachment(item.getNativeItem());
        ret.addIDObject(itemAttachment);
      }
    }
    
    return ret;
  }

  /**
   * Each selected entry is deleted from the item and removed from the list, setting dirty each
   * time. An unknown type throws after earlier entries are already gone. Then the first remaining
   * row is selected and the list is reloaded.
   */
  public void deleteSelectedAttachments()
  {
    Object[] selectedItems = listContent.getSelectedValues();
    for(int index = 0; index < selectedItems.length; index ++)
    {
      Object selObject = selectedItems[index];
      if (selObject instanceof GWAttachment)
      {
        GWAttachment selAttachment = (GWAttachment)selObject;
        item.deleteAttachment(selAttachment);
      }
      else if (selObject instanceof AbstractItem)
      {
        AbstractItem itemAttachment = (AbstractItem)selObject;
        item.deleteAttachment(itemAttachment);
      }
      else
      {
        throw new IllegalStateException("Unknown attachment type");
      }
      listContent.removeElement(selectedItems[index]);
      dirtyStateManager.setDirty(true, dirtyStateManager.isDirtyHTML());
    }
    if (listContent.getItemsCount() > 0)
    {
      listContent.selectItems(new Object[] {listContent.getElementAt(0)});
    }

    reloadAttachments();
  }

  /**
   * Empties the list without reading the new item. The list stays empty until
   * setAttachmentsCompositions or reloadAttachments fills it.
   */
  public void setItem(AbstractItem item)
  {
    listContent.removeAllElements();
    this.item = item;
  }

  private static class DeleteAttachmentsAction extends AbstractAction
  {
    private final ComposeAttachmentView view;

    public DeleteAttachmentsAction(ComposeAttachmentView view)
    {
      super(StringResources.DELETE);
      this.view = view;
    }

    public void actionPerformed(ActionEvent e)
    {
      view.deleteSelectedAttachments();
    }
  }

  private static class AVKeyListener extends KeyAdapter
  {
    private final ComposeAttachmentView view;

    private AVKeyListener(ComposeAttachmentView view)
    {
      this.view = view;
    }

    public void keyPressed(KeyEvent e)
    {
      // Reads the delete key from the options on every key press, so a changed setting applies
      // without re-registering.
      int deleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
      if (e.getKeyCode() == deleteKey)
      {
        view.deleteSelectedAttachments();
      }
    }
  }

}
