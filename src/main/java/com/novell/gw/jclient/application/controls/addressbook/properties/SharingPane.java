/*
 * Lets the owner edit who an address book is shared with and at what access level, or mark it not
 * shared. A ShareListTableModel built from the book's shared list backs the table. Users come in
 * through the search field's SearchResultListener or the address selector dialog. Table selection
 * drives the remove button and the read-only/all radio buttons, and the name field's text decides
 * which button is the dialog default. Nothing reaches the engine until the owning dialog calls
 * saveChanges. When the book is shared to the current user, the pane is read-only and saving does
 * nothing.
 */
package com.novell.gw.jclient.application.controls.addressbook.properties;

import com.syreren.components.ComponentBorder;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.AddressBookAccessRights;
import com.novell.gw.ab.AddressBookSharedList;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SharingPane extends OrientablePanel
{
    private AbstractButton rbNotShare = new OrientableRadioButton(new NotShareAction(this));
    private AbstractButton rbShare = new OrientableRadioButton(new ShareWithAction(this));
    private JButton btnAddUser = new JButton(new AddUserAction(this));
    AbstractButton btnRemoveUser = new JButton(new RemoveUserAction(this));
    private AbstractButton btnViewAddressBook = new JButton(new ViewABAction(this));
    private SearchTextField tfName = new SearchTextField();
    private AbstractButton rbReadOnly = new OrientableRadioButton(new ReadOnlyAccessAction(this));
    private AbstractButton rbAll = new OrientableRadioButton(new AllAccessAction(this));
    private ShareListTableModel model;
    private JTable tableShareList = new ExtendedGWTable();
    /**
     * These are the only components that the share and not-share radio buttons enable or disable.
     * The add and remove buttons and the access radios stay under the control of enableAddButton
     * and processUserSelection.
     */
    private Component components[] = { tfName, btnViewAddressBook, tableShareList };
    private PersonalAddressBook addressBook;
    private GWDialog parentDialog;
    /**
     * True when the book is shared to this user; it blocks every edit and makes saveChanges a
     * no-op.
     */
    private boolean readOnly;
    /**
     * This is the dialog's default button as it stood when the pane was built; enableAddButton
     * restores it once the name field is empty.
     */
    private JButton btnDefault;
	

    public SharingPane(GWDialog parent, PersonalAddressBook addressBook) {

        super(new BorderLayout());

        parentDialog = parent;
	btnDefault = parentDialog.getRootPane().getDefaultButton();
        this.addressBook = addressBook;
        readOnly = this.addressBook.getNativeAddressBook().isSharedToMe();
        model = new ShareListTableModel(this.addressBook.getSharedList());
        tableShareList.setModel(model);
        setName(StringResources.SHARING);
        setBorder(BorderFactory.createEmptyBorder(0, 15, 10, 15));
        add(buildTopPane(), BorderLayout.NORTH);
        add(buildBottomPane(), BorderLayout.CENTER);
        btnAddUser.setEnabled(false);
        btnRemoveUser.setEnabled(false);
        tableShareList.setShowGrid(false);

        // The delete key comes from the user's options and is read on every key press. The remove
        // action ignores its event, so passing null is enough.
        tableShareList.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent ke) {
                    int deleteKey = OptionManager.getInstance().getGeneralOptions().getItemDeleteKey();

                    if (ke.getKeyCode() == deleteKey && btnRemoveUser.isEnabled()) {
                        btnRemoveUser.getAction().actionPerformed(null);
                    }
                }
            });

        // doClick fires the radio button's action, unlike setSelected, so the enabled state of the
        // components array matches the stored state from the start. A null list means not shared.
        if (this.addressBook.getSharedList() == null) {
            rbNotShare.doClick();
        } else {
            rbShare.doClick();
        }

        // Set default rights radiobutton state
        tableShareList.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    processUserSelection();
                }
            });

        // Add button enabling manager
        tfName.getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    enableAddButton();
                }

                public void removeUpdate(DocumentEvent e) {
                    enableAddButton();
                }

                public void changedUpdate(DocumentEvent e) {
                    enableAddButton();
                }
            });

        // This runs after the doClick above, so ShareWithAction cannot re-enable the name field or
        // view button afterwards. The table itself stays enabled.
        if (readOnly) {
            markControlsReadOnly();
        }

        tfName.setListener(new SearchResultListener() {
                public void searchFinished(SearchEvent se) {
                    if (se.getFoundContact() != null) {
                        // The new row is added, then selected by selectLastEntry, which makes
                        // processUserSelection show its rights. Clearing the text also fires
                        // enableAddButton, which gives the default button back.
                        rbReadOnly.setSelected(true);
                        model.addContact(se.getFoundContact());
                        tfName.setText("");
                        selectLastEntry();
                    }
                }
            });
    }

    private void markControlsReadOnly() {
        rbShare.setEnabled(false);
        rbNotShare.setEnabled(false);
        btnAddUser.setEnabled(false);
        btnRemoveUser.setEnabled(false);
        btnViewAddressBook.setEnabled(false);
        tfName.setEnabled(false);
        rbReadOnly.setEnabled(false);
        rbAll.setEnabled(false);
    }

    /**
     * This keeps the buttons in step with the table selection. With no row selected, remove and
     * access are disabled and read-only is shown. With one row, both are enabled and the radios
     * show that row's rights. With three rows, remove is enabled but access is disabled, and the
     * radios show the lowest selected row, which getSelectedRow returns. setSelected fires no
     * action, so showing rights here never changes them.
     */
    private void processUserSelection() {

        boolean disabled = (tableShareList.getSelectedRowCount() == 0);
        boolean mulitpleSelection = tableShareList.getSelectedRowCount() > 1;
        btnRemoveUser.setEnabled(!disabled && !readOnly);
        setAccessButtonsEnabled(!disabled && !readOnly && !mulitpleSelection);

        if (!disabled) {
            int index = tableShareList.getSelectedRow();

            AddressBookAccessRights rights = model.getAccessList().get(index)
                                                                  .getAccessRights();

            if (rights.hasAllAccess()) {
                rbAll.setSelected(true);
            } else {
                rbReadOnly.setSelected(true);
            }
        } else {
            rbReadOnly.setSelected(true);
        }
    }

    /**
     * This requires the pane to sit inside a JDialog by the time text changes. Text that is only
     * whitespace counts as empty, so typing makes Enter press Add, and clearing the field makes
     * Enter press the original default again.
     */
    private void enableAddButton() {
        if (readOnly || tfName.getText().trim().equals("")) {
            btnAddUser.setEnabled(false);
			((JDialog)SwingUtilities.getWindowAncestor(this)).getRootPane().
				setDefaultButton(btnDefault);
        } else {
            btnAddUser.setEnabled(true);
			((JDialog)SwingUtilities.getWindowAncestor(this)).getRootPane().
				setDefaultButton(btnAddUser);
        }
    }

    protected JPanel buildTopPane() {
        ButtonGroup bg = new ButtonGroup();
        bg.add(rbNotShare);
        bg.add(rbShare);
        // This is only the start-up state; the constructor's doClick then picks the real one.
        // rbShare is not placed in this panel, because it titles the bottom pane's border.
        rbShare.setSelected(true);
        JPanel topPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.weightx = 1;
        gc.anchor = GridBagConstraints.FIRST_LINE_START;
        gc.insets = new Insets(10, 15, 0, 0);
        topPanel.add(rbNotShare, gc);

        return topPanel;
    }

    private JPanel buildBottomPane() {

        JPanel bottomPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        // Row: Name label, search address book and search fields
        gc.gridy = 0;
        gc.insets.right = 5;
        gc.anchor = GridBagConstraints.LINE_START;
        bottomPanel.add(new JLabel(StringResources.NAME_C), gc);
        gc.gridy++;
        gc.weightx = 1;
        gc.fill = GridBagConstraints.BOTH;
        bottomPanel.add(tfName, gc);
        gc.weightx = 0;
        gc.fill = GridBagConstraints.NONE;
        btnViewAddressBook.setPreferredSize(new Dimension(23, 23));
        bottomPanel.add(btnViewAddressBook, gc);

        // Add and remove user buttons stacked vertically
        JPanel buttonPanel = new OrientablePanel(new GridLayout(2, 1, 0, 5));
        buttonPanel.add(btnAddUser);
        buttonPanel.add(btnRemoveUser);

        // ---------------------------------------------------------------------
        // Create display: name field on left, buttons on right
        JPanel nameAndButtonsPanel = new OrientablePanel(new BorderLayout());
        nameAndButtonsPanel.add(bottomPanel, BorderLayout.CENTER);
        nameAndButtonsPanel.add(buttonPanel, BorderLayout.LINE_END);
        // ---------------------------------------------------------------------
        // Create Content Panel //
        bottomPanel = new OrientablePanel(new GridBagLayout());
        gc = new GridBagConstraints();

        gc.anchor = GridBagConstraints.LINE_START;
        gc.gridy = 1;
        bottomPanel.add(rbShare, gc);

        gc.gridy = 2;
        gc.weightx = 1;
        // Because gc is reused, this top inset of 5 also applies to the table row and the access
        // row below.
        gc.insets.top = 5;
        gc.fill = GridBagConstraints.HORIZONTAL;
        bottomPanel.add(nameAndButtonsPanel, gc);

        // Allow the third row to grow
        gc.gridy = 3;
        gc.weightx = 1;
        gc.weighty = 1;
        gc.fill = GridBagConstraints.BOTH;
        JScrollPane scrollPanel = new ColoredScrollPane(tableShareList);
        scrollPanel.setPreferredSize(new Dimension(350, 200));
        bottomPanel.add(scrollPanel, gc);

        // The fourth row holds the access panel without vertical growth
        JPanel accessPanel = buildAccessPanel();
        gc.weighty = 0;
        gc.gridy = 4;
        gc.fill = GridBagConstraints.HORIZONTAL;
        bottomPanel.add(accessPanel, gc);
        
        // Border around the content, titled by the share radio button
        bottomPanel.setBorder(BorderFactory.createCompoundBorder(
                new ComponentBorder(rbShare),
                BorderFactory.createEmptyBorder(0, 10, 10, 10)));

        // ---------------------------------------------------------------------
        return bottomPanel;
    }

    /**
     * The list goes to the engine as null whenever not-shared is selected or no users remain. For
     * example, share-with with zero entries saves the same as not shared.
     */
    public void saveChanges() {

        if (!readOnly) {

            AddressBookSharedList sharedList = model.getAccessList();

            if (rbNotShare.isSelected() || sharedList.getSize() == 0) {
                sharedList = null;
            }

            GWEngineUtils.shareAddressBook(addressBook, sharedList);
        }
    }

    private JPanel buildAccessPanel() {
        // Read-only is the initial choice, matching both the empty-selection state in
        // processUserSelection and the value searchFinished sets.
        rbReadOnly.setSelected(true);

        JPanel accessPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();

        ButtonGroup bg = new ButtonGroup();
        gc.gridy = 0;
        gc.weightx = 1;
        gc.anchor = GridBagConstraints.LINE_START;
        gc.insets.left = 10;
        // Both radios share row 0 with equal weight, and only the first gets the 10-pixel left
        // inset.
        accessPanel.add(rbReadOnly, gc);
        gc.insets.left = 0;
        gc.insets.right = 0;
        accessPanel.add(rbAll, gc); 
        bg.add(rbReadOnly);
        bg.add(rbAll);		 

        accessPanel.setBorder(BorderFactory.createTitledBorder(
				StringResources.ACCESS));

        return accessPanel;
    }

    private void setAccessButtonsEnabled(boolean enabled) {
        rbReadOnly.setEnabled(enabled);
        rbAll.setEnabled(enabled);
    }

    private void selectLastEntry() {
        // An empty model gives -1, and then nothing is selected.
        int lastRow = model.getRowCount() - 1;

        if (lastRow >= 0) {
            tableShareList.setRowSelectionInterval(lastRow, lastRow);
        }
    }

    // ---------------------------------------------------------------------
    //  The following inner classes implement actions for various buttons
    // ---------------------------------------------------------------------
    private static class ViewABAction extends AbstractAction {
        private final SharingPane pane;


        public ViewABAction(SharingPane p) {
            super("", ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR);
            pane = p;
        }

        /**
         * The dialog's result is checked after showMe returns, and contacts are added only on
         * success with at least one selection. Unlike the search path, no row is selected
         * afterwards.
         */
        public void actionPerformed(ActionEvent ev) {
            AddressSelectorDialog dialog = new AddressSelectorDialog(pane.parentDialog,
                    pane.parentDialog.getController());
            dialog.showMe();

            if (dialog.isActionCompleteSuccessfully() &&
                    (dialog.getSelectedContacts().size() > 0)) {
                pane.model.addContacts(dialog.getSelectedContacts());
            }
        }
    }

    private static class AllAccessAction extends AbstractAction {
        private final SharingPane pane;


        public AllAccessAction(SharingPane p) {
            super(StringResources.ALL_ACCESS);
            pane = p;
            // Both access actions start disabled; processUserSelection enables them only for a
            // single selected row, so getSelectedRow is that row.
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent ev) {
            // This changes the entry's rights in place without firing a table event, so the
            // repaint is what redraws the Access column.
            pane.model.getAccessList().get(pane.tableShareList.getSelectedRow())
                    .getAccessRights().setAccess(true);
            pane.repaint();
        }
    }

    private static class ReadOnlyAccessAction extends AbstractAction {
        private final SharingPane pane;


        /**
         * This mirrors AllAccessAction but passes false to setAccess, which the Access column
         * shows as read only.
         */
        public ReadOnlyAccessAction(SharingPane p) {
            super(StringResources.READ_ONLY);
            pane = p;
            setEnabled(false);
        }

        public void actionPerformed(ActionEvent ev) {
            pane.model.getAccessList().get(pane.tableShareList.getSelectedRow())
                    .getAccessRights().setAccess(false);
            pane.repaint();
        }
    }

    private static class RemoveUserAction extends AbstractAction {
        private final SharingPane pane;


        public RemoveUserAction(SharingPane p) {
            super(StringResources.REMOVE_USER);
            pane = p;
        }

        public void actionPerformed(ActionEvent ev) {
            int[] selectedRows = pane.tableShareList.getSelectedRows();

            // An empty array means no row is selected. Rows are removed from the last one down so
            // the indices still to be removed stay valid.
            if (selectedRows.length != 0) {
                for (int i = selectedRows.length - 1; i >= 0; i--) {
                    pane.model.removeUser(selectedRows[i]);
                }

                // When some rows remain, the selection listener updates the buttons; once the
                // table is empty they are switched off here.
                if (pane.model.getRowCount() == 0) {
                    pane.btnRemoveUser.setEnabled(false);
                    pane.setAccessButtonsEnabled(false);
                }
            }
        }
    }

    private static class AddUserAction extends AbstractAction {
        private final SharingPane pane;

        /**
         * The button is enabled only while enableAddButton sees non-blank text in the name field.
         */
        public AddUserAction(SharingPane p) {
            super(StringResources.ADD_USER);
            pane = p;
        }

        public void actionPerformed(ActionEvent ev) {
            // The found contact enters the model only through the SearchResultListener that the
            // constructor installs on tfName.
            pane.tfName.updateListener();
        }
    }

    private static class ShareWithAction extends AbstractAction {
        private final SharingPane pane;

        public ShareWithAction(SharingPane p) {
            super(StringResources.SHARED_WITH);
            pane = p;
        }

        public void actionPerformed(ActionEvent ev) {
            UIUtils.setComponentsEnabled(pane.components, true);
        }
    }


    private static class NotShareAction extends AbstractAction {
        private final SharingPane pane;

        public NotShareAction(SharingPane p) {
            super(StringResources.NOT_SHARED);
            pane = p;
        }

        public void actionPerformed(ActionEvent ev) {
            UIUtils.setComponentsEnabled(pane.components, false);
        }
    }
}
