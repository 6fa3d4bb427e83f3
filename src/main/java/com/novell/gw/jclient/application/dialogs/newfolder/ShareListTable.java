/*
 * Shows a folder's share list in a single-selection table backed by ShareListTableModel, which
 * owns its own FolderSharedList. Data comes in through setMVCModel or addContacts, and each then
 * selects the first row so the controller hears about it. Selection changes become commands sent
 * to a ShareListTableController, which is chained to the controller passed in. The rights-change
 * methods edit the selected entry in place and repaint the table. saveSharedList and unShareFolder
 * push the result to a folder and ask for a tree refresh.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.UserContact;
import com.novell.gw.folder.FolderAccessRights;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.application.OrientableTable;
import com.novell.gw.jclient.application.controls.addressbook.properties.AbstractShareListTableModel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * Shows a folder's share list, one row per entry. Selecting a row sends command SHARED_LIST_TABLE_SELECT_ITEM with that
 * entry to the controller.
 */
public class ShareListTable extends OrientableTable implements MVCView {

  private static Logger logger = Logger.getLogger(ShareListTable.class);

  private ShareListTableController controller;
  ShareListTableModel              model;

  //---------------------------------------------------------------------------

  public ShareListTable(MVCController cntrl) {
    controller = new ShareListTableController(this, cntrl);
    model = new ShareListTableModel(this);
    this.setModel(model);
    // Single selection keeps getSelectedRow pointing at exactly one entry, which is the entry the
    // rights-change methods edit.
    this.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // Columns stay in model order, matching the fixed column indexes used by getValueAt.
    this.getTableHeader().setReorderingAllowed(false);
    this.getSelectionModel().addListSelectionListener(new MyListSelectionListener());
    this.setShowGrid(false);
  }

  /**
   * Keeps the selection near a removed row. With 3 rows, removing row 2 leaves 2 rows, so index 2
   * is clamped to 1. An empty table gets no selection.
   */
  private void selectNearestIndex(int index)
  {
    int rc = model.getRowCount();
    if (rc == 0) return;
    if (index >= rc) index = rc-1;
    this.setRowSelectionInterval(index, index);
  }

  //---------------------------------------------------------------------------

  public void removeSelectedUser() {
    int row = this.getSelectedRow();
    if (row != -1) {
      model.removeUser(row);
      // A full data-change event makes JTable clear its selection, which is why the nearest row is
      // selected again afterwards.
      model.fireTableDataChanged();
      selectNearestIndex(row);
    }
  }

  //---------------------------------------------------------------------------

  public void setController(MVCController c) {
    // Any controller that is not a ShareListTableController is silently ignored.
    if (c instanceof ShareListTableController)
      this.controller = (ShareListTableController) c;
  }

  //---------------------------------------------------------------------------

  public MVCController getController() {
    return controller;
  }

  // ------------------------------------ MVCView implementation ----------------------------------

  public void setMVCModel(Object model) {
    if (model instanceof FolderSharedList) {

      FolderSharedList data = (FolderSharedList)model; 
      // setData appends these entries to the list the model already holds; it does not replace
      // that list.
      this.model.setData(data);
      
      if (data.getSize() > 0) {
        selectEntry(0);
      }
      
    } else
      throw new IllegalArgumentException("Incorrect MVC model was passed " + model);
  }

  public void addContacts(List contacts) {
    for (int i=0; i<contacts.size(); ++i) {
      // Each element must be an Addressable, or the cast fails partway through and earlier
      // contacts stay added.
      Addressable adr = (Addressable)contacts.get(i);
      model.addContact(adr);
    }
    
    if(this.model.getRowCount() > 0) {
      selectEntry(0);
    }
  }

  /**
   * Makes the row current and ensures one command SHARED_LIST_TABLE_SELECT_ITEM for it, whether or not it was already
   * selected.
   */
  private void selectEntry(int row) {
    if (this.getSelectedRow() == row) {
      // selection event does not arise, do it manually
      Command cmd = new Command(Commands.SHARED_LIST_TABLE_SELECT_ITEM, model.getAccessList().get(row));
      getController().processCommand(cmd);
    }
    else
      this.setRowSelectionInterval(row, row);
  }

  public Object getMVCModel() {
    return null;
  }

  //---------------------------------------------------------------------------

