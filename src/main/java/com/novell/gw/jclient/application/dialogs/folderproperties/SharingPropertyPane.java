/*
 * Swing panel for editing who a folder is shared with and what extra rights each user gets. A name
 * field, address-book button and Add/Remove buttons put entries into or take them out of a
 * ShareListTable. Three access checkboxes (add, edit, delete) show and change the rights of the
 * entry in the table. The controller passes table-selection event data into setMVCModel, which
 * loads the checkboxes. Clicking a checkbox calls back into the table to change that right.
 * saveSharedList and unShareFolder hand the folder to the table for the final write.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.folder.FolderAccessRights;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.addressbook.AddressSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.dialogs.newfolder.ShareListTable;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public class SharingPropertyPane extends OrientablePanel implements MVCView {
    static private Logger logger =
        Logger.getLogger(
            SharingPropertyPane.class);
    protected ShareListTable tableContactList;
    /**
     * Field initializers run before the constructor body, so each action only stores the pane
     * here. They reach tfName and tableContactList when fired, after the constructor has assigned
     * them.
     */
    private JButton btnAddUser = new JButton(new AddUserAction(this));
    JButton btnRemoveUser = new JButton(new RemoveUserAction(this));
    private JButton btnViewAddressBook =
        new JButton(new ViewAddressBookAction(this));
    private SearchTextField tfName;
    /**
     * A button built from an Action takes the action's enabled state, so all three checkboxes
     * start disabled because their actions call setEnabled(false).
     */
    private AbstractButton cbAdd = new OrientableCheckBox(new AccessAddAction(this));
    private AbstractButton cbEdit = new OrientableCheckBox(new AccessEditAction(this));
    private AbstractButton cbDelete = new OrientableCheckBox(new AccessDeleteAction(this));
    private SharingPropertyPaneController controller;
    /**
     * When true, setMVCModel and enableShareControls leave the checkboxes and Remove disabled. The
     * table itself stays enabled.
     */
    protected boolean isReadOnly;
    private GWDialog parentDialog;
    private JScrollPane scrollTable;
    /**
     * Null when the two-argument constructor is used; it is passed unchanged to the table's save
     * and unshare calls.
     */
    protected AbstractFolder folder;
    /**
     * The dialog's own default button, captured at construction so enableAddButton can restore it
     * once the name field is empty again.
     */
    private JButton btnDefault;

    protected JPanel pnlBottom = new OrientablePanel(new GridBagLayout());

    public SharingPropertyPane(
        GWDialog parentDialog,
        MVCController parentController,
        AbstractFolder folder) {
        super(new BorderLayout());
        this.folder = folder;
        this.parentDialog = parentDialog;
        // Must be read before any text edit makes btnAddUser the default button. Otherwise Add
        // itself would be captured and "restored".
        this.btnDefault = this.parentDialog.getRootPane().getDefaultButton();

        // Created before the table because ShareListTable takes the controller in its constructor.
        controller = new SharingPropertyPaneController(this, parentController);

        tableContactList = new ShareListTable(controller);
        tfName = new SearchTextField();
        // Every insert, remove or attribute change re-runs enableAddButton, so Add and the default
        // button always follow the field's text.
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
        // Runs after tfName and tableContactList exist, since the layout adds both and wraps the
        // table in scrollTable.
        buildUI();

        tfName.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
            }
        });
        // Removes the selected user when the configured delete key is pressed
        tableContactList.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // The key is read from the options on every press, so a changed setting takes
                // effect without rebuilding the pane.
                int code =
                    OptionManager
                        .getInstance()
                        .getGeneralOptions()
                        .getItemDeleteKey();
                if (e.getKeyCode() == code && btnRemoveUser.isEnabled()) {
                    // Passes a null event; RemoveUserAction never reads its event argument.
                    btnRemoveUser.getAction().actionPerformed(null);
                }
            }
        });
        // Result of the search started by the Add button. A found contact is wrapped in a
        // one-element list for addContacts. Otherwise a warning shows the typed text in both
        // format slots. Either way the field is cleared, and the document listener then disables
        // Add and restores the default button.
        tfName.setListener(new SearchResultListener() {
            public void searchFinished(SearchEvent event) {
                if (event.getFoundContact() != null) {
                    List contacts = new ArrayList(1);
                    contacts.add(event.getFoundContact());
                    tableContactList.addContacts(contacts);
                } else {
                    JOptionPane.showMessageDialog(
                        SharingPropertyPane.this,
                        StringResources.formatString(
                            StringResources.IS_NOT_A_VALID_GROUPWISE_USER,
                            new String[] {
                                tfName.getText(),
                                tfName.getText()}),
                        StringResources.NOVELL_GROUPWISE,
                        JOptionPane.WARNING_MESSAGE);
                }
                tfName.setText("");
                tfName.requestFocus();
            }
        });

    }

    public SharingPropertyPane(
        GWDialog parentDialog,
        MVCController parentController) {
        this(parentDialog, parentController, null);

    }

    /**
     * Whitespace-only text counts as empty: "  " disables Add, while "ann" enables it and makes
     * Add the default button, so Enter in the dialog triggers the lookup.
     */
    private void enableAddButton() {
        if (tfName.getText().trim().equals("")) {
            btnAddUser.setEnabled(false);
            parentDialog.getRootPane().setDefaultButton(btnDefault);
        } else {
            btnAddUser.setEnabled(true);
            parentDialog.getRootPane().setDefaultButton(btnAddUser);
        }
    }

    public void buildUI() {
        // Fixed preferred size of 420 by 370 pixels for the whole tab.
        setPreferredSize(new Dimension(420, 370));
        add(buildBottomPane(), BorderLayout.CENTER);
    }

    public void saveSharedList() {
        tableContactList.saveSharedList(folder);

    }
    public void unShareFolder() {
    	tableContactList.unShareFolder(folder);

    }

    /**
     * Stacks three rows in pnlBottom: the name row with Add/Remove, the table in its scroll pane,
     * and the access panel. All stretch horizontally, but only the table row has weighty 1, so it
     * takes all extra height.
     */
    private JPanel buildBottomPane() {

        JPanel pnlTop = new OrientablePanel(new GridBagLayout());
        GridBagConstraints ccb = new GridBagConstraints();

        // pnlTop holds the label on row 0, with the name field and the address-book button beside
        // each other on row 1.
        ccb.gridy = 0;
        ccb.insets.right = 5;
        ccb.anchor = GridBagConstraints.LINE_START;
        pnlTop.add(new JLabel(StringResources.NAME_C), ccb);

        ccb.gridy = 1;
        ccb.weightx = 1.0f;
        ccb.fill = GridBagConstraints.BOTH;
        pnlTop.add(tfName, ccb);
        // Weight and fill are reset so the address-book button keeps its 23 by 23 size while the
        // field takes all spare width.
        ccb.weightx = 0.0f;
        ccb.fill = GridBagConstraints.NONE;
        btnViewAddressBook.setPreferredSize(new Dimension(23, 23));
        pnlTop.add(btnViewAddressBook, ccb);

        // Add sits above Remove in a two-row grid with a 5-pixel gap. The grid is placed at
        // LINE_END of pnlWest, so it follows the component orientation.
        JPanel pnButtons = new OrientablePanel(new GridLayout(2, 1, 0, 5));

        pnButtons.add(btnAddUser);
        pnButtons.add(btnRemoveUser);

        JPanel pnlWest = new OrientablePanel(new BorderLayout());
        pnlWest.add(pnlTop, BorderLayout.CENTER);
        pnlWest.add(pnButtons, BorderLayout.LINE_END);

        GridBagConstraints cd = new GridBagConstraints();
        cd.anchor = GridBagConstraints.LINE_START;
        cd.gridy = 1;
        cd.gridy = 2;
        cd.weightx = 1.0f;
        cd.insets.top = 5;
        cd.fill = GridBagConstraints.HORIZONTAL;
        pnlBottom.add(pnlWest, cd);

        cd.gridy = 3;
        cd.weightx = 1.0f;
        cd.weighty = 1.0f;
        cd.fill = GridBagConstraints.BOTH;
        scrollTable = new ColoredScrollPane(tableContactList);
        pnlBottom.add(scrollTable, cd);

        JPanel pnlAccess = buildAccessPanel();
        // weighty goes back to 0 so the access panel keeps its preferred height and the table row
        // above absorbs resizing.
        cd.weighty = 0;
        cd.gridy = 4;
        cd.fill = GridBagConstraints.HORIZONTAL;
        pnlBottom.add(pnlAccess, cd);

        return pnlBottom;
    }

    /**
     * Places the three checkboxes on a single row inside a titled border, with the first indented
     * 30 pixels from the left.
     */
    private JPanel buildAccessPanel() {
        JPanel pnAccess = new OrientablePanel(new GridBagLayout());
        GridBagConstraints cc = new GridBagConstraints();

        cc.gridy = 0;
        cc.weightx = 1.0f;
        cc.anchor = GridBagConstraints.LINE_START;
        cc.insets.left = 30;
        pnAccess.add(cbAdd, cc);

        cc.insets.left = 0;
        pnAccess.add(cbEdit, cc);

        cc.insets.right = 0;
        pnAccess.add(cbDelete, cc);

        pnAccess.setBorder(
            BorderFactory.createTitledBorder(StringResources.ADDITIONAL_ACCESS));
        return pnAccess;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    /**
     * Disabling always turns off the checkboxes and Remove. Enabling turns them back on only when
     * the table has rows and the pane is not read-only, so an empty or read-only list never offers
     * them. The table and viewport take the text field's background color, and a read-only pane
     * keeps the table enabled whatever enable is.
     */
    protected void enableShareControls(boolean enable) {
        btnViewAddressBook.setEnabled(enable);
        tfName.setEditable(enable);
        if (enable) {
            if (tableContactList.getRowCount() > 0 && isReadOnly == false) {
                enableCheckBoxes(true);
                btnRemoveUser.setEnabled(true);

            }
        } else {
            enableCheckBoxes(false);
            btnRemoveUser.setEnabled(false);

        }
        tableContactList.setEnabled(enable);
        tableContactList.setBackground(tfName.getBackground());
        scrollTable.getViewport().setBackground(tfName.getBackground());

        if (isReadOnly) {
            tableContactList.setEnabled(true);
        }
    }

    /**
     * Ignores its argument; the controller is fixed at construction.
     */
    public void setController(MVCController newController) {
    }

    public MVCController getController() {
        return this.controller;
    }

    /**
     * Only FolderSharedEntry data is handled; anything else, including null, leaves the pane
     * unchanged. Rights are shown even when read-only, but then the checkboxes stay disabled.
     */
    public void setMVCModel(Object model) {

        if (model instanceof FolderSharedEntry) {
            FolderAccessRights access =
                ((FolderSharedEntry) model).getAccessRights();
            if (isReadOnly == false) {
                enableCheckBoxes(true);
                btnRemoveUser.setEnabled(true);
            }
            // setSelected does not fire the checkbox actions, so loading an entry never writes
            // rights back to the table.
            cbAdd.setSelected(access.hasAddAccess());
            cbDelete.setSelected(access.hasDeleteAccess());
            cbEdit.setSelected(access.hasEditAccess());
        }

    }
    private void enableCheckBoxes(boolean enable) {
        cbAdd.setEnabled(enable);
        cbDelete.setEnabled(enable);
        cbEdit.setEnabled(enable);

    }

    /**
     * Always null; the shared list is read through getFolderSharedAccessList instead.
     */
    public Object getMVCModel() {
        return null;
    }

    public FolderSharedList getFolderSharedAccessList() {
        return tableContactList.getAccessList();
    }

    protected static class ViewAddressBookAction extends AbstractAction {

        private final SharingPropertyPane pane;

        public ViewAddressBookAction(SharingPropertyPane pane) {
            super(
                "",
                ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR);
            this.pane = pane;
        }

        /**
         * Selected contacts are added only when the dialog reports it completed successfully;
         * cancelling adds nothing.
         */
        public void actionPerformed(ActionEvent e) {
            AddressSelectorDialog dialog =
                new AddressSelectorDialog(pane.parentDialog, pane.getController());
            dialog.showMe();
            if (dialog.isActionCompleteSuccessfully()) {
                pane.tableContactList.addContacts(
                    dialog.getSelectedContacts());
            }
        }

    }

    protected static class RemoveUserAction extends AbstractAction {
        private final SharingPropertyPane pane;

        public RemoveUserAction(SharingPropertyPane pane) {
            super(StringResources.REMOVE_USER);
            this.pane = pane;
            setEnabled(false);
        }
        /**
         * When the last row is removed, the checkboxes are cleared and disabled and Remove is
         * turned off, so no rights of a removed user stay on screen.
         */
        public void actionPerformed(ActionEvent e) {
            pane.tableContactList.removeSelectedUser();
            if (pane.tableContactList.getRowCount() == 0) {
                pane.enableCheckBoxes(false);
                pane.cbAdd.setSelected(false);
                pane.cbDelete.setSelected(false);
                pane.cbEdit.setSelected(false);
                pane.btnRemoveUser.setEnabled(false);
            }
        }
    }

    protected static class AddUserAction extends AbstractAction {
        private final SharingPropertyPane pane;
        public AddUserAction(SharingPropertyPane pane) {
            super(StringResources.ADD_USER);
            this.pane = pane;
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent e) {
            // Only starts the lookup. The outcome arrives in the SearchResultListener registered
            // in the constructor.
            pane.tfName.updateListener();
        }
    }

    protected static class AccessDeleteAction extends AbstractAction {
        private final SharingPropertyPane pane;
        public AccessDeleteAction(SharingPropertyPane pane) {
            super(StringResources.DELETE);
            this.pane = pane;
            setEnabled(false);
        }
        /**
         * Casts the event source to JCheckBox, so this action relies on being attached to a
         * JCheckBox-derived button, as the edit and add actions also do.
         */
        public void actionPerformed(ActionEvent e) {
            pane.tableContactList.changeDeleteRights(
                ((JCheckBox) e.getSource()).isSelected());
        }
    }

    protected static class AccessEditAction extends AbstractAction {
        private final SharingPropertyPane pane;
        public AccessEditAction(SharingPropertyPane pane) {
            super(StringResources.EDIT);
            this.pane = pane;
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent e) {
            pane.tableContactList.changeEditRights(
                ((JCheckBox) e.getSource()).isSelected());
        }
    }

    protected static class AccessAddAction extends AbstractAction {
        private final SharingPropertyPane pane;
        public AccessAddAction(SharingPropertyPane pane) {
            super(StringResources.ADD);
            this.pane = pane;
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent e) {
            pane.tableContactList.changeAddRights(
                ((JCheckBox) e.getSource()).isSelected());
        }
    }
}
