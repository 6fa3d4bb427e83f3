/*
 * Shows a modal password prompt over the splash window and returns what the user typed, or null
 * after Cancel. The build method lays out an optional read-only message, a labelled password field
 * and an OK/Cancel button row. Each button's action records whether the dialog was cancelled and
 * then hides the dialog. Because the dialog is modal, the show call in getPassword blocks until
 * one of those handlers hides it; getPassword then reads the field and disposes of the dialog.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.components.GWTextArea;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.GWSplash;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class PasswordDialog extends BasicDialog {

    private static Logger logger = Logger.getLogger(PasswordDialog.class);

    private JButton btnOK;


    /**
     * Flag for OK, Cancel button press.
     */
    private boolean wasCancelled;

    private JPasswordField tfPassword;
    private JButton btnCancel;
    private JTextArea taMessage;
    private JLabel lblPassword;
    /**
     * Text shown above the field; when it is null or empty no message area is built and taMessage
     * stays null.
     */
    private String message;

    public PasswordDialog(Frame parent, String message) {
        super(parent);
        setTitle(StringResources.GROUPWISE_CLIENT);
        this.message = message;
        // The default button must be set after build, because btnOK is created there.
        build();
        getRootPane().setDefaultButton(btnOK);
    }

    /**
     * Builds interface.
     */
    private void build() {

        tfPassword = new JPasswordField(30);
        tfPassword.enableInputMethods(true);
        tfPassword.setComponentOrientation(UIUtils.getComponentOrientation());
        lblPassword = new JLabel(StringResources.PASSWORD_C);
        lblPassword.setLabelFor(tfPassword);


        // Each action keeps a reference to this dialog and calls back into its handler; the name
        // passed to the action's constructor becomes the button label.
        btnOK = new JButton(new ButtonOkAction(this));

        btnCancel = new JButton(new ButtonCancelAction(this));

        OrientablePanel pnlButton = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
        OS.addButtons(pnlButton, btnOK, btnCancel);

        Container pane = getContentPane();
        pane.setComponentOrientation(UIUtils.getComponentOrientation());
        pane.setLayout(new GridBagLayout());

        GridBagConstraints gbcon = new GridBagConstraints();

        lblPassword.setLabelFor(tfPassword);
        lblPassword.setText(StringResources.PASSWORD_C);

        // The constraints object is reused, so the REMAINDER gridwidth set here also applies to
        // the label, field and button row added after it.
        if (message != null && message.length() > 0) {
            taMessage = new GWTextArea();
            taMessage.setBorder(null);
            taMessage.setEditable(false);
            taMessage.setFocusable(false);
            taMessage.setText(message);

            gbcon.gridwidth = GridBagConstraints.REMAINDER;
            gbcon.insets = new Insets(10, 10, 5, 10);
            gbcon.anchor = GridBagConstraints.LINE_START;
            gbcon.fill = GridBagConstraints.HORIZONTAL;
            pane.add(taMessage, gbcon);
        }

        gbcon.anchor = GridBagConstraints.LINE_START;
        gbcon.fill = GridBagConstraints.NONE;
        // Setting gridx to 0 with the default relative gridy stacks each following component in
        // column 0, below the previous one.
        gbcon.gridx = 0;
        gbcon.insets = new Insets(10, 10, 5, 10);
        gbcon.weightx = 0;
        pane.add(lblPassword, gbcon);

        // A weightx of 1 lets the field take the spare width; the button panel added next inherits
        // this fill and weight.
        gbcon.fill = GridBagConstraints.HORIZONTAL;
        gbcon.weightx = 1;
        gbcon.insets = new Insets(0, 10, 0, 10);
        pane.add(tfPassword, gbcon);

        gbcon.insets = new Insets(5, 10, 0, 10);
        pane.add(pnlButton, gbcon);

        // Focus is requested once the window opens, so the user can type the password without
        // clicking.
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent windowevent) {
                tfPassword.requestFocusInWindow();
            }


        });

        if (SwingUtilities.isEventDispatchThread())
            logger.debug("isEventDispatchThread");
        else {
            logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            logger.debug("is NOT EventDispatchThread");
            logger.debug("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        }


        // Modality is what makes show in getPassword wait for OK or Cancel.
        setModal(true);
        setDefaultButton(btnOK);
        setCancelButton(btnCancel);
        pack();
    }


    /**
     * The flag is set before hiding, because hiding releases the blocked show call and getPassword
     * reads the flag right after.
     */
    final void cancelActionPerformed() {
        wasCancelled = true;
        this.setVisible(false);
    }

    private void oKActionPerformed() {
        wasCancelled = false;
        this.setVisible(false);
    }


    private static class ButtonOkAction extends AbstractAction {
        public ButtonOkAction(PasswordDialog passworddialog) {
            super(StringResources.OK);
            dialog = passworddialog;
        }

        public void actionPerformed(ActionEvent actionevent) {
            dialog.oKActionPerformed();
        }

        private final PasswordDialog dialog;

    }


    private static class ButtonCancelAction extends AbstractAction {

        public ButtonCancelAction(PasswordDialog passworddialog) {
            super(StringResources.CANCEL);
            dialog = passworddialog;
        }

        public void actionPerformed(ActionEvent actionevent) {
            dialog.cancelActionPerformed();
        }

        private final PasswordDialog dialog;

    }

    /**
     * Returns the typed characters as a new String after OK, which is an empty string if nothing
     * was typed, or null after Cancel.
     */
    public static String getPassword(String message) {
        String s = null;

        PasswordDialog pd = new PasswordDialog(GWSplash.getInstance(), message);
        UIUtils.centerWindowOnScreen(pd);
        pd.pack();
        pd.show();
        if (!pd.wasCancelled)
            s = new String(pd.tfPassword.getPassword());
        try {
            pd.finalize();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Dispose releases the window's native resources; the password text has already been
        // copied into s.
        pd.dispose();

        return s;
    }
}
