/*
 * A dialog for editing the shared internet-account settings: the display (From) name, interval
 * send/retrieve with its period in minutes, and send/retrieve at startup. The constructor builds
 * the widgets, loads their values from the AccountSettings object returned by
 * EngineCommandManager, and enables or disables the spinner to match the loaded check box.
 * Toggling the interval check box re-runs that enabling step. The OK action copies the control
 * values back into the same settings object, posts a RELOAD_TREE global command and then disposes
 * the dialog.
 */
package com.novell.gw.jclient.application.frames.options;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;

/**
 * Dialog generic options for the internet accounts
 *
 */
public class AccountGeneralOptionsDialog extends GWDialog {

    private JCheckBox ckSendRetrieveRepeatable;
    /**
     * Holds the send/retrieve interval in minutes; its model limits it to 1..999 in steps of 1.
     */
    private JSpinner spSendRetrieveRepeateTime;
    private JCheckBox ckSendRetrieveOnStartup;
    private JTextField tfDisplayName;

    public AccountGeneralOptionsDialog(JFrame frame) {
        super(frame);

        // buildUI must run first because it creates the fields that initControls writes into;
        // reversing the two would throw a NullPointerException.
        buildUI();
        initControls();
        setTitle(StringResources.INTERNET_ACCOUNT_GENERAL_SETTINGS);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Runs after initControls so the spinner's enabled state follows the loaded check box
        // value, not the unchecked default.
        enableControls();
        pack();
    }

    /**
     * Initialize controls based on the account settings
     */
    private void initControls() {
        AccountSettings accountSettings = EngineCommandManager.getAccountSettings();
        ckSendRetrieveRepeatable.setSelected(accountSettings.isIntervalSyncEnabled());
        // The stored interval is boxed as an Integer to match the integer SpinnerNumberModel,
        // which applyChanges later casts back.
        spSendRetrieveRepeateTime.setValue(new Integer(accountSettings.getSyncInterval()));
        ckSendRetrieveOnStartup.setSelected(accountSettings.isStartupSyncEnabled());

        tfDisplayName.setText(accountSettings.getFromText());
    }

    /**
     * Build up the UI
     */
    private void buildUI() {
        Container cp = getContentPane();
        cp.setLayout(new BorderLayout());

        JPanel optionsPanel = buildOptionsPanel();

        // Each action gets this dialog so its handler can reach the dialog's controls and methods.
        JButton btOK = new JButton(new OKDialogAction(this));
        setDefaultButton(btOK);
        JButton btCancel = new JButton(new CancelDialogAction(this));
        setCancelButton(btCancel);

        JPanel buttonsPanel = new OrientablePanel();
        buttonsPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        OS.addButtons(buttonsPanel, btOK, btCancel);

        JTabbedPane tabbedPane = new OrientableTabbedPane();
        tabbedPane.addTab(StringResources.GENERAL, optionsPanel);

        cp.add(tabbedPane, BorderLayout.CENTER);
        cp.add(buttonsPanel, BorderLayout.SOUTH);

    }

