/*
 * Menu entry for the mark-as-unread rule action; it builds on AbstractRuleAction and takes its
 * label from StringResources.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleActionMarkUnread;

import java.awt.event.ActionEvent;

public class RuleActionMarkAsUnread extends AbstractRuleAction
{
    public RuleActionMarkAsUnread(ActionList actionList, Rule rule)
    {
        super(actionList, new AppActionModel("Rule mark as unread", StringResources.MARK_AS_UNREAD), rule);
    }

    /**
     * No dialog: a new mark-unread action is sent with command RULE_ACTION_CREATED as soon as it is chosen.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Each choice builds a new RuleActionMarkUnread bound to this entry's rule, so choosing it
        // twice sends two separate actions through the action list's processCommand.
        Command commandMarkAsUnRead = new Command(Commands.RULE_ACTION_CREATED, new RuleActionMarkUnread(rule));
        this.getActionList().processCommand(commandMarkAsUnRead);
    }
}
