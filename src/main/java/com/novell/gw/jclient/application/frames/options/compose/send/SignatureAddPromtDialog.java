/*
 * Shows a modal prompt that asks whether to add a signature, a vCard, or both, and returns the
 * user's choice with the entered data. showDialog builds the dialog on an ApplicationFrame.
 * buildUI lays out the controls and calls readOptions, which preloads the user's saved Signature
 * from OptionManager. setVisible(true) then blocks until one of the three button actions, or
 * closing the window, sets result and hides the dialog. showDialog then packs result, the plain
 * signature text and the vCard path into a Result. ClickAction keeps the text pane, the chooser
 * and the Add button in step with the two checkboxes.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.ApplicationFrame;
import com.syreren.components.htmleditor.HTMLTextPane;
import com.syreren.components.htmleditor.ViewHTMLTextPane;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.frames.options.compose.FileChooserPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.Signature;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.text.DefaultStyledDocument;

public class SignatureAddPromtDialog extends BasicDialog {
    
    /**
     * Starts at -1. Every path that hides the dialog here stores 0, 1 or 2 first. Result's
     * constructor rejects -1 with IllegalArgumentException.
     */
    int result = -1;
    
    private JCheckBox cbAddSignature;
    private JCheckBox cbAddVcard;
    private HTMLTextPane taSignature;
    private JButton btnAdd;
    private JButton btnDontAdd;
    private JButton btnCancel;
    private FileChooserPanel fileVcardChooser;

    /** Result code if the 'Add' button is pressed */
    public static final int ADD_SIGNATURE = 0;
    /** Result code if the 'Don't Add' button is pressed */
    public static final int DONT_ADD_SIGNATURE = 1;
    /** Result code if the 'Cancel' button is pressed */
    public static final int ACTION_CANCELED = 2;
    
    /**
     * Performs the prompt dialog action
     * @param frame the frame that invoked this procedure
     * @return the action result or done/cancel and data of the signature
     */
    public static Result showDialog(Component frame) {
    	ControlsUtils.getWindowForComponent(frame);
        
        // The caller must pass an ApplicationFrame, otherwise this cast throws ClassCastException.
        // readOptions later casts getParent() to the same type.
        SignatureAddPromtDialog dialog = new SignatureAddPromtDialog((ApplicationFrame)frame);
        // Because the dialog is modal, setVisible(true) below does not return until an action
        // calls setVisible(false), so result and the fields are final by the time they are read.
        dialog.setModal(true);
        
        UIUtils.centerWindowOnScreen(dialog);
        dialog.pack();
        dialog.setVisible(true);
        // The text and path are read whatever button was used, so callers must check getResultID
        // before using them.
        Result result = new Result(dialog.result, dialog.taSignature.getPlainText(),
                dialog.fileVcardChooser.getText());
        return result;
    }
    
    private SignatureAddPromtDialog() throws HeadlessException {
        super();
        buildUI();
    }
    
    private SignatureAddPromtDialog(ApplicationFrame mainFrame) throws HeadlessException {
        super(mainFrame);
        buildUI();
    }
    
    private SignatureAddPromtDialog(Dialog d) throws HeadlessException {
        super(d);
        buildUI();
    }
    
    /**
     * Creates the controls, wires the checkboxes to one shared ClickAction, and lays everything
     * out. The last step loads saved options, which can change the initial checkbox, text and
     * enablement state set here.
     */
    private void buildUI() {
        setTitle(StringResources.SIGNATURE);
        ClickAction ca = new ClickAction(this);
        cbAddSignature  = new JMnemonicCheckBox(StringResources.ADD_SIGNATURE);
        cbAddVcard = new JMnemonicCheckBox(StringResources.ATTACH_VCARD);
        taSignature = new ViewHTMLTextPane();
        taSignature.setMode(2);
        taSignature.setDocument(new DefaultStyledDocument());
        Font f = taSignature.getFont();
		taSignature.setFont(new Font(PLAFChanger.getFontName(), f.getStyle(), f.getSize()));
        btnAdd = new JMnemonicButton(new AddAction(this));
        btnDontAdd = new JMnemonicButton(new DontAddAction(this));
        btnCancel = new OrientableButton(new CancelAction(this));
        fileVcardChooser = new FileChooserPanel(StringResources.LEAVE_EMPTY_TO_USE_ADDRESS_BOOK,
                "", 
                0,
                true);
        
        cbAddSignature.addActionListener(ca);
        cbAddVcard.addActionListener(ca);
        
        // Add stays disabled until readOptions or a checkbox click finds at least one of signature
        // or vCard selected.
        btnAdd.setEnabled(false);
        
        // build layout
        JPanel panel = new OrientablePanel(new GridBagLayout());
        // One GridBagConstraints is reused for every cell, so each field changed for one component
        // carries over to the next unless it is reset. Column 0 holds rows 0 to 3. The button
        // panel goes in column 1.
        GridBagConstraints gb = new GridBagConstraints();
        gb.anchor = GridBagConstraints.LINE_START;
        gb.gridx = 0;
        gb.gridy = 0;
        gb.insets = new Insets(0, 0, 7, 0);
        panel.add(cbAddSignature, gb);
        gb.fill = GridBagConstraints.BOTH;
        gb.gridy = 1;
        gb.weightx = 1.0;
        gb.weighty = 1.0;
        OrientableScrollPane osp = new OrientableScrollPane(taSignature);
        // Keeps the scroll pane's natural width but fixes its preferred height at 200 pixels. Its
        // weighty of 1.0 makes it the row that absorbs extra height in column 0.
        osp.setPreferredSize(new Dimension(osp.getPreferredSize().width, 200));
        panel.add(osp,
            gb);
        gb.fill = GridBagConstraints.NONE;
        gb.gridy = 2;
        gb.weightx = 0.0;
        gb.weighty = 0.0;
        panel.add(cbAddVcard, gb);
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.gridwidth = 2;
        gb.weightx = 1.0;
        gb.weighty = 0.0;
        gb.gridy = 3;
        panel.add(fileVcardChooser, gb);
        gb.anchor = GridBagConstraints.LINE_END;
        gb.fill = GridBagConstraints.VERTICAL;
        // The button panel starts at row 0 and spans the remaining rows, with a 10-pixel gap on
        // its leading side.
        gb.gridheight = GridBagConstraints.REMAINDER;
        gb.gridx = 1;
        gb.gridy = 0;
        gb.insets = new Insets(0, 10, 0, 0);
        gb.weightx = 0.0;
        gb.weighty = 1.0;
        panel.add(createButtonPanel(), gb);
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // add to frame
        getContentPane().add(panel);
        setDefaultButton(btnAdd);
        setCancelButton(btnCancel);
        // Closing the window through its frame counts as Cancel, so result never stays -1 on that
        // path.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                result = ACTION_CANCELED;
            }
        });
        
        // load data
        readOptions();
    }
    
    /**
     * Stacks the three buttons in column 0, each on the next row because gridy is left at its
     * default. The empty trailing panel with weighty 1.0 takes the spare height, which keeps the
     * buttons at the top.
     */
    private JComponent createButtonPanel() {
        JPanel panel = new OrientablePanel();
        panel.setLayout(new GridBagLayout());
        GridBagConstraints gb = new GridBagConstraints();
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.gridx = 0;
        gb.insets = new Insets(0, 0, 5, 0);
        gb.weightx = 1.0;
        panel.add(btnAdd, gb);
        panel.add(btnDontAdd, gb);
        panel.add(btnCancel, gb);
        gb.fill = GridBagConstraints.VERTICAL;
        gb.weighty = 1.0;
        panel.add(new JPanel(), gb);
        return panel;
    }
    
    /**
     * If no Signature is stored for the user's GUID, the checkboxes stay unchecked, Add stays
     * disabled and the text and path stay empty.
     */
    private void readOptions() {
        ApplicationFrame f = (ApplicationFrame)getParent();
        String guid = f.getUserGuid();
        Signature signature = OptionManager.getInstance().getSignature(guid);
        if (signature != null) {
            cbAddSignature.setSelected(signature.isUsedSignature());
            cbAddVcard.setSelected(signature.isUsedCard());
            // Same rule as ClickAction: Add is enabled when either the signature or the vCard is
            // marked as used.
            btnAdd.setEnabled(signature.isUsedSignature() || signature.isUsedCard());
            taSignature.setPlainText(signature.getSignatureText());
            // Moves the caret to the start so the pane shows the beginning of a long signature,
            // not its end.
            taSignature.setCaretPosition(0);
            fileVcardChooser.setEnabled(signature.isUsedCard());
            fileVcardChooser.setText(signature.getCardFileName());
        }
    }
    
    /**
     * Runs for the Add button. The file check happens only when the vCard box is checked and the
     * path is non-empty. An empty path passes straight through, matching the chooser's hint to
     * leave it empty to use the address book. Choosing Yes in the confirm box accepts a missing
     * file and still adds.
     */
    private void processAddAnswer() {
        // check V-card existance
        if (cbAddVcard.isSelected()) {
            String vCardPath = fileVcardChooser.getText();
            if (vCardPath != null && !"".equals(vCardPath)) {
                File f = new File(vCardPath);
                if (!f.exists()) {
                    int res = JOptionPane.showConfirmDialog(SignatureAddPromtDialog.this,
                            StringResources.formatString(StringResources.NO_SUCH_VCF_FILE,
                            new String[] {vCardPath}),
                            StringResources.ERROR, 
                            JOptionPane.YES_NO_OPTION, 
                            JOptionPane.ERROR_MESSAGE);
                    // No, or closing the confirm box, keeps the dialog open with result unchanged
                    // so the path can be corrected.
                    if (res != JOptionPane.YES_OPTION) {
                        return;
                    }
                }
            }
        }
        result = ADD_SIGNATURE;
        setVisible(false);
    }
    
    /**
     * Shared by both checkboxes. It recomputes all three states from the current selection,
     * whichever box fired. Example: signature unchecked and vCard checked gives a disabled text
     * pane, an enabled chooser, and an enabled Add.
     */
    private static class ClickAction extends AbstractAction {
        private final SignatureAddPromtDialog dialog;
        
        private ClickAction(SignatureAddPromtDialog dialog) {
            super();
            this.dialog = dialog;
        }
        
        public void actionPerformed(ActionEvent e) {
            dialog.taSignature.setEnabled(dialog.cbAddSignature.isSelected());
            dialog.fileVcardChooser.setEnabled(dialog.cbAddVcard.isSelected());
            dialog.btnAdd.setEnabled(dialog.cbAddSignature.isSelected() || 
                    dialog.cbAddVcard.isSelected());
        }
    }
    
    /**
     * Returns the multiple data of the dialog action.
     * @see #showDialog
     */    
    public static class Result {
        private int resID;
        private String signature;
        private String vCardPath;
        
        public Result(int id, String signature, String vCardPath) {
            super();
            // Accepts only the three public codes 0, 1 and 2. Any other id, including the dialog's
            // initial -1, throws.
            if (id < ADD_SIGNATURE || id > ACTION_CANCELED) {
                throw new IllegalArgumentException();
            }
            this.resID = id;
            this.signature = signature;
            this.vCardPath = vCardPath;
        }
        
        /**
         * Returns the dialog action result (Add, DontAdd or Canceled)
         */        
        public int getResultID() {
            return resID;
        }
        /**
         * Returns the text of the 'Signature' field
         * in the <code>text/plain</code> format.
         */        
        public String getSignature() {
            return signature;
        }
        
        /**
         * Returns the path to the V-Card file
         */        
        public String getVCardPath() {
            return vCardPath;
        }
    }

    /**
     * Delegates to processAddAnswer rather than closing directly, so a declined missing-file
     * warning can keep the dialog open.
     */
    private static class AddAction extends AbstractAction {
        private final SignatureAddPromtDialog dialog;

        public AddAction(SignatureAddPromtDialog dialog) {
            super(StringResources.ADD);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            dialog.processAddAnswer();
        }
    }

    private static class DontAddAction extends AbstractAction {
        private final SignatureAddPromtDialog dialog;

        public DontAddAction(SignatureAddPromtDialog dialog) {
            super(StringResources.DONT_ADD);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            // The result must be set before hiding, because hiding returns control to showDialog,
            // which reads it immediately.
            dialog.result = DONT_ADD_SIGNATURE;
            dialog.setVisible(false);
        }
    }

    private static class CancelAction extends AbstractAction {
        private final SignatureAddPromtDialog dialog;

        public CancelAction(SignatureAddPromtDialog dialog) {
            super(StringResources.CANCEL);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            // Same order as the window-closing handler: store ACTION_CANCELED, then hide to
            // unblock showDialog.
            dialog.result = ACTION_CANCELED;
            dialog.setVisible(false);
        }
    }
}
