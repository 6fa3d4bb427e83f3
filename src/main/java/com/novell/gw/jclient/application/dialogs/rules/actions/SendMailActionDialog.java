/*
 * Dialog form for a send-mail rule action, titled as a new mail item. writeRuleAction turns the
 * recipient list and the from, subject, message and attachment fields into a RuleActionSend.
 * readRuleAction fills the same fields back from an existing send action.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionSend;

import java.util.List;

class SendMailActionDialog extends AbstractMailActionDialog
{
    public SendMailActionDialog(GWDialog dialog, RuleAction action, Rule rule, String guid)
    {
        super(dialog, action, rule, guid);
        this.setTitle(StringResources.NEW_MAIL_ITEM);
    }
    
    protected void writeRuleAction()
    {
        List list = getRecipients();

        // A new DistributionList is built on every write, so an edited action's recipients are
        // replaced, not merged.
        DistributionList dlist = new DistributionList();
        int s = list.size();
        for (int i = 0; i < s; i++)
            dlist.addRecipient((Recipient)list.get(i));

        // A new RuleActionSend takes the list in its constructor, while an existing one gets it
        // through setDistributionList; either way the list is in place before the other fields are
        // set.
        if (ruleAction == null)
            ruleAction = new RuleActionSend(rule, dlist);
        else
            ((RuleActionSend)ruleAction).setDistributionList(dlist);
        
        RuleActionSend ra = (RuleActionSend)ruleAction;
        ra.setFrom(tfFrom.getText());
        ra.setMessage(taMessage.getText());
        ra.setSubject(tfSubject.getText());
        ra.setAttachments(getAttachments(ra.getAttachments()));
    }

    
    protected void readRuleAction()
    {
        // An existing action must be a RuleActionSend, or this cast throws ClassCastException.
        RuleActionSend ra = (RuleActionSend)ruleAction;

        setRecipients(ra.getDistributionList());

        tfFrom.setText(ra.getFrom());
        tfSubject.setText(ra.getSubject());
        taMessage.setText(ra.getMessage());
        tfFiles.setText(ra.getAttachments());
    }
}
