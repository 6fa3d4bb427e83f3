/*
 * Presents the engine's proxy history list as a two-column table of display name and email
 * address, one row per entry. Add and remove go straight to that list and fire table events only
 * when they take effect, and saveChanges commits the list.
 */
package com.novell.gw.jclient.application.dialogs.proxy;

import com.novell.gw.ab.Addressable;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.ProxyHistoryList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import javax.swing.table.AbstractTableModel;

class UserListTableModel extends AbstractTableModel
{
    public String columns[] = { StringResources.USER_NAME,
            StringResources.ADDRESS};

    private ProxyHistoryList proxyHistoryList;

    public UserListTableModel()
    {
        super();
        // Fetched once; every read, edit and commit in this model goes to this same list.
        proxyHistoryList = EngineCommandManager.getProxyHistoryList();
    }

    public String getColumnName(int column)
    {
        return columns[column];
    }

    public int getRowCount()
    {
        return proxyHistoryList.size();
    }

    public int getColumnCount()
    {
        return columns.length;
    }

    public Object getValueAt(int rowIndex, int columnIndex)
    {

        switch (columnIndex)
        {
        case 0:
            return proxyHistoryList.get(rowIndex).getDisplayName();
        case 1:
            return proxyHistoryList.get(rowIndex).getEmailAddress();
        default:
            // Any column other than 0 or 1 shows an empty string.
            return "";
        }
    }

    public ProxyHistoryEntry getEntryAt(int row)
    {
        return proxyHistoryList.get(row);
    }

    public boolean removeEntryAt(int idx)
    {
        boolean b = proxyHistoryList.remove(idx);
        // A false result from the list leaves the table unchanged.
        if (b)
            fireTableRowsDeleted(idx, idx);
        return b;
    }

    public int addEntry(Addressable addressable)
    {
        return addEntry(new ProxyHistoryEntry(addressable));
    }

    public int addEntry(ProxyHistoryEntry entry)
    {
        int iIndex = proxyHistoryList.add(entry);
        // A result of -1 means the list did not add the entry; any other index triggers a full
        // table refresh.
        if (iIndex != -1)
            fireTableDataChanged();
        return iIndex;
    }

    public void saveChanges()
    {
        proxyHistoryList.commit();
    }
}
