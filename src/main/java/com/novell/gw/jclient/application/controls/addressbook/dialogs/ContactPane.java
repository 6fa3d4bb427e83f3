/*
 * Swing pane that edits one UserContact: name parts, a display name, five phone numbers with one
 * marked as default, and lists of e-mail and instant-messaging addresses. readContactProperties
 * copies the contact into the widgets, and writeContactProperties copies the widgets back into the
 * same contact. Before writing back, it commits any text still waiting in the two add fields. The
 * display-name combo computes its first two entries from the first and last name fields, through
 * CPModel and a document listener on those fields. The e-mail and IM tables share the
 * MutableTableModel interface, so the same add, remove and edit action classes drive both;
 * in-place editing is unlocked only through EditTableElementAction.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.ComponentBorder;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.UserContact;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * Builds its widgets in the constructor and keeps them in sync with the inherited contact field
 * only when readContactProperties or writeContactProperties is called.
 */
class ContactPane extends UserContactDetailsPane {
  /**
   * Placeholder shown in the display-name combo while no name has been typed;
   * writeContactProperties never stores it as the display name.
   */
  public static final String ENTER_NAME = "<<" + StringResources.ENTER_NAME + ">>";

  /**
   * These three values are both name formats for getDisplayName and combo indices in CPModel:
   * index 0 shows "First Last", index 1 shows "Last, First", and any later index is a custom name.
   */
  private final static int FIRST_LAST = 0;
  private final static int LAST_FIRST = 1;
  private final static int CUSTOM_NAME = 2;

  private JPanel pnlEmail = new OrientablePanel(new GridBagLayout());
  private JPanel pnlInstMessanger = new OrientablePanel(new GridBagLayout());
  private JPanel pnlPhone = new OrientablePanel(new BorderLayout());

  private AbstractButton rbOfficePhone = new JMnemonicRadioButton(StringResources.OFFICE);
  private AbstractButton rbHomePhone = new JMnemonicRadioButton(StringResources.HOME);
  private AbstractButton rbMobilPhone = new JMnemonicRadioButton(StringResources.MOBILE);
  private AbstractButton rbFax = new JMnemonicRadioButton(StringResources.FAX);
  private AbstractButton rbPager = new JMnemonicRadioButton(StringResources.PAGER);

  private JTextField tfFirstName = new OrientableTextField();
  private JTextField tfMidleName = new OrientableTextField();
  private JTextField tfLastName = new OrientableTextField();

  /**
   * Starts with only ENTER_NAME; updateDisplayName grows it to three entries once a first or last
   * name exists, and CPModel then computes entries 0 and 1 on each read.
   */
  private DefaultComboBoxModel displayNameModel = new CPModel();

  JTextField tfIMAdress = new OrientableTextField();
  JTextField tfEmail = new OrientableTextField();
  JComboBox cmbDIsplayName = new OrientableComboBox();

  private JTextField tfOfficePhone = new OrientableTextField();
  private JTextField tfHomePhone = new OrientableTextField();
  private JTextField tfMobilPhone = new OrientableTextField();
  private JTextField tfPager = new OrientableTextField();
  private JTextField tfFax = new OrientableTextField();

  private JComboBox cmbNamePrefix =
      new OrientableComboBox(
          new String[] {
            StringResources.PREFIX_DR,
            StringResources.PREFIX_MISS,
            StringResources.PREFIX_MR,
            StringResources.PREFIX_MRS,
            StringResources.PREFIX_MS,
            StringResources.PREFIX_PROF
          });
  private JComboBox cmbNameSufix =
      new OrientableComboBox(
          new String[] {
            StringResources.SUFFIX_I,
            StringResources.SUFFIX_II,
            StringResources.SUFFIX_III,
            StringResources.SUFFIX_JUNIOR,
            StringResources.SUFFIX_SENIOR
          });

  /**
   * Each table's model is passed to the table here and to the add and remove actions built later,
   * so all of them work on the same list.
   */
  private EmailsTableModel emailsTableModel = new EmailsTableModel();

  private JTable tableEmails = new ExtendedGWTable(emailsTableModel);
  private ImAddressesModel imAddressesModel = new ImAddressesModel();

  private JTable tableIMAddresses = new ExtendedGWTable(imAddressesModel);

  /**
   * Assigned in buildEmailPanel and buildInstMessangerPanel after the selection listeners that
   * enable and disable them are registered; no selection event can occur before that, so the
   * listeners never see these as unset.
   */
  private AbstractButton btnRemoveEmail;
  private AbstractButton btnRemoveIMAddress;
  AbstractButton btnEditEmail;
  AbstractButton btnEditIMAddress;
  private AbstractAction actionAddEmail;
  private AbstractAction actionAddIM;

