/*
 * Dialog form for a reply rule action. writeRuleAction turns the recipient list and the from,
 * subject, message and attachment fields into a RuleActionReply, and creates one for the rule
 * first if none exists. readRuleAction fills the same fields back from an existing reply action.
 * The To label and field are switched off, so recipients cannot be typed here.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.util.List;

class ReplyMailActionDialog extends AbstractMailActionDialog
{
    public ReplyMailActionDialog(GWDialog dialog, RuleAction action, Rule rule, String guid)
    {
        super(dialog, action, rule, guid);

        lbTo.setEnabled(false);
        stfTO.getComponent().setEditable(false);
    }

    protected void writeRuleAction()
    {
        List list = getRecipients();

        // A new DistributionList is built on every write, so the recipients of an edited action
        // are replaced, not merged; an empty recipient list gives an empty distribution list.
        DistributionList dlist = new DistributionList();
        int s = list.size();
        for (int i = 0; i < s; i++)
            dlist.addRecipient((Recipient)list.get(i));

        if (ruleAction == null)
            ruleAction = new com.novell.gw.rules.RuleActionReply(rule);

        // An existing action must be a RuleActionReply, or this cast throws ClassCastException.
        com.novell.gw.rules.RuleActionReply ra = (com.novell.gw.rules.RuleActionReply)ruleAction;
        ra.setFrom(tfFrom.getText());
        ra.setMessage(taMessage.getText());
        ra.setSubject(tfSubject.getText());
        ra.setDistributionList(dlist);
        ra.setReplyToOptionsMask(1);
        ra.setAttachments(getAttachments(ra.getAttachments()));
    }


    protected void readRuleAction()
    {
        com.novell.gw.rules.RuleActionReply ra = (com.novell.gw.rules.RuleActionReply)ruleAction;

        setRecipients(ra.getDistributionList());
        tfFrom.setText(ra.getFrom());
        taMessage.setText(ra.getMessage());
        tfSubject.setText(ra.getSubject());
        tfFiles.setText(ra.getAttachments());
    }
}
