package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.engine.DisplayColumnInfo;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColumnsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfo;
import com.novell.gw.jclient.bl.eng_impl.utils.ColumnInfos;
import com.novell.gw.jclient.bl.eng_impl.utils.SortOrder;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/***
 * This is the implementation of the item list table header popup menu which is
 * activated when the user right-clicks on the table header. The popup menu
 * contains these menu items: sort ascending, sort descending, delete column,
 * quick add columns and more columns.
 */
public class HeaderPopupMenu extends JPopupMenu {
    private static Logger logger = Logger.getLogger(HeaderPopupMenu.class);

    // field IDs offered for quick add in item folders
    private static final int[] DEFAULT_ITEMS_COLUMNS = { 44, 34, 220, 21, 61, 885, 88, 27, 35, 116, 97 };

    // field IDs offered for quick add in contacts folders
    private static final int[] DEFAULT_CONTACTS_COLUMNS = { 422, 816, 50, 278, 279, 429, 88, 38, 355, 31 };

    // ascending and descending applies only for this item
    private JMenuItem miSortAscending = OS.createMenuItemForAction(new ChangeSortingMenuItemAction(this,
            StringResources.ASCENDING), true);
    private JMenuItem miSortDescending = OS.createMenuItemForAction(new ChangeSortingMenuItemAction(this,
            StringResources.DESCENDING), true);

    // delete column // applies only for this item
    private JMenuItem miDeleteColumn = OS.createMenuItemForAction(new DeleteColumnMenuItemAction(this,
            StringResources.DELETE));
    // more colmns
    private JMenuItem miMoreColumns = OS.createMenuItemForAction(new MoreColumnsMenuItemAction(this,
            StringResources.MORE_COLUMNS));

    private ItemListColumnsModel itemListModel;

    /**
     * A negative value means no column was hit. Only the quick-add and more-columns items then
     * appear.
     */
    private int selectedColumnModelIndex;

    // prepared from real columns
    private ColumnInfos allColumnInfos;
    // prepared with the field IDs goes to Quick Add submenu
    private int[] quickColumnsFildIDs;

    // <init>
    /***
     * Default constructor - the menu items are created by the field
     * initializers <br>
     */
    public HeaderPopupMenu() {
    }

    // <accessors>
    public ItemListColumnsModel getItemListModel() {
        return itemListModel;
    }

    public int getSelectedColumnModelIndex() {
        return selectedColumnModelIndex;
    }

    // </accessors>

    /***
     * Shows the popup menu at the specified location, for the specified invoker,
     * sets the selected column and column model for operations that can be
     * performed with columns.
     * 
     * @param invoker
     *            - the component of which context menu
     * @param location
     *            - the location where to open menu
     * @param model
     *            - column model
     * @param selectedIndex
     *            - the selected column model index
     * @param xgroupwiseId
     *            - the id used to look up the command manager
     */
    public void show(Component invoker, Point location, ItemListColumnsModel model, int selectedIndex,
            String xgroupwiseId) {
        // The model and index are stored first because initAllColumnsInfo, rebuildMenu and the
        // actions all read them.
        itemListModel = model;
        selectedColumnModelIndex = selectedIndex;
        // model must not be null, since initAllColumnsInfo calls getFolder on it before
        // rebuildMenu's null check.
        initAllColumnsInfo(xgroupwiseId);

        rebuildMenu();

        // show the menu
        setLocation(location);
        show(invoker, location.x, location.y);
    }

    // <utils>

    private void initAllColumnsInfo(String xgroupiseId) {

        AbstractFolder folder = getItemListModel().getFolder();
        // A null folder is treated as an item folder.
        boolean isContacts = (folder == null ? false : "Contacts".equals(folder.getType()));
        DisplayColumnInfo[] fildIDs = GWCommandManager.getInstance(xgroupiseId).getCurrentDataStore()
                .getDisplayColumnFields(isContacts);

        allColumnInfos = new ColumnInfos(fildIDs);
        // The static arrays are shared, not copied, and nothing here modifies them.
        quickColumnsFildIDs = isContacts ? DEFAULT_CONTACTS_COLUMNS : DEFAULT_ITEMS_COLUMNS;
    }

    private ColumnInfos getColumnInfos() {
        return itemListModel != null ? itemListModel.getColumnInfos() : null;
    }

    private ColumnInfos getAllColumnInfos() {
        return allColumnInfos;
    }

    private int[] getQuickColumnsFildIDs() {
        return quickColumnsFildIDs;
    }

    private void rebuildMenu() {
        // The menu is rebuilt on every show so its items reflect the current columns and sort
        // state.
        removeAll();
        if (getItemListModel() != null) {
            // selection implies control, if there is a selection, than menu
            // items appear
            if (getSelectedColumnModelIndex() >= 0) {
                // Marks the selected column's current sort direction on the two sort items.
                selectSortingMenuItems();

                add(miSortAscending);
                add(miSortDescending);
                addSeparator();
                add(miDeleteColumn);
                addSeparator();
            }

            if (getQuickColumnsFildIDs().length > 0) {
                // add separate items to quick add columns
                for (int i = 0; i < getQuickColumnsFildIDs().length; i++) {
                    int fieldID = getQuickColumnsFildIDs()[i];
                    boolean inColumns = (getColumnInfos().getColumnInfo(fieldID) != null);

                    ColumnInfo ci = getAllColumnInfos().getColumnInfo(fieldID);
                    // if selected column does not exists and it is not null in
                    // all columns than add a separate item
                    if (!inColumns && ci != null) {
                        add(new JMenuItem(new QuickAddColumnMenuItemAction(this, ci)));
                    }
                }

                // The separator is added even when no quick-add item qualified.
                addSeparator();
            }

            add(miMoreColumns);
        }
    }

