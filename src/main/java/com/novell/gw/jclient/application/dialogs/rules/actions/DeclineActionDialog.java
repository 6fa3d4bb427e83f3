package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionDelete;

/**
 * Rule action: decline the calendar item with a comment; other items are deleted.
 */
class DeclineActionDialog extends CommentActionDialog
{
    public DeclineActionDialog(GWDialog owner, RuleAction action, Rule rule)
    {
        super(owner, action, rule, StringResources.DECLINE);
    }

    protected RuleAction createRuleAction()
    {
        return new RuleActionDelete(rule);
    }
}
