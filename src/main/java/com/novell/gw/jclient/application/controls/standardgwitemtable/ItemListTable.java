package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.commands.Attributes;
import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.cache.IDObjectsCollection;
import com.syreren.cache.IdentifiedObject;
import com.syreren.drag.DragManager;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.ExTableUI;
import com.novell.gw.jclient.application.actions.item.ActionDeleteItem;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.ScrollPaneBorderHighlightFocusListener;
import com.novell.gw.jclient.application.controls.folderstree.TransferableWrapper;
import com.novell.gw.jclient.application.controls.menus.FolderPopupMenu;
import com.novell.gw.jclient.application.controls.menus.GWItemPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AddToCheckListTableItem;
import com.novell.gw.jclient.bl.om.items.ItemDescription;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.message.Message;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.Autoscroll;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.CellEditor;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * Item list view that keeps its selection across model changes by item identity, reports selection
 * through a debounce timer, and supports checklist reordering by drag and drop.
 */
public class ItemListTable extends JTable implements MVCView, ListSelectionListener, SortHeaderListener, Autoscroll {
    private static Logger logger = Logger.getLogger(ItemListTable.class);
    private MVCController controller;
    private RefreshTimer timer = 
        new RefreshTimer(this, ItemListTableUtils.TIMER_DELAY, new RefreshTimerAction());
    private ItemListTableModel defaultDataModel;
    private ListSelectionModel defaultSelectionModel;
    /**
     * Items of the last reported selection.
     */
    private IDObjectsCollection selected;
    private HeaderPopupMenu headerPopupMenu;
    /**
     * Location where the checklist arrow is painted.
     */
    private Point arrowLocation;

