/*
 * A placeholder model with no rows and no columns. Queries return fixed neutral answers (0, -1,
 * "", null, false, or a new UnknownTableItem), and setFilter and dispose do nothing, so a table
 * can hold a model when no item list exists.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.UnknownTableItem;

/**
 * <code>ItemListTableModel</code> which is used if item list is not supplied.
 */
public class EmptyItemListTableModel extends ItemListTableModel {

  /**
   * It is built with a null controller and an empty ColumnInfos, so the column model starts with
   * no configured columns.
   */
  public EmptyItemListTableModel() {
    super( null );
    columnsInfos = new ColumnInfos();
    columns = new ItemListColumnsModel(columnsInfos, getImageColumnWidth());
  }

  protected int getImageColumnWidth() {
    return -1;
  }

  public int getRowCount() {
    return 0;
  }

  public String getType() {
    return "Empty";
  }

  public int getIndex(TableItem item) {
    return -1;
  }

  /**
   * Returns a new non-null item on every call even though there are no rows.
   */
  public TableItem getItemAt( int row ) {
    return new UnknownTableItem( null );
  }

  public int getColumnCount() {
    return 0;
  }

  public TransferItems getTransferItems(int[] idx) {
    return null;
  }

  public boolean canDeleteItemsAt(int[] idx) {
    return false;
  }

  public Object getValueAt(int row, int col) {
    return "";
  }

  public void setFilter(ItemListFilter filter) {
  }

  public void dispose() {
  }

}