    private void selectSortingMenuItems() {
        // The selected index is a model index into the column infos.
        ColumnInfo ci = getColumnInfos().getColumnInfoAt(getSelectedColumnModelIndex());
        miSortAscending.setSelected(ci.isSortedAscending());
        miSortDescending.setSelected(ci.isSortedDescending());
    }

    private void saveChangedColumnInfos(ColumnInfos changed) {
        AbstractFolder folder = getItemListModel().getFolder();
        if (folder != null) {
            // The columns are stored on the folder before both global commands are issued. With no
            // folder, nothing is sent, and in-place edits stay only in the model's ColumnInfos.
            folder.getFolderDisplaySettings().setColumnInfos(changed);
            GWClient.getApplication().processCommand(
                    new GlobalCommand(Commands.COLUMN_STRUCTURE_CHANGED, folder));
            GWClient.getApplication().processCommand(new GlobalCommand(Commands.COLUMN_SORT_CHANGED, folder));
        }
    }

    // </utils>

    // <internal_classes>

    /***
     * The action class to change the column sorting order.
     * 
     */
    private static class ChangeSortingMenuItemAction extends AbstractAction {
        private final HeaderPopupMenu owner;

        public ChangeSortingMenuItemAction(HeaderPopupMenu owner, String title) {
            super(title);
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
            int colIndex = owner.getSelectedColumnModelIndex();

            ColumnInfo ci = owner.getColumnInfos().getColumnInfoAt(colIndex);
            // Both sort items share this class, so the event source tells which one fired.
            // Choosing the current order does nothing.
            if (owner.miSortAscending == e.getSource() && !ci.isSortedAscending()) {
                sortColumn(colIndex, SortOrder.ASCENDING);
            } else if (owner.miSortDescending == e.getSource() && !ci.isSortedDescending()) {
                sortColumn(colIndex, SortOrder.DESCENDING);
            }
        }

        private void sortColumn(int modelIndex, SortOrder order) {
            owner.getItemListModel().sortColumnByModelIndex(modelIndex, order);
            // The invoker is repainted so the header shows the new sort state.
            owner.getInvoker().repaint();
        }
    }

    /***
     * The action class to delete the selected column.
     * 
     */
    private static class DeleteColumnMenuItemAction extends AbstractAction {
        private final HeaderPopupMenu owner;

        public DeleteColumnMenuItemAction(HeaderPopupMenu owner, String title) {
            super(title);
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
            int colIndex = owner.getSelectedColumnModelIndex();
            if (colIndex >= 0) {
                // The column is removed from the live ColumnInfos, and that same object is then
                // saved.
                owner.getColumnInfos().removeColumnInfoAt(colIndex);
                owner.saveChangedColumnInfos(owner.getColumnInfos());
            }
        }
    }

    /***
     * The action class to add a single column.
     * 
     */
    private static class QuickAddColumnMenuItemAction extends AbstractAction {
        private final HeaderPopupMenu owner;
        private ColumnInfo columnInfo;

        public QuickAddColumnMenuItemAction(HeaderPopupMenu owner, ColumnInfo ci) {
            super(ci.getName());
            this.owner = owner;
            columnInfo = ci;
        }

        public void actionPerformed(ActionEvent e) {
            // The new column is appended to the end of the live list before saving.
            owner.getColumnInfos().add(columnInfo);

            owner.saveChangedColumnInfos(owner.getColumnInfos());
        }
    }

    /***
     * The action class to invoke the columns selection dialog.
     * 
     */
    private static class MoreColumnsMenuItemAction extends AbstractAction {
        private final HeaderPopupMenu owner;

        public MoreColumnsMenuItemAction(HeaderPopupMenu owner, String title1) {
            super(title1);
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {

            try {
                ColumnInfos initial = owner.getColumnInfos();
                ColumnInfos difference = ColumnInfos.getDifferenceByFieldID(owner.getAllColumnInfos(), initial);
                // The dialog edits a clone, so cancelling leaves the shown columns untouched.
                // Changes are saved only on success and when something differs.
                ColumnInfos changed = (ColumnInfos) initial.clone();
                // The invoker's window is cast to JFrame.
                ColumnsDialog cd = new ColumnsDialog((JFrame) SwingUtilities.windowForComponent(owner.getInvoker()),
                        changed, difference);
                cd.showMe();
                if (cd.isActionCompleteSuccessfully() && !initial.equals(changed)) {
                    owner.saveChangedColumnInfos(changed);
                }
            } catch (CloneNotSupportedException cne) {
                // A clone failure is only logged; nothing is saved.
                logger.error(cne, cne);
            }
        }
    }

    // </internal_classes>

}
