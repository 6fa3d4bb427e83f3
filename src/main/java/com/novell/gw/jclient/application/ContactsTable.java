/*
 * Shows the entries of a contacts folder in an address-book table wired to the MVC controller.
 * setMVCModel swaps in the folder's item list, moves the list listener from the old list to the
 * new one, and announces the table and the folder's address book to the controller. Model changes
 * and becoming visible both send the row count to the controller, but only while the table is
 * showing. Popup clicks, the configured delete key and the default action run actions looked up by
 * name.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.addressbook.table.AbstractAddressBookTable;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.Point;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.event.TableModelEvent;

public class ContactsTable extends AbstractAddressBookTable {

    /**
     * This initializer runs after super(controller, null) returns and before the constructor body,
     * so each table builds its own menu from the controller's action list.
     */
    private JPopupMenu popupMenu = new ContactTablePopupMenu(getController().getActionList());

    public ContactsTable(MVCController controller) {
        super(controller, null);
        columnsIDs = new int[]{3, 9, 28, 29, 31, 32, 30};
        // Firing a structure change after columnsIDs is set lets the table recreate its columns
        // before setDefaultColumnSize sizes them.
        model.fireTableStructureChanged();
        setDefaultColumnSize();
        // Both press and release are passed on because platforms differ on which of the two is the
        // popup trigger.
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                doPopup(e);
            }

            public void mouseReleased(MouseEvent e) {
                doPopup(e);
            }
        });
        // The frame's count follows this table from the moment it is shown.
        addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0) {
                    fireCountChanged();
                }
            }
        });
        getTableHeader().setReorderingAllowed(false);
        getSelectionModel().addListSelectionListener(new ABSelectionListener());
        this.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                int deleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();
                if (e.getKeyCode() == deleteKey) {
                    ContactsTable.this.controller.getActionList().performAction("Remove Directory Entry");
                }
            }
        });

    }

    final void doPopup(MouseEvent event) {
        if (event.isPopupTrigger()) {
            Point point = event.getPoint();
            int row = rowAtPoint(point);

            if (row != -1) {
                int selectedRowCount = getSelectedRowCount();

                // With several rows selected, the selection is kept even if the click lands
                // outside it. With zero or one selected row, the clicked row becomes the only
                // selection.
                if (selectedRowCount <= 1) {
                    setRowSelectionInterval(row, row);
                }

                popupMenu.show(event.getComponent(), event.getX(), event.getY());
            }
        }
    }

    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        fireCountChanged();
    }

    private void fireCountChanged() {
        // While the table is hidden, the count in the frame is the shown item list's.
        if (getController() != null && isShowing()) {
            getController().processCommand(new Command(Commands.ITEM_LIST_COUNT_CHANGED, new Integer(model.getRowCount())));
        }
    }

    protected void performDefaultAction() {
        getController().getActionList().performAction("Directory Entry Details");
    }

    public void removeListeners() {
        if (addressBookItemList != null) {
            addressBookItemList.removeItemListListener(gwListDataListener);
        }
    }

    protected void addListeners() {
        if (addressBookItemList != null) {
            // Removing before adding keeps the listener from being registered twice when
            // addListeners runs again for the same list.
            addressBookItemList.removeItemListListener(gwListDataListener);
            addressBookItemList.addItemListListener(gwListDataListener);
        }
    }

    protected void update() {
        // try to keep the table's selection
        int firstSelIndex = getSelectedRow();

        super.update();

        selectNearestRow(firstSelIndex);
    }

    public void setMVCModel(Object model) {
        if (model instanceof ContactsFolder) {
            selectedDirectory = null;
            selectedDirectory = EngineCommandManager.getContactsFolderAddressBook();
            selectedEntries.clear();

            // The listener comes off the old list before addressBookItemList is replaced.
            // Otherwise the old list would keep notifying this table.
            removeListeners();

            addressBookItemList = ((ContactsFolder) model).getItemList();
            this.model.updateData(addressBookItemList);
            addListeners();

            controller.processCommand(new Command(Commands.EDITABLE_COMPONENT_SELECTED, this));
            // The folder's book is the directory that Remove Directory Entry deletes from.
            controller.processCommand(new Command(Commands.DIRECTORY_SELECTED, selectedDirectory));
        }
    }
}