  protected class MyListSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent e) {
      // The anchor index is used, so the row the user last acted on is the one reported. After a
      // removal the anchor can be -1 or past the end, hence the range check.
      DefaultListSelectionModel dlsm = (DefaultListSelectionModel) e.getSource();
      int aindex = dlsm.getAnchorSelectionIndex();
      // ignore anchor indexes outside the table rows
      if (aindex >= 0 && aindex < getRowCount()) {
        Command cmd = new Command(Commands.SHARED_LIST_TABLE_SELECT_ITEM, model.getAccessList().get(aindex));
        getController().processCommand(cmd);
      }
    }
  }

  public void changeAddRights(boolean b) {
    FolderSharedList data = this.model.getAccessList();
    // A row must be selected; the entry is changed in place, so the table and getAccessList both
    // see the new rights after the repaint.
    FolderSharedEntry entry = data.get(this.getSelectedRow());
    FolderAccessRights rights = entry.getAccessRights();
    rights.setAddAccess(b);
    this.repaint();
  }

  public void changeEditRights(boolean b) {
    FolderSharedList data = this.model.getAccessList();
    FolderSharedEntry entry = data.get(this.getSelectedRow());
    FolderAccessRights rights = entry.getAccessRights();
    rights.setEditAccess(b);
    this.repaint();
  }

  public void changeDeleteRights(boolean b) {
    FolderSharedList data = this.model.getAccessList();
    FolderSharedEntry entry = data.get(this.getSelectedRow());
    FolderAccessRights rights = entry.getAccessRights();
    rights.setDeleteAccess(b);
    this.repaint();
  }
  
  /**
   * Hands the model's own list to the folder, then sends command REFRESH_TREE. A GWCommandException from
   * either step shows a warning instead of propagating.
   */
  public void saveSharedList(AbstractFolder folder) {
    try {
      folder.setSharedList(this.model.getAccessList());
      
      // If setSharedList throws, this line is skipped, so no refresh is sent for a failed save.
      this.controller.processCommand(new Command(Commands.REFRESH_TREE));
    }
    catch (GWCommandException gwe) {
      JOptionPane.showMessageDialog( this, StringResources.UNABLE_TO_SHARE_FOLDER, StringResources.ADDRESS_BOOK_ERROR, JOptionPane.WARNING_MESSAGE );
    }
  }
  
  public void unShareFolder(AbstractFolder folder) {
    try {
      // Passing null removes the folder's share list; failures are reported the same way as in
      // saveSharedList.
      folder.setSharedList(null);
      
      this.controller.processCommand(new Command(Commands.REFRESH_TREE));
    }
    catch (GWCommandException gwe) {
      JOptionPane.showMessageDialog( this, StringResources.UNABLE_TO_SHARE_FOLDER, StringResources.ADDRESS_BOOK_ERROR, JOptionPane.WARNING_MESSAGE );
    }
  }

  /**
   * Returns the model's live list, so changes made through it show in the table after a repaint or
   * data-change event.
   */
  public FolderSharedList getAccessList() {
    return this.model.getAccessList();
  }

  //---------------------------------------------------------------------------

  protected static class ShareListTableModel extends AbstractShareListTableModel {
    

    @SuppressWarnings("unchecked")
    public Vector columns;

    private FolderSharedList accessList;
    
    private final ShareListTable shareListTable;

    public ShareListTableModel(ShareListTable table) {
      super();
      this.shareListTable = table;
      
      accessList = new FolderSharedList();

      columns = new Vector();
      columns.add(StringResources.NAME);
      columns.add(StringResources.STATUS);
      columns.add(StringResources.ACCESS);
      // The fourth column has an empty title, and getValueAt returns "" for it.
      columns.add("");
    }

    protected void addContactToShareList(UserContact contact) {

      // A new contact starts with both constructor flags false; the list changes, so the table is
      // told to redraw.
      FolderAccessRights rights = new FolderAccessRights(false, false);
      FolderSharedEntry entry = new FolderSharedEntry(contact, rights);

      this.accessList.add(entry);

      this.fireTableDataChanged();
    }

    public void setData(FolderSharedList data) {
      for (int i=0; i<data.getSize(); ++i) {
        this.accessList.add(data.get(i));
      }
      this.fireTableDataChanged();
    }

    public void removeUser(int row) {
      // No event is fired here; the caller must fire one, as removeSelectedUser does.
      accessList.remove(row);
    }

    // ------------------------------ TableModel interface implementation --------------------------------
    public String getColumnName(int col) {
      return (String)columns.get(col);
    }

    public int getRowCount() {
      return accessList.getSize();
    }

    public int getColumnCount() {
      return columns.size();
    }

    @SuppressWarnings("unchecked")
    private String getUserRights(FolderSharedEntry entry) {
      FolderAccessRights userAccessRights = entry.getAccessRights();
      StringBuffer buffer = new StringBuffer();

      // Rights are listed in a fixed order: read, add, delete, edit. Read plus edit gives "Read,
      // Edit, ", and the trailing separator is trimmed below. No rights gives an empty string.
      if(userAccessRights.hasReadAccess()) {
        buffer.append(StringResources.READ);
        buffer.append(", ");
      }
      if(userAccessRights.hasAddAccess()) {
        buffer.append(StringResources.ADD);
        buffer.append(", ");
      }
      if(userAccessRights.hasDeleteAccess()) {
        buffer.append(StringResources.DELETE);
        buffer.append(", ");
      }
      if(userAccessRights.hasEditAccess()) {
        buffer.append(StringResources.EDIT);
        buffer.append(", ");
      }     
      
      if (buffer.length() > 2) {
        // remove trailing ", "
        buffer.delete(buffer.length() - 2, buffer.length());
      }

      return buffer.toString();
    }

    public Object getValueAt(int row, int col) {
      FolderSharedEntry entry = accessList.get(row);
      switch (col) {
        case 0: return entry.getName();
        case 1: return entry.getStatus();
        case 2: return getUserRights(entry);
        default:
          return "";
      }
    }

    public FolderSharedList getAccessList() {
      return this.accessList;
    }
  }
}
