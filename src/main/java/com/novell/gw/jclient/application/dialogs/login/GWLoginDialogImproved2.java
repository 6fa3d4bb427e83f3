/*
 * Builds a login dialog that collects a user id, a password, and either a server address and port
 * (online mode) or a local mailbox path (caching mode). The fields are prefilled from the stored
 * login options and caching path. init lays out the fields and wires the listeners, then runs
 * canOk and enableControls. Later, the radio listener re-runs both when the mode changes, and the
 * document listener re-runs canOk after each edit. OK copies the field values into string fields
 * that callers read through the getters once the dialog is hidden; Cancel only marks the action
 * unsuccessful. Both constructors call setLockState after init, which can disable everything
 * except the password and the OK and Cancel buttons.
 */
package com.novell.gw.jclient.application.dialogs.login;

import com.syreren.ApplicationFrame;
import com.syreren.components.GWTextArea;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWSplash;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.LoginOptions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import org.apache.log4j.Logger;

public class GWLoginDialogImproved2 extends GWDialog {

    private static Logger logger = Logger.getLogger(GWLoginDialogImproved2.class);

    private JPanel rootPanel;
    private JLabel lblUserId;
    private JLabel lblPassword;
    private JLabel lblServerAddress;
    private JTextField txtUserId;
    private JPasswordField txtPassword;
    private JTextField txtServerAddress;
    private JButton btnOK;
    private JButton btnAbout;
    private JButton btnCancel;

    /**
     * These results are written only by BtnOKAction when OK is accepted. After Cancel they keep
     * their previous values, which start as empty strings.
     */
    private String userName = "";
    private String userPassword = "";
    private String serverAddress = "";

    /**
     * Only a true value has an effect, through doLock. Passing false later records the flag but
     * does not re-enable any control.
     */
    private boolean lockState = false;

    private JRadioButton chkOnline;
    private JRadioButton chkCaching;
    private JLabel lblServerPort;
    private JTextField txtServerPort;

    private String serverPort = "";
    private String cachingPath = "";
    FilePathSelectEditPanel pathSelector;

    /**
     * init must run before setLockState, because doLock calls methods on the labels, fields and
     * buttons that init creates.
     */
    public GWLoginDialogImproved2(String title, boolean _lockState, String advice) {
        super(GWSplash.getInstance());
        init(title, advice);
        setLockState(_lockState);
    }

    public GWLoginDialogImproved2(ApplicationFrame owner, String title, boolean _lockState, String advice) {
        super(owner);
        init(title, advice);
        setLockState(_lockState);
    }

    public void setLockState(boolean _lockState) {
        lockState = _lockState;

        if (lockState == true) {
            doLock();
        }
    }

    /**
     * The password label and field and the OK and Cancel buttons stay enabled, so a locked dialog
     * lets the user change only the password for the preset user, server and mode.
     */
    private void doLock() {
        lblUserId.setEnabled(false);
        lblServerAddress.setEnabled(false);
        txtUserId.setEnabled(false);
        btnAbout.setEnabled(false);
        txtServerAddress.setEnabled(false);

        chkCaching.setEnabled(false);
        chkOnline.setEnabled(false);

        lblServerPort.setEnabled(false);
        txtServerPort.setEnabled(false);

        pathSelector.setEnabled(false);
    }

