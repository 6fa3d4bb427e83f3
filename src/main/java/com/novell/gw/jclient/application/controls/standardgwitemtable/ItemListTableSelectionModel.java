package com.novell.gw.jclient.application.controls.standardgwitemtable;

import javax.swing.DefaultListSelectionModel;

/**
 * Selection model of the item list table that can select a set of rows in one step.
 */
public class ItemListTableSelectionModel extends DefaultListSelectionModel {

    /**
     * Replaces the selection with the given rows. The changes are reported as adjusting, and the
     * model is left adjusting: the table fires the final selection command itself right after.
     */
    public void setSelectedIndexes(int[] indexes) {
        setValueIsAdjusting(true);
        clearSelection();
        for (int i = 0; i < indexes.length; i++) {
            addSelectionInterval(indexes[i], indexes[i]);
        }
    }
}
