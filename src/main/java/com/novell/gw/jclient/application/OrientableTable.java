/*
 * Builds a JTable that follows the application's component orientation and font size and takes its
 * mouse input through its own handler. Both constructors call initUI, which installs
 * OrientableTableUI, the cell renderer and the focus keys, then sizes the header and finally the
 * rows. OrientableTableUI supplies TUMouseListener, a subclass of the inner MyMouseInputHandler
 * bound to this table; it leaves clicks and drags without effect and passes presses and releases
 * to the handler. The handler shares selectedOnPress, pressedInSelection and dispatchComponent
 * between press and release, so a press decides whether the release changes the selection. While a
 * cell is being edited, events are also forwarded to the editor component.
 */
package com.novell.gw.jclient.application;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.CellEditor;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

public class OrientableTable extends JTable {
    /**
     * Header height in pixels is the look-and-feel font size plus 8, so a 12 point font gives 20.
     * The value is computed once, when the class loads.
     */
    public static final int TABLE_DEFAULT_HEIGHT = (PLAFChanger.getFontSize() + 8);
    private static Logger logger = Logger.getLogger(com.novell.gw.jclient.application.OrientableTable.class);

    /**
     * Constructor.
     */
    public OrientableTable() {
        super();
        initUI();
    }

    /**
     * Constructor.
     * 
     * @param dm
     *            The table model.
     */
    public OrientableTable(TableModel dm) {
        super(dm);
        initUI();
    }

    /**
     * Initialize the UI class.
     */
    protected void initUI() {
        setShowGrid(false);
        // Row height is measured last, from the font the table has after this UI is installed.
        ExTableUI exUI = new OrientableTableUI(this);
        setUI(exUI);
        setComponentOrientation(UIUtils.getComponentOrientation());
        setDefaultRenderer(Object.class, new OrientableTableCellRenderer());
        UIUtils.initTableFocusTraversalKeys(this);
        // Keeps the header's current preferred width and fixes only its height to
        // TABLE_DEFAULT_HEIGHT.
        getTableHeader().setPreferredSize(
                new Dimension(getTableHeader().getPreferredSize().width,
                        TABLE_DEFAULT_HEIGHT));
        adjustRowHeight();
    }

    /**
     * Set the row height according to the font height of the table.
     */
    private void adjustRowHeight() {
        // Row height is 1.2 times the larger of 15 and the font's line height, truncated to an
        // int. A 13 pixel font gives 15 * 1.2 = 18, a 20 pixel font gives 24, and with no font the
        // result is 18.
        int defaultRowHeight = 15; // default it to 15 points of font size
        Font cellFont = getFont();

        if (cellFont != null) {
            FontMetrics fm = getFontMetrics(cellFont);

            int fh = fm.getHeight();

            if (fh > defaultRowHeight) {
                defaultRowHeight = fh;
            }
        }
        setRowHeight((int) (defaultRowHeight * 1.2));
    }

    /**
     * The UI class for the table.
     */
    private static class OrientableTableUI extends ExTableUI {
        /**
         * The table this UI serves; TUMouseListener binds to it as its enclosing instance and
         * queries its rows.
         */
        private final OrientableTable table;

        private OrientableTableUI(OrientableTable aTable) {
            table = aTable;
        }

        protected MouseInputListener createMouseInputListener() {
            return new TUMouseListener();
        }

        private class TUMouseListener extends
                OrientableTable.MyMouseInputHandler {
            private TUMouseListener() {
                // Qualified superclass constructor call. MyMouseInputHandler is an inner class of
                // OrientableTable, so this call makes the table its enclosing instance, and the
                // handler's calls such as rowAtPoint and getSelectionModel act on that table.
                OrientableTableUI.this.table.super();
            }

            /*
             * This method decides whether to perform multiple selection given a
             * mouse event.
             */
            private boolean isSelectionAlowed(MouseEvent e) {
                // rowAtPoint gives -1 below the last row, and row -1 is never selected, so there
                // only the modifier keys count.
                boolean selected = table.isRowSelected(table.rowAtPoint(e
                        .getPoint()));

                // True when Shift or the platform toggle key (Meta on macOS, Control elsewhere) is
                // held, or when the row under the pointer is already selected.
                return OS.isMacOS() ? (e.isShiftDown() || e.isMetaDown() || selected)
                        : (e.isShiftDown() || e.isControlDown() || selected);
            }

            /*
             * Mouse clicks are ignored.
             */
            public void mouseClicked(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
                super.mousePressed(e);
            }

            /*
             * Drags do not change the selection.
             */
            public void mouseDragged(MouseEvent e) {
                if (isSelectionAlowed(e)) {
                    // no drag handling
                }
            }
        }
    }

    public class MyMouseInputHandler implements MouseInputListener {
        /**
         * Deepest editor component found at the press; events are forwarded to it until a handled
         * release clears it.
         */
        private Component dispatchComponent;
        /**
         * True when the press was handled; when false, mouseReleased runs the full selection logic
         * instead of only ending it.
         */
        private boolean selectedOnPress;
        /**
         * Set when a plain press lands inside the current row selection, so the selection change
         * waits until release.
         */
        private boolean pressedInSelection = false;

        public MyMouseInputHandler() {
        }

        public void mouseClicked(MouseEvent e) {
        }

        /*
         * Remember the deepest component of the cell editor under the mouse
         * so that later events can be forwarded to it.
         */
        private void setDispatchComponent(MouseEvent e) {
            Component editorComponent = getEditorComponent();
            Point p = e.getPoint();
            // The event point is in table coordinates and must be converted before searching the
            // editor's component tree.
            Point p2 = SwingUtilities.convertPoint(OrientableTable.this, p,
                    editorComponent);

            dispatchComponent = SwingUtilities.getDeepestComponentAt(
                    editorComponent, p2.x, p2.y);
        }

