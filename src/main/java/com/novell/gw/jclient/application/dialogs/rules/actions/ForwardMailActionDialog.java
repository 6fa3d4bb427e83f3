/*
 * Fills a forward rule action from the inherited mail form and loads the form back from it.
 * writeRuleAction builds the distribution list from the editor and creates the action only when
 * none is being edited. It passes the stored attachments to getAttachments, so an unchanged field
 * skips the file checks.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionForward;

import java.util.List;

/**
 * Forward variant of the mail action dialog: the item is forwarded to the recipients with the
 * message and attachments.
 */
class ForwardMailActionDialog extends AbstractMailActionDialog
{
    public ForwardMailActionDialog(GWDialog dialog, RuleAction action, Rule rule, String guid)
    {
        super(dialog, action, rule, guid);
        setTitle(StringResources.FORWARD);
    }

    protected void writeRuleAction()
    {
        List list = getRecipients();

        DistributionList dlist = new DistributionList();
        for (int i = 0; i < list.size(); i++)
            dlist.addRecipient((Recipient)list.get(i));

        // Only a new action is created; an edited one is updated in place.
        if (ruleAction == null)
            ruleAction = new RuleActionForward(rule);

        ruleAction.setDistributionList(dlist);
        ruleAction.setFrom(tfFrom.getText());
        ruleAction.setSubject(tfSubject.getText());
        ruleAction.setMessage(taMessage.getText());
        // Reads the attachments still stored before overwriting them, so getAttachments can see
        // whether the field changed; a changed field may open validation dialogs here.
        ruleAction.setAttachments(getAttachments(ruleAction.getAttachments()));
    }

    protected void readRuleAction()
    {
        // Replaces the editor's recipients and overwrites the from text set from the current user
        // in the constructor.
        setRecipients(ruleAction.getDistributionList());
        tfFrom.setText(ruleAction.getFrom());
        tfSubject.setText(ruleAction.getSubject());
        taMessage.setText(ruleAction.getMessage());
        tfFiles.setText(ruleAction.getAttachments());
    }
}
