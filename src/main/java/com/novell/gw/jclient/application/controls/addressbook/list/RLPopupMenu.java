package com.novell.gw.jclient.application.controls.addressbook.list;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.controls.menus.AbstractActionsPopupMenu;

/**
 * Context menu of the recipients list: remove the selected recipients, and their details when the
 * list's actions include them.
 */
class RLPopupMenu extends AbstractActionsPopupMenu
{

  RLPopupMenu(ActionList actionList)
  {
    super(actionList);
    add(actionList.getAction("Remove from Recipients List").getMenuItem());
    if (actionList.getAction("Directory Entry Details") != null)
    {
      addSeparator();
      add(actionList.getAction("Directory Entry Details").getMenuItem());
    }
  }
}
