/*
 * Lets the user open another user's mailbox as a proxy, chosen either through an address selector
 * or from a history table backed by UserListTableModel, whose row 0 is treated as the current
 * user. Selecting a row copies its display name into the selector and enables Remove for rows
 * after the first. OK turns the selector's text into a ProxyHistoryEntry and hands it to
 * performProxy, which either shows the user's own store or asks the engine to proxy, records the
 * entry, commits the history and notifies the controller. Picking a contact in the selector
 * proxies at once through the same method.
 */
package com.novell.gw.jclient.application.dialogs.proxy;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.novell.gw.ab.Address;
import com.novell.gw.ab.Contact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelector;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelectorCloseListener;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class ProxyDialog extends GWDialog
{
    private static Logger logger = Logger.getLogger(ProxyDialog.class);
    
    /**
     * Both buttons are created in field initializers with actions that keep a reference to this
     * dialog; the Remove action starts disabled.
     */
    JButton btnOk = new JMnemonicButton(new OkAction(this));
    JButton btnRemove = new JMnemonicButton(new RemoveAction(this));

    private AddressSelector stfUser;
    private JLabel lbUserName = new JLabel(StringResources.USER_NAME_C);

    /**
     * The model loads the engine's proxy history when it is constructed, so the table has rows
     * before buildUI preselects the first.
     */
    UserListTableModel model = new UserListTableModel();
    JTable tableUsers;

    /**
     * Set by RemoveAction so that the selection change following a deletion clears the selector
     * instead of copying a row's name into it.
     */
    private boolean selectCausedByRemove = false;

    public ProxyDialog(ApplicationFrame parent)
    {
        super(parent, true);
        tableUsers = new ExtendedGWTable(model);
        // The controller is installed before the AddressSelector is created, because the selector
        // is given getController().
        ProxyDialogController controller = new ProxyDialogController(this, parent.getController());
        setController(controller);
        stfUser = new AddressSelector(null, getController());
        stfUser.setAddressSelectorCloseListener(new 
        		AddressSelectorCloseListener(){
            public void contactSelected(Contact selectedContact){
                // Compares the contact's user name with the logged-in user's ID; the dialog stays
                // open on this path and the result of performProxy is not used.
                boolean bItsCurrentUser = 
                	selectedContact.getUserName().equals(EngineCommandManager.getUserInfo().getID());
                ProxyHistoryEntry selectedUser = new ProxyHistoryEntry(selectedContact);
                performProxy(selectedUser,bItsCurrentUser);        		
        	} 
        });

        setTitle(StringResources.PROXY);

        setDefaultButton(btnOk);
        setCancelButton(btnCancel);

        buildUI();
    }

    private void buildUI()
    {
        OrientablePanel panParams = new OrientablePanel(new GridBagLayout());

        GridBagAdapter adapter = new GridBagAdapter(panParams);
        // Three columns, with each component spanning all three, anchored at the line start and
        // not stretched.
        adapter.setColumnCount(3);
        adapter.setResizableColumn(0);
        adapter.setGridWidth(3);
        adapter.setInsets(new Insets(0, 5, 5, 5));
        adapter.setAnchor(GridBagConstraints.LINE_START);
        adapter.setFill(GridBagConstraints.NONE);

        adapter.addComponent(lbUserName);
        adapter.setGridWidth(3);
        adapter.addComponent(stfUser);

        JPanel panList = new OrientablePanel(new BorderLayout());
        panList.add(new OrientableLabel(StringResources.USERS_LIST_C), BorderLayout.NORTH);
        JScrollPane scrUsers = new ColoredScrollPane(tableUsers);
        scrUsers.setPreferredSize(new Dimension(350, 150));
        panList.add(scrUsers, BorderLayout.CENTER);

        adapter.setGridWidth(3);
        adapter.setWidthY(100);
        adapter.setInsets(new Insets(0, 5, 5, 5));
        adapter.addComponent(panList);

        panCenterPanel.add(panParams, BorderLayout.CENTER);
        // AFTER_LINE_ENDS places the button column on the trailing side, so it follows the
        // component orientation.
        panCenterPanel.add(buildButtonsPane(), BorderLayout.AFTER_LINE_ENDS);

        tableUsers.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {

            public void valueChanged(ListSelectionEvent evt)
            {
                processItemSelection();
            }
        });
        // The selection listener is added first, so this preselection fills the selector with row
        // 0's name.
        if (tableUsers.getRowCount() > 0)
        {
            tableUsers.setRowSelectionInterval(0, 0);
        }

        tableUsers.addKeyListener(new KeyAdapter()
        {
            public void keyPressed(KeyEvent evt)
            {
                // The delete key is read from the general options on every key press, so a changed
                // setting applies at once.
                int iKeyCode = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();

                // Compare with "delete" key code

                if (evt.getKeyCode() == iKeyCode)
                {
                    // Requiring a row above 0 keeps the current user's row, and an empty
                    // selection, from being removed.
                    if (tableUsers.getSelectedRow() > 0)
                        btnRemove.getAction().actionPerformed(null);
                }
                else if (evt.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    // The null event is passed straight in; OkAction does not read it.
                    btnOk.getAction().actionPerformed(null);
                }
            }
        });

        tableUsers.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                // rowAtPoint returns -1 when the release falls outside every row, and the
                // selection is then left as it is.
                int iRow = tableUsers.rowAtPoint(new Point(evt.getX(), evt
                        .getY()));
                if (iRow >= tableUsers.getRowCount())
                    iRow = tableUsers.getRowCount() - 1;
                if (iRow >= 0)
                    tableUsers.setRowSelectionInterval(iRow, iRow);
            }
        });

    }

    private void processItemSelection()
    {
        int iRow = tableUsers.getSelectedRow();
        if (iRow != -1)
        {
            // Row 0 is the current user and cannot be removed.
            btnRemove.setEnabled(iRow != 0);

            if (selectCausedByRemove)
            {
                selectCausedByRemove = false;
                stfUser.setText("");
            }
            else
            {
                stfUser.setText(model.getEntryAt(iRow).getDisplayName());
            }
        }
    }

    private JPanel buildButtonsPane()
    {
        JPanel buttonsP = new OrientablePanel(new GridBagLayout());
        GridBagAdapter adapter = new GridBagAdapter(buttonsP);
        adapter.setColumnCount(1);
        adapter.addComponent(btnOk);
        adapter.addComponent(btnCancel);
        adapter.addComponent(btnRemove);

        JPanel buttPanel = new OrientablePanel(new BorderLayout());
        // Putting the stack at NORTH keeps the buttons at the top at their preferred heights.
        buttPanel.add(buttonsP, BorderLayout.NORTH);

        return buttPanel;
    }

    private void saveChanges()
    {
        model.saveChanges();
    }

    final boolean performProxy(ProxyHistoryEntry oSelectedUser, boolean bItsCurrentUser)
    {
    	if (bItsCurrentUser)
        {
            // For the current user no engine call is made; the named action shows the user's own
            // store and the history is committed.
            getController().getActionList().performAction(
                    "Show User Store");
            saveChanges();
        }
        else
        {
            try
            {
                // The entry is added and committed only after the engine call returns, so a failed
                // proxy is not recorded; the call's result string becomes the payload of the
                // PROXY_DATA_STORE_INSTALLED command.
                String res = GWCommandManager.getInstance(
                		ControlsUtils.getUserGuid(controller)).performProxy(oSelectedUser);
                model.addEntry(oSelectedUser);
                saveChanges();
                getController().processCommand(new Command(Commands.PROXY_DATA_STORE_INSTALLED, res));
                getController().getActionList().performAction(
                        "Refresh");
            }
            catch (EngineException e)
            {
                // Only EngineException is handled here: it is shown as a warning, and returning
                // false keeps the dialog open.
                JOptionPane.showMessageDialog(this, EngineException
                        .getErrorString(e.getErrorCode()),
                        StringResources.NOVELL_GROUPWISE,
                        JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        return true;
    }

    private static class RemoveAction extends AbstractAction
    {
        private final ProxyDialog proxyDialog;

        public RemoveAction(ProxyDialog proxyDialog)
        {
            super(StringResources.REMOVE);
            // Stays disabled until processItemSelection sees a selected row other than 0.
            setEnabled(false);
            this.proxyDialog = proxyDialog;
        }

        public void actionPerformed(ActionEvent evt)
        {
            // The flag is set before removal, so any selection event the removal triggers clears
            // the selector text.
            proxyDialog.selectCausedByRemove = true;
            int iRow = proxyDialog.tableUsers.getSelectedRow();
            proxyDialog.model.removeEntryAt(iRow);
        }
    }

    private static class OkAction extends AbstractAction
    {
        private final ProxyDialog proxyDialog;

        public OkAction(ProxyDialog proxyDialog)
        {
            super(StringResources.OK);
            this.proxyDialog = proxyDialog;
        }

        public void actionPerformed(ActionEvent e)
        {
            String sDisplayName = proxyDialog.stfUser.getText().trim();

            // Empty text means no proxy: the history is committed and the dialog closes.
            if (sDisplayName.equals(""))
            {
                proxyDialog.saveChanges();
                GWDialog.disposeDialog(proxyDialog);
                return;
            }

            ProxyHistoryEntry oSelectedUser = null;
            Contact oSelectedContact = proxyDialog.stfUser.getContact();
            // Without a contact from the selector, the selected table row is used; if the text was
            // edited away from that row's name, an Address is built with the typed text as both
            // its arguments.
            if (oSelectedContact == null)
            { 
            	int row = proxyDialog.tableUsers.getSelectedRow();
                oSelectedUser = proxyDialog.model.getEntryAt(row);
                // i.e.: user might have chosen another address
                if (!oSelectedUser.getDisplayName().equals(sDisplayName))
                {
                    Address proxyAddress = new Address(sDisplayName, sDisplayName);
                    oSelectedUser = new ProxyHistoryEntry(proxyAddress);
                }
            }
            else
            {
                oSelectedUser = new ProxyHistoryEntry(oSelectedContact);
            }

            // Whatever its source, the entry counts as the current user when it matches row 0 by
            // isEqual.
            boolean bItsCurrentUser = proxyDialog.model.getEntryAt(0).isEqual(oSelectedUser);

            // The dialog closes only when performProxy returns true.
            if (proxyDialog.performProxy(oSelectedUser,bItsCurrentUser))
            {
                GWDialog.disposeDialog(proxyDialog);
            }
        }

    }

}
