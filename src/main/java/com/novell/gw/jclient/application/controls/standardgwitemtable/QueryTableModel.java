package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolderChangeListener;

/**
 * Table model for a query folder (find results). The folder has no item list until its query
 * starts, so the list is attached, and reattached, whenever the query folder changes.
 */
public class QueryTableModel extends ItemListTableModel implements QueryFolderChangeListener {

    public QueryTableModel(QueryFolder foldr, MVCController controller) {
        // The controller-only constructor does not touch the item list, which does not exist yet.
        super(controller);

        foldr.addQueryFolderChangeListener(this);

        folder = foldr;

        columnsInfos = foldr.getFolderDisplaySettings().getColumnInfos();
        columns = new ItemListColumnsModel(folder, columnsInfos, getImageColumnWidth());

        String userGuid = ControlsUtils.getUserGuid(this.controller);
        itemListListener = new TableModelItemListListener(this, userGuid);
    }

    public void changed() {
        if (itemList != null) {
            itemList.removeItemListListener(itemListListener);
        }

        itemList = folder.getItemList();
        if (itemList != null) {
            itemList.addItemListListener(itemListListener);
        }
        fireTableDataChanged();
    }
}
