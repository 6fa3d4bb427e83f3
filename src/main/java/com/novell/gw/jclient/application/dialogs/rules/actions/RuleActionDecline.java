/*
 * Menu action for the decline rule action. When chosen, it opens a DeclineActionDialog owned by
 * the dialog that holds the action list. It passes the rule and the action taken from the event,
 * which may be an existing action to edit.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.event.ActionEvent;

public class RuleActionDecline extends AbstractRuleAction
{
    public RuleActionDecline(ActionList actionList, Rule rule)
    {
        super(actionList, new AppActionModel("Rule decline", StringResources.DELETE_DECLINE_D), rule);
    }

     public void actionPerformed(ActionEvent e)
    {
        // The cast requires the action list's owner component to be a GWDialog.
        GWDialog dialog = (GWDialog)this.getActionList().getOwnerComponent();
        RuleAction action = getRuleAction(e);
        new DeclineActionDialog(dialog, action, rule).showMe();
    }
}
