/*
 * Adds a recipient editor above the comment area and stores its recipients as the delegate
 * action's distribution list, next to the comment. Writing and reading each run the base step
 * first, so ruleAction exists before the recipients are set.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.popedit.ComboEdit;
import com.novell.gw.jclient.application.controls.popedit.ComboEditImpl;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionDelegate;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Rule action: delegate the calendar item to the recipients, with a comment.
 */
class DelegateActionDialog extends CommentActionDialog
{
    private ComboEdit stfTO;

    public DelegateActionDialog(GWDialog owner, RuleAction action, Rule rule)
    {
        super(owner, action, rule, StringResources.DELEGATE);
        // Built after super returns, because the editor needs getController() from the base
        // dialog.
        stfTO = new ComboEditImpl(getController(), 1);

        JPanel pnlTo = new OrientablePanel(new BorderLayout(5, 0));
        pnlTo.add(new JMnemonicLabel(StringResources.TO_C, stfTO.getComponent()), BorderLayout.BEFORE_LINE_BEGINS);
        pnlTo.add(stfTO.getComponent(), BorderLayout.CENTER);
        // NORTH of pnlFields, where the base leaves room above the comment.
        pnlFields.add(pnlTo, BorderLayout.NORTH);
    }

    protected RuleAction createRuleAction()
    {
        return new RuleActionDelegate(rule);
    }

    protected void writeRuleAction()
    {
        // Creates ruleAction if needed and sets the comment; setDistributionList below would fail
        // on a null action without it.
        super.writeRuleAction();
        List list = stfTO.getRecipients();
        // A fresh list each time, so the stored recipients are exactly those in the editor now,
        // and removed ones are dropped.
        DistributionList dlist = new DistributionList();
        for (int i = 0; i < list.size(); i++)
            dlist.addRecipient((Recipient)list.get(i));
        ruleAction.setDistributionList(dlist);
    }

    protected void readRuleAction()
    {
        super.readRuleAction();
        DistributionList dlist = ruleAction.getDistributionList();
        List recipients = new ArrayList();
        for (int i = 0; i < dlist.getSize(); i++)
            recipients.add(dlist.getRecipient(i));
        // Cleared first so the editor shows only the action's recipients.
        stfTO.clear();
        stfTO.setRecipients(recipients);
    }
}
