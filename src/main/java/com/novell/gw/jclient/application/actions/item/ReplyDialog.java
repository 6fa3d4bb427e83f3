/*
 * Reply dialog offering two mutually exclusive choices, reply to the sender or to everyone, placed
 * in the options panel inherited from the base dialog. getResult maps the selection to the codes 1
 * and 7, and disableReplyAll lets a caller grey out the second choice.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.controls.RadioButtonGroup;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

public class ReplyDialog extends AbstractReplyDialog {

    private JRadioButton rbReplySender = new JMnemonicRadioButton(
            StringResources.REPLY_TO_SENDER);

    private JRadioButton rbReplyAll = new JMnemonicRadioButton(
            StringResources.REPLY_TO_ALL_SENDER_AND_RECIPIENTS);

    public ReplyDialog(JDialog owner) {
        super(owner);
        buildUI();
    }

    public ReplyDialog(JFrame owner) {
        super(owner);
        buildUI();
    }

    protected void buildUI() {
        super.buildUI();

        ButtonGroup grRadio = new RadioButtonGroup(this);
        grRadio.add(rbReplySender);
        grRadio.add(rbReplyAll);

        // Sender is the default, so getResult returns 1 unless the user picks the other option;
        // disabling reply-all keeps that default in place.
        rbReplySender.setSelected(true);
        GridBagConstraints gbc = new GridBagConstraints();

        // Only gridx is fixed, so each add places the next button below the previous one in column
        // 0.
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.LINE_START;

        gbc.weightx = 1.0;

        pnlOptions.add(rbReplySender, gbc);
        pnlOptions.add(rbReplyAll, gbc);
    }

    public void disableReplyAll() {
        rbReplyAll.setEnabled(false);
    }

    // 1 - reply to sender, 7 - reply to all
    public int getResult() {
        if (rbReplySender.isSelected()) {
            return 1;
        } else {
            return 7;
        }
    }
}
