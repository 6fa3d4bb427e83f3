/*
 * Gives the comment dialog the accept title and makes it create a RuleActionAccept when no action
 * is being edited.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionAccept;

/**
 * Rule action: accept the calendar item, with a comment.
 */
class AcceptActionDialog extends CommentActionDialog
{
    public AcceptActionDialog(GWDialog owner, RuleAction action, Rule rule)
    {
        super(owner, action, rule, StringResources.ACCEPT);
    }

    protected RuleAction createRuleAction()
    {
        // Called only when ruleAction is still null, so an edited action keeps its own object.
        return new RuleActionAccept(rule);
    }
}
