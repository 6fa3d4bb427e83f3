package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.Item;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AddToCheckListTableItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.message.Message;

public class CheckListTableModel extends ItemListTableModel {
  public CheckListTableModel(MVCController controller) {
    super(controller);
  }

  protected CheckListTableModel(AbstractFolder folder, MVCController controller) {
    super(folder, controller);
    // Only folder-backed models sort on construction; the controller-only constructor does not.
    itemList.sort(-3, true);
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // Column 0 is editable only for items in the checklist, so the editor receives their clicks.
    if(columnIndex == 0) {
      if(getItemAt(rowIndex) instanceof AbstractItem &&
         ((AbstractItem)getItemAt(rowIndex)).isInChecklist()) {
        // need this to make contained checkbox work
        return true;
      }
    }
    return super.isCellEditable(rowIndex, columnIndex);
  }

  public Class getColumnClass(int index) {
    if(index == 0) {
      // Column 0 reports the panel class, so a renderer or editor keyed by that class can be
      // chosen for it.
      return CheckImagesColumnPanel.class;
    }
    return super.getColumnClass(index);
  }

  /**
   * Checks if items list contains dummy item.
   * @return index of dummy item, or -1 if no dummy item found
   */
  public int getChecklistDummyItemIndex() {
    int itemIndex = -1;

    // if this is item in checklist folder we don't need it
    if(folder instanceof CheckListFolder || itemList == null) {
      return itemIndex;
    }

    int itemsCount = itemList.getSize();

    // Non-messages are skipped, but the index still counts them. [X, dummy message] gives 1. [X,
    // normal message, dummy message] gives -1.
    for (int iItem = 0; iItem < itemsCount; iItem++) {
      Item item = itemList.getItemAt(iItem);
      if (!(item instanceof Message)) {
        continue;
      }

      // only the first message is checked
      if (((Message)item).isChecklistDummyItem()) {
        itemIndex  = iItem;
      }
      break;
    }

    return itemIndex;
  }

  protected int getImageColumnWidth() {
    return 82;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    // getItemAt turns dummy items into this type, so this catches dummy rows.
    if(getItemAt(rowIndex) instanceof AddToCheckListTableItem) {
      // in case there is dummy item present - do not display checkbox in its place
      if(columnIndex == 0) {
        return new AddToCheckListColumnPanel();
      }
      else {
        // TableMessageListColumn.getTxtColumnCellValue doesn't like null;
        // will throw NPE
        return new AddToCheckListTableItem();
      }
    }
    return super.getValueAt(rowIndex, columnIndex);
  }

  public TableItem getItemAt(int index) {
    TableItem result = super.getItemAt(index);
    if (result instanceof AbstractItem &&
        ((AbstractItem) result).isChecklistDummyItem()) {
      // A new placeholder is made on every call, so two calls for the same row never return the
      // same object.
      result = new AddToCheckListTableItem();
    }
    return result;
  }

  protected Object getImageColumnValue(TableItem item, int columnIndex){
    boolean isInChecklist = false;
    if(item instanceof AbstractItem) {
      isInChecklist = ((AbstractItem)item).isInChecklist();
    }
    // A new panel is built for every cell value request.
    CheckImagesColumnPanel checkImagesColumnPanel = new CheckImagesColumnPanel( ItemListTableUtils.IMAGES_COLUMN_COUNT, isInChecklist, item);
    if(item instanceof AbstractItem) {
      checkImagesColumnPanel.setSelected(Boolean.valueOf(((AbstractItem)item).isStatusCompleted()));
    }
    return checkImagesColumnPanel;
  }
}
