/*
 * Menu action that opens a LinkToFolderActionDialog for the rule. It looks up the current user's
 * GUID from the action list and passes it with the owning GWDialog and the action carried by the
 * event.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.event.ActionEvent;

public class RuleActionLinkToFolder extends AbstractRuleAction
{
    public RuleActionLinkToFolder(ActionList actionList, Rule rule)
    {
        super(actionList, new AppActionModel("Rule link to folder", StringResources.LINK_TO_FOLDER_D), rule);
    }

    public void actionPerformed(ActionEvent e)
    {
        String guid = ControlsUtils.getUserGuid(actionList);
        // The cast requires the action list's owner component to be a GWDialog.
        GWDialog dialog = (GWDialog)this.getActionList().getOwnerComponent();
        RuleAction action = getRuleAction(e);
        new LinkToFolderActionDialog(dialog, action, rule, guid).showMe();
    }
}
