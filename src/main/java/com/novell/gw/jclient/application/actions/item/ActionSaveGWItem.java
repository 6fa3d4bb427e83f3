/*
 * Opens the Save As dialog for the current item and passes the indices of any attachments selected
 * in the same frame. selectedIndices comes from ATTACHMENTS_SELECTED events, which a listener
 * registered on the frame level receives. It is reset to null when a different item is selected or
 * when no item is selected. Enablement follows the item's canSave. The last selected directory can
 * be read and set through the accessor pair.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.event.AppEventManager;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.dialogs.saveasdialog.SaveAsDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Action for save GWItem item.
 * 
 *  
 */
public class ActionSaveGWItem extends AbstractGWItemAction
{

  private static Logger logger         = Logger.getLogger(ActionSaveGWItem.class);
  private File          lastSelectedDir= null;
  private GWFileChooser fileChoser     = null;
  private boolean       hasAttachments = false;
  /**
   * Null means no attachment selection; in that state SaveAsDialog receives null.
   */
  private int[] selectedIndices; 

  /**
   * C'tor
   * 
   * @param actionList
   *          action list to contain the action
   */
  public ActionSaveGWItem(ActionList actionList)
  {
    super(actionList, new AppActionModel("Save AbstractGWItem", StringResources.ACTION_SAVE_AS, ImageResources.ACT_SAVEAS));
    appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, OS.getMetaKey()));
  }

  protected void performAction(ActionEvent e)
  {
    SaveAsDialog.showSaveAsDialog(getGWItem(),(ApplicationFrame)getActionList().getOwnerComponent(),selectedIndices);
  }
  
  protected boolean checkEnableOnSelect()
  {
    // With no current item the action reports disabled, avoiding a null dereference on canSave.
    return getGWItem() != null ? getGWItem().canSave() : false;
  }
  
  public File getLastSelectedDir()
  {
    return lastSelectedDir;
  }

  public void setLastSelectedDir(File lastSelectedDir)
  {
    this.lastSelectedDir = lastSelectedDir;
  }

  protected void registerListeners()
  {
    super.registerListeners();
    // Resolves the frame level from the action list's level, so that attachment selections
    // published at that frame level reach the listener.
    Level frameLevel = LevelManager.getInstance().getFrameLevel(getActionList().getLevel()); 
    ATTACHMENTS_SELECTED_Listener attach_sel_listener = new ATTACHMENTS_SELECTED_Listener();
    AppEventManager.getInstance().addListener(frameLevel, Commands.ATTACHMENTS_SELECTED,attach_sel_listener);

  }

  protected void handle_GWITEM_SELECTED(AppEvent appEvent)
  {
    ItemDescription item_descr = (ItemDescription)appEvent.getData();
    // Re-selecting the same item keeps the attachment indices. Only a different item triggers base
    // handling and clears them.
    if (!item_descr.getItem().equals(getGWItem()))
    {
      super.handle_GWITEM_SELECTED(appEvent);
      selectedIndices = null;
    }
  }
  
  /**
   * Does nothing. selectedIndices is updated only by ATTACHMENTS_SELECTED_Listener.
   */
  protected void handle_ATTACHMENT_SELECTED(AppEvent appEvent)
  {
  }
  
  protected void handle_NO_ITEMS_SELECTED(AppEvent appEvent)
  {
    super.handle_NO_ITEMS_SELECTED(appEvent);
    // Clears the attachment indices so a later Save As does not reuse a stale selection.
    selectedIndices = null;
  }
  
  private class  ATTACHMENTS_SELECTED_Listener extends AppEventListener
  {
    public void handle(AppEvent event)
    {
      // The event data must be an int array; any other type throws ClassCastException here.
      selectedIndices = (int[])event.getData();      
    }
  
  }  
  
}
