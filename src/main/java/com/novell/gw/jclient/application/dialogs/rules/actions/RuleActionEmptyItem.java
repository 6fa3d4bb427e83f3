/*
 * Menu entry for the empty-item rule action; it builds on AbstractRuleAction and takes its label
 * from StringResources.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionEmpty;

import java.awt.event.ActionEvent;

public class RuleActionEmptyItem extends AbstractRuleAction
{
    public RuleActionEmptyItem(ActionList actionList, Rule rule)
    {
        super(actionList, new AppActionModel("Rule empty item", StringResources.EMPTY_ITEM), rule);
    }
   
    /**
     * No dialog: the empty item action is sent with command RULE_ACTION_CREATED as soon as it is chosen.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Each choice builds a new RuleActionEmpty bound to this entry's rule, so choosing it
        // twice sends two separate actions through the action list's processCommand.
        Command commandEmpty = new Command(Commands.RULE_ACTION_CREATED, new RuleActionEmpty(rule));
        this.getActionList().processCommand(commandEmpty);
    }
}