    private void init(String title, String advice) {
        setTitle(title);

        LoginOptions loginOptions = OptionManager.getInstance()
                .getLoginOptions();
        final int mode;

        txtUserId = new OrientableTextField(loginOptions.getUserName());
        txtPassword = new JPasswordField(25);
        txtPassword.enableInputMethods(true);
        txtServerAddress = new OrientableTextField(
                loginOptions.getServerName(), 15);

        txtServerPort = new OrientableTextField(5);
        // The digit-only document is installed before setText, so the stored port also passes
        // through the filter. For example, a stored value of 1677 shows as "1677", and a stored -1
        // would show as "1".
        txtServerPort.setDocument(new PortDocument(this));
        txtServerPort.setText(String.valueOf(loginOptions.getServerPort()));
        mode = loginOptions.getMode();

        GridBagConstraints gbc;

        rootPanel = new OrientablePanel(new GridBagLayout());

        lblUserId = new JMnemonicLabel(StringResources.USER_ID_BREQUIREDB_C, txtUserId);
        lblPassword = new JMnemonicLabel(StringResources.PASSWORD_C, txtPassword);

        // The grid has six columns. Labels use columns 0-1 and the user and password fields use
        // 2-5. Row 2 holds the online radio, address label, address field (2-3), port label (4)
        // and port field (5). Row 3 holds the caching radio and the path selector.
        gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 0, 5, 5);
        rootPanel.add(lblUserId, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridwidth = 4;
        gbc.weightx = 2;
        gbc.insets = new Insets(0, 0, 5, 0);
        rootPanel.add(txtUserId, gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 0, 5, 5);
        rootPanel.add(lblPassword, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 2;
        gbc.gridy = 1;
        gbc.gridwidth = 4;
        gbc.gridheight = 1;
        gbc.weightx = 2;
        gbc.insets = new Insets(0, 0, 5, 0);
        rootPanel.add(txtPassword, gbc);

        // Checkbutton Modus
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 0, 5, 5);

        ButtonGroup bg = new ButtonGroup();

        chkOnline = new JMnemonicRadioButton(StringResources.ACTION_ONLINE);
        bg.add(chkOnline);
        chkOnline.addActionListener(new UpdateCheckboxesListener());
        // Stored mode 1 selects the online radio and mode 6 selects the caching radio. Any other
        // stored mode leaves both unselected. In that case enableControls changes nothing and
        // getMode reports 1.
        chkOnline.setSelected(mode == 1);
        rootPanel.add(chkOnline, gbc);

        // Adresse
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(0, 0, 5, 5);
        lblServerAddress = new JMnemonicLabel(StringResources.ADDRESS_C, txtServerAddress);
        // The alignment is mirrored for right-to-left orientation so the label text always sits
        // next to the address field.
        lblServerAddress.setHorizontalAlignment(UIUtils.getComponentOrientation().isLeftToRight() ?
                SwingConstants.RIGHT : SwingConstants.LEFT);
        rootPanel.add(lblServerAddress, gbc);

        // CENTER now carries over to the port label, the caching radio and the path selector,
        // since none of them sets an anchor.
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = 2;
        gbc.gridy = 2;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.weightx = 2;
        gbc.insets = new Insets(0, 0, 5, 0);
        rootPanel.add(txtServerAddress, gbc);

        // Port
        gbc.gridx = 4;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 5, 5, 5);
        lblServerPort = new JMnemonicLabel(StringResources.PORT_C, txtServerPort);
        rootPanel.add(lblServerPort, gbc);
        
        gbc.gridx = 5;
        gbc.gridy = 2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 2;
        gbc.insets = new Insets(0, 0, 5, 0);
        rootPanel.add(txtServerPort, gbc);
      
        // Caching
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 2;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.insets = new Insets(0, 0, 5, 5);

        chkCaching = new JMnemonicRadioButton(StringResources.CACHING_MAILBOX_PATH_C);
        bg.add(chkCaching);
        chkCaching.addActionListener(new UpdateCheckboxesListener());
        chkCaching.setSelected(mode == 6);
        rootPanel.add(chkCaching, gbc);

        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.gridwidth = 4;
        gbc.gridheight = 1;
        gbc.weightx = 2;
        gbc.insets = new Insets(0, 0, 5, 0);
        // The initial path comes from OptionManager's caching path, not from the login options
        // used for the other fields.
        pathSelector = new FilePathSelectEditPanel(
                OptionManager.getInstance().getCachingPath(),
                txtServerPort.getPreferredSize());
        rootPanel.add(pathSelector, gbc);

        // The advice row spans all remaining columns and takes weight in both directions, so it
        // absorbs any extra width and height of the grid.
        if (advice != null) {
            gbc.anchor = GridBagConstraints.FIRST_LINE_START;
            gbc.fill = GridBagConstraints.BOTH;
            gbc.gridx = 0;
            gbc.gridy = 4;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 1;
            gbc.weighty = 1;
            gbc.insets = new Insets(0, 0, 0, 0);
            final GWTextArea lblAdvice = new GWTextArea();
            // The dialog is re-packed each time it is shown, so its size is recomputed with the
            // advice area in place.
            addComponentListener(new ComponentAdapter() {
                public void componentShown(ComponentEvent e) {
                    pack();
                }
            });

            lblAdvice.setEditable(false);
            lblAdvice.setMargin(new Insets(2, 5, 5, 5));
            lblAdvice.setText(advice);
            lblAdvice.setOpaque(true);
            lblAdvice.setBackground(new Color(UIManager.getColor("Panel.background").darker().
                    getRGB()));
            rootPanel.add(lblAdvice, gbc);
        }

