/*
 * Checklist move that shifts the selected item one place down. The superclass performs the move,
 * using the code returned by getDirection.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Moves the selected item one place down in the checklist.
 */
public class ActionMoveCheckListItemDown extends ActionMoveCheckListItem {

  public ActionMoveCheckListItemDown( ActionList actionList) {
    super( actionList, new AppActionModel( "move item down",
                                           StringResources.MOVE_DOWN_IN_CHECKLIST,
                                           ImageResources.ACT_MOVE_CHLIST_ITEM_DOWN));
  }

  /**
   * The four subclasses use these codes: 0 for bottom, 1 for top, 2 for up and 3 for down.
   */
  protected int getDirection() {
    return 3;
  }
}