    /**
     * Build panel with different options/sync settings
     *
     * @return JPanel
     */
    private JPanel buildOptionsPanel() {
        OrientablePanel result = new OrientablePanel();
        result.setLayout(new GridBagLayout());
        result.setBorder(BorderFactory.createEmptyBorder());

        GridBagConstraints gbc = new GridBagConstraints();

        // Display/From
        OrientablePanel displayNamePanel = new OrientablePanel(new BorderLayout());
        // Row 0 holds the label and the text field; the field takes all spare width in its
        // BorderLayout centre.
        JLabel lbDisplayName = new JLabel(StringResources.DISPLAY_NAME_C);
        tfDisplayName = new JTextField("");
        displayNamePanel.add(lbDisplayName, BorderLayout.BEFORE_LINE_BEGINS);
        displayNamePanel.add(tfDisplayName, BorderLayout.CENTER);

        // The same constraints object is reused for every row, so this fill and these insets carry
        // into the later rows; gridy stays at its default here and is set to 1, 2 and 3 below.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets= new Insets(10, 10, 10, 10);

        result.add(displayNamePanel, gbc);

        // Send Retrieve
        // Send / Retrieve chech box
        StringBuffer sb = new StringBuffer();
        sb.append(StringResources.SEND_RETRIEVE);
        sb.append(" ");
        sb.append(StringResources.ALL_MARKED_ACCOUNTS);
        sb.append(" ");
        sb.append(StringResources.EVERY_SMALL);
        sb.append(" ");
        // The label is three resource strings joined by spaces, with a trailing space, so it reads
        // on into the spinner and the minutes label placed after it on the same line.
        ckSendRetrieveRepeatable = new OrientableCheckBox(sb.toString());
        // Changing this box re-runs enableControls, which keeps the spinner editable only while
        // the box is checked.
        ckSendRetrieveRepeatable.addActionListener(new SendRetireveRepeatableUpdateListener());

        spSendRetrieveRepeateTime = new OrientableSpinner(new SpinnerNumberModel(1, 1, 999, 1));
        spSendRetrieveRepeateTime.setBorder(new LineBorder(Color.LIGHT_GRAY, 1));
        spSendRetrieveRepeateTime.setComponentOrientation(UIUtils.getComponentOrientation());

        JLabel lbMinutesSmall = new JLabel(" "+ StringResources.MINUTE_S_SMALL);;
        JPanel sendRetrievePanel = new OrientablePanel(new BorderLayout());
        sendRetrievePanel.add(ckSendRetrieveRepeatable, BorderLayout.BEFORE_LINE_BEGINS);
        sendRetrievePanel.add(spSendRetrieveRepeateTime, BorderLayout.CENTER);
        sendRetrievePanel.add(lbMinutesSmall, BorderLayout.AFTER_LINE_ENDS);

        gbc.gridy = 1;
        result.add(sendRetrievePanel, gbc);

        // Send/Retrieve on Startup
        sb = new StringBuffer();
        sb.append(StringResources.SEND_RETRIEVE);
        sb.append(" ");
        sb.append(StringResources.ALL_MARKED_ACCOUNTS);
        sb.append(" ");
        sb.append(StringResources.AT_STARTUP);

        ckSendRetrieveOnStartup = new OrientableCheckBox(sb.toString());
        gbc.gridy = 2;
        result.add(ckSendRetrieveOnStartup, gbc);

        // Place remaining panel
        OrientablePanel finalizingPanel = new OrientablePanel();
        // The last row is an empty panel with both weights 1 that takes the leftover space, so the
        // three rows stay packed at the top while the shared column still widens with the dialog.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridy = 3;
        gbc.weighty = 1;
        gbc.weightx = 1;
        result.add(finalizingPanel, gbc);

        return result;
    }

    /**
     * Apply different options changes.
     *
     */
    private void applyChanges() {
        // All four values are written straight into the settings object returned here, the same
        // source initControls read from.
        AccountSettings accountSettings = EngineCommandManager.getAccountSettings();
        accountSettings.setIntervalSyncEnabled(ckSendRetrieveRepeatable.isSelected());
        // The cast holds because the spinner model was built from int values, so getValue yields
        // an Integer; the value is stored even when the spinner is disabled.
        accountSettings.setSyncInterval(((Integer)spSendRetrieveRepeateTime.getValue()).intValue());
        accountSettings.setStartupSyncEnabled(ckSendRetrieveOnStartup.isSelected());

        // The display name is stored exactly as typed, empty included; once all values are set,
        // the RELOAD_TREE command goes to the client action list so other views can react.
        accountSettings.setFromText(tfDisplayName.getText());

        // Notify others about these changes
        GWClient.getGwClientActionList().processCommand(
                new GlobalCommand(Commands.RELOAD_TREE));
    }

    /**
     * Enable/Disable controls based on different settings
     *
     */
    private void enableControls() {
        // The spinner keeps its value while disabled, so unchecking the box and pressing OK still
        // saves the last interval.
        spSendRetrieveRepeateTime.setEnabled(ckSendRetrieveRepeatable.isSelected());
    }

    /**
     * Object to handle the change of the "Send Retrieve each ..." control
     */
    private class SendRetireveRepeatableUpdateListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            enableControls();
        }
    }

    /**
     * Static nested action that holds the dialog explicitly, so it can call the private
     * applyChanges.
     */
    private static class OKDialogAction extends AbstractAction {
        private final AccountGeneralOptionsDialog dialog;
        public OKDialogAction(AccountGeneralOptionsDialog dialog) {
            super(StringResources.OK);
            this.dialog = dialog;
        }

        /**
         * Settings are written before the dialog is disposed, while its controls can still be
         * read.
         */
        public void actionPerformed(ActionEvent e) {
            // Update account settings
            dialog.applyChanges();
            disposeDialog(dialog);
        }
    } 
}
