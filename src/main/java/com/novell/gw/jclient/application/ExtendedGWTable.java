package com.novell.gw.jclient.application;

import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Table that keeps its selection when the model data changes and uses Tab for focus traversal.
 */
public class ExtendedGWTable extends OrientableTable {

    public ExtendedGWTable() {
        super();
        init();
    }

    public ExtendedGWTable(TableModel dm) {
        super(dm);
        init();
    }

    /**
     * Override in order to keep the selection when data changes.
     */
    public void tableChanged(TableModelEvent e) {
        // save selection
        int selectedRows[] = getSelectedRows();

        // The selection must be read before this call, which may reset it.
        super.tableChanged(e);

        if (e.getType() == TableModelEvent.UPDATE) {
            // no selection changes allowed. Add again the rows to keep the selection
            for (int i = 0; i < selectedRows.length; i++) {
                // An UPDATE does not move rows; saved indices past the end of a shrunk model are skipped.
                if (selectedRows[i] < getRowCount()) {
                    addRowSelectionInterval(selectedRows[i], selectedRows[i]);
                }
            }
        } else if (e.getType() == TableModelEvent.DELETE) {
            // mimic native behavior on removal: select the nearest sibling
            selectNearestRow(e.getLastRow());
        }
    }

    /**
     * Change focus traversal keys: use Tab to traverse to next components,
     * instead of next table's cells.
     */
    private void init() {
        // setFocusTraversalKeys copies the set, so clearing and refilling it for the backward keys
        // leaves the forward keys intact.
        Set<KeyStroke> focusTraversalKeys = new HashSet<KeyStroke>(2);
        focusTraversalKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, focusTraversalKeys);

        focusTraversalKeys.clear();
        focusTraversalKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK));
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, focusTraversalKeys);
    }

    /**
     * Update indices of an array, in concordance with the modification to table model mapped in the event.
     */
    private void updateIndices(TableModelEvent e, int[] indices) {
        int offset = e.getLastRow() - e.getFirstRow();
        int lastRow = e.getLastRow();
        int i = 0;

        while (i < indices.length) {
            // skip indices beyond the last changed row
            if (lastRow < indices[i]) {
                i++;
            } else {
                break;
            }
        }

        // shift the remaining indices by offset
        for (int j = i; j < indices.length; j++) {
            indices[j] += offset;
        }
    }

    /**
     * An index outside the table falls back to the last row; rowCount 5 with nearRow 7 or -1
     * selects row 4, and an empty table keeps its selection as is.
     */
    private void selectNearestRow(int nearRow) {
        int rowCount = getRowCount();
        if (nearRow >= 0 && nearRow < rowCount) {
            setRowSelectionInterval(nearRow, nearRow);
        } else if (rowCount > 0) {
            // fall back to the last row
            setRowSelectionInterval(rowCount - 1, rowCount - 1);
        }
    }
}