  /**
   * Builds the layout first, because the display-name model and the name-field listeners refer to
   * components that buildContactTab places.
   */
  public ContactPane(UserContact contact) {
    super(contact);

    setName(StringResources.CONTACT);
    buildContactTab();

    // With this single element, CPModel returns it as stored, so the combo shows the placeholder
    // until a name is typed.
    displayNameModel.addElement(ENTER_NAME);
    cmbDIsplayName.setModel(displayNameModel);

    // Under the Metal look and feel, the combo's text editor gets a border that is one pixel wider
    // on the right (see CPBorder).
    if (PLAFChanger.isMetalLAF()) {
      JTextComponent textEditor =
          (JTextComponent) cmbDIsplayName.getEditor().getEditorComponent();
      textEditor.setBorder(new CPBorder(textEditor.getBorder()));

      // The steel theme uses the plain text field border.
      if ("steel".equals(System.getProperty("swing.metalTheme"))) {
        cmbDIsplayName.getPreferredSize();
        textEditor.setBorder(tfFirstName.getBorder());
      }
    }

    // Only first and last name edits recompute the display name; the middle name takes no part in
    // it.
    tfFirstName.getDocument().addDocumentListener(new DNDocumentListener());
    tfLastName.getDocument().addDocumentListener(new DNDocumentListener());
  }

  /**
   * Maps the combo state to a name format. With only the placeholder in the model it is always
   * FIRST_LAST. Selected index -1 or 0 gives FIRST_LAST, 1 gives LAST_FIRST, and 2 or above (the
   * placeholder after the model grows) gives CUSTOM_NAME.
   */
  private int getNameFormat() {
    int count = displayNameModel.getSize();
    int selectedIndex = cmbDIsplayName.getSelectedIndex();
    if (count == 1) return FIRST_LAST;

    if (selectedIndex == -1 || selectedIndex == 0) return FIRST_LAST;

    if (selectedIndex == 1) return LAST_FIRST;

    return CUSTOM_NAME;
  }

  /**
   * Called on every insert or removal in the first or last name field. The first non-empty
   * computed name turns the one-entry model into three entries: two computed ones plus the
   * placeholder pushed to index 2.
   */
  private void updateDisplayName() {
    int selectedIndex = getNameFormat();
    String dName = getDisplayName(selectedIndex);
    // The two inserted strings are never shown, because with more than one entry CPModel computes
    // indices 0 and 1 from the name fields. Example: typing "A" into an empty first name gives
    // "A", grows the model, and selects index 0.
    if (!dName.equals("") && displayNameModel.getSize() == 1) {
      displayNameModel.insertElementAt("", 0);
      displayNameModel.insertElementAt("", 1); // auxiliary element
      cmbDIsplayName.setSelectedIndex(0);
    }

    // A custom selection is left alone, so typing in the name fields does not overwrite it;
    // otherwise the combo follows the freshly computed name.
    if (selectedIndex != CUSTOM_NAME) {
      cmbDIsplayName.setSelectedItem(dName);
    }
  }

  /**
   * Joins first and last name for format 0 ("Ann" and "Lee" give "Ann Lee") or format 1 ("Lee,
   * Ann"). The separator is added only when both parts are non-empty, so "Ann" alone gives "Ann"
   * in either format. Any other format gives "".
   */
  private String getDisplayName(int nameFormat) {
    String displayName = "";

    String firstName = tfFirstName.getText();
    String lastName = tfLastName.getText();

    if (nameFormat == 0) {
      String dName = firstName;
      if (!lastName.equals("") && !firstName.equals("")) {
        dName += ' ';
      }
      displayName = dName + lastName;
    } else if (nameFormat == 1) {
      String dName = lastName;
      if (!lastName.equals("") && !firstName.equals("")) {
        dName += ", ";
      }
      displayName = dName + firstName;
    }

    return displayName;
  }

