/*
 * Details action: it opens a contact details dialog for the first selected recipient. If that
 * recipient is not already a contact, the code first tries to find a matching address-book contact
 * by email address. When the dialog completes successfully, the returned contact goes to the
 * controller as a CE_ITEM_ADD command.
 */
package com.novell.gw.jclient.application.controls.popedit.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppActionModel;
import com.syreren.mvc.LocalCommand;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class ActionViewEntry extends AbstractCEAction {
    private static Logger logger = Logger.getLogger(ActionViewEntry.class);

    public ActionViewEntry(ActionList actionList) {
        super(actionList, new AppActionModel(CEActions.ACTION_CE_VIEW, StringResources.DETAILS));
    }

    protected void performAction(ActionEvent e) {
        // The code expects the model to be a non-empty List whose first element is a Recipient.
        // Only that first entry is shown, even when more are selected.
        Recipient recipient = (Recipient) ((List) getMVCModel()).get(0);
        // The window that owns the action list's component becomes the owner of the dialog.
        Window w = SwingUtilities.getWindowAncestor(getActionList().getOwnerComponent());
        Addressable addressable = recipient.getAddressable();
        // A recipient that is not a Contact is swapped for the address-book contact with the same
        // email. If no contact matches, the original addressable is shown.
        if (!(addressable instanceof Contact)) {
            Contact contact = findContactByEmail(recipient.getAddressable());
            if (null != contact) {
                addressable = contact;
            }
        }
        ContactDetailsDialog dialog = ContactDetailsDialog.createContactDetailsDialog(w, addressable);
        dialog.showMe();
        // Only a successful dialog sends the possibly edited contact back to the controller as a
        // CE_ITEM_ADD command.
        if (dialog.isActionCompleteSuccessfully()) {
            LocalCommand command = new LocalCommand(Commands.CE_ITEM_ADD, dialog.getContact(), getController());
            getController().processCommand(command);
        }
    }

    /**
     * This returns whatever the address book lookup finds for the email address. If the lookup
     * throws an EngineException, the exception is logged and the method returns null.
     */
    private Contact findContactByEmail(Addressable addressable) {
        Contact contact = null;
        try {
            contact = EngineCommandManager.getAddressBookManager().findContactByEmail(addressable.getEmailAddress());
        } catch (EngineException e) {
            logger.error(e);
        }
        return contact;
    }
}
