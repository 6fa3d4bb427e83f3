/*
 * Marks the current selection as read later through GWEngineUtils, with a meta+R accelerator. A
 * single item and a collection of items take separate paths, and a no-item warning dialog is shown
 * when neither model is active. Enablement uses the same split: a single item answers
 * canMarkReadLater itself, while a collection is converted to messages and judged by itemList as a
 * group.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionMarkReadLater extends AbstractMultipleItemsAction {
  public ActionMarkReadLater( ApplicationFrameActionList actionList) {
    super(actionList, new AppActionModel( "Read Later",
                                          StringResources.READ_LATER,
                                          ImageResources.ACT_READLATER));
    // OS.getMetaKey supplies the platform's modifier, so the shortcut is R combined with whichever
    // modifier that call returns.
    appActionModel.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_R, OS.getMetaKey()));
  }

  protected void performAction( ActionEvent event) {
    if ( isSingleItemModel())
      // Single item
      GWEngineUtils.markReadLater( itemList, getGWItem());

    else if ( isMultipleItemsModel()) {
      // Multiple items
      IDObjectsCollection items = getMultipleItems();
      // Unlike the single-item overload, the collection is passed first and itemList second.
      GWEngineUtils.markReadLater( items, itemList);
    }

    else { 
      JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), 
                                    StringResources.NO_ITEM_IS_SELECTED,
                                    StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
    }
    
    // The flag is set even when only the warning dialog was shown.
    wasPerformed = true;
  }

  protected boolean checkEnableOnSelect() {
    // No null check precedes canMarkReadLater, so a single-item model must carry an item.
    if ( isSingleItemModel())
      // Single item
      return getGWItem().canMarkReadLater();

    if ( isMultipleItemsModel()) {
      // Multiple items
      IDObjectsCollection items = getMultipleItems();
      // True only if itemList accepts the messages drawn from all the selected items; otherwise
      // control reaches the final false.
      if ( itemList.canMarkItemsReadLater( GWEngineUtils.getMessagesFromGWItems( items)))
        return true;
    }

    return false;
  }

  /**
   * A logging instance for this class
   */
  private static Logger logger =
      Logger.getLogger( ActionMarkReadLater.class);
}
