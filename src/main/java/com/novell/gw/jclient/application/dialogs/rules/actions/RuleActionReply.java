/*
 * Edits a reply rule action in two steps. First a ReplyDialog, with Reply All switched off, asks
 * whether to include the original message. Only if that dialog completes does a
 * ReplyMailActionDialog open to edit recipients, subject, message and attachments. The
 * include-message choice is stored on the resulting RuleActionReply only after the second dialog
 * also completes.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.actions.item.ReplyDialog;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;

import java.awt.event.ActionEvent;

public class RuleActionReply extends AbstractRuleAction
{
    public RuleActionReply(ActionList actionList, Rule rule)
    {
        super(actionList, new AppActionModel("Rule reply", StringResources.REPLY_D), rule);
    }

    public void actionPerformed(ActionEvent e)
    {
        GWDialog dialog = (GWDialog)this.getActionList().getOwnerComponent();
        ReplyDialog replyDlg = new ReplyDialog(dialog);
        // The event's action must be a RuleActionReply or null; null means a new reply, so
        // include-message starts unchecked.
        com.novell.gw.rules.RuleActionReply action = (com.novell.gw.rules.RuleActionReply)getRuleAction(e);
        if (action != null)
            replyDlg.setIncludeMessage(action.getReplyIncludeMessage());
        else
            replyDlg.setIncludeMessage(false);
        replyDlg.disableReplyAll();
        replyDlg.showMe();
        
        // If the first dialog does not complete, no mail dialog opens and nothing is written.
        if (replyDlg.isActionCompleteSuccessfully())
        {
        	boolean mesageIncluded = replyDlg.isMessageIncluded();
        	String guid = ControlsUtils.getUserGuid(actionList);
        	// getRuleAction(e) is passed again, so for a new reply it is still null; the mail
        	// dialog then creates the RuleActionReply itself, and it is read back at 511.
        	AbstractMailActionDialog actionDlg = new ReplyMailActionDialog(dialog,
                    getRuleAction(e), rule, guid);
        	actionDlg.setTitle(StringResources.REPLY);
        	actionDlg.showMe();
        	if (actionDlg.isActionCompleteSuccessfully())
        	{
        	    action = (com.novell.gw.rules.RuleActionReply)actionDlg.getRuleAction();
        	    // The flag is set only after the mail dialog has written its fields, and only when
        	    // that dialog completed.
        	    action.setReplyIncludeMessage(mesageIncluded);
        	}
        }
    }
}
