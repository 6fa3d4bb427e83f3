package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;

import java.awt.event.ActionEvent;

public class RuleActionArchive extends AbstractRuleAction
{
    public RuleActionArchive(ActionList actionList, Rule rule)
    {
        super(actionList, new AppActionModel("rule action archive", StringResources.ARCHIVE), rule);
    }

    /**
     * No dialog: sends command RULE_ACTION_CREATED with a new archive action at once, the same command a
     * RuleActionDialog sends for a new action.
     */
    public void actionPerformed(ActionEvent e)
    {
        Command commandArchive = new Command(Commands.RULE_ACTION_CREATED, new com.novell.gw.rules.RuleActionArchive(rule));
        this.getActionList().processCommand(commandArchive);
    }
}