        OrientablePanel bottomPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
        btnOK = new JButton(new BtnOKAction(this));
        btnCancel = new JButton(new BtnCancelAction(this));
        btnAbout = new JMnemonicButton(new BtnAboutAction(this));
        // Only OK and Cancel are handed to OS.addButtons, which decides their order in the
        // trailing-aligned row.
        OS.addButtons(bottomPanel, btnOK, btnCancel);

        JPanel contentPanel = (JPanel) getContentPane();
        contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        contentPanel.setLayout(new BorderLayout(5, 5));
        contentPanel.add(rootPanel, BorderLayout.CENTER);
        contentPanel.add(bottomPanel, BorderLayout.SOUTH);

        addWindowListener(new LoginDialogWindowsListener(this));

        // One shared listener covers the user id, password, address and path documents. The port
        // document is not watched because canOk never reads the port.
        LoginDialogDocumentListener listener = new LoginDialogDocumentListener();
        txtUserId.getDocument().addDocumentListener(listener);
        txtPassword.getDocument().addDocumentListener(listener);
        txtServerAddress.getDocument().addDocumentListener(listener);
        pathSelector.addDocumentListener(listener);

        LoginDialogFocusListener focusListener = new LoginDialogFocusListener();
        txtUserId.addFocusListener(focusListener);

        txtPassword.addFocusListener(focusListener);

        txtServerAddress.addFocusListener(focusListener);
        txtServerPort.addFocusListener(focusListener);

        pathSelector.addFocusListener(focusListener);

        // canOk and enableControls run once here to set the initial OK state and field enablement
        // from the prefilled values and the stored mode.
        setDefaultButton(btnOK);
        setCancelButton(btnCancel);
        canOk();
        enableControls();

