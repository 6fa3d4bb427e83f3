/*
 * Saves the item being composed in the owning FrameCompose as a draft. doSaveDraft first picks a
 * target folder. An item that is already a draft uses its own view folder. Any other item uses a
 * folder the user picks in FoldersDialog, starting from the work-in-progress folder. Drafts and
 * unsaved items then go to saveDraft with that path, while already-saved non-drafts go to
 * modifyItem. Failures are shown in dialogs.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.jclient.application.controls.FoldersDialog;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/**
 * Action for saving draft item.
 * 
 *  
 */
public class ActionSaveDraft extends AppAction
{

  private static Logger  logger               = Logger.getLogger(ActionSaveDraft.class);

  public ActionSaveDraft(ApplicationFrameActionList actionList)
  {
    super(actionList, new AppActionModel("Save Draft", StringResources.SAVE_DRAFT, ImageResources.ACTION_SAVE_DRAFT));
    // Binds S with the platform meta key (Ctrl or Command, as OS.getMetaKey reports).
    // ActionSaveGWItem binds the same keystroke.
    appActionModel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, OS.getMetaKey()));
    setEnabled(false);
  }


  /**
   * Saves the composed item as a draft.
   */
  protected void performAction(ActionEvent e)
  {
    doSaveDraft();
  }


  /**
   * Perform Save Draft action.
   * 
   * @return boolean false if the user cancelled the folder selection, true otherwise.
   */
  public boolean doSaveDraft()
  {
    // Precondition: the action list's owner must be a FrameCompose, or this cast throws
    // ClassCastException.
    FrameCompose frameCompose = (FrameCompose) getActionList().getOwnerComponent();
    AbstractItem item = frameCompose.getNewItem();
    String draftFolderPath = null;
    if (item.isDraft())
    {
        draftFolderPath = item.getViewFolder(getUserGuid()).getNativeFolder().getFullPath();
    } else
    {
      AbstractFolder wipFolder = FoldersCache.getFolder(com.novell.gw.jclient.bl.om.folders.WorkinProgressFolder.class, getUserGuid());
      FoldersDialog folderDialog = new FoldersDialog(frameCompose, wipFolder, StringResources.SELECT_THE_FOLDER_YOU_WANR);
      folderDialog.showMe();
      // Cancelling the dialog returns false before anything is saved or cleared.
      if (!folderDialog.isActionCompleteSuccessfully())
        return false;
      draftFolderPath = folderDialog.getSelectedFolder().getNativeFolder().getFullPath();
    }

    SaveCallBack saveCallback = new SaveCallBack();

    try
    {
      if (item.isDraft())
        GWCommandManager.getInstance(getUserGuid()).saveDraft(item, draftFolderPath, saveCallback);
      else 
    	  //an already saved item is modified in place
    	  if(item.isSaved()){
    		  // modifyItem receives no folder path, so for an already-saved item the folder chosen
    		  // in the dialog is not used.
    		  GWCommandManager.getInstance(getUserGuid()).modifyItem(item,saveCallback);
    	  }

        else
        GWCommandManager.getInstance(getUserGuid()).saveDraft(item, draftFolderPath, saveCallback);

      // Reached only if the save or modify call did not throw, so the frame stays dirty after any
      // failure.
      frameCompose.clearDirtyState();
    } catch (UnresolvedAddressException e1)
    {
      // The compose frame is shown before the warning dialog, which uses it as its parent.
      frameCompose.setVisible(true);
      JOptionPane.showMessageDialog(frameCompose, StringResources.SOME_ADDRESSES_ARE_UNDELIVERABLE, StringResources.UNDELIVERABLE_MESSAGE, JOptionPane.WARNING_MESSAGE);
    } catch (GWCommandException e)
    {
      logger.error(e, e);
      ErrorDialog.processGWException(e, frameCompose);
    }

    // Also returns true after a caught exception. Only cancelling the folder selection yields
    // false.
    return true;
  }
}
