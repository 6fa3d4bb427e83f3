package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.engine.ItemListListener;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;

import javax.swing.SwingUtilities;

/**
 * Passes changes of the item list behind a table model on to the table, on the event thread.
 */
public class TableModelItemListListener implements ItemListListener {
    private final ItemListTableModel model;
    private final String userGuid;

    public TableModelItemListListener(ItemListTableModel model, String userGuid) {
        this.model = model;
        this.userGuid = userGuid;
    }

    /**
     * The list now shows its items as they are, so its dirty mark for this user is cleared before
     * the rows are redrawn.
     */
    public void contentsChanged(ItemListEvent e) {
        if (e.getSource() instanceof ItemList) {
            ItemListsCache.clearDirty((ItemList) e.getSource(), userGuid);
        }
        fireDataChanged();
    }

    public void moreResultsAvailable(ItemListEvent e) {
        fireDataChanged();
    }

    public void queryResultsDone(ItemListEvent e) {
        fireDataChanged();
    }

    private void fireDataChanged() {
        if (SwingUtilities.isEventDispatchThread()) {
            model.fireTableDataChanged();
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    model.fireTableDataChanged();
                }
            });
        }
    }
}
