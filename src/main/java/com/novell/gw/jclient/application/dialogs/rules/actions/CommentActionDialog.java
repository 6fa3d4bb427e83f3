/*
 * Builds the comment area and OK/Cancel buttons shared by calendar reply actions, and moves the
 * comment between the area and the rule action. Subclasses name the action type through
 * createRuleAction and may put extra fields into pnlFields. writeRuleAction creates the action on
 * first use and then sets the comment, so overrides must call it before touching ruleAction.
 * readRuleAction expects ruleAction to be set already.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.components.GWTextArea;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Base of the rule action dialogs that answer a calendar item with a comment to its sender.
 */
abstract class CommentActionDialog extends RuleActionDialog
{
    /**
     * Wraps at word boundaries; its text is stored as the action's comment without change, blank
     * or not.
     */
    protected JTextArea taComment = new GWTextArea(6, 40);
    /** Holds the fields; subclasses may add theirs above the comment. */
    protected JPanel pnlFields = new OrientablePanel(new BorderLayout(5, 5));

    CommentActionDialog(GWDialog owner, RuleAction action, Rule rule, String title)
    {
        super(owner, action, rule);
        setTitle(title);

        taComment.setLineWrap(true);
        taComment.setWrapStyleWord(true);
        JPanel pnlComment = new OrientablePanel(new BorderLayout(0, 5));
        pnlComment.add(new JMnemonicLabel(StringResources.COMMENTS_C, taComment), BorderLayout.NORTH);
        pnlComment.add(new OrientableScrollPane(taComment), BorderLayout.CENTER);
        // The comment takes CENTER, so a subclass's fields in NORTH appear above it and the
        // comment area gets the spare height.
        pnlFields.add(pnlComment, BorderLayout.CENTER);

        JPanel buttons = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
        OS.addButtons(buttons, btnOK, btnCancel);

        JPanel panel = (JPanel)getContentPane();
        // Clears the content pane so pnlFields and the buttons are its only children.
        panel.removeAll();
        panel.setLayout(new BorderLayout(5, 5));
        panel.add(pnlFields, BorderLayout.CENTER);
        panel.add(buttons, BorderLayout.SOUTH);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    }

    /**
     * The engine action a new dialog creates.
     */
    protected abstract RuleAction createRuleAction();

    protected void writeRuleAction()
    {
        // A null ruleAction means a new action: it is created once, and later writes reuse the
        // same object.
        if (ruleAction == null)
            ruleAction = createRuleAction();
        ruleAction.setComment(taComment.getText());
    }

    protected void readRuleAction()
    {
        // No null check: ruleAction must already be set when this runs.
        taComment.setText(ruleAction.getComment());
    }
}
