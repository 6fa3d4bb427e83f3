/*
 * Reloads a rule action dialog's fields from its RuleAction each time the dialog is shown.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class RuleActionDialogListener extends ComponentAdapter
{
    private final RuleActionDialog dialog;

    RuleActionDialogListener(RuleActionDialog dialog)
    {
        this.dialog = dialog;
    }

    public void componentShown(ComponentEvent e)
    {
        // A new action is still null and has nothing to read, so the fields keep their defaults.
        if (dialog.ruleAction != null)
            dialog.readRuleAction();
    }
}
