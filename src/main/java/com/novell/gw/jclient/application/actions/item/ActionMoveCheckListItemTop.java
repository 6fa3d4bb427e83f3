/*
 * Checklist move that sends the selected item to the top. The superclass performs the move, using
 * the code returned by getDirection.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * Moves the selected item to the top of the checklist.
 */
public class ActionMoveCheckListItemTop extends ActionMoveCheckListItem {

  public ActionMoveCheckListItemTop( ActionList actionList) {
    super( actionList, new AppActionModel( "move item top",
                                           StringResources.MOVE_TO_TOP_OF_CHECKLIST,
                                           ImageResources.ACT_MOVE_CHLIST_ITEM_TOP));
  }

  /**
   * The four subclasses use these codes: 0 for bottom, 1 for top, 2 for up and 3 for down.
   */
  protected int getDirection() {
    return 1;
  }
}
