package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionStop;

import java.awt.event.ActionEvent;

/**
 * implementation of the rule action: stop the rule processing.
 */
public class RuleActionStopRule extends AbstractRuleAction
{
    public RuleActionStopRule(ActionList actionList, Rule rule)
    {
        super(actionList, new AppActionModel("Rule stop", StringResources.STOP_RULE_PROCESSING), rule);
    }

    /**
     * No dialog: a new stop action is sent with command RULE_ACTION_CREATED as soon as it is chosen.
     */
    public void actionPerformed(ActionEvent e)
    {
        RuleActionStop stopRuleAction = new RuleActionStop(rule);
        Command commandStopAction = new Command(Commands.RULE_ACTION_CREATED, stopRuleAction);
        this.getActionList().processCommand(commandStopAction);
    }
}
