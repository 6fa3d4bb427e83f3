/*
 * Shows the details dialog for one group contact, either an existing one or, through the address
 * book constructors, a new one titled with that book's name. Each constructor hands a single
 * GroupDetailsPane to the parent's init, and save writes membership changes only after the parent
 * save succeeds.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.novell.gw.ab.GroupContact;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Show details dialog for the given group contact.
 */
public class GroupContactDetailsDialog extends ContactDetailsDialog
{
    /**
     * Subclass field initializers run right after the super constructor returns, so this array
     * exists before each constructor calls init.
     */
    private ContactDetailsPane[] panes = new ContactDetailsPane[1];

    GroupContactDetailsDialog(JFrame parentComp, GroupContact grContact)
    {
        super(parentComp, grContact);
        init();
    }

    GroupContactDetailsDialog(JDialog parentComp, GroupContact grContact)
    {
        super(parentComp, grContact);
        init();
    }

    GroupContactDetailsDialog(JFrame parentComp, AbstractAddressBook ab)
    {
        super(parentComp, ab, 1);
        setTitle(StringResources.NEW_GROUP_C + " (" + contact.getBookName() +
            ')');
        init();
    }

    GroupContactDetailsDialog(JDialog parentComp, AbstractAddressBook ab)
    {
        super(parentComp, ab, 1);
        setTitle(StringResources.NEW_GROUP_C + " (" + contact.getBookName() +
            ')');
        init();
    }

    public void addRecipients(List recipients)
    {
        ((GroupDetailsPane) panes[0]).addRecipients(recipients);
    }

    void init()
    {
        optionDialogName = "NEW_GROUP_DIALOG";
        defaultWidth = 480;
        defaultHeight = 400;
        // The pane gets the inherited contact, cast to GroupContact, and this dialog as the parent
        // for the sub-dialogs it opens.
        panes[0] = new GroupDetailsPane((GroupContact) contact, this);
        super.init(panes);
        toggleSizeSaving("Group Contact Details Dialog");
    }

    protected boolean save()
    {
        boolean succ = super.save();

        // A failed parent save returns false and leaves the group's member list untouched.
        if (succ)
        {
            GroupDetailsPane pane = (GroupDetailsPane) panes[0];
            pane.writeGroupMembers();
        }

        return succ;
    }
}