        private boolean repostEvent(MouseEvent e) {
            /*
             * Only repost while a cell is being edited.
             */
            if ((dispatchComponent == null) || !isEditing()) {
                return false;
            }

            // The copy carries coordinates relative to the dispatch component.
            MouseEvent e2 = SwingUtilities.convertMouseEvent(OrientableTable.this, e,
                    dispatchComponent);

            dispatchComponent.dispatchEvent(e2);

            return true;
        }

        private void setValueIsAdjusting(boolean flag) {
            // Both the row and the column selection models are marked, so their listeners can
            // treat the changes of one gesture as one.
            getSelectionModel().setValueIsAdjusting(flag);
            getColumnModel().getSelectionModel().setValueIsAdjusting(flag);
        }

        private boolean shouldIgnore(MouseEvent e) {
            // Skips consumed events, buttons other than the left one as OS.isLeftMouseButton
            // decides, and any event while the table is disabled.
            return e.isConsumed() || !OS.isLeftMouseButton(e) || !isEnabled();
        }

        public void mousePressed(MouseEvent e) {
            // A consumed press leaves the selection to the release, because selectedOnPress false
            // makes mouseReleased call adjustFocusAndSelection.
            if (e.isConsumed()) {
                selectedOnPress = false;

                return;
            }

            selectedOnPress = true;
            adjustFocusAndSelection(e);
        }

        void adjustFocusAndSelection(MouseEvent e) {
            if (shouldIgnore(e)) {
                return;
            }

            Point p = e.getPoint();
            int row = rowAtPoint(p);
            int column = columnAtPoint(p);

            // Outside any cell nothing is selected, but a release here still ends a deferred press
            // and the adjusting state.
            if ((column == -1) || (row == -1)) {
                if (e.getID() == MouseEvent.MOUSE_RELEASED) {
                    pressedInSelection = false;
                    setValueIsAdjusting(false);
                }
                return;
            }

            // If editing starts, the event is forwarded into the editor component; otherwise the
            // table takes focus when that is allowed.
            if (editCellAt(row, column, e)) {
                setDispatchComponent(e);
                repostEvent(e);
            } else if (isRequestFocusEnabled()) {
                requestFocus();
            }

            CellEditor editor = getCellEditor();

            if ((editor == null) || editor.shouldSelectCell(e)) {
                // Adjusting is true for a press and false for a release, so a press and its
                // release open and close one adjusting run.
                setValueIsAdjusting(e.getID() == MouseEvent.MOUSE_PRESSED);

                int rowAt = rowAtPoint(e.getPoint());
                boolean extend = OS.isMacOS() ? (e.isShiftDown() || e.isMetaDown())
                        : (e.isShiftDown() || e.isControlDown());

                // Example: rows 2 to 4 are selected and there is a plain press on row 3. The
                // selection stays, pressedInSelection is set and selectedOnPress is cleared. On
                // release, mouseReleased calls back here, this test now fails on
                // pressedInSelection, and doChangeSelection selects row 3 alone. A popup trigger,
                // Shift or the toggle key changes the selection at once.
                if ((rowAt >= 0) && inSelection(rowAt) && !e.isPopupTrigger()
                        && !extend && !pressedInSelection) {
                    // If the click is in the selection, don't change the
                    // selection until mouse release
                    pressedInSelection = true;
                    selectedOnPress = false;
                } else {
                    pressedInSelection = false;
                    doChangeSelection(row, column, e);
                }
            }
        }

        private void doChangeSelection(int row, int column, MouseEvent event) {
            // The toggle key is Meta on macOS and Control elsewhere; Shift extends the selection
            // on both.
            if (OS.isMacOS()) {
                changeSelection(row, column, event.isMetaDown(),
                        event.isShiftDown());
            } else {
                changeSelection(row, column, event.isControlDown(),
                        event.isShiftDown());
            }
        }

        private boolean inSelection(int index) {
            // Linear scan over the selected row indices; the result is false when nothing is
            // selected.
            int[] selection = getSelectedRows();
            boolean found = false;

            for (int i = 0; i < selection.length; i++) {
                if (index == selection[i]) {
                    found = true;

                    break;
                }
            }

            return found;
        }

        public void mouseReleased(MouseEvent e) {
            // After a handled press, the release only forwards to the editor, forgets the dispatch
            // component and ends adjusting. After a consumed or deferred press, it runs the full
            // selection logic.
            if (selectedOnPress) {
                if (shouldIgnore(e)) {
                    return;
                }

                repostEvent(e);
                dispatchComponent = null;
                setValueIsAdjusting(false);
            } else {
                adjustFocusAndSelection(e);
            }
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        public void mouseMoved(MouseEvent e) {
        }

        public void mouseDragged(MouseEvent e) {
            if (shouldIgnore(e)) {
                return;
            }

            // While a cell is edited the drag is forwarded to the editor; the selection then
            // extends from the anchor to the cell under the pointer, and points outside any cell
            // are ignored.
            repostEvent(e);

            CellEditor editor = getCellEditor();

            if ((editor == null) || editor.shouldSelectCell(e)) {
                Point p = e.getPoint();
                int row = rowAtPoint(p);
                int column = columnAtPoint(p);

                if ((column == -1) || (row == -1)) {
                    return;
                }

                changeSelection(row, column, false, true);
            }
        }
    }
}
