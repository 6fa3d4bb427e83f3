/*
 * Reply dialog for discussion postings with three top-level choices (reply to the original topic,
 * to the selected subject, or privately) plus a nested sender/all choice that is enabled only
 * while the private option is selected. buildUI lays out both radio groups and then calls init,
 * which sets defaults and wires the listener; each constructor then applies the caller's flag to
 * the original-topic option. getResult turns the selection into one of the codes 256, 16, 1 or 7.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.controls.RadioButtonGroup;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

public class ReplyPostingDialog extends AbstractReplyDialog {

    private JRadioButton rbReplyToOriginal = new JMnemonicRadioButton(
            StringResources.REPLY_TO_ORIGINAL_DISCUSSION_TOPIC);

    private JRadioButton rbReplySubject = new JMnemonicRadioButton(
            StringResources.REPLY_TO_SELECTED_SUBJECT);

    private JRadioButton rbReplyPrivately = new JMnemonicRadioButton(
            StringResources.REPLY_PRIVATELY_OUTSIDE_DISCUSSION);

    private JRadioButton rbReplyToSender = new JMnemonicRadioButton(
            StringResources.TO_SENDER_ONLY);

    private JRadioButton rbReplyToAll = new JMnemonicRadioButton(
            StringResources.TO_ALL_SENDER_AND_RECIPIENTS);

    public ReplyPostingDialog(JDialog owner, boolean enableReplyToOriginal) {
        super(owner);
        buildUI();
        // Must come after buildUI, because init disables this button and would otherwise override
        // the caller's flag.
        rbReplyToOriginal.setEnabled(enableReplyToOriginal);
    }

    public ReplyPostingDialog(JFrame owner, boolean enableReplyToOriginal) {
        super(owner);
        buildUI();
        rbReplyToOriginal.setEnabled(enableReplyToOriginal);
    }

    protected void buildUI() {
        super.buildUI();

        //common
        ButtonGroup grRadio = new RadioButtonGroup(this);
        grRadio.add(rbReplyToOriginal);
        grRadio.add(rbReplySubject);
        grRadio.add(rbReplyPrivately);

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.weightx = 1.0;

        pnlOptions.add(rbReplyToOriginal, gbc);
        pnlOptions.add(rbReplySubject, gbc);
        pnlOptions.add(rbReplyPrivately, gbc);

        // Subject is the default top-level choice, which is why the nested sender/all buttons
        // start disabled in init.
        rbReplySubject.setSelected(true);

        //by replying privately
        ButtonGroup grReply = new RadioButtonGroup(this);
        grReply.add(rbReplyToSender);
        grReply.add(rbReplyToAll);

        // Indents the nested pair by 15 pixels so it reads as belonging to the private option; gbc
        // is reused, so column, anchor and weight stay the same.
        gbc.insets.left = 15;

        pnlOptions.add(rbReplyToSender, gbc);
        pnlOptions.add(rbReplyToAll, gbc);

        init();
    }

    private void init() {
        rbReplyToSender.setSelected(true);
        rbReplyToOriginal.setEnabled(false);
        rbReplyToSender.setEnabled(false);
        rbReplyToAll.setEnabled(false);

        rbReplyPrivately.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                // Enables the pair on selection and disables it on deselection; since the three
                // top-level buttons share one group, choosing either other option fires a
                // DESELECTED event here.
                boolean state = (e.getStateChange() == ItemEvent.SELECTED)
                        ? true
                        : false;
                rbReplyToSender.setEnabled(state);
                rbReplyToAll.setEnabled(state);
            }
        });
    }

    // 256 - reply to original, 16 - reply to subject, 1 - reply to sender, 7 - reply to all
    public int getResult() {
        // The top-level group is checked first; the nested buttons are consulted only when neither
        // original nor subject is selected, and because rbReplyToSender starts selected a private
        // reply defaults to 1.
        if (rbReplyToOriginal.isSelected()) {
            return 256;
        } else if (rbReplySubject.isSelected()) {
            return 16;
        } else if (rbReplyToSender.isSelected()) {
            return 1;
        } else {
            return 7;
        }
    }

}
