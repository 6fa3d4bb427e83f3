/*
 * Modal dialog that asks whether an item is deleted from the user's own mailbox, the recipients'
 * mailboxes or all mailboxes, and collects an optional comment. showDialog builds the dialog
 * against the window owning the given component, blocks until it is hidden, then packages the
 * chosen scope and the comment in a Result. The result field stays at -1 while the dialog is open;
 * the Cancel button and the window-close handler set it to ACTION_CANCELED, while OK leaves it
 * unset so getResultID derives the scope from the selected radio button. Selecting either of the
 * two wider scopes enables the comment area.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.components.AbstractOKAction;
import com.syreren.components.GWTextArea;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

public class RetractDialog extends BasicDialog {
    private static Logger logger = Logger.getLogger(RetractDialog.class);

    /**
     * Result codes run from 0 to 3; Result's constructor rejects any value outside this range.
     */
    public static final int MY_MAILBOX = 0;

    public static final int RECIPIENTS_MAILBOX = 1;

    public static final int ALL_MAILBOX = 2;

    public static final int ACTION_CANCELED = 3;

    private JPanel pnlCheckID;

    private JRadioButton rbMyMailBox;

    private JRadioButton rbRecipients;

    private JRadioButton rbAll;

    private JLabel lbRetract;

    private JTextArea taRetractComment;

    private JButton btnOK;

    private JButton btnCancel;

    private ButtonGroup buttonGroup;

    /**
     * -1 means no outcome yet; it is replaced either by a cancel or by the first call to
     * getResultID, which caches the derived value.
     */
    int result = -1;

    /**
     * Constructors are private; callers go through showDialog, which picks the one matching the
     * owner window type.
     */
    private RetractDialog(Dialog parent) {
        super(parent);
        buildUI();
    }

    private RetractDialog(Frame parent) {
        super(parent);
        buildUI();
    }

    private RetractDialog() {
        super();
        buildUI();
    }

    private void buildUI() {
        setTitle(StringResources.DELETE_ITEM);
        //components creating
        //radio group
        pnlCheckID = new OrientablePanel();
        pnlCheckID.setLayout(new BoxLayout(pnlCheckID, BoxLayout.PAGE_AXIS));
        pnlCheckID.setBorder(BorderFactory.createTitledBorder(BorderFactory
                .createEtchedBorder(), ' ' + StringResources.DELETE_ITEM + ' '));

        // The radio buttons are built from these actions, so selecting My mailbox disables the
        // comment area and selecting either wider scope enables it; one enabler instance is shared
        // by both wider-scope buttons.
        Action ea = new CommentsEnabler(this);
        Action da = new CommentsDisabler(this);
        // This button takes its text from the action's name; the other two get theirs through
        // UIUtils.setText because CommentsEnabler is created without a name.
        rbMyMailBox = new JMnemonicRadioButton(da);

        rbRecipients = new OrientableRadioButton(ea);
        UIUtils.setText(rbRecipients, StringResources.RECIPIENTS_MAILBOX);

        rbAll = new OrientableRadioButton(ea);
        UIUtils.setText(rbAll, StringResources.ALL_MAILBOXES);

        buttonGroup = new ButtonGroup();
        buttonGroup.add(rbMyMailBox);
        buttonGroup.add(rbRecipients);
        buttonGroup.add(rbAll);
        rbMyMailBox.setSelected(true);

        //comment
        lbRetract = new OrientableLabel(StringResources.RETRACT_COMMENT);

        taRetractComment = new GWTextArea(5, 20);
        // Starts disabled to match the default My mailbox selection made above.
        setEnabledCommentArea(false);

        //buttons
        btnOK = new JButton(new ButtonOKAction(this));
        btnCancel = new JButton(new ButtonCancelAction(this));

        //layout
        pnlCheckID.add(rbMyMailBox);
        pnlCheckID.add(rbRecipients);
        pnlCheckID.add(rbAll);

        JPanel main = new OrientablePanel();
        main.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        //fill
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The negative side insets let the titled option panel extend 2 pixels past the column on
        // each side.
        gbc.insets = new Insets(0, -2, 3, -2);
        gbc.weightx = 1.0;
        gbc.gridwidth = 3;
        main.add(pnlCheckID, gbc);

        //comment
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridy++;
        gbc.insets = new Insets(0, 1, 0, 0); //inset is needed to make look good
        main.add(lbRetract, gbc);

        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(3, 0, 6, 0);
        // Only the comment row gets vertical weight, so extra height on resize goes to the text
        // area.
        gbc.weighty = 1.0;
        gbc.gridy++;
        main.add(new OrientableScrollPane(taRetractComment), gbc);

        //buttons
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // OK and Cancel sit side by side in columns 0 and 1 of the last row, with no horizontal
        // weight.
        gbc.gridwidth = 1;
        gbc.gridy++;
        gbc.insets = new Insets(0, 0, 0, 3);
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        main.add(btnOK, gbc);

        gbc.gridx = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        main.add(btnCancel, gbc);

        main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        getContentPane().add(main);

        //dialog
        setDefaultButton(btnOK);
        setCancelButton(btnCancel);

        // Closing the window counts as a cancel, just like the Cancel button.
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent evt) {
                result = ACTION_CANCELED;
            }

        });

    }

    /**
     * Example: OK with Recipients selected leaves result at -1, so this returns RECIPIENTS_MAILBOX
     * (1); after Cancel or a window close, result is already 3 and is returned unchanged.
     */
    private int getResultID() {
        if (result == -1) {
            if (rbMyMailBox.isSelected()) {
                result = MY_MAILBOX;
            } else if (rbRecipients.isSelected()) {
                result = RECIPIENTS_MAILBOX;
            } else {
                result = ALL_MAILBOX;
            }
        }
        return result;
    }

    private String getRetractComment() {
        return taRetractComment.getText();
    }

    //********************* SHOWDIALOG METHOD *******************************************
    public static Result showDialog(Component parent) {
        RetractDialog dialog = null;
        // The owner becomes a Frame, a Dialog or nothing, depending on the window that contains
        // parent.
        Window window = ControlsUtils.getWindowForComponent(parent);
        if (window instanceof Frame) {
            dialog = new RetractDialog((Frame) window);
        } else if (window instanceof Dialog) {
            dialog = new RetractDialog((Dialog) window);
        } else {
            dialog = new RetractDialog();
        }

        dialog.setModal(true);
        dialog.pack();
        UIUtils.centerWindow(dialog, parent);
        dialog.setVisible(true);//modal - this line will not be over untill user close a dialog

        // State is read after the modal call returns and before dispose. The comment is returned
        // as typed even for My mailbox or a cancel, because disabling the area does not clear its
        // text.
        Result res = new Result(dialog.getResultID(), dialog.getRetractComment());
        dialog.dispose();
        return res;
    }

    private void setEnabledCommentArea(boolean value) {
        taRetractComment.setEnabled(value);
        // Enabled areas get a white background, disabled ones a lighter gray.
        taRetractComment.setBackground(value
                ? Color.WHITE
                : Color.GRAY.brighter());
    }

    //*************** Actions *********************************************************
    private static class CommentsDisabler extends AbstractAction {

        private final RetractDialog dialog;

        public CommentsDisabler(RetractDialog dialog) {
            super(StringResources.MY_MAILBOX);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            dialog.setEnabledCommentArea(false);
        }
    }

    private static class CommentsEnabler extends AbstractAction {

        private final RetractDialog dialog;

        private CommentsEnabler(RetractDialog dialog) {
            super();
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            dialog.setEnabledCommentArea(true);
        }
    }

    private static class ButtonOKAction extends AbstractOKAction {

        private final RetractDialog dialog;

        private ButtonOKAction(RetractDialog dialog) {
            super();
            this.dialog = dialog;
        }

        /**
         * Only hides the dialog, which releases showDialog; result stays -1, so the selected radio
         * button decides the outcome.
         */
        public void actionPerformed(ActionEvent e) {
            dialog.setVisible(false);
        }
    }

    private static class ButtonCancelAction extends AbstractAction {

        private final RetractDialog dialog;

        public ButtonCancelAction(RetractDialog dialog) {
            super(StringResources.CANCEL);
            this.dialog = dialog;
        }

        /**
         * The result is set before hiding, so showDialog, resumed by the hide, reads the cancel
         * code.
         */
        public void actionPerformed(ActionEvent e) {
            dialog.result = RetractDialog.ACTION_CANCELED;
            dialog.setVisible(false);
        }
    }

    /**
     * Value handed back by showDialog, holding the scope or cancel code and the comment text.
     */
    public static class Result {
        private int resultID;

        private String comment = ""; //$NON-NLS-1$

        private Result(int resultID, String comment) {
            // Enforces the 0 to 3 code range defined by the constants; the comment is stored as
            // given.
            if ((resultID < 0) || (resultID > 3)) {
                throw new IllegalArgumentException();
            }
            this.resultID = resultID;
            this.comment = comment;
        }

        public String getComment() {
            return comment;
        }

        public int getResultID() {
            return resultID;
        }

    }
}
