/*
 * Toggles whether the selected items appear in the checklist. A single item flips its own flag.
 * For several items, itemList.isInChecklist is read over their messages and the opposite value is
 * applied to all of them. Every menu item handed out joins the shared SameButtonGroup, so
 * checkEnableOnSelect can set its check state to match the selection. The action is disabled while
 * a CheckListFolder is open.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.SameButtonGroup;
import com.syreren.event.AppEvent;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.message.Message;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * An item action for mark items in checklist.
 *
 */
public class ActionShowInChecklist extends AbstractMultipleItemsAction
{
  private static Logger logger = Logger.getLogger(ActionMarkRead.class);
  /**
   * Holds every menu item returned by getMenuItem; each call adds the returned item again.
   */
  private SameButtonGroup group = new SameButtonGroup(false);

  public ActionShowInChecklist(ApplicationFrameActionList actionList)
  {
    super(actionList, new AppActionModel("Show in checklist",StringResources.SHOW_IN_CHECKLIST, 2));
  }

  protected void performAction(ActionEvent e)
  {
    if ( isSingleItemModel() )
      this.getGWItem().showInChecklist(!getGWItem().isInChecklist());
    else if (isMultipleItemsModel())
    {
      Message[] msgs = GWEngineUtils.getMessagesFromGWItems(getMultipleItems());
      // One combined answer drives the whole set: if isInChecklist reports true for these
      // messages, all of them are set to false.
      itemList.showInChecklist(msgs, !(itemList.isInChecklist(msgs)));
    }
    else // no items
      JOptionPane.showMessageDialog(getActionList().getOwnerComponent(),StringResources.NO_ITEM_IS_SELECTED, StringResources.GROUPWISE_CLIENT, JOptionPane.WARNING_MESSAGE);
    wasPerformed = true;
  }

  public JMenuItem getMenuItem()
  {
    JMenuItem item = super.getMenuItem();
    group.add(item);
    return item;
  }


  protected void handle_OPEN_FOLDER(AppEvent appEvent)
  {
    super.handle_OPEN_FOLDER(appEvent);
    // The event data must be an AbstractFolder. Opening a checklist folder disables the action,
    // and opening any other folder enables it.
    setEnabled( !(((AbstractFolder)appEvent.getData()) instanceof CheckListFolder) );
  }

  protected boolean checkEnableOnSelect()
  {
    // Stays false when no item model applies, and in that case the group's check state is left
    // unchanged.
    boolean result = false;

    if( isSingleItemModel() )
    {
      group.setSelected(this.getGWItem().isInChecklist());
      result = this.getGWItem().canShowInChecklist();
    }
    else
    if( isMultipleItemsModel() )
    {
      Message[] msgs = GWEngineUtils.getMessagesFromGWItems(getMultipleItems());
      group.setSelected( itemList.isInChecklist(msgs) );
      result = itemList.canShowInChecklist( msgs );
    }

    return result;
  }
}
