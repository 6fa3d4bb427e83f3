package com.novell.gw.jclient.application.controls.standardgwitemtable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Draggable header whose columns also sort on a click and open the header popup menu. The sorted
 * column shows an arrow for its direction.
 */
public class SortHeader extends DraggableHeader {

    public SortHeader(TableColumnModel tm, SortHeaderListener headerCallBack) {
        super(tm, headerCallBack);
        setDefaultRenderer(new SortHeaderRenderer(getDefaultRenderer()));
        addMouseListener(new SortClickListener());
    }

    /**
     * A left click on a column sorts it; the popup trigger, on press or release as the platform
     * reports it, opens the menu. A drag produces no click, so moving or resizing never sorts.
     */
    private class SortClickListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            if (SwingUtilities.isLeftMouseButton(e) && !e.isPopupTrigger()) {
                int col = columnAtPoint(e.getPoint());
                if (col >= 0) {
                    headerCallBack.columnSort(col);
                }
            }
        }

        public void mousePressed(MouseEvent e) {
            doPopup(e);
        }

        public void mouseReleased(MouseEvent e) {
            doPopup(e);
        }

        private void doPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                headerCallBack.columnShowPopUpMenu(columnAtPoint(e.getPoint()), e);
            }
        }
    }

    /**
     * Wraps the look and feel's header renderer and puts the sort arrow, or a blank icon of the same
     * size, before the column name.
     */
    private class SortHeaderRenderer implements TableCellRenderer {
        private final TableCellRenderer renderer;
        private final Icon blank = new BlankIcon();

        private SortHeaderRenderer(TableCellRenderer renderer) {
            this.renderer = renderer;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            Component c = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (c instanceof JLabel && getColumnModel() instanceof ItemListColumnsModel) {
                ItemListColumnsModel model = (ItemListColumnsModel) getColumnModel();
                int modelIndex = getColumnModel().getColumn(column).getModelIndex();
                Icon icon = blank;
                if (modelIndex > 0 && modelIndex == model.getSortedColumnModelIndex()) {
                    icon = new ArrowIcon(model.isSortAscending());
                }
                ((JLabel) c).setIcon(icon);
                ((JLabel) c).setHorizontalTextPosition(JLabel.TRAILING);
            }
            return c;
        }
    }

    /**
     * A small filled triangle pointing up for ascending and down for descending order.
     */
    private static class ArrowIcon extends BlankIcon {
        private final boolean ascending;

        private ArrowIcon(boolean ascending) {
            this.ascending = ascending;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            int size = getIconWidth();
            int top = y + size / 4;
            int bottom = top + size / 2;
            int[] xs = { x, x + size / 2, x + size - 1 };
            int[] ys = ascending ? new int[] { bottom, top, bottom } : new int[] { top, bottom, top };
            g.setColor(c.getForeground());
            g.fillPolygon(xs, ys, 3);
        }
    }
}