        this.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
            }
        });

    }

    /**
     * In online mode the path selector is disabled and the address, port and user fields are
     * enabled. In caching mode it is the other way round, except that the user id stays enabled in
     * both modes. With neither radio selected, nothing changes.
     */
    private void enableControls() {
        if (chkOnline.isSelected()) {
            // Enable GWA fields, disable caching field
            pathSelector.setEnabled(false);
            pathSelector.setEditable(false);
            txtServerAddress.setEnabled(true);
            txtServerAddress.setEditable(true);
            lblServerAddress.setEnabled(true);
            
            txtServerPort.setEnabled(true);
            txtServerPort.setEditable(true);
            lblServerPort.setEnabled(true);
            
            txtUserId.setEnabled(true);
            txtUserId.setEditable(true);
            lblUserId.setEnabled(true);
            // This can run during init, before the dialog is visible. When the window first opens,
            // LoginDialogWindowsListener moves focus to the user id or the password.
            txtServerAddress.grabFocus();
        } else if (chkCaching.isSelected()) {
            // Disable GW server address field, enable caching field
            txtServerAddress.setEnabled(false);
            txtServerAddress.setEditable(false);
			lblServerAddress.setEnabled(false);
			
            txtServerPort.setEnabled(false);
            txtServerPort.setEditable(false);
            lblServerPort.setEnabled(false);
            
            pathSelector.setEnabled(true);
            pathSelector.setEditable(true);
            txtUserId.setEnabled(true);
            txtUserId.setEditable(true);
            lblUserId.setEnabled(true);
            pathSelector.grabFocus();
        }
    }

    public String getServerPort() {
        return serverPort;
    }

    /**
     * The mode is read live from the radios rather than from a stored value. If neither is
     * selected, it falls back to 1, the same value as online.
     */
    public int getMode() {
        if (chkOnline.isSelected()) {
            return 1;
        } else if (chkCaching.isSelected()) {
            return 6;
        }

        return 1;
    }

    public String getCachingPath() {
        return cachingPath;
    }

    @Override
    public void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
    }

    /**
     * In caching mode, OK requires a non-empty path. In every other case it requires a non-empty
     * user id. The password, address and port are never checked. Example: in caching mode with
     * user "bob" and an empty path, OK is disabled.
     */
    private void canOk() {
        int invalid = 0;
        boolean _ok;
        if (chkCaching.isSelected()) {
            if (pathSelector.getPath().length() > 0) {
                _ok = true;
            } else {
                _ok = false;
            }
        } else {
            if (txtUserId.getText().length() > 0) {
                _ok = true;
            } else {
                _ok = false;
            }
        }
        btnOK.setEnabled(_ok);
    }

    /**
     * Shows the splash image above a read-only text area listing Java runtime and OS system
     * properties. Its sizes are fixed and the window cannot be resized.
     */
    private static class VersionDialog extends GWDialog {

        private JLabel imageLabel;

        public VersionDialog(GWDialog parent) {
            super(parent);

            setTitle(StringResources.ABOUT_GROUPWISE);

            imageLabel = new JLabel(ControlsUtils.getSplashImage());
            imageLabel.setMinimumSize(new Dimension(405, 400));
            imageLabel.setPreferredSize(new Dimension(405, 400));

            JPanel contentPanel = (JPanel) getContentPane();
            contentPanel.setLayout(new BorderLayout());
            contentPanel.add(imageLabel, BorderLayout.CENTER);
            contentPanel.setPreferredSize(new Dimension(420, 445));

            JTextArea textArea = new JTextArea(
                    "     GroupWise Client" + "\n"
                    + "     Version 1.0 (alfa), build 65.24.03" + "\n"
                    + "     Java Runtime Name : " + "\n"
                    + "     " + System.getProperty("java.runtime.name") + "\n"
                    + "     Java Runtime Version : " + "\n"
                    + "     " + System.getProperty("java.vm.version") + " (" + System.getProperty("java.vendor.url") + ")" + "\n"
                    + "     Java VM Vendor : " + "\n"
                    + "     " + System.getProperty("java.vm.vendor") + "\n"
                    + "     OS Name : " + System.getProperty("os.name") + "\n"
                    + "     OS Architecture : " + System.getProperty("os.arch") + "\n"
                    + "     User Country : " + System.getProperty("user.country") + "\n"
                    + "     User Name : " + System.getProperty("user.name") + "\n"
            );
            textArea.setFont(new Font(PLAFChanger.getFontName(), Font.PLAIN, 14));
            textArea.setEditable(false);
            JScrollPane scrollPane = new OrientableScrollPane(textArea);
            scrollPane.setPreferredSize(new Dimension(405, 130));

            // The action object itself is the action-map key, so Escape in the root pane's input
            // map resolves straight back to this cancel action.
            CancelDialogAction cancelDialogAction = new CancelDialogAction(this);
            getRootPane().getInputMap().put(
                    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), cancelDialogAction);
            getRootPane().getActionMap().put(cancelDialogAction, cancelDialogAction);

            contentPanel.add(scrollPane, BorderLayout.SOUTH);
            setSize(new Dimension(420, 465));
            setResizable(false);
        }
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public JTextField getTxtUserId() {
        return txtUserId;
    }

    public JPasswordField getTxtPassword() {
        return txtPassword;
    }

    public JTextField getTxtServerAddress() {
        return txtServerAddress;
    }

    /**
     * A width or height under 15 drops the whole call, position included. For example,
     * setBounds(100, 100, 10, 300) leaves the bounds unchanged.
     */
    public void setBounds(int x, int y, int width, int height) {
        if (width < 15 || height < 15) {
            return;
        }
        super.setBounds(x, y, width, height);
    }

    /**
     * Standalone launch that uses the splash as owner, shows no advice and does not lock. The
     * dialog is made modal, so setVisible blocks until it is hidden.
     */
    public static void main(String args[]) {
        GWLoginDialogImproved2 dialog = new GWLoginDialogImproved2(
                StringResources.JAVA_CLIENT_FOR_GROUPWISEBTMB_LOGIN_C,
                false, null);
        dialog.pack();
        dialog.setResizable(false);
        dialog.setModal(true);

        UIUtils.centerWindowOnScreen(dialog);
        dialog.setVisible(true);
    }

    /**
     * Holds its own reference to the dialog instead of being an inner class, so it reaches the
     * private fields through that owner.
     */
    static class BtnOKAction extends AbstractAction {

        private final GWLoginDialogImproved2 owner;

        public BtnOKAction(GWLoginDialogImproved2 owner) {
            super(StringResources.OK);
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
            // If Cancel holds focus when this action fires, the dialog just hides without marking
            // success or copying the fields, so the getters keep their previous values.
            if (owner.btnCancel.hasFocus()) {
                owner.setVisible(false);
            } else {
                owner.setActionCompleteSuccessfully(true);
                owner.userName = owner.txtUserId.getText();
                // The password char array is turned into a String here, and callers read it
                // through getUserPassword.
                owner.userPassword = new String(owner.txtPassword.getPassword());
                owner.serverAddress = owner.txtServerAddress.getText();

                owner.serverPort = owner.txtServerPort.getText();
                // All five values are captured together at this moment. Later edits do not reach
                // the getters unless OK is pressed again.
                owner.cachingPath = owner.pathSelector.getPath();

                owner.setVisible(false);
            }
        }

    }

    static class BtnCancelAction extends AbstractAction {

        private final GWLoginDialogImproved2 owner;

        public BtnCancelAction(GWLoginDialogImproved2 owner) {
            super(StringResources.CANCEL);
            this.owner = owner;
        }

        /**
         * Success is set to false explicitly, so an earlier successful OK on the same dialog does
         * not persist after Cancel.
         */
        public void actionPerformed(ActionEvent e) {
            owner.setActionCompleteSuccessfully(false);
            owner.setVisible(false);
        }

    }

    static class BtnAboutAction extends AbstractAction {

        private final GWLoginDialogImproved2 owner;

        public BtnAboutAction(GWLoginDialogImproved2 owner) {
            super(StringResources.ACTION_INFO);
            this.owner = owner;
        }

        /**
         * A new about dialog is created and centered on screen on every click.
         */
        public void actionPerformed(ActionEvent e) {
            VersionDialog versionDialog = new VersionDialog(owner);
            UIUtils.centerWindowOnScreen(versionDialog);
            versionDialog.setVisible(true);
        }

    }

    // Document that accepts only digits
    static class PortDocument extends PlainDocument {

        private final GWLoginDialogImproved2 owner;

        PortDocument(GWLoginDialogImproved2 owner) {
            this.owner = owner;
        }

        /**
         * Every non-digit character is dropped before the insert. For example, pasting "80:81"
         * stores "8081", and pasting "abc" inserts an empty string. A null insert returns without
         * touching the document. Neither the length nor the numeric range is checked here.
         */
        @Override
        public void insertString(int offs, String str, AttributeSet attrSet) throws BadLocationException {
            if (str == null) {
                return;
            }

            char[] chars = str.toCharArray();
            StringBuffer digitsStr = new StringBuffer();
            for (int i = 0; i < chars.length; i++) {
                if (Character.isDigit(chars[i])) {
                    digitsStr.append(chars[i]);
                }
            }

            super.insertString(offs, digitsStr.toString(), attrSet);
        }
    }

    /**
     * Each radio click re-applies enablement first and then recomputes OK, since canOk depends on
     * which radio is selected.
     */
    private class UpdateCheckboxesListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            enableControls();
            canOk();
        }

    }

    static class LoginDialogWindowsListener extends WindowAdapter {

        private final GWLoginDialogImproved2 owner;

        LoginDialogWindowsListener(GWLoginDialogImproved2 owner) {
            this.owner = owner;
        }

        /**
         * On first open, focus goes to the user id if it is empty, and otherwise to the password,
         * as with a prefilled user name.
         */
        public void windowOpened(WindowEvent e) {
            if ("".equals(owner.txtUserId.getText())) {
                owner.txtUserId.requestFocus();
            } else {
                owner.txtPassword.requestFocus();
            }
        }

    }

    /**
     * Every kind of document change re-runs canOk, so OK tracks the user id and path as the user
     * types or deletes.
     */
    class LoginDialogDocumentListener implements DocumentListener {

        public void insertUpdate(DocumentEvent e) {
            canOk();
        }

        public void removeUpdate(DocumentEvent e) {
            canOk();
        }

        public void changedUpdate(DocumentEvent e) {
            canOk();
        }

    }

    /**
     * Gaining focus selects the whole text so typing replaces it. Losing focus collapses the
     * selection to offset 0.
     */
    class LoginDialogFocusListener implements FocusListener {

        public void focusGained(FocusEvent e) {
            ((JTextComponent) e.getSource()).selectAll();
        }

        public void focusLost(FocusEvent e) {
            ((JTextComponent) e.getSource()).select(0, 0);
        }

    }

}
