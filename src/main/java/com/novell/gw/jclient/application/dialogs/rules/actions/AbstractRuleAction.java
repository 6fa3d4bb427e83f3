package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.event.ActionEvent;

/**
 * Base of the actions that add an action to a rule, or edit one of its actions.
 */
public abstract class AbstractRuleAction extends AppAction
{
    protected Rule rule;

    public AbstractRuleAction(ActionList actionList, AppActionModel model, Rule rule)
    {
        super(actionList, model);
        this.rule = rule;
    }

    /**
     * The action to edit comes as the event source (see CreateRuleDialog.editSelectedAction);
     * any other source, such as a menu item, means a new action: null.
     */
    protected RuleAction getRuleAction(ActionEvent e)
    {
        return e.getSource() instanceof RuleAction ? (RuleAction)e.getSource() : null;
    }
}
