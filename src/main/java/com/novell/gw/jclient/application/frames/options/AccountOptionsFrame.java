/*
 * A single window that lists the mail accounts in a table and places a column of action buttons
 * beside it. getInstance creates the frame lazily under the class lock, and later calls return
 * that same frame. freeInstance clears the reference, so the next call builds a new frame. The
 * table model fetches the account array from EngineCommandManager on first use and keeps it. A
 * selection change enables the Properties button, which opens AccountPropertiesDialog for the
 * selected account. General Options opens AccountGeneralOptionsDialog. The Close button, Escape
 * and the window's close box all hide the frame rather than dispose it.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.utils.UIUtils;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.application.OrientableTable;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

public class AccountOptionsFrame extends JFrame {

    /**
     * Shared by the static nested actions, which log the name of each button pressed.
     */
    private static Logger logger = Logger.getLogger(AccountOptionsFrame.class);
    /**
     * Read and written only inside the synchronized static methods, so all access goes through the
     * class lock.
     */
    private static AccountOptionsFrame _instance;

    private JButton btnClose;
    private JButton btnAdd;
    private JButton btnRemove;
    private JButton btnProperties;
    private JButton btnDefault;
    private JButton btnOptions;
    private JButton btnFolders;
    private JTable mailTable;

    /**
     * Private so that instances come only from getInstance.
     */
    private AccountOptionsFrame() {
        setTitle(StringResources.ACCOUNT_OPTIONS);
        // Hiding instead of disposing keeps the frame usable when getInstance hands it out again.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);


        build();
    }

    public static synchronized AccountOptionsFrame getInstance() {
        if (_instance == null) {
            _instance = new AccountOptionsFrame();
        }

        return _instance;
    }

    /**
     * Only drops the reference; the existing frame is neither hidden nor disposed by this call.
     */
    public static synchronized void freeInstance() {
        _instance = null;
    }

    /**
     * buildControls must run before the default-button and Escape setup below, because it creates
     * btnClose.
     */
    private void build() {
        Container cp = getContentPane();
        cp.setComponentOrientation(UIUtils.getComponentOrientation());
        cp.setLayout(new BorderLayout());
        
        cp.add(buildAccounts(), BorderLayout.CENTER);
        cp.add(buildControls(), BorderLayout.AFTER_LINE_ENDS);

        // Enter triggers Close. Escape is bound window-wide and forwards to the Close button's own
        // action, so both keys run the same handler.
        getRootPane().setDefaultButton(btnClose);
        btnClose.registerKeyboardAction(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnClose.getAction().actionPerformed(e);
                }
            },
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW
        );

        this.pack();
        // Centring comes after pack so that it uses the final packed size.
        UIUtils.centerWindowOnScreen(this);
    }

    private JComponent buildAccounts() {
        JTabbedPane tabbedPane = new OrientableTabbedPane(SwingConstants.TOP);
        tabbedPane.setBorder(new EmptyBorder(5, 10, 10, 5));
        tabbedPane.addTab(StringResources.MAIL, buildMailPanel());

        return tabbedPane;
    }

    private JPanel buildMailPanel() {
        JPanel accountsPanel = new OrientablePanel(new BorderLayout());
        accountsPanel.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));

        mailTable = new OrientableTable();
        MailTableModel mailTableModel = new MailTableModel(this);
        mailTable.setModel(mailTableModel);
        mailTable.getTableHeader().setBorder(BorderFactory.createEmptyBorder());
        mailTable.getTableHeader().setResizingAllowed(true);
        mailTable.setShowGrid(false);
        // Only the last column absorbs resizing; all three columns start at a preferred width of
        // 100.
        mailTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        mailTable.getColumnModel().getColumn(0).setPreferredWidth(100);
        mailTable.getColumnModel().getColumn(1).setPreferredWidth(100);
        mailTable.getColumnModel().getColumn(2).setPreferredWidth(100);
        mailTable.getSelectionModel().addListSelectionListener(new MailTableSelectionListener());

        JScrollPane jsp = new OrientableScrollPane(mailTable);
        jsp.setBackground(Color.WHITE);
        jsp.setBorder(BorderFactory.createEmptyBorder());
        accountsPanel.add(jsp, BorderLayout.CENTER);

        return accountsPanel;
    }

    /**
     * Builds a single column of seven buttons in rows 0 to 6. The first button has a 5-pixel top
     * inset and the rest have 10. The last button also gets a 10-pixel bottom inset.
     */
    private JPanel buildControls() {
        JPanel result = new OrientablePanel(new GridBagLayout());
        result.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));

        GridBagConstraints gbc = new GridBagConstraints();
        
        Insets indent = new Insets(5, 10, 0, 10);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = indent;

        btnClose = new JButton(new ButtonCloseAction(this));
        result.add(btnClose, gbc);

        btnAdd = new JButton(new ButtonAddAction(this));
        btnAdd.setEnabled(false);
        
        gbc.gridy = 1;
        gbc.insets = new Insets(10, 10, 0, 10);
        result.add(btnAdd, gbc);

        btnRemove = new JButton(new ButtonRemoveAction(this));
        btnRemove.setEnabled(false);
        gbc.gridy = 2;
        result.add(btnRemove, gbc);

        btnProperties = new JButton(new ButtonPropertiesAction(this));
        btnProperties.setEnabled(false);
        gbc.gridy = 3;
        result.add(btnProperties, gbc);

        btnDefault = new JButton(new ButtonDefaultAction(this));
        btnDefault.setEnabled(false);
        gbc.gridy = 4;
        result.add(btnDefault, gbc);

        btnOptions = new JButton(new ButtonGeneralOptionsAction(this));
        // General Options does not depend on a table selection, so it starts enabled; Properties
        // starts disabled until updateControls sees a selected row.
        btnOptions.setEnabled(true);
        gbc.gridy = 5;
        result.add(btnOptions, gbc);

        btnFolders = new JButton(new ButtonFoldersAction(this));
        btnFolders.setEnabled(false);
        gbc.gridy = 6;
        gbc.insets = new Insets(10, 10, 10, 10);
        result.add(btnFolders, gbc);

        return result;
    }

    /**
     * getSelectedRow returns -1 when nothing is selected, which disables Properties.
     */
    private void updateControls() {
        btnProperties.setEnabled(mailTable.getSelectedRow() != -1);
    }

    private static class MailTableModel extends AbstractTableModel {
        /**
         * Filled on the first getAccounts call and reused afterwards, so the table keeps that
         * first snapshot for the life of the model.
         */
        Account[] accounts;
        private final AccountOptionsFrame frame;

        private MailTableModel(AccountOptionsFrame frame) {
            this.frame = frame;
        }

        public int getRowCount() {
            return getAccounts().length;
        }

        private Account[] getAccounts() {
            if (accounts == null) {
                accounts = EngineCommandManager.getAccounts();
            }
            return accounts;
        }

        public int getColumnCount() {
            // Must match the cases in getColumnName and getValueAt; any other index yields an
            // empty string.
            return 3;
        }

        public String getColumnName(int column) {
            switch(column) {
                case 0:
                    return StringResources.MARKED_ACCOUNT;
                case 1:
                    return StringResources.ACCOUNT_TYPE;
                case 2:
                    return StringResources.INCOMING_SERVER;
            }

            return "";
        }

        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return false;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            Account account = getAccount(rowIndex);
            switch (columnIndex) {
                case 0:
                    return account.getName();
                case 1:
                    return AccountUtils.getAccountTypeString(account);
                case 2:
                    return "";
            }
            return "";
        }

        /**
         * A row outside the cached array throws ArrayIndexOutOfBoundsException.
         */
        public Account getAccount(int rowIndex) {
            return getAccounts()[rowIndex];
        }
    }

    private class MailTableSelectionListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            // Ignores the intermediate events fired while a selection is still being dragged, so
            // updateControls runs once on the final selection.
            if (!e.getValueIsAdjusting()) {
                updateControls();
            }
        }
    }

    private static class ButtonPropertiesAction extends AbstractAction {
        private final AccountOptionsFrame frame;

        public ButtonPropertiesAction(AccountOptionsFrame frame) {
            super(StringResources.PROPERTIES_C);
            this.frame = frame;
        }

        /**
         * When no row is selected the first account is used. The button itself is enabled only
         * while a row is selected.
         */
        public void actionPerformed(ActionEvent e) {
            AccountOptionsFrame frame = this.frame;
            logger.debug("Properties");
            MailTableModel model = (MailTableModel)frame.mailTable.getModel();
            int row = frame.mailTable.getSelectedRow();
            if (row == -1) {
                row = 0;
            }

            Account account = model.getAccount(row);
            AccountPropertiesDialog apd = new AccountPropertiesDialog(frame, account);
            UIUtils.centerWindow(apd, frame);
            apd.pack();
            apd.setVisible(true);
        }
    }

    static class ButtonAddAction extends AbstractAction {
        private final AccountOptionsFrame frame;

        public ButtonAddAction(AccountOptionsFrame frame) {
            super(StringResources.ADD);
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            logger.debug("Add");
        }
    }

    private static class ButtonRemoveAction extends AbstractAction {
        private final AccountOptionsFrame frame;

        public ButtonRemoveAction(AccountOptionsFrame frame) {
            super(StringResources.REMOVE);
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            logger.debug("Remove");
        }
    }

    private static class ButtonDefaultAction extends AbstractAction {
        private final AccountOptionsFrame frame;

        public ButtonDefaultAction(AccountOptionsFrame frame) {
            super(StringResources.SET_DEFAULT);
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            logger.debug("Set Default");
        }
    }

    private static class ButtonGeneralOptionsAction extends AbstractAction {
        private final AccountOptionsFrame frame;

        public ButtonGeneralOptionsAction(AccountOptionsFrame frame) {
            // The label is the two resource strings joined by a single space character.
            super(StringResources.GENERAL + ' ' + StringResources.OPTIONS);
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            logger.debug("General Options");
            AccountOptionsFrame frame = this.frame;
            // A new dialog is built on each click, so it always starts from the current account
            // settings.
            AccountGeneralOptionsDialog dlg = new AccountGeneralOptionsDialog(frame);
            UIUtils.centerWindow(dlg, frame);
            dlg.pack();
            dlg.setVisible(true);
        }
    }

    private static class ButtonFoldersAction extends AbstractAction {
        private final AccountOptionsFrame frame;

        public ButtonFoldersAction(AccountOptionsFrame frame) {
            super(StringResources.FOLDERS);
            this.frame = frame;
        }

        public void actionPerformed(ActionEvent e) {
            logger.debug("Folders");
        }
    }

    static class ButtonCloseAction extends AbstractAction {
        private final AccountOptionsFrame frame;

        public ButtonCloseAction(AccountOptionsFrame frame) {
            super(StringResources.CLOSE);
            this.frame = frame;
        }

        /**
         * Hides the frame; the singleton reference stays set, so getInstance returns this same
         * frame next time.
         */
        public void actionPerformed(ActionEvent e) {
            logger.debug("Close");
            frame.hide();
        }
    }

    /**
     * Shows the singleton frame on its own, outside the full client.
     */
    public static void main(String[] args) {
        getInstance().show();
    }
}
