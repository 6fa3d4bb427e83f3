package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.eng_impl.utils.SortOrder;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.apache.log4j.Logger;

/**
 * Columns of the item list table, built from the folder's column infos. Model index 0 is the
 * images column (left out when its width is negative); model index k is the k-th column info, in
 * the one-based numbering of ColumnInfos. Every column is drawn by the one GWTableCellRenderer
 * of this model. Sorting, moving and resizing are written back to the folder's display settings
 * and announced with the global commands COLUMN_SORT_CHANGED (sort) and COLUMN_STRUCTURE_CHANGED (structure).
 */
public class ItemListColumnsModel extends DefaultTableColumnModel {
    private static Logger logger = Logger.getLogger(ItemListColumnsModel.class);

    private AbstractFolder folder;
    private ColumnInfos columnInfos;
    private int sortedColumnModelIndex = -1;
    private boolean sortAscending;
    private boolean dragging;
    private GWTableCellRenderer renderer = new GWTableCellRenderer();

    public ItemListColumnsModel(ColumnInfos columnInfos, int imageColumnWidth) {
        this(null, columnInfos, imageColumnWidth);
    }

    public ItemListColumnsModel(AbstractFolder folder, ColumnInfos columnInfos, int imageColumnWidth) {
        this.folder = folder;
        this.columnInfos = columnInfos;
        if (imageColumnWidth >= 0) {
            TableColumn images = new TableColumn(0, imageColumnWidth);
            images.setHeaderValue("");
            images.setResizable(false);
            images.setCellRenderer(renderer);
            addColumn(images);
        }
        for (int i = 1; i <= columnInfos.size(); i++) {
            ColumnInfo ci = columnInfos.getColumnInfoAt(i);
            TableColumn column = new TableColumn(i, ci.getWidth());
            column.setHeaderValue(ci.getName());
            column.setCellRenderer(renderer);
            addColumn(column);
        }
        setSortHeader();
    }

    public AbstractFolder getFolder() {
        return folder;
    }

    public ColumnInfos getColumnInfos() {
        return columnInfos;
    }

    /**
     * Takes new infos for the same columns, as after a sort, and updates the sort mark.
     */
    public void setColumnInfos(ColumnInfos columnInfos) {
        this.columnInfos = columnInfos;
        setSortHeader();
    }

    /**
     * Returns the model index of the column at the given view position.
     */
    public int getColumnModelIndex(int viewIndex) {
        return getColumn(viewIndex).getModelIndex();
    }

    /**
     * Moves the sort mark to the column the infos report as sorted; the header shows it on its next
     * repaint.
     */
    public void setSortHeader() {
        ColumnInfo sorted = columnInfos.getSorted();
        sortedColumnModelIndex = (sorted == null) ? -1 : columnInfos.getIndexOf(sorted);
        sortAscending = sorted != null && sorted.isSortedAscending();
    }

    public int getSortedColumnModelIndex() {
        return sortedColumnModelIndex;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    /**
     * Header click: sorts the column at the view position ascending, or descending when it already
     * is sorted ascending. The images column does not sort.
     */
    public void sortColumn(int viewIndex) {
        if (viewIndex < 0 || viewIndex >= getColumnCount()) {
            return;
        }
        int modelIndex = getColumnModelIndex(viewIndex);
        if (modelIndex < 1) {
            return;
        }
        ColumnInfo ci = columnInfos.getColumnInfoAt(modelIndex);
        sortColumnByModelIndex(modelIndex, ci.isSortedAscending() ? SortOrder.DESCENDING : SortOrder.ASCENDING);
    }

    /**
     * Makes the column the only sorted one and stores the infos with the folder, whose table then
     * re-sorts on command COLUMN_SORT_CHANGED.
     */
    public void sortColumnByModelIndex(int modelIndex, SortOrder order) {
        columnInfos.setSortColumn(columnInfos.getColumnInfoAt(modelIndex), order);
        setSortHeader();
        if (folder != null) {
            folder.getFolderDisplaySettings().setColumnInfos(columnInfos);
            GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_SORT_CHANGED, folder));
        }
    }

    /**
     * Called on every drag event in the header, whether a column is moved or resized.
     */
    public void headerBeginDrag() {
        dragging = true;
    }

    /**
     * After a drag, stores the column order and widths with the folder when they changed, and has
     * the table rebuild its columns through command COLUMN_STRUCTURE_CHANGED.
     */
    public void headerEndDrag() {
        if (!dragging) {
            return;
        }
        dragging = false;
        try {
            ColumnInfos changed = new ColumnInfos();
            for (int i = 0; i < getColumnCount(); i++) {
                TableColumn column = getColumn(i);
                if (column.getModelIndex() > 0) {
                    ColumnInfo ci = (ColumnInfo) columnInfos.getColumnInfoAt(column.getModelIndex()).clone();
                    ci.setWidth(column.getWidth());
                    changed.add(ci);
                }
            }
            if (folder != null && !changed.equals(columnInfos)) {
                folder.getFolderDisplaySettings().setColumnInfos(changed);
                GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_STRUCTURE_CHANGED, folder));
            }
        } catch (CloneNotSupportedException e) {
            logger.error(e, e);
        }
    }
}
