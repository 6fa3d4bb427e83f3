/*
 * Action list for the create-rule dialog. It registers one action per rule action kind, each bound
 * to the dialog's Rule, and listens on the owning frame level for rule action events. A
 * RULE_ACTION_CREATED event hands its RuleAction to the dialog's addRuleAction, while
 * RULE_ACTION_EDITED only repaints the dialog. The constructor reads the Rule from the view, so
 * the view must be a CreateRuleDialog whose rule is available when this list is created.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionAccept;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionArchive;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionDecline;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionDelegate;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionEmptyItem;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionForward;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionLinkToFolder;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionMarkAsPrivate;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionMarkAsRead;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionMarkAsUnread;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionMoveToFolder;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionReply;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionSendMail;
import com.novell.gw.jclient.application.dialogs.rules.actions.RuleActionStopRule;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import org.apache.log4j.Logger;

class CreateRuleDialogActionList extends ActionList 
{
	private static Logger logger = Logger.getLogger(CreateRuleDialogActionList.class);

	public CreateRuleDialogActionList(MVCView view, MVCController controller) 
	{
		super(view, controller);

		// The cast requires the view to be a CreateRuleDialog. The rule is read once here, so all
		// fourteen actions below are bound to this same Rule object even if the dialog later holds
		// another.
		Rule rule = ((CreateRuleDialog)getMVCView()).getRule();
		addAction(new RuleActionSendMail(this, rule));
		addAction(new RuleActionForward(this, rule));
		addAction(new RuleActionDelegate(this, rule));
		addAction(new RuleActionReply(this, rule));
		addAction(new RuleActionAccept(this, rule));
		addAction(new RuleActionDecline(this, rule));
		addAction(new RuleActionEmptyItem(this, rule));						
		addAction(new RuleActionMoveToFolder(this, rule));
		addAction(new RuleActionLinkToFolder(this, rule));
		addAction(new RuleActionMarkAsPrivate(this, rule));
		addAction(new RuleActionMarkAsRead(this, rule));
		addAction(new RuleActionMarkAsUnread(this, rule));
		addAction(new RuleActionStopRule(this, rule));
		addAction(new RuleActionArchive(this, rule));
	}

	protected void initListeners() 
	{
        // Listeners are registered on the frame level that contains this list's level, so these
        // events reach the dialog when they are raised anywhere in that frame.
        Level frame = LevelManager.getInstance().getFrameLevel(getLevel());

	    //
	    // AppEvent grouping for event type group (RULE_ACTION_CREATED)
	    // 		
	    AppEventListener RULE_ACTION_CREATED_listener = new RULE_ACTION_CREATED_listener();
	    // RULE_ACTION_CREATED carries a newly created RuleAction, which is passed to the dialog to be added.
	    addListenerDescriptor(new AppEventListenerDescriptor(frame, Commands.RULE_ACTION_CREATED, RULE_ACTION_CREATED_listener));	    	    	
    	
	    //
	    // AppEvent grouping for event type group (RULE_ACTION_EDITED)
	    // 		
	    AppEventListener RULE_ACTION_EDITED_listener = new RULE_ACTION_EDITED_listener();
	    // RULE_ACTION_EDITED uses no event data here; the dialog is only repainted to show the edited action.
	    addListenerDescriptor(new AppEventListenerDescriptor(frame, Commands.RULE_ACTION_EDITED, RULE_ACTION_EDITED_listener));	 
	}

    //
    // RULE_ACTION_CREATED events start here
    //
    private class RULE_ACTION_CREATED_listener extends AppEventListener
    {
        /**
         * The event data must be a RuleAction, because any other payload fails the cast before the
         * dialog is called.
         */
        @Override
        public void handle(AppEvent event)
        {
        	((CreateRuleDialog)CreateRuleDialogActionList.this.getMVCView()).addRuleAction((RuleAction)event.getData());
        }
    }
    
    //
    // RULE_ACTION_EDITED events start here
    //
    private class RULE_ACTION_EDITED_listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent event)
        {
        	((CreateRuleDialog)CreateRuleDialogActionList.this.getMVCView()).repaint();
        }
    }
}
