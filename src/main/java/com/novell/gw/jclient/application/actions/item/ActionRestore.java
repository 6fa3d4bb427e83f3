/*
 * Restores the selected item or items. performAction chooses the path from the selection model:
 * one item is restored directly, and several are passed to GWEngineUtils together with the shared
 * itemList. If nothing is selected, it shows a warning instead. checkEnableOnSelect asks itemList
 * whether the current single item or message set can be restored.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * An item action for restore items.
 *
 */
public class ActionRestore extends AbstractMultipleItemsAction
{
  private static Logger logger = Logger.getLogger(ActionRestore.class);

  public ActionRestore(ApplicationFrameActionList actionList)
  {
    super(actionList, new AppActionModel("Restore",StringResources.ACTION_RESTORE));
  }

  protected void performAction(ActionEvent e)
  {
    if ( isSingleItemModel() )
      this.getGWItem().restore();
    else if (isMultipleItemsModel())
      GWEngineUtils.restore(getMultipleItems(),itemList);
    else // no items
      JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),StringResources.NO_ITEM_IS_SELECTED, StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
    // Set after every branch, including the no-selection warning, so a warning also counts as
    // performed.
    wasPerformed = true;
  }


  /**
   * Returns false when neither the single-item nor the multiple-items model applies.
   */
  protected boolean checkEnableOnSelect()
  {
    if( isSingleItemModel() )
      return itemList.canRestoreItem(getGWItem().getNativeItem());
    else // multiple items model
      if( isMultipleItemsModel() )
        return itemList.canRestoreItems( GWEngineUtils.getMessagesFromGWItems(getMultipleItems()) );
      else
        return false;
  }
}
