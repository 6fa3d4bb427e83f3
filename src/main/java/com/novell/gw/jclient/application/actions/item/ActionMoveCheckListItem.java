/*
 * Abstract base for moving an item inside a checklist folder in a direction that a subclass
 * supplies through getDirection. The folder comes from OPEN_FOLDER events: handle_OPEN_FOLDER
 * keeps it only when the event data is a CheckListFolder and clears it otherwise. The action is
 * therefore enabled only after a checklist folder has been opened and an item is selected.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.event.AppEvent;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public abstract class ActionMoveCheckListItem extends AbstractGWItemAction {
  public ActionMoveCheckListItem( ActionList actionList,
                                  AppActionModel actionModel) {
    super( actionList, actionModel);
  }

  /**
   * The value is passed unchanged both to canMoveCheckListItem when enabling and to
   * moveCheckListItem when acting.
   */
  protected abstract int getDirection();

  /**
   * There are no null checks here; this relies on checkEnableOnSelect having confirmed the folder
   * and item before the action was enabled.
   */
  protected void performAction( ActionEvent event) {
    GWEngineUtils.moveCheckListItem( getDirection(),
                                     folder,
                                     getGWItem());
  }



  protected void handle_OPEN_FOLDER( AppEvent event) {
    super.handle_OPEN_FOLDER( event);

    // The superclass handler runs first, then any non-checklist folder resets the field to null so
    // that a stale checklist cannot remain.
    Object data = event.getData();
    if ( data instanceof CheckListFolder)
      folder = (CheckListFolder) data;
    else
      folder = null;
  }



  protected boolean checkEnableOnSelect() {
    // The short-circuit order keeps canMoveCheckListItem from receiving a null folder or item.
    return ( ( folder != null) &&
             ( getGWItem() != null) &&
             GWEngineUtils.canMoveCheckListItem( getDirection(),
                                                 folder,
                                                 getGWItem()));
  }



  /**
   * A logging instance for this class
   */
  private static Logger logger =
      Logger.getLogger( ActionMoveCheckListItem.class);

  /**
   * Written only by handle_OPEN_FOLDER; it is null until a checklist folder has been opened.
   */
  private CheckListFolder folder;
}
