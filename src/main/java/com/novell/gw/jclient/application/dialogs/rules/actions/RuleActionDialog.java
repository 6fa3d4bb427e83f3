package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This dialog provides the controls to configure a rule action.
 */
public abstract class RuleActionDialog extends GWDialog
{
    RuleAction ruleAction;
    Rule rule;
    /**
     * Fixed from the action passed in; it stays false even after writeRuleAction creates an
     * action, so a new action is sent as 970.
     */
    private boolean isRuleEdited = true; // true if an existing action is being edited
    
    RuleActionDialog(GWDialog owner, RuleAction action, Rule rule)
    {
        super(owner, true);
        setController(new RuleActionDialogController(this, owner.getController()));
        ruleAction = action;
        if(ruleAction==null)
            isRuleEdited = false;
        this.rule = rule;
        // Fills the controls from an existing action each time the dialog is shown.
        addComponentListener(new RuleActionDialogListener(this));
        
        btnOK.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // copies data from the components to the RuleAction object
                writeRuleAction();
                sendCommands();
            }
        });
    }
    
    protected abstract void writeRuleAction();
    protected abstract void readRuleAction();
    
    /**
     * An edit sends RULE_ACTION_EDITED with no object because the existing action was changed in place; a new
     * action is sent with 970.
     */
    void sendCommands()
    {
        Command commandChange;
        if(isRuleEdited)
            commandChange = new Command(Commands.RULE_ACTION_EDITED);
        else // new rule action
            commandChange = new Command(Commands.RULE_ACTION_CREATED, getRuleAction());
            
        getController().processCommand(commandChange);
    }

    /**
     * Returns the RuleAction of this dialog, or null if none exists yet.
     */
    public RuleAction getRuleAction()
    {
        return ruleAction;
    }
}