  /**
   * Lays out the name block at the top and, below it, a grid holding the e-mail panel at (0,0),
   * the phone panel spanning two rows in column 1, and the IM panel at (0,1).
   */
  private void buildContactTab() {
    setLayout(new BorderLayout());

    OrientablePanel upperPart = new OrientablePanel(new GridBagLayout());

    TitleValueContainer tvContainer = new TitleValueContainer(upperPart);
    tvContainer.buildRow(
        new JMnemonicLabel(StringResources.FIRST_C, tfFirstName),
        tfFirstName,
        new JMnemonicLabel(StringResources.PREFIX_C, cmbNamePrefix),
        cmbNamePrefix,
        0);

    tvContainer.buildRow(
        new JMnemonicLabel(StringResources.MIDDLE_C, tfMidleName),
        tfMidleName,
        new JMnemonicLabel(StringResources.SUFFIX_C, cmbNameSufix),
        cmbNameSufix,
        1);

    // Prefix and suffix start with no selection, so writeContactProperties leaves the contact's
    // prefix and suffix untouched unless the user picks one.
    cmbNamePrefix.setSelectedItem(null);
    cmbNameSufix.setSelectedItem(null);

    cmbDIsplayName.setEditable(true);

    // Selects all of the editor text whenever the chosen item changes, so typing replaces the
    // computed name instead of appending to it.
    cmbDIsplayName.addItemListener(
        new ItemListener() {
          public void itemStateChanged(ItemEvent e) {
            JComboBox cb = (JComboBox) e.getSource();
            JTextField tf = (JTextField) cb.getEditor().getEditorComponent();
            tf.selectAll();
          }
        });

    tvContainer.buildRow(
        new JMnemonicLabel(StringResources.LAST_C, tfLastName),
        tfLastName,
        new JMnemonicLabel(StringResources.DISPLAY_C, cmbDIsplayName),
        cmbDIsplayName,
        2);

    upperPart.setBorder(BorderFactory.createTitledBorder(StringResources.NAME));
    add(upperPart, BorderLayout.NORTH);

    // The tables get the orientation directly, alongside the pane as a whole; only the IM table
    // also gets the orientable renderer.
    ComponentOrientation crnO = UIUtils.getComponentOrientation();

    tableIMAddresses.setComponentOrientation(crnO);
    tableIMAddresses.setDefaultRenderer(
        Object.class, new OrientableTableCellRenderer());
    tableEmails.setComponentOrientation(crnO);

    setComponentOrientation(crnO);

    buildEmailPanel();
    buildPhonePanel();
    buildInstMessangerPanel();

    JPanel centralPart = new OrientablePanel(new GridBagLayout());
    GridBagConstraints gb = new GridBagConstraints();
    gb.insets = new Insets(0, 4, 4, 4);
    gb.weightx = 50;
    gb.weighty = 1;
    gb.fill = GridBagConstraints.BOTH;
    gb.anchor = GridBagConstraints.LINE_START;

    gb.gridx = 0;
    gb.gridy = 0;
    centralPart.add(pnlEmail, gb);
    gb.weightx = 50;

    gb.gridheight = 2;
    gb.gridx = 1;
    gb.gridy = 0;

    centralPart.add(pnlPhone, gb);

    gb.weightx = 60;

    gb.gridx = 0;
    gb.gridy = 1;
    gb.gridheight = 1;

    centralPart.add(pnlInstMessanger, gb);

    add(centralPart, BorderLayout.CENTER);
  }

  /**
   * Row 0 holds the address field and the Add button; row 1 holds the scrolling table and a column
   * of Remove and Edit buttons. The caption label is placed last and is also used to build the
   * panel's border.
   */
  private void buildEmailPanel() {
    // Email text field
    GridBagConstraints gb = new GridBagConstraints();
    gb.insets = new Insets(0, 3, 5, 5);
    gb.anchor = GridBagConstraints.LINE_START;
    gb.fill = GridBagConstraints.HORIZONTAL;
    gb.weightx = 1;
    pnlEmail.add(tfEmail, gb);
    gb.weightx = 0;

    // Add Email button
    actionAddEmail =
        new AddElementToTableAction(tfEmail, emailsTableModel, tableEmails, StringResources.ADD);
    gb.anchor = GridBagConstraints.LINE_END;
    JMnemonicButton btnAddEmail = new JMnemonicButton(actionAddEmail);
    pnlEmail.add(btnAddEmail, gb);

    // The table with e-mails
    gb.anchor = GridBagConstraints.LINE_START;
    gb.weightx = 1;
    gb.weighty = 1;
    gb.gridy = 1;
    gb.fill = GridBagConstraints.BOTH;
    // Without a header, the table shows only the default check box column and the address column.
    tableEmails.setTableHeader(null);

    // Column 0 is the default-address check box (Boolean class in EmailsTableModel) and is fixed
    // at 16 pixels. No editor is set for it, so JTable's standard Boolean editor toggles it
    // directly.
    TableColumn tc = tableEmails.getColumnModel().getColumn(0);
    tc.setResizable(false);
    tc.setMaxWidth(16);
    tc.setMinWidth(16);
    tableEmails.setShowGrid(false);
    tableEmails.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    tableEmails
        .getSelectionModel()
        .addListSelectionListener(
            new ListSelectionListener() {
              // With an empty table both buttons are disabled; a non-empty table updates them from
              // the selection.
              public void valueChanged(ListSelectionEvent e) {
                DefaultListSelectionModel dlsm = (DefaultListSelectionModel) e.getSource();
                // The row count is checked because removing the last row can fire a selection
                // change; with no rows, both buttons stay disabled whatever the selection model
                // reports.
                if (tableEmails.getRowCount() > 0) {
                  boolean isEmpty = dlsm.isSelectionEmpty();
                  btnEditEmail.setEnabled(!isEmpty);
                  btnRemoveEmail.setEnabled(!isEmpty);
                } else {
                  btnEditEmail.setEnabled(false);
                  btnRemoveEmail.setEnabled(false);
                }
              }
            });

    TableColumn emailColumn = tableEmails.getColumnModel().getColumn(1);
    // Only the address column gets the gated editor, so it can be edited only after the Edit
    // action unlocks it.
    emailColumn.setCellEditor(new MyTableCellEditor(new OrientableTextField()));
    JScrollPane scroll = new ColoredScrollPane(tableEmails);
    scroll.setPreferredSize(new Dimension(280, 100));

    pnlEmail.add(scroll, gb);

    JPanel buttons = new OrientablePanel(new GridLayout(0, 1, 0, 5));
    btnRemoveEmail =
        new JMnemonicButton(new RemoveElementFromTableAction(tableEmails, emailsTableModel));

    // Remove and Edit start disabled (their actions call setEnabled(false)) until a row is
    // selected.
    btnEditEmail = new JButton(new EditTableElementAction(tableEmails));
    buttons.add(btnRemoveEmail);
    buttons.add(btnEditEmail);

    gb.anchor = GridBagConstraints.FIRST_LINE_END;
    gb.weightx = 0;
    gb.weighty = 0;
    gb.fill = GridBagConstraints.NONE;
    pnlEmail.add(buttons, gb);

    JMnemonicLabel emailLabel = new JMnemonicLabel(StringResources.EMAIL_ADDRESS_C, tfEmail);
    gb.gridy = 0;
    gb.gridx = 0;
    pnlEmail.add(emailLabel, gb);
    ComponentBorder border = new ComponentBorder(emailLabel);

    pnlEmail.setBorder(
        BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(10, 0, 0, 0)));

