/*
 * Marks the current selection as read through GWEngineUtils, using the shared itemList. A single
 * item and a collection of items take separate paths. If neither model is active, a no-item
 * warning dialog is shown instead. Enablement follows the same split: a single item is asked
 * directly, while a collection is converted to messages and judged by itemList.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ActionMarkRead extends AbstractMultipleItemsAction {
  public ActionMarkRead( ApplicationFrameActionList actionList) {
    super(actionList, new AppActionModel( "Mark Read",
                                          StringResources.ACTION_MARK_READ,
                                          ImageResources.ACT_MARKREAD));
  }

  /**
   * wasPerformed is set on every path, including the warning path where nothing was marked.
   */
  protected void performAction( ActionEvent event) {
    if ( isSingleItemModel())
      // Single item
      GWEngineUtils.markRead( itemList, getGWItem());

    else if ( isMultipleItemsModel()) {
      // Multiple items
      IDObjectsCollection items = getMultipleItems();
      // The argument order differs between the two markRead overloads: here the collection comes
      // first and itemList second.
      GWEngineUtils.markRead( items, itemList);
    }

    else {
      JOptionPane.showMessageDialog(getActionList().getOwnerComponent(), 
                                    StringResources.NO_ITEM_IS_SELECTED,
                                    StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
    }
    
    wasPerformed = true;
  }

  /**
   * The single-item branch calls getGWItem() without a null check, so an item must be present
   * whenever that model is active.
   */
  protected boolean checkEnableOnSelect() {
    if ( isSingleItemModel())
      // Single item
      return getGWItem().canMarkRead();

    if ( isMultipleItemsModel()) {
      // Multiple items
      IDObjectsCollection items = getMultipleItems();
      // The whole collection is judged at once by itemList; every other outcome falls through to
      // false.
      if ( itemList.canMarkItemsRead( GWEngineUtils.getMessagesFromGWItems( items)))
        return true;
    }

    return false;
  }

  /**
   * A logging instance for this class
   */
  private static Logger logger =
    Logger.getLogger( ActionMarkRead.class);



}
