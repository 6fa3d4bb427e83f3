/*
 * A checklist table model bound to a query folder. The constructor subscribes to the folder's
 * changes, builds columns from its display settings and creates an item-list listener for the
 * current user. Each changed() call moves that listener from the previous item list to the
 * folder's current one.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolderChangeListener;

/**
 * Table model for checklist query folder.
 * Reloads the item list when the query folder changes.
 */
public class ChecklistQueryTableModel extends CheckListTableModel implements QueryFolderChangeListener {

  public ChecklistQueryTableModel(QueryFolder foldr, MVCController controller) {
    super(controller);

    foldr.addQueryFolderChangeListener(this);
    
    folder = foldr;

    columnsInfos = foldr.getFolderDisplaySettings().getColumnInfos();
    columns = new ItemListColumnsModel(folder, columnsInfos, getImageColumnWidth());


    String userGuid = ControlsUtils.getUserGuid(this.controller);
    // The listener is not attached here; changed() attaches it to the folder's item list.
    itemListListener = new TableModelItemListListener(this, userGuid);

  }

  /**
   * Detaching first keeps one listener from getting events from both the old and new lists. The
   * null check covers the case where no list is attached yet.
   */
  public void changed() {
    if(itemList != null) {
      itemList.removeItemListListener(itemListListener);
    }

    itemList = folder.getItemList();
    itemList.addItemListListener(itemListListener);
  }
}