    // A double-click runs the Edit action directly, with a null event, even though the button may
    // be disabled.
    tableEmails.addMouseListener(
        new MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
            if (OS.isDoubleClick(e)) btnEditEmail.getAction().actionPerformed(null);
          }
        });
  }

  /**
   * Mirrors buildEmailPanel for IM addresses: a selector combo, the address field and the Add
   * button in row 0, then the table and its Remove and Edit buttons in row 1. This table has one
   * column, so its editor sits on column 0.
   */
  private void buildInstMessangerPanel() {
    GridBagConstraints gb = new GridBagConstraints();
    gb.insets = new Insets(0, 3, 5, 5);
    gb.anchor = GridBagConstraints.LINE_START;
    gb.fill = GridBagConstraints.HORIZONTAL;
    gb.weightx = 1;
    gb.gridy = 0;
    // The combo is created empty, and nothing in this pane reads its value; it also serves as the
    // target of the caption label.
    OrientableComboBox imCombo = new OrientableComboBox();
    pnlInstMessanger.add(imCombo, gb);

    pnlInstMessanger.add(tfIMAdress, gb);
    gb.weightx = 0;

    gb.fill = GridBagConstraints.HORIZONTAL;
    gb.anchor = GridBagConstraints.LINE_END;
    actionAddIM =
        new AddElementToTableAction(
            tfIMAdress, imAddressesModel, tableIMAddresses, StringResources.ADD);
    OrientableButton btnAddIM = new OrientableButton(actionAddIM);
    UIUtils.setMnemonic(btnAddIM, 1);
    pnlInstMessanger.add(btnAddIM, gb);

    gb.anchor = GridBagConstraints.LINE_START;
    gb.weightx = 1;
    gb.weighty = 1;
    gb.gridy = 1;
    // The table spans two grid columns, the combo and the text field, and the button column sits
    // to its right.
    gb.gridwidth = 2;
    gb.fill = GridBagConstraints.BOTH;
    tableIMAddresses.setTableHeader(null);
    tableIMAddresses.setShowGrid(false);
    tableIMAddresses.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    JScrollPane scroll = new ColoredScrollPane(tableIMAddresses);

    scroll.setPreferredSize(new Dimension(280, 100));
    pnlInstMessanger.add(scroll, gb);
    tableIMAddresses
        .getSelectionModel()
        .addListSelectionListener(
            new ListSelectionListener() {
              public void valueChanged(ListSelectionEvent e) {
                DefaultListSelectionModel dlsm = (DefaultListSelectionModel) e.getSource();
                if (tableIMAddresses.getRowCount() > 0) {
                  boolean isEmpty = dlsm.isSelectionEmpty();
                  btnEditIMAddress.setEnabled(!isEmpty);
                  btnRemoveIMAddress.setEnabled(!isEmpty);
                } else {
                  btnEditIMAddress.setEnabled(false);
                  btnRemoveIMAddress.setEnabled(false);
                }
              }
            });

    // The address column here is column 0, which is also the last column, so
    // EditTableElementAction finds this editor.
    tableIMAddresses
        .getColumnModel()
        .getColumn(0)
        .setCellEditor(new MyTableCellEditor(new OrientableTextField()));
    JPanel buttons = new OrientablePanel(new GridLayout(0, 1, 0, 5));
    btnRemoveIMAddress =
        new JMnemonicButton(new RemoveElementFromTableAction(tableIMAddresses, imAddressesModel));
    btnEditIMAddress = new JButton(new EditTableElementAction(tableIMAddresses));
    buttons.add(btnRemoveIMAddress);
    buttons.add(btnEditIMAddress);

    gb.anchor = GridBagConstraints.NORTH;
    gb.weightx = 0;
    gb.weighty = 0;
    gb.fill = GridBagConstraints.NONE;
    gb.gridwidth = 1;
    gb.gridy = 1;
    pnlInstMessanger.add(buttons, gb);
    JMnemonicLabel imLabel =
        new JMnemonicLabel(StringResources.INSTANT_MESSAGING, imCombo);
    gb.gridy = 0;
    gb.gridx = 0;
    pnlInstMessanger.add(imLabel, gb);
    ComponentBorder border = new ComponentBorder(imLabel);

    pnlInstMessanger.setBorder(
        BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(10, 0, 0, 0)));

    tableIMAddresses.addMouseListener(
        new MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
            if (OS.isDoubleClick(e)) btnEditIMAddress.getAction().actionPerformed(null);
          }
        });
  }

  /**
   * The button group lets at most one phone type be marked as default; the rows run office, home,
   * mobile, fax, pager.
   */
  private void buildPhonePanel() {
    ButtonGroup bg = new ButtonGroup();

    bg.add(rbFax);
    bg.add(rbHomePhone);
    bg.add(rbMobilPhone);
    bg.add(rbOfficePhone);
    bg.add(rbPager);

    OrientablePanel contents = new OrientablePanel(new GridBagLayout());
    TitleValueContainer tvContainer = new TitleValueContainer(contents);

    tvContainer.buildRow(rbOfficePhone, tfOfficePhone, 0);
    tfOfficePhone.setColumns(6);
    tvContainer.buildRow(rbHomePhone, tfHomePhone, 1);
    tvContainer.buildRow(rbMobilPhone, tfMobilPhone, 2);
    tvContainer.buildRow(rbFax, tfFax, 3);
    tvContainer.buildRow(rbPager, tfPager, 4);

    pnlPhone.add(contents, BorderLayout.NORTH);
    pnlPhone.setBorder(BorderFactory.createTitledBorder(StringResources.PHONE));
  }

  /**
   * Names are set before the display name because setting them fires the document listener, which
   * selects a computed name; the stored display name selected afterwards replaces it.
   */
  public void readContactProperties() {
    tfFirstName.setText(contact.getFirstName());
    tfLastName.setText(contact.getLastName());
    tfMidleName.setText(contact.getMiddleName());
    cmbDIsplayName.setSelectedItem(contact.getDisplayName());

    cmbNamePrefix.setSelectedItem(contact.getNamePrefix());
    cmbNameSufix.setSelectedItem(contact.getNameSuffix());

    tfOfficePhone.setText(contact.getOfficePhone());
    tfHomePhone.setText(contact.getHomePhone());
    tfMobilPhone.setText(contact.getMobilePhone());
    tfPager.setText(contact.getPager());
    tfFax.setText(contact.getFax());

    // Loads the addresses first and the default second. A row shows as checked only if its text
    // equals the default address.
    emailsTableModel.setEmails(contact.getEmailAddresses());
    emailsTableModel.setDefaultEmail(contact.getEmailAddress());

    imAddressesModel.setIMAddresses(contact.getImAddresses());

    selectDefaultPhone();
  }

  /**
   * Marks the radio of the first number equal to the stored default, checked in the order office,
   * home, mobile, pager, fax. If two numbers are equal, the earlier one wins; if none matches, the
   * radio selection is left as it was.
   */
  private void selectDefaultPhone() {
    String defPhone = contact.getDefaultPhone();
    if (defPhone.equals(contact.getOfficePhone())) {
      rbOfficePhone.setSelected(true);
    } else if (defPhone.equals(contact.getHomePhone())) {
      rbHomePhone.setSelected(true);
    } else if (defPhone.equals(contact.getMobilePhone())) {
      rbMobilPhone.setSelected(true);
    } else if (defPhone.equals(contact.getPager())) {
      rbPager.setSelected(true);
    } else if (defPhone.equals(contact.getFax())) {
      rbFax.setSelected(true);
    }
  }

  /**
   * Returns the text of the field whose radio is selected; when no radio is selected the else
   * branch returns the fax field.
   */
  private String getDefaultPhone() {
    if (rbOfficePhone.isSelected()) {
      return tfOfficePhone.getText();
    } else if (rbHomePhone.isSelected()) {
      return tfHomePhone.getText();
    } else if (rbMobilPhone.isSelected()) {
      return tfMobilPhone.getText();
    } else if (rbPager.isSelected()) {
      return tfPager.getText();
    } else {
      return tfFax.getText();
    }
  }

  public void writeContactProperties() {

    // Check for the pending e-mail or IM address changes.
    actionAddEmail.actionPerformed(null);
    // Both run with a null event: blank fields add nothing, and any typed address is appended
    // before getValues below reads the lists.
    actionAddIM.actionPerformed(null);

    contact.setFirstName(tfFirstName.getText());
    contact.setMiddleName(tfMidleName.getText());
    contact.setLastName(tfLastName.getText());

    // A null selection leaves the contact's prefix unchanged rather than clearing it.
    Object prefix = cmbNamePrefix.getSelectedItem();
    if (prefix != null) {
      String prefixStr = prefix.toString();
      contact.setNamePrefix(prefixStr);
    }

    Object suffix = cmbNameSufix.getSelectedItem();
    if (suffix != null) {
      String suffixStr = suffix.toString();
      contact.setNameSuffix(suffixStr);
    }

    // Falls back when the combo shows the placeholder or only blanks. With more than one entry,
    // element 0 is the computed "First Last" name; otherwise nothing was ever typed and the
    // display name becomes "".
    String selItem = cmbDIsplayName.getSelectedItem().toString();
    if (selItem.equals(ENTER_NAME) || selItem.trim().equals("")) {
      if (displayNameModel.getSize() > 1) {
        selItem = displayNameModel.getElementAt(0).toString();
      } else {
        selItem = "";
      }
    }
    contact.setDisplayName(selItem);

    contact.setOfficePhone(tfOfficePhone.getText());
    contact.setHomePhone(tfHomePhone.getText());
    contact.setMobilePhone(tfMobilPhone.getText());
    contact.setPager(tfPager.getText());
    contact.setFax(tfFax.getText());
    // Saves the text of the field marked by the radio, not the field name, so the radio check in
    // selectDefaultPhone later works by comparing values.
    contact.setDefaultPhone(getDefaultPhone());

    // Copies the table rows in display order, and saves the default e-mail separately, using the
    // model's default-address field.
    contact.setEmailAddresses(emailsTableModel.getValues());
    contact.setEmailAddress(emailsTableModel.getDefaultEmail());
    contact.setImAddresses(imAddressesModel.getValues());

    // Reloads the IM table from what the contact now holds and re-marks the default-phone radio
    // from the stored default.
    imAddressesModel.setIMAddresses(contact.getImAddresses());
    selectDefaultPhone();
  }

  public JComponent getDefaultComponent() {
    return tfFirstName;
  }

  /**
   * Common view of the two list models, so the add and remove actions need not know which table
   * they drive.
   */
  private static interface MutableTableModel {
    void addElement(String element);

    void removeElementAt(int index);

    String[] getValues();
  }

  /**
   * Two-column model: column 0 is a Boolean marking the row whose text equals defaultEmail, and
   * column 1 is the address. Rows with identical text are all checked together.
   */
  private static class EmailsTableModel extends AbstractTableModel implements MutableTableModel {
    private List emails;
    /**
     * Kept as a value, not a row index, so it survives reordering; removal and editing of the
     * default row update it explicitly.
     */
    private String defaultEmail;

    public EmailsTableModel() {
      emails = new ArrayList();
    }

    public EmailsTableModel(String[] addresses, String defaultEmail) {
      emails = new ArrayList();
      emails.addAll(Arrays.asList(addresses));
      this.defaultEmail = defaultEmail;
    }

    /**
     * Every cell reports editable here; for the address column, the actual gating is done by
     * MyTableCellEditor.isCellEditable.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return true;
    }

    public int getRowCount() {
      return emails.size();
    }

    public int getColumnCount() {
      return 2;
    }

    /**
     * For column 0, any edit makes that row's address the default, whatever the value passed; the
     * full-table refresh unchecks the old default row.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
      if (columnIndex == 0) {
        String email = (String) emails.get(rowIndex);
        if (!email.equals(defaultEmail)) {
          defaultEmail = email;
          fireTableDataChanged();
        }
      } else {
        // If default element is being edited, set default field.
        Boolean isDefault = (Boolean) getValueAt(rowIndex, 0);
        // Editing the text of the default row moves the default to the new text; otherwise the
        // check box would no longer match any row.
        if (isDefault.equals(Boolean.TRUE)) {
          defaultEmail = (String) value;
        }

        emails.set(rowIndex, value);
      }
    }

    public Class getColumnClass(int columnIndex) {
      if (columnIndex == 0) {
        // A Boolean class makes the JTable draw column 0 as a check box.
        return Boolean.class;
      } else {
        return super.getColumnClass(columnIndex);
      }
    }

    /**
     * Column 0 is derived on every call from equality with defaultEmail rather than stored per
     * row.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
      if (columnIndex == 0) {
        Object email = emails.get(rowIndex);
        if (email.equals(defaultEmail)) {
          return Boolean.TRUE;
        } else {
          return Boolean.FALSE;
        }
      } else {
        return emails.get(rowIndex);
      }
    }

    /**
     * Appends to the existing list, then refreshes the whole table.
     */
    public void setEmails(String[] addresses) {
      emails.addAll(Arrays.asList(addresses));
      fireTableDataChanged();
    }

    public String getItemAt(int index) {
      return (String) emails.get(index);
    }

    public String[] getValues() {
      String[] elements = new String[emails.size()];
      for (int i = 0; i < emails.size(); i++) {
        elements[i] = (String) emails.get(i);
      }
      return elements;
    }

    public String getDefaultEmail() {
      return defaultEmail;
    }

    public void setDefaultEmail(String email) {
      defaultEmail = email;
      fireTableDataChanged();
    }

    /**
     * The first address added to an empty list becomes the default automatically. Example: adding
     * "a@x" to an empty table sets the default to "a@x"; a second add leaves it unchanged.
     */
    public void addElement(String element) {
      emails.add(element);
      int cnt = emails.size();

      if (cnt == 1) {
        defaultEmail = element;
      }

      fireTableRowsInserted(cnt - 1, cnt - 1);
    }

    /**
     * If the removed row was the default, the default moves to the new first row, or to "" when
     * the list becomes empty.
     */
    public void removeElementAt(int index) {
      String element = (String) emails.get(index);
      emails.remove(index);

      if (defaultEmail.equals(element)) {
        if (emails.size() > 0) {
          defaultEmail = (String) emails.get(0);
        } else {
          defaultEmail = "";
        }
      }

      fireTableRowsDeleted(index, index);
    }
  }

  /**
   * Single-column list of IM addresses with no default marker; every cell is editable at model
   * level, as in EmailsTableModel.
   */
  private static class ImAddressesModel extends AbstractTableModel implements MutableTableModel {
    private List imAddresses;

    public ImAddressesModel() {
      imAddresses = new ArrayList();
    }

    public ImAddressesModel(String[] addresses) {
      imAddresses = new ArrayList();
      imAddresses.addAll(Arrays.asList(addresses));
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return true;
    }

    public int getRowCount() {
      return imAddresses.size();
    }

    public int getColumnCount() {
      return 1;
    }

    /**
     * The column index is ignored because the model has only column 0.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
      imAddresses.set(rowIndex, value);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
      return imAddresses.get(rowIndex);
    }

    public void addElement(String element) {
      imAddresses.add(element);
      fireTableDataChanged();
    }

    public void removeElementAt(int index) {
      imAddresses.remove(index);
      fireTableRowsDeleted(index, index);
    }

    public String[] getValues() {
      String[] elements = new String[imAddresses.size()];
      for (int i = 0; i < imAddresses.size(); i++) {
        elements[i] = (String) imAddresses.get(i);
      }
      return elements;
    }

    /**
     * Replaces the whole list and refreshes the table.
     */
    public void setIMAddresses(String[] addresses) {
      imAddresses.clear();
      imAddresses.addAll(Arrays.asList(addresses));
      fireTableDataChanged();
    }
  }

  /**
   * Takes the trimmed text from the field, appends it to the model, clears the field and scrolls
   * the new last row into view. Whitespace-only text adds nothing.
   */
  private static class AddElementToTableAction extends AbstractAction {
    private JTextField tfElement;
    private JTable table;
    private MutableTableModel tableModel;

    public AddElementToTableAction(
        JTextField tfElement, MutableTableModel dtm, JTable table, String text) {
      super(text);
      this.tfElement = tfElement;
      this.tableModel = dtm;
      this.table = table;
    }

    public void actionPerformed(ActionEvent e) {
      String text = tfElement.getText().trim();
      if (!text.equals("")) {
        tableModel.addElement(text);
        tfElement.setText("");
        // Example: with 3 rows of height 16, lastRow is 2, so the rectangle starts at y = 32 and
        // is 16 pixels tall.
        int lastRow = table.getRowCount() - 1;
        table.scrollRectToVisible(
            new Rectangle(0, table.getRowHeight() * lastRow, 1, table.getRowHeight()));
      }
    }
  }

  /**
   * Opens the selected row's last column in place. It expects that column's editor to be a
   * MyTableCellEditor; both tables here set one.
   */
  private static class EditTableElementAction extends AbstractAction {
    private JTable table;

    public EditTableElementAction(JTable table) {
      super(StringResources.EDIT);
      this.table = table;
      setEnabled(false);
    }

    public void actionPerformed(ActionEvent e) {
      MyTableCellEditor cellEditor =
          (MyTableCellEditor)
              table
                  .getColumnModel()
                  .getColumn(table.getColumnCount() - 1)
                  .getCellEditor();
      // Unlocks the gated editor just for this editCellAt call; the editor locks itself again when
      // editing stops or is cancelled.
      cellEditor.setCellEditable(true);

      table.editCellAt(table.getSelectedRow(), table.getColumnCount() - 1);
      table.repaint();
      // Focus goes straight into the field, and the editor's focus listener selects all of its
      // text.
      cellEditor.tf.requestFocus();
    }
  }

  private static class RemoveElementFromTableAction extends AbstractAction {
    private JTable table;
    private MutableTableModel tableModel;

    public RemoveElementFromTableAction(JTable table, MutableTableModel tableModel) {
      super(StringResources.REMOVE);
      this.table = table;
      this.tableModel = tableModel;
      setEnabled(false);
    }

    /**
     * Removes the selected row, then clears the selection; the selection listeners then disable
     * Remove and Edit until another row is picked.
     */
    public void actionPerformed(ActionEvent e) {
      tableModel.removeElementAt(table.getSelectedRow());
      table.clearSelection();
    }
  }

  /**
   * Text-field cell editor that refuses to start editing until setCellEditable(true) is called. It
   * commits the value as soon as the field loses focus.
   */
  static class MyTableCellEditor extends DefaultCellEditor implements FocusListener {
    JTextField tf;
    /**
     * Reset to false by the cell-editor listener on both stop and cancel, so each unlock allows
     * one editing session.
     */
    boolean isCellEditable;

    /**
     * Ignores the event, so clicks and key presses cannot start editing while the flag is false.
     */
    public boolean isCellEditable(EventObject anEvent) {
      return isCellEditable;
    }

    public void setCellEditable(boolean isCellEditable) {
      this.isCellEditable = isCellEditable;
    }

    public MyTableCellEditor(JTextField tf) {
      super(tf);
      this.tf = tf;
      this.tf.setComponentOrientation(UIUtils.getComponentOrientation());
      tf.addFocusListener(this);
      // Registers itself as a listener on its own stop and cancel events, which is how the lock is
      // restored after each session.
      addCellEditorListener(
          new CellEditorListener() {
            public void editingStopped(ChangeEvent e) {
              isCellEditable = false;
            }

            public void editingCanceled(ChangeEvent e) {
              isCellEditable = false;
            }
          });
    }

    /**
     * The caret is moved to 0 and then all text is selected, so the first keystroke replaces the
     * whole value.
     */
    public Component getTableCellEditorComponent(
        JTable table, Object value, boolean isSelected, int row, int column) {
      tf.setText(value.toString());
      tf.setCaretPosition(0);
      tf.selectAll();
      return tf;
    }

    public void focusGained(FocusEvent e) {
      tf.selectAll();
    }

    /**
     * Losing focus commits the value through stopCellEditing, which stores it in the model via
     * setValueAt.
     */
    public void focusLost(FocusEvent e) {
      stopCellEditing();
    }
  }

  /**
   * Combo model whose entries 0 and 1 are recomputed from the name fields on each read, once the
   * model has more than its single placeholder entry.
   */
  private class CPModel extends DefaultComboBoxModel {

    public Object getElementAt(int index) {
      // With one entry, the stored placeholder is returned as it is.
      if (getSize() == 1) {
        return super.getElementAt(index);
      }

      // Example: first "Ann", last "Lee" give index 0 = "Ann Lee" and index 1 = "Lee, Ann"; index
      // 2 returns the stored ENTER_NAME.
      switch (index) {
        case ContactPane.FIRST_LAST:
          return getDisplayName(ContactPane.FIRST_LAST);
        case ContactPane.LAST_FIRST:
          return getDisplayName(ContactPane.LAST_FIRST);
        default:
          return super.getElementAt(index);
      }
    }
  }

  /**
   * Wraps another border, passes painting and opacity through, and widens only the right inset.
   */
  private static class CPBorder implements Border {
    private Border border;
    /**
     * One Insets instance is reused and overwritten on every getBorderInsets call, so every caller
     * receives the same object.
     */
    private Insets insets = new Insets(0, 0, 0, 0);

    public CPBorder(Border border) {
      this.border = border;
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
      border.paintBorder(c, g, x, y, w, h);
    }

    /**
     * Copies the wrapped border's insets and adds 1 to the right; for example, wrapped insets
     * (2,2,2,2) come back as (2,2,2,3).
     */
    public Insets getBorderInsets(Component c) {
      Insets bInsets = border.getBorderInsets(c);
      insets.top = bInsets.top;
      insets.left = bInsets.left;
      insets.bottom = bInsets.bottom;
      insets.right = bInsets.right + 1;

      return insets;
    }

    public boolean isBorderOpaque() {
      return border.isBorderOpaque();
    }
  }

  /**
   * Attached to the first and last name documents; inserts and removals both recompute the display
   * name.
   */
  private class DNDocumentListener implements DocumentListener {

    public void insertUpdate(DocumentEvent e) {
      updateDisplayName();
    }

    public void removeUpdate(DocumentEvent e) {
      updateDisplayName();
    }

    /**
     * Attribute changes do not alter the text, so they leave the display name as it is.
     */
    public void changedUpdate(DocumentEvent e) {
    }
  }
}