    /**
     * Kept in a field so updateModel can reattach it whenever a checklist model is installed.
     */
    private DropTarget dropTarget = 
        new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new ILDTListener(this));
    private final int row_height;
    /** Indicates if arrow should be painted. */
    private boolean paintArrow;

    /**
     * @param controller MVCController
     */
    public ItemListTable(MVCController controller) {
        // initUI must run before the listeners and row height are set, since it installs this
        // table's UI.
        super();
        initUI();
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
            this,
            DnDConstants.ACTION_COPY_OR_MOVE,
            new ILTDragGestureListener());
        setController(new ItemListTableController(this, controller));
        addFocusListener(new ScrollPaneBorderHighlightFocusListener(this));
        adjustRowHeight();
        // Captured once after adjustRowHeight and never updated. Autoscroll insets, scroll steps
        // and arrow placement all use this value.
        row_height = getRowHeight();
    }
    
    /**
     * Overridden to repaint checklist arrow.
     */
    public void paint(Graphics g) {
        super.paint(g);
        drawArrow((Graphics2D)g);
    }

    /**
     * Draws checklist arrow.
     * 
     * @param g Graphics2D
     */
    private void drawArrow(Graphics2D g) {
        if (arrowLocation == null || !paintArrow) {
            return;
        }
        Image arrow = ImageResources.ICON_CHECKLIST_ARROW.getImage();
        int arrowHeight = arrow.getHeight(this);
        // Centres the icon vertically on the boundary y, shifted one pixel down.
        g.drawImage(arrow, arrowLocation.x, arrowLocation.y - arrowHeight / 2 + 1, this);
    }

    /**
     * Initializes UI settings of the table.
     */
    private void initUI() {
        setUI(new ItemListTableUI(this));
        setShowGrid(false);
        setComponentOrientation(UIUtils.getComponentOrientation());
        setAutoCreateColumnsFromModel(false);
        setAutoscrolls(true);
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setDefaultEditor(CheckImagesColumnPanel.class, new CheckImagesPanelEditor());
        setDefaultRenderer(Object.class, new OrientableTableCellRenderer());
        UIUtils.initTableFocusTraversalKeys(this);
        headerPopupMenu = new HeaderPopupMenu();
    }
    
    /**
     * Method tries to ajust row height to font size, if font is big enough.
     */
    private void adjustRowHeight() {
        int minHeight = 15;
        Font font = getFont();
        if (font != null) {
            FontMetrics fm = getFontMetrics(font);
            int height = fm.getHeight();
            if (height > minHeight) {
                minHeight = height;
            }
        }
        // Adds 20% to the larger of 15 and the font height. For example, 15 gives 18 and a font
        // height of 20 gives 24.
        setRowHeight((int)(minHeight * 1.2));
    }

    /**
     * We do not do automatic column creation here.
     * 
     * @return boolean
     */
    public boolean getAutoCreateColumnsFromModel() {
        return false;
    }
    
    /**
     * Do nothing here. So column creation could be controlled from outside by
     * setColumnModel method.
     */
    public void createDefaultColumnsFromModel() {
    }
    
    /**
     * Returns default selection model.
     * 
     * @return ListSelectionModel
     */
    protected ListSelectionModel createDefaultSelectionModel() {
        // JTable's constructor calls this before this class's field initializers run, so the model
        // is created lazily here. defaultSelectionModel must keep no initializer of its own, or
        // the instance made here would be reset to null after super() returns.
        return getDefaultSelectionModel();
    }
    
    /**
     * Returns default table model.
     * 
     * @return TableModel
     */
    protected TableModel createDefaultDataModel() {
        // Like createDefaultSelectionModel, this is reached from the JTable constructor.
        // defaultDataModel must stay without an initializer so the model built here survives
        // construction.
        return getDefaultDataModel();
    }

    /**
     * Returns default table model column model.
     * 
     * @return TableColumnModel
     */
    protected TableColumnModel createDefaultColumnModel() {
        TableColumnModel columnModel = getDefaultDataModel().getColumnsModel();
        return columnModel;
    }

    /**
     * Crates default data model if it does not exist and returns it.
     * 
     * @return ItemListTableModel
     */
    private ItemListTableModel getDefaultDataModel() {
        if (defaultDataModel == null) {
            defaultDataModel = new EmptyItemListTableModel();
        }
        return defaultDataModel;
    }
    
    /**
     * Crates default selection model if it does not exist and returns it.
     * 
     * @return ListSelectionModel
     */
    private ListSelectionModel getDefaultSelectionModel() {
        if (defaultSelectionModel == null) {
            defaultSelectionModel = new ItemListTableSelectionModel();
        }
        return defaultSelectionModel;
    }
    
    /**
     * Sets controller.
     * 
     * @param controller MVCController
     */
    public void setController(MVCController controller) {
        this.controller = controller;
    }
    
    /**
     * Returns controller.
     * 
     * @return MVCController
     */
    public MVCController getController() {
        return controller;
    }
    
    /**
     * Returns null because we do not need this method here.
     * 
     * @return Object
     */
    public Object getMVCModel() {
        return null;
    }
    
    /**
     * Does nothing because we do not need this method here.
     * 
     * @param o Object
     */
    public void setMVCModel(Object o) {
    }
    
    /**
     * Overridden to update UI, report the item count and clear selection
     * whenever the model changes.
     * 
     * @param e TableModelEvent
     */
    public void tableChanged(TableModelEvent e) {
        // The order matters. The table updates first, then the merged-row UI and item count follow
        // the new rows, and finally clearSelection() (non-request form) reselects the previously
        // saved items by identity.
        super.tableChanged(e);
        updateTableUI();
        fireCountChanged();
        clearSelection();
    }
    
    /**
     * Updates UI, depending on model type.
     */
    private void updateTableUI() {
        ItemListTableModel dataModel = (ItemListTableModel)getModel();
        if (dataModel instanceof CheckListTableModel) {
            CheckListTableModel checkListModel = (CheckListTableModel)dataModel;
            // -1 means the checklist has no dummy row, so the plain UI is used.
            int index = checkListModel.getChecklistDummyItemIndex();
            boolean hasDummyItem = index != -1;
            if (hasDummyItem) {
                setCheckListUI(checkListModel, index);
                return;
            }
        }
        setPlainTableUI();
    }
    
    /**
     * Sends the command to update number of items in table.
     */
    private void fireCountChanged() {
        if (getModel() instanceof EmptyItemListTableModel) {
            return;
        }
        ItemListTableModel defaultDataModel = (ItemListTableModel)getModel();
        // The count comes from the ItemList's display count, not the row count.
        int count = defaultDataModel.getItemList().getDisplayItemCount();
        getController().processCommand(new Command(Commands.ITEM_LIST_COUNT_CHANGED, new Integer(count)));
    }

    /**
     * Overridden to pass selection changes to the refresh timer.
     * 
     * @param e ListSelectionEvent
     */
    public void valueChanged(ListSelectionEvent e) {
        super.valueChanged(e);
        select(e.getValueIsAdjusting());
    }
    
    /**
     * Overriden to protect ItemListTableSelectionModel form excessive clearing.
     */
    public void clearSelection() {
        clearSelection(false);
    }

    /**
     * Unless isRequest is true and a saved selection exists, the selection is
     * cleared without notifying this listener and then restored from the
     * saved set.
     * 
     * @param isRequest if true - user request, if false - from internal processing
     */
    public void clearSelection(boolean isRequest) {
        // An explicit request, or having nothing saved yet, gives a plain clear. Every other call
        // re-selects the saved items afterwards.
        if (isRequest || selected == null) {
            super.clearSelection();
            return;
        }
        // Without removing the listener, super.clearSelection() would fire valueChanged and flash
        // the timer, replacing `selected` with an empty collection before it can be restored.
        getSelectionModel().removeListSelectionListener(this);
        IDObjectsCollection savedSelection = new IDObjectsCollection();
        selected.copy(savedSelection);
        // Read before clearing, because clearing resets the minimum selection index to -1.
        int minIndex = getSelectionModel().getMinSelectionIndex();
        super.clearSelection();
        getSelectionModel().addListSelectionListener(this);
        restoreSelected(savedSelection, minIndex);
    }

    /**
     * Sets selection to match most representative items.
     * 
     * @param itemsCollection IDObjectsCollection
     * @param minIndex row selected when none of the items is found
     */
    private void restoreSelected(IDObjectsCollection itemsCollection, int minIndex) {
        ItemListTableModel dataModel = (ItemListTableModel)getModel();
        int size = itemsCollection.size();
        // using array list because count of selected indexes is not known yet
        ArrayList indexes = new ArrayList();
        for (int i = 0; i < size; i++) {
            TableItem item = (TableItem)itemsCollection.getIDObjectAt(i);
            int mainIndex = dataModel.getIndex(item);
            if (mainIndex != -1) {
                indexes.add(new Integer(mainIndex));
            }
        }
        // If none of the saved items is still in the model, the row at the old minimum index is
        // selected instead, clamped to the last row. For example, a minIndex of 7 with 5 rows
        // selects row 4. With no rows, the index becomes -1 and nothing is selected.
        if (indexes.size() == 0) {
            if (minIndex >= dataModel.getRowCount()) {
                minIndex = dataModel.getRowCount() - 1;
            }
            if (minIndex >= 0) {
                indexes.add(new Integer(minIndex));
            }
        }
        // converting list of indexes to an array of integers
        int[] indices = new int[indexes.size()];
        for (int i = 0; i < indexes.size(); i++) {
            Integer integer = (Integer)indexes.get(i);
            indices[i] = integer.intValue();
        }
        if (indices.length > 0) {
            ItemListTableSelectionModel tsm = (ItemListTableSelectionModel)getSelectionModel();
            tsm.setSelectedIndexes(indices);
            if (getAutoscrolls()) {
                // Scrolls to first selected element.
                Rectangle r = getCellRect(indices[0], 0, false);
                if (r != null) {
                    scrollRectToVisible(r);
                }
            }
        }
        // Fires the selection command at once even when nothing was restored, so listeners always
        // see the outcome.
        select(false);
    }

    /**
     * Stores the current selection and fires selection commands.
     */
    private void fireSelectionCommand() {
        selected = getSelectedItems();
        Command command = new Command(Commands.SELECTED_COUNT_CHANGED, new Integer(selected.size()));
        getController().processCommand(command);
        updateFocusAndSelection(selected);
    }

    /**
     * Updates focus and selection information in main frame.
     * 
     * @param selectedItems IDCollection
     * @see IDObjectsCollection
     */
    private void updateFocusAndSelection(IDObjectsCollection selectedItems) {
        // One item: an AbstractItem sends command GWITEM_SELECTED with its description, a folder sends NO_ITEMS_SELECTED and
        // then FOLDER_SELECTED only while focused, and anything else sends NO_ITEMS_SELECTED carrying the object. Several
        // items: folders only send NO_ITEMS_SELECTED, otherwise MULTIPLE_ITEMS_SELECTED with the extracted items. None sends NO_ITEMS_SELECTED.
        if (selectedItems.size() == 1) {
            IdentifiedObject nativeItem = selectedItems.getIDObjectAt(0);
            if (nativeItem instanceof AbstractItem) {
                AbstractItem item = (AbstractItem)nativeItem;
                ItemDescription itemDescription = new ItemDescription(item); 
                Command command = new Command(Commands.GWITEM_SELECTED, itemDescription);
                command.setAttribute(Attributes.FOCUSED, isFocusOwner());
                getController().processCommand(command);
            } else if (nativeItem instanceof AbstractFolder) {
                Command clearCommand = new Command(Commands.NO_ITEMS_SELECTED);
                getController().processCommand(clearCommand);
                if (isFocusOwner()) {
                    Command selectCommand = new Command(Commands.FOLDER_SELECTED, nativeItem);
                    selectCommand.setAttribute(Attributes.FOCUSED, Boolean.TRUE);
                    getController().processCommand(selectCommand);
                }
            } else {
                Command command = new Command(Commands.NO_ITEMS_SELECTED);
                command.setCommandObject(nativeItem);
                getController().processCommand(command);
            }
        } else if (selectedItems.size() > 1) {
            if (ItemListTableUtils.isFoldersCollection(selectedItems)){
                Command command = new Command(Commands.NO_ITEMS_SELECTED);
                getController().processCommand(command);
            } else {
                IDObjectsCollection items = ItemListTableUtils.extractItems(selectedItems);
                Command command = new Command(Commands.MULTIPLE_ITEMS_SELECTED, items);
                command.setAttribute(Attributes.FOCUSED, isFocusOwner());
                getController().processCommand(command);
            }
        } else {
            Command command = new Command(Commands.NO_ITEMS_SELECTED);
            getController().processCommand(command);
        }
    }

    /**
     * Returns table items collection originating from aggregated external
     * ItemList.
     * <p>NOTE: Not all TableItems are AbstractItems!</p>
     * 
     * @return IDObjectsCollection
     */
    protected IDObjectsCollection getSelectedItems() {
        IDObjectsCollection result = new IDObjectsCollection();
        ItemListTableModel dataModel = (ItemListTableModel)getModel();
        int[] indices = getSelectedRows();
        for (int i = 0; i < indices.length; i++) {
            // Rows may hold TableItems that are not AbstractItems, such as
            // AddToCheckListTableItem.
            result.addIDObject(dataModel.getItemAt(indices[i]));
        }
        return result;
    }

    /**
     * Selects items matching idc.
     *
     * @param idc IDObjectsCollection of table items
     * @see IDObjectsCollection
     */
    void setSelextedItems(IDObjectsCollection idc) {
        ItemListTableModel dataModel = (ItemListTableModel)getModel();
        for (int i = 0; i < idc.size(); i++) {
            int index = dataModel.getIndex((TableItem)idc.getIDObjectAt(i));
            if (index != -1) {
                // Adds to the current selection without clearing it; items not in the model are
                // skipped.
                addRowSelectionInterval(index, index);
            }
        }
        if (idc.size() == 0) {
            // This is the non-request clearSelection, so with a saved selection the saved items
            // are selected again.
            clearSelection();
        }
        drawItFocused(isFocusOwner());
    }

    /**
     * Returns the TableItem from selected row.
     *
     * @return the TableItem from selected row
     */
    protected TableItem getSelectedItem() {
        int selectedRow = getSelectedRow();
        ItemListTableModel dataModel = (ItemListTableModel)getModel();
        return dataModel.getItemAt(selectedRow);
    }
    
    /**
     * Deletes the selected items when the accelerator of the disabled
     * delete action is pressed.
     *
     * @param evt KeyEvent
     */
    private void deleteItem(KeyEvent evt) {
        // This check is needed, because it is possible that selected item is
        // AddToCheckListTableItem.
        if (!(getSelectedItem() instanceof AbstractItem)) {
            return;
        }
        ActionList actionList = getController().getActionList();
        ActionDeleteItem actionSource = (ActionDeleteItem)actionList.getAction("Delete Item");
        KeyStroke keyStroke = KeyStroke.getKeyStroke(evt.getKeyCode(), evt.getModifiers());
        // we have to duplicate this check here, because keyStroke of this action
        // is disabled itself ;)
        if (actionSource.getAppActionModel().getAccelerator().equals(keyStroke) && !actionSource.isEnabled()) {
            int rows  = getSelectedRowCount();
            if (rows == 1) {
                ItemList itemList = ((ItemListTableModel)getModel()).getItemList();
                MessageUtils.delete(itemList, (AbstractItem)getSelectedItem(), this);
            } else if (rows > 1) {
                ItemList itemList = ((ItemListTableModel)getModel()).getItemList();
                MessageUtils.delete(getSelectedItems(), itemList, this);
            }
        }
    }
    
    /**
     * Opens the selected folder or the selected items.
     */
    private void openItem() {
        IDObjectsCollection items = getSelectedItems();
        // A single folder sends command FOLDER_DOUBLE_CLICKED. Otherwise each AbstractItem that can open is opened,
        // and folders in a mixed selection are skipped.
        if (items.size() == 1 && items.getIDObjectAt(0) instanceof AbstractFolder) {
            Command command = new Command(Commands.FOLDER_DOUBLE_CLICKED, items.getIDObjectAt(0));
            getController().processCommand(command);
        } else {
            ApplicationFrame appFrame = 
                (ApplicationFrame)SwingUtilities.getWindowAncestor(this);
            for (int i = 0; i < items.size(); i++) {
                if (items.getIDObjectAt(i) instanceof AbstractItem) {
                    if (!((AbstractItem)items.getIDObjectAt(i)).canOpen()) {
                        continue;
                    }
                    ItemDescription itemDescription = new ItemDescription((AbstractItem)items.getIDObjectAt(i));
                    MessageUtils.doOpenItem(itemDescription, true, appFrame, MessageUtils.getMainFrameController(getController()));
                }
            }
        }
    }

    /**
     * Passes the focused state to the renderers of the selected rows and
     * repaints the table.
     *
     * @param focused y or n
     */
    public void drawItFocused(boolean focused) {
        int[] indices = getSelectedRows();
        int cols = getColumnCount();
        for (int i = 0; i < indices.length; i++) {
            int ind = indices[i];
            for (int j = 0; j < cols; j++) {
                TableCellRenderer cellRenderer = getCellRenderer(ind, j);
                if (cellRenderer instanceof GWTableCellRenderer) {
                    ((GWTableCellRenderer)cellRenderer).setFocused(focused);
                    repaint();
                }
                // stop editing while a cell is edited
                if (getEditingRow() != -1) {
                    TableCellEditor cellEditor = getDefaultEditor(CheckImagesColumnPanel.class);
                    cellEditor.stopCellEditing();
                }
            }
        }
    }
    
    /**
     * Changes the table data model for this table to
     * <code>dataModel</code> and registers with it for listener
     * notifications from the new data model.
     *
     * @param dataModel new data model
     * @exception IllegalArgumentException
     *      if <code>dataModel</code> is <code>null</code>
     */
    public void setModel(TableModel dataModel) {
        // Unlike JTable.setModel, this fires no tableChanged or property change and does not
        // rebuild columns. updateModel does that follow-up work explicitly.
        if (dataModel == null) {
            throw new IllegalArgumentException("Cannot set a null TableModel");
        }
        if (this.dataModel != dataModel) {
            TableModel oldModel = this.dataModel;
            if (oldModel != null) {
                oldModel.removeTableModelListener(this);
            }
            this.dataModel = dataModel;
            dataModel.addTableModelListener(this);
        }
    }
    
    /**
     * Changes the column model for this table to
     * <code>columnModel</code> and registers for listener
     * notifications from the new column model.
     *
     * @param columnModel new column model
     * @exception IllegalArgumentException
     *      if <code>columnModel</code> is <code>null</code>
     */
    public void setColumnModel(TableColumnModel columnModel) {
        // Like setModel, no property change is fired and the header is not touched; updateModel
        // installs a matching header afterwards.
        if (columnModel == null) {
            throw new IllegalArgumentException("Cannot set a null ColumnModel");
        }
        TableColumnModel oldModel = this.columnModel;
        if (columnModel != oldModel) {
            if (oldModel != null) {
                oldModel.removeColumnModelListener(this);
            }
            this.columnModel = columnModel;
            columnModel.addColumnModelListener(this);
        }
    }

    /**
     * Sets the new model and updates UI, column model and header.
     * 
     * @param dataModel ItemListTableModel
     * @see ItemListTableModel
     */
    public void updateModel(ItemListTableModel dataModel) {
        // This is a request clear, so items of the old model are not carried over as a saved
        // selection into the new one.
        clearSelection(true);
        setModel(dataModel);
        // Must run after setModel, because it inspects the new model for a checklist dummy row.
        updateTableUI();
        setColumnModel(dataModel.getColumnsModel());
        DraggableHeader header;
        // Only checklist models accept drops; the drop target is detached for every other model.
        // Checklist folders get a DraggableHeader, and all other models a SortHeader.
        if (dataModel instanceof CheckListTableModel) {
            setDropTarget(dropTarget);
            if (dataModel.getFolder() instanceof CheckListFolder) {
                header = new DraggableHeader(dataModel.getColumnsModel(), this);
            } else {
                header = new SortHeader(dataModel.getColumnsModel(), this);
            }
        } else {
            setDropTarget(null);
            header = new SortHeader(dataModel.getColumnsModel(), this);
        }
        setTableHeader(header);
        // Puts the newly created header into the enclosing scroll pane's column header.
        configureEnclosingScrollPane();
        resizeAndRepaint();
        fireCountChanged();
    }

    /**
     * Sets the user interface for "plain" table. 
     */
    private void setPlainTableUI() {
        ExTableUI tableUI = (ExTableUI)getUI();
        // Resets any merged-row settings left over from a checklist model.
        tableUI.setRows(new ArrayList());
        tableUI.setStartFrom(0);
        tableUI.setMergedCellsCount(0);
    }

    /**
     * Sets UI for check list.
     * 
     * @param dataModel CheckListTableModel
     * @param dummyRowIndex int
     * @see CheckListTableModel
     */
    private void setCheckListUI(CheckListTableModel dataModel, int dummyRowIndex) {
        ArrayList rows = new ArrayList(1);
        rows.add(new Integer(dummyRowIndex));
        ExTableUI tableUI = (ExTableUI)getUI();
        tableUI.setRows(rows);
        tableUI.setStartFrom(1);
        // Example: 5 columns give 4 merged cells for the dummy row.
        tableUI.setMergedCellsCount(dataModel.getColumnCount() - 1);
    }
        
    /**
     * Implementation of this method injects the command into operation flow.
     * 
     * @param columnModelIndex int
     */
    public void columnSort(int columnModelIndex) {
        if (getColumnModel() instanceof ItemListColumnsModel) {
            ItemListColumnsModel colModel = (ItemListColumnsModel)getColumnModel();
            colModel.sortColumn(columnModelIndex);
        }
    }

    /**
     * Implementation of this method injects the command into operation flow.
     * 
     * @param mouseEvent MouseEvent
     * @param columnModelIndex int
     */
    public void columnShowPopUpMenu(int columnModelIndex, MouseEvent mouseEvent) {
        if (getColumnModel() instanceof ItemListColumnsModel) {
            ItemListColumnsModel colModel = (ItemListColumnsModel)getColumnModel();
            // Negative indices pass through unchanged; others are converted by the column model.
            int index = columnModelIndex < 0 ? columnModelIndex : colModel.getColumnModelIndex(columnModelIndex);
            String userGuid = ControlsUtils.getUserGuid(this.controller);
            this.headerPopupMenu.show(this.getTableHeader(), mouseEvent.getPoint(), colModel, index, userGuid);
        }
    }
    
    /**
     * Implementation of this method injects the command into operation flow.
     * 
     * @param columnModelIndex int
     */
    public void columnBeginDrag(int columnModelIndex) {
        if (getColumnModel() instanceof ItemListColumnsModel) {        
            ItemListColumnsModel colModel = (ItemListColumnsModel)getColumnModel();
            colModel.headerBeginDrag();
        }
    }
    
    /**
     * Implementation of this method injects the command into operation flow.
     * 
     * @param columnModelIndex int
     */
    public void columnEndDrag(int columnModelIndex) {
        if (getColumnModel() instanceof ItemListColumnsModel) {        
            ItemListColumnsModel colModel = (ItemListColumnsModel)getColumnModel();
            colModel.headerEndDrag();
        }
    }
    
    /**
     * Should be called from controller to place table into proper state.
     * 
     * @param newFolder AbstractFolder
     */
    public void handleColumnsStructureChanged(AbstractFolder newFolder) {
        ItemListTableModel dataModel = (ItemListTableModel)getModel();
        dataModel.updateColumns();
        // View mode 7 switches to a fresh CheckListTableModel. Any other mode keeps the current
        // model, whose columns were just updated.
        if (newFolder.getFolderDisplaySettings().getViewMode() == 7) {
            updateModel(new CheckListTableModel(newFolder, getController()));
        } else {
            updateModel(dataModel);
        }
    }

    /**
     * Should be called from controller to place table into proper state.
     * 
     * @param newFolder AbstractFolder
     */
    public void handleColumnsSortChanged(AbstractFolder newFolder) {
        ItemListTableModel dataModel = (ItemListTableModel)getModel();
        ItemListColumnsModel colModel = (ItemListColumnsModel)getColumnModel();
        // Sort changes for another folder, or when the model has no folder, are ignored.
        if (dataModel.getFolder() == null || !dataModel.getFolder().equals(newFolder)) {
            return;
        }
        dataModel.sort();
        colModel.setSortHeader();
        getTableHeader().repaint();
    }

    /**
     * When work with filter is performed, it is enough to change it in the 
     * itemList by simple set method.
     * 
     * @param newFilter Filter
     */
    public void setFilter(Filter newFilter) {
        ((ItemListTableModel)getModel()).setFilter(newFilter);
    }

    /**
     * Changes selection model.
     * 
     * @param rowIndex int
     * @param columnIndex int
     * @param toggle boolean
     * @param extend boolean
     */
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
        // The default keeps valueIsAdjusting true. Keyboard moves therefore restart the timer
        // instead of firing, so a fast series of moves sends a single selection command after the
        // delay.
        changeSelection(rowIndex, columnIndex, toggle, extend, true);
    }

    /**
     * Changes selection model and adjustment flag.
     * 
     * @param rowIndex int
     * @param columnIndex int
     * @param toggle boolean
     * @param extend boolean
     * @param adjustment boolean
     */
    public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend, boolean adjustment) {
        boolean selected = isRowSelected(rowIndex);
        changeSelectionModel(rowIndex, toggle, extend, selected, adjustment);
        if (getAutoscrolls()) {
            Rectangle r = getCellRect(rowIndex, columnIndex, false);
            if (r != null) {
                scrollRectToVisible(r);
            }
        }
    }

    /**
     * Scrolls to visible the rect related to row and column index.
     * 
     * @param rowIndex int
     * @param columnIndex int
     */
    public void scrollToRect(int rowIndex, int columnIndex) {
        Rectangle r = getCellRect(rowIndex, columnIndex, false);
        if (r != null) {
            // Widens the target to one row above (unless at the top) and three rows tall, so
            // neighbouring rows stay visible. Example: height 18, y 90 gives y 72, height 54.
            if (r.y > 0) {
                r.setLocation(r.x, r.y - r.height);
            }
            r.setSize(r.width, 3 * r.height);
            scrollRectToVisible(r);
            scrollRectToVisible(r);
        }
    }    

    /**
     * Actually makes changes to selection model.
     * 
     * @param rowIndex int
     * @param isToggle boolean
     * @param isExtend boolean
     * @param isSelected boolean
     * @param adjustment boolean
     */
    private void changeSelectionModel(int rowIndex, boolean isToggle, boolean isExtend, 
            boolean isSelected, boolean adjustment) {
        ItemListTableSelectionModel selModel = (ItemListTableSelectionModel)getSelectionModel();
        // Set before the change, so the resulting selection event carries this flag into select().
        selModel.setValueIsAdjusting(adjustment);
        // Extend with toggle moves the anchor, extend alone moves the lead (range from the
        // anchor), toggle alone flips one row, and neither replaces the selection with this row.
        if (isExtend) {
            if (isToggle) {
                selModel.setAnchorSelectionIndex(rowIndex);
            } else {
                selModel.setLeadSelectionIndex(rowIndex);
            }
        } else {
            if (isToggle) {
                if (isSelected) {
                    selModel.removeSelectionInterval(rowIndex, rowIndex);
                } else {
                    selModel.addSelectionInterval(rowIndex, rowIndex);
                }
            } else {
                selModel.setSelectionInterval(rowIndex, rowIndex);
            }
        }
    }

    /**
     * Selects item represented by pasesd TableItem. Does not destroy 'active'
     * selection, and sends proper command to UI.
     * 
     * @param item TableItem
     */
    public void selectTableItem(TableItem item) {
        ItemListTableModel dataModel = (ItemListTableModel)getModel();
        int index = dataModel.getIndex(item);
        if (index != -1) {
            // Adjustment false makes the selection command fire immediately.
            changeSelection(index, 0, false, false, false);
            scrollToRect(index, 0);
            drawItFocused(isFocusOwner());
        }
    }

    /**
     * Restarts the refresh timer while the selection is adjusting, otherwise
     * fires it at once.
     * 
     * @param adjust boolean
     */
    private void select(boolean adjust) {
        // The timer is null while the JTable constructor runs, because field initializers only run
        // after super() returns, and that constructor can already deliver selection events. Do not
        // remove this check.
        if (timer == null) {
            return;
        }
        // Adjusting events push the single-shot timer out again. A final event fires the command
        // immediately.
        if(adjust) {
            timer.restart();
        } else {
            timer.flash();
        }
    }
    
    /**
     * Checks passed row if it is in current selection.
     * 
     * @param row int
     * @return boolean
     */
    private boolean inSelection(int row) {
        int[] selection = getSelectedRows();
        for (int i = 0; i < selection.length; i++) {
            if (row == selection[i]) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Insets are measured from the table bounds, so the scroll zone lies row_height inside the
     * visible edges. Example: visible y 100, height 300, table height 1000, row_height 18 gives
     * top 118 and bottom 618.
     */
    public Insets getAutoscrollInsets(){
        Insets insets = new Insets(0,0,0,0);

        Rectangle r = getVisibleRect();
        if (r != null) {
            // Gray zone consists of row_height pixels.
            insets.top = (int)r.getY() + row_height;
            insets.left = (int)r.getX() + row_height;
            insets.bottom = getHeight() - ((int)r.getY() + (int)r.getHeight()) + row_height;
            insets.right = getWidth() - ((int)r.getX() + (int)r.getWidth()) + row_height;
        }
        return insets;
    }
     
    public void autoscroll(Point cursorLocation) {
        UIUtils.scrollComponent(cursorLocation, this, row_height);
        if (getModel() instanceof CheckListTableModel && paintArrow) {
            repaintArrow(cursorLocation);
        }
    }
    
    /**
     * Repaints checklist arrow.
     * @param position Point
     */
    private void repaintArrow(Point position) {
        // The arrow snaps to the top of the row under the cursor, or to the next row boundary in
        // the lower half. Example: row_height 18, row top 36, cursor y 46 > 45 puts the arrow at
        // 54. Both the old and new areas are repainted.
        int oldRow = -1;
        int newRow = rowAtPoint(position);
        if (arrowLocation != null) {
            oldRow = rowAtPoint(arrowLocation);
        }
        arrowLocation = getCellRect(newRow, 0 ,true).getLocation();
        if (position.y > arrowLocation.y + row_height / 2) {
            arrowLocation.y += row_height;
        }
        repaint(getArrowRectForIndex(oldRow));
        repaint(getArrowRectForIndex(newRow));
    }

    /**
     * Returns rectangle to repaint arrow.
     * 
     * @param rowIndex int
     * @return Rectangle
     */
    private Rectangle getArrowRectForIndex(int rowIndex) {
        // The arrow is centred on a row boundary, so the rectangle is grown by the icon height
        // above and below to cover its overhang.
        Rectangle r = getCellRect(rowIndex, 0, true);
        int height = ImageResources.ICON_CHECKLIST_ARROW.getImage().getHeight(this);
        r.y -= height;
        r.height += 2 * height;
        return r;
    }
    
    /**
     * Returns selected indices in itemlist.
     * 
     * @return int[]
     */
    public int[] getSelectedIndicesInItemList() {
        IDObjectsCollection idClt = getSelectedItems();
        int[] result = new int[idClt.size()];
        for (int i = 0; i < idClt.size(); i++) {
            TableItem item = (TableItem)idClt.getIDObjectAt(i);
            ItemListTableModel dataModel = (ItemListTableModel)getModel();
            // These are indices in the ItemList, not table rows.
            result[i] = dataModel.getItemList().indexOf(item.getNativeObject());
        }
        return result;
    }
    
    /**
     * Tests if mouse is under checklist row.
     * 
     * @param position Point
     * @return boolean
     */
    private boolean isUnderChecklistItem(Point position) {
        int index = rowAtPoint(position);
        ItemListTableModel dataModel = (ItemListTableModel)getModel();
        TableItem item = dataModel.getItemAt(index);
        if (item instanceof AddToCheckListTableItem) {
            return true;
        }
        if (item instanceof AbstractItem) {
            return ((AbstractItem)item).isInChecklist();
        }
        return false;
    }

    private static class ILDTListener extends DropTargetAdapter {
        private final ItemListTable table;

        private ILDTListener(ItemListTable table) {
            this.table = table;
        }

        /**
         * Every drag is accepted over a checklist model and rejected otherwise. The arrow is shown
         * only for a single item dragged by the current user over a checklist row, and paintArrow
         * is reset on every move.
         */
        public void dragOver(DropTargetDragEvent tde) {
            // check if user who has dragged is the same as dropper
            String dropperUser = ControlsUtils.getUserGuid(table.getController());
            Point position = tde.getLocation();
            boolean tmp = table.isUnderChecklistItem(position);
            boolean isSingleItem = 
                tde.getCurrentDataFlavorsAsList().contains(GWFlavors.singleItem);
            boolean isCurrentUser = dropperUser.equals(GWFlavors.singleItem.getUserGuid());
            table.paintArrow = false;
            if (!(table.getModel() instanceof CheckListTableModel)) {
                tde.rejectDrag();
            } else {
                tde.acceptDrag(tde.getSourceActions());
                if (isSingleItem && isCurrentUser && table.isUnderChecklistItem(position)) {
                    table.paintArrow = true;
                }
            }
            table.repaintArrow(tde.getLocation());
        }

        public void drop(DropTargetDropEvent tde) {
            // The arrow is cleared first so it never stays on screen after a drop.
            table.arrowLocation = null;
            table.repaint();
            // Only local transfers offering itemsFlavor are handled; the indices themselves are
            // read with the singleItem flavor.
            if (tde.isLocalTransfer() &&
                    tde.getCurrentDataFlavorsAsList().contains(GWFlavors.itemsFlavor)) {
                acceptItemList(tde);
            } else {
                tde.rejectDrop();
            }
        }

        private void acceptItemList(DropTargetDropEvent tde) {
            try {
                tde.acceptDrop(tde.getDropAction());
                int[] indices = 
                    (int[])tde.getTransferable().getTransferData(GWFlavors.singleItem);
                // Only the first transferred index is moved. Example: from 2, dropped in the lower
                // half of row 5, gives to 6. Since to > from, it becomes 5, because removing row 2
                // shifts the later rows up by one.
                int from = indices[0];
                int to = table.rowAtPoint(tde.getLocation());
                Point target = table.getCellRect(to, 0, true).getLocation();
                if (tde.getLocation().y > target.y + table.row_height / 2){
                    to++;
                }
                if (to > from) {
                    to--;
                }
                ItemList itemList = ((ItemListTableModel)table.getModel()).getItemList();
                // Dropping onto a non-checklist row takes the item out of the checklist instead of
                // moving it.
                if (table.isUnderChecklistItem(tde.getLocation())) {
                    itemList.checklistMoveTo(from, to);
                } else {
                    ((Message)itemList.getItemAt(from)).showInChecklist(false);
                }
                tde.dropComplete(true);

            } catch (Exception ex) {
                logger.error(ex);
                logger.debug(ex, ex);
                tde.dropComplete(false);
            }
        }

        public void dragExit(DropTargetEvent dte) {
            table.arrowLocation = null;
            table.repaint();
        }

    }

    public static class ItemListTableUI extends ExTableUI {
        private final ItemListTable table;

        public ItemListTableUI(ItemListTable table) {
            this.table = table;
        }

        public ItemListTableUI(ItemListTable table, int changedFrom, int changedTo, 
                List changedRows) {
            super(changedFrom, changedTo, changedRows);
            this.table = table;
        }

        /**
         * These factories replace the default table listeners. They run from setUI in initUI,
         * after `table` is assigned.
         */
        protected MouseInputListener createMouseInputListener() {
            return table.new ILTMouseInputHandler();
        }

        protected FocusListener createFocusListener() {
            return table.new ILTFocusListener();
        }

        protected KeyListener createKeyListener() {
            return new ILTKeyListener(table);
        }
    }

    private class ILTMouseInputHandler implements MouseInputListener {
        private Component dispatchComponent;
        private boolean inSelection;
        private int column;
        private int row;
        private boolean isPopupTrigger;

        public void mouseClicked(MouseEvent evt) {
            if (OS.isDoubleClick(evt)) {
                openItem();
            }
        }

        /**
         * A press on a row that is already selected leaves the selection alone, so a drag started
         * there carries the whole selection. The click is applied on release in mouseReleased.
         */
        public void mousePressed(MouseEvent evt) {
            if (evt.isConsumed()) {
                return;
            }
            isPopupTrigger = evt.isPopupTrigger();
            adjustFocusAndSelection(evt);
            doPopup(evt);
        }

        public void mouseReleased(MouseEvent evt) {
            if (evt.isConsumed()) {
                return;
            }
            dispatchComponent = null;
            // Some platforms report the popup trigger on press and others on release. OR-ing keeps
            // the flag set across both events, so a popup click never also changes the selection
            // on release.
            isPopupTrigger = isPopupTrigger | evt.isPopupTrigger();
            if (inSelection && !isPopupTrigger) {
                changeSelection(row, column, isToggleDown(evt), evt.isShiftDown(), false);
                inSelection = false;
            }
            doPopup(evt);
        }

        private void doPopup(MouseEvent evt) {
            if (!evt.isPopupTrigger()) {
                return;
            }

            // This reads `selected`, not the table rows. A press changes the selection with
            // adjustment false, which flashes the timer synchronously, so `selected` is already up
            // to date when the popup is built.
            if (ItemListTableUtils.isItemsCollection(selected)) {
                AbstractItem message = (AbstractItem)selected.getIDObjectAt(0);
                // The folder comes from the first item's view folder, so a multi-item menu uses
                // that folder's type.
                int viewFolderID = message.getNativeItem().getViewFolder().getId();
                String userGuid = ControlsUtils.getUserGuid(controller);
                AbstractFolder folder = FoldersCache.getFolder(String.valueOf(viewFolderID), userGuid);
                JPopupMenu menu = null;
                if (selected.size() > 1) {
                    menu = GWItemPopupMenu.createMultipleItemsPopupMenu(
                            folder.getType(),
                            getController().getActionList(),
                            ((ItemListTableModel)getModel()).getItemList(),
                            getSelectedIndicesInItemList());
                } else {
                    int cmi = columnAtPoint(evt.getPoint());
                    String columnName = getColumnName(cmi);
                    menu = GWItemPopupMenu.createGWItemPopupMenu(
                            folder.getType(),
                            message,
                            columnName,
                            getController().getActionList());
                }
                menu.show(evt.getComponent(),evt.getX(),evt.getY());
            } else if (ItemListTableUtils.isFoldersCollection(selected)) {
                AbstractFolder folder = (AbstractFolder)selected.getIDObjectAt(0);
                ActionList a = getController().getActionList();
                // The folder menu is shown only for a single folder and an
                // ApplicationFrameActionList.
                if (a instanceof ApplicationFrameActionList && selected.size()==1) {
                    JPopupMenu menu = FolderPopupMenu.createFolderPopupMenu(
                        folder,
                        (ApplicationFrameActionList)a);
                    menu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }
        }

        private void setDispatchComponent(MouseEvent evt) {
            ItemListTable itemTable = ItemListTable.this;
            Component editorComponent = itemTable.getEditorComponent();
            Point p = SwingUtilities.convertPoint(
                itemTable, evt.getPoint(), editorComponent);
            dispatchComponent = SwingUtilities.getDeepestComponentAt(
                editorComponent, p.x, p.y);
        }

        /**
         * Forwards the event to the deepest editor component, but only while editing and after
         * setDispatchComponent.
         */
        private boolean repostEvent(MouseEvent evt) {
            ItemListTable itemTable = ItemListTable.this;
            if (dispatchComponent == null || !itemTable.isEditing()) {
                return false;
            }
            MouseEvent e = SwingUtilities.convertMouseEvent(
                itemTable, evt, dispatchComponent);
            dispatchComponent.dispatchEvent(e);
            return true;
        }

        public void mouseEntered(MouseEvent evt) {
        }

        public void mouseExited(MouseEvent evt) {
        }

        public void mouseMoved(MouseEvent evt) {
        }

        public void mouseDragged(MouseEvent evt) {
        }

        private void adjustFocusAndSelection(MouseEvent evt) {
            ItemListTable itemTable = ItemListTable.this;
            Point point = evt.getPoint();
            row = itemTable.rowAtPoint(point);
            column = itemTable.columnAtPoint(point);
            if (column == -1 || row == -1) {
                return;
            }

            // Starting the edit first lets the press be reposted to the editor component, so the
            // click that opens the editor also reaches it.
            boolean editing = itemTable.editCellAt(row, column, evt);
            if(editing) {
                setDispatchComponent(evt);
                repostEvent(evt);
            }
            if (!itemTable.isFocusOwner()) {
                itemTable.requestFocus();
            }
            CellEditor cellEditor = itemTable.getCellEditor();
            // Selection changes only when there is no editor or the editor allows it.
            if(cellEditor == null || cellEditor.shouldSelectCell(evt)) {
                inSelection = itemTable.inSelection(row);
                if(!inSelection) {
                    itemTable.changeSelection(row, column, isToggleDown(evt), evt.isShiftDown(), false);
                }
            }
        }

        // On Mac OS toggling uses Meta with the left button, elsewhere Control.
        private boolean isToggleDown(MouseEvent evt) {
            return OS.isMacOS() ? (evt.isMetaDown() && SwingUtilities.isLeftMouseButton(evt)) : 
                                 evt.isControlDown();
        }
    }

    private static class ILTKeyListener extends KeyAdapter {
        private final ItemListTable table;

        private ILTKeyListener(ItemListTable table) {
            this.table = table;
        }

        public void keyPressed(KeyEvent e) {
            // Delete is checked on every key. Enter opens only without modifiers.
            table.deleteItem(e);
            switch (e.getKeyCode()) {
                case KeyEvent.VK_ENTER:
                    if (e.getModifiers() == 0) {
                        table.openItem();
                    }
                    break;
            }
        }
    }

    /**
     * Action of the refresh timer.
     */
    private class RefreshTimerAction implements ActionListener {
        /**
         * Called after timeout expiration.
         * 
         * @param evt ActionEvent
         */
        public void actionPerformed(ActionEvent evt) {
            fireSelectionCommand();
        }
    }

    /**
     * This class implements the timer blocking fast series of similar actions.
     */
    private static class RefreshTimer extends Timer {
        private final ItemListTable table;

        public RefreshTimer(ItemListTable table, int delay, RefreshTimerAction action) {
            super(delay, action);
            this.table = table;
            // Single shot: each restart delays the one firing, which coalesces bursts of selection
            // changes.
            setRepeats(false);
        }

        /**
         * Stops timer and fires the action at once.
         */
        public void flash() {
            // fireActionPerformed runs the action synchronously on the caller's thread, so
            // `selected` is updated before this returns.
            stop();
            fireActionPerformed(new ActionEvent(this, 0, 
                    null, System.currentTimeMillis(), 0));
        }
    }

    private class ILTFocusListener implements FocusListener {
        public void focusLost(FocusEvent evt) {
            // A null permanent focus owner means focus left for no component, and command EDITABLE_COMPONENT_SELECTED is
            // sent with null.
            if (FocusManager.getCurrentManager().getPermanentFocusOwner() == null) {
                getController().processCommand(new Command(Commands.EDITABLE_COMPONENT_SELECTED, null));
            }
            drawItFocused(false);
        }
    
        public void focusGained(FocusEvent evt) {
            // Regaining focus republishes the current selection and registers this table with
            // command EDITABLE_COMPONENT_SELECTED.
            IDObjectsCollection items = getSelectedItems();
            updateFocusAndSelection(items);
            drawItFocused(true);
            getController().processCommand(new Command(Commands.EDITABLE_COMPONENT_SELECTED, ItemListTable.this));
        }
    }

    private static class ILTDragSourceListener extends DragSourceAdapter {
        private int userAction;
        private final ItemListTable table;

        private ILTDragSourceListener(ItemListTable table) {
            this.table = table;
        }

        /**
         * The cursor follows the current user action, and dragExit switches it to the matching
         * no-drop cursor.
         */
        public void dragOver(DragSourceDragEvent evt) {
            userAction = evt.getUserAction();
            if (userAction == DnDConstants.ACTION_COPY) {
                evt.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
            } else if (userAction == DnDConstants.ACTION_MOVE) {
                evt.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
            }            
        }

        public void dropActionChanged(DragSourceDragEvent evt) {
            userAction = evt.getUserAction();
        }

        public void dragExit(DragSourceEvent evt) {
            if (userAction == DnDConstants.ACTION_COPY) {
                evt.getDragSourceContext().setCursor(DragSource.DefaultCopyNoDrop);
            } else if (userAction == DnDConstants.ACTION_MOVE) {
                evt.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
            }
        }

        public void dragEnter(DragSourceDragEvent dsde) {
            super.dragEnter(dsde);
        }

        public void dragDropEnd(DragSourceDropEvent evt) {
            DragManager.getInstance().setItem(null);
        }
    }

    private class ILTDragGestureListener implements DragGestureListener {
        public void dragGestureRecognized(DragGestureEvent evt) {            
            // Middle-button gestures never start a drag.
            if(evt.getTriggerEvent() instanceof MouseEvent && 
              ((MouseEvent)evt.getTriggerEvent()).getButton() == MouseEvent.BUTTON2){
                return;
            }
            if ((evt.getDragAction() & DnDConstants.ACTION_COPY_OR_MOVE) > 0) {
                int[] indices = getSelectedIndicesInItemList();
                ItemListTableModel dataModel = (ItemListTableModel)getModel();
                ImageIcon icon = ControlsUtils.getImageForTableItem(getSelectedItem());
                // A drag starts only when the model allows deleting every dragged item.
                if (dataModel.canDeleteItemsAt(indices)) {
                    // Items dragged from a "Documents" model are flagged for the transferable.
                    boolean isToStore = 
                        "Documents".equals(dataModel.getType());
                    if (indices.length == 1) {
                        TableItem item = getSelectedItem();
                        // Only a single calendar item is registered with DragManager; dragDropEnd
                        // clears it again.
                        if (item instanceof AbstractCalendarItem) {
                            AbstractCalendarItem calendarItem = 
                                (AbstractCalendarItem)item;
                            DragManager.getInstance().setItem(calendarItem);
                        }
                    }
                    String userGuid = ControlsUtils.getUserGuid(getController());
                    evt.startDrag( DragSource.DefaultMoveNoDrop,
                            icon.getImage(),
                            new Point(8, 8),
                            new TransferableWrapper(dataModel, indices, isToStore, userGuid),
                            new ILTDragSourceListener(ItemListTable.this));

                }
            }
        }
    }
}
