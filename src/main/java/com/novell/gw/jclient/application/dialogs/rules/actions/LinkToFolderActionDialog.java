package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.novell.gw.folder.Folder;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionLink;

/**
 * Rule action: link the item into the folder chosen in the tree; it also stays where it is.
 */
class LinkToFolderActionDialog extends MoveToFolderActionDialog
{
    public LinkToFolderActionDialog(GWDialog owner, RuleAction action, Rule rule, String guid)
    {
        super(owner, action, rule, guid);
        setTitle(StringResources.LINK_TO_FOLDER_D);
    }

    protected RuleAction createRuleAction(Folder folder)
    {
        return new RuleActionLink(rule, folder);
    }
}
