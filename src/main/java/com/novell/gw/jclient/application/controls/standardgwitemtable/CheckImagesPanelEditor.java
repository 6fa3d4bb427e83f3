/*
 * A table cell editor for the images column that reuses one checklist-style CheckImagesColumnPanel
 * for every edit. Only mouse presses within the check box's preferred width from the cell's left
 * edge start editing. Starting an edit toggles the item's completion at once, shows the resulting
 * status and arms the box for later clicks. getCellEditorValue then reports the box's selected
 * state.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.apache.log4j.Logger;

public class CheckImagesPanelEditor extends AbstractCellEditor implements TableCellEditor {
  private static Logger logger = Logger.getLogger(CheckImagesPanelEditor.class);

  private CheckImagesColumnPanel renderer;

  public CheckImagesPanelEditor() {
    renderer = new CheckImagesColumnPanel( ItemListTableUtils.IMAGES_COLUMN_COUNT, true );
  }

  /**
   * Completion flips as soon as editing starts. The box then shows the status after that attempt,
   * so a failed markComplete leaves the old status showing. The background is always the table's
   * selection color.
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    ItemListTableModel mdl = (ItemListTableModel)table.getModel();
    TableItem item = mdl.getItemAt(row);

    renderer.setItem(item);
    Colors colors = GWTableCellRendererUtils.getCellColors(table, isSelected, true, row);
    
    renderer.setBackground(table.getSelectionBackground());
    renderer.setForeground(colors.getForegroundColor());
    if(item instanceof AbstractItem) {
      AbstractItem abstItem = (AbstractItem)item;
      try {
        abstItem.markComplete(!abstItem.isStatusCompleted());
      } catch (EngineException exc) {
        logger.error(exc, exc);
      }
      renderer.setSelected(abstItem.isStatusCompleted());
      renderer.setArmed(abstItem);
    }
    return renderer;
  }

  public boolean isCellEditable(EventObject e) {
    if(e instanceof java.awt.event.MouseEvent) {
      MouseEvent me = (MouseEvent) e;

      // only clicks on the check box start editing
      JTable table = (JTable) me.getSource();
      int column = table.columnAtPoint(me.getPoint());
      int cellX = table.getCellRect(table.rowAtPoint(me.getPoint()), column, false).x;
      // For a cell starting at x 300 and a 21-pixel-wide box, presses at x 300 to 320 give offsets
      // 0 to 20 and start editing; x 321 does not.
      return me.getX() - cellX < renderer.getCBPrefferedSize().getWidth();
    }

    return super.isCellEditable(e);
  }

  public Object getCellEditorValue() {
    if(renderer != null) {
      return new Boolean(renderer.isSelected());
    }
    return Boolean.FALSE;
  }

}
