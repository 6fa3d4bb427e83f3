/*
 * Sets up the actions used by the address selector dialog. The constructor hands the view and
 * controller to DlgActionList, then immediately registers eleven actions, each built with this
 * list as its owner. The named actions that the dialogs perform, such as the to, cc and bc moves,
 * are among them.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.DlgActionList;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionCopyDirectoryEntry;
import com.novell.gw.jclient.application.actions.ActionDeleteContact;
import com.novell.gw.jclient.application.actions.ActionExpandGroup;
import com.novell.gw.jclient.application.actions.ActionMoveToRecipientsList;
import com.novell.gw.jclient.application.actions.ActionMoveToRecipientsListBc;
import com.novell.gw.jclient.application.actions.ActionMoveToRecipientsListCc;
import com.novell.gw.jclient.application.actions.ActionMoveToRecipientsListTo;
import com.novell.gw.jclient.application.actions.ActionNewContact;
import com.novell.gw.jclient.application.actions.ActionRemoveEntryFromRecipientsList;
import com.novell.gw.jclient.application.actions.ActionSaveGroup;
import com.novell.gw.jclient.application.actions.ActionViewContactDetails;

import org.apache.log4j.Logger;

class AddressSelectorDialogActionList extends DlgActionList {

    /**
	 * logger
	 */
    private static Logger logger = Logger
            .getLogger(AddressSelectorDialogActionList.class);

    public AddressSelectorDialogActionList(MVCView view, MVCController controller) {
        super(view, controller);
        createActions();
    }

    /**
     * Registration happens during construction, so every action is available as soon as the list
     * exists; the order here is the order in which they are added.
     */
    private void createActions() {
        addAction(new ActionMoveToRecipientsList(this));
	addAction(new ActionMoveToRecipientsListTo(this));
	addAction(new ActionMoveToRecipientsListCc(this));
	addAction(new ActionMoveToRecipientsListBc(this));
	addAction(new ActionViewContactDetails(this));
	addAction(new ActionRemoveEntryFromRecipientsList(this));
	addAction(new ActionExpandGroup(this));
	addAction(new ActionSaveGroup(this));
	addAction(new ActionNewContact(this));
	addAction(new ActionDeleteContact(this));
	addAction(new ActionCopyDirectoryEntry(this));
    }

}
