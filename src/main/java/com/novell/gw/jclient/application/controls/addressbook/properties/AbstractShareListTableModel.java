package com.novell.gw.jclient.application.controls.addressbook.properties;

import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.GroupContact;
import com.novell.gw.ab.UserContact;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * Screens contacts before a subclass stores them. Users other than the current user go to
 * addContactToShareList, groups are expanded member by member, and anything else is rejected with
 * a warning.
 */
public abstract class AbstractShareListTableModel extends AbstractTableModel
{
    private static Logger logger;
    static 
      {
        // The logger is keyed by this class.
        logger = Logger.getLogger(AbstractShareListTableModel.class);
      }

    public void addContact(Addressable contact) {
        if (contact instanceof UserContact) {
            UserContact uc = (UserContact) contact;

            // Matching the logged-in user's ID against the contact's user name stops the address
            // book from being shared with the current user.
            if (EngineCommandManager.getUserInfo().getID().equals(
                        uc.getUserName())) {
                // Myself. Don't share.
                JOptionPane.showMessageDialog(null, StringResources.YOU_CANNOT_SHARE,
                        StringResources.ADDRESS_BOOK_ERROR,
                        JOptionPane.WARNING_MESSAGE);

                return;
            }

            addContactToShareList(uc);
        } else if (contact instanceof GroupContact) {
            addGroup((GroupContact) contact);

        } else {
            JOptionPane.showMessageDialog(null, 
            		StringResources.formatString(StringResources.THE_ADDRESS_BOOK_CANNOT_BE_SHARED_WITH,
					new String[] { contact.getDisplayName() }),
					StringResources.ADDRESS_BOOK_ERROR,
					JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Adds a group of users to the share list. TODO: Handle the case that a
     * user from the group already exists in the list.
     * @param group The group to add
     */
    private void addGroup(GroupContact group) {

        // Members are added only if the user confirms with OK. Cancel or closing the prompt adds
        // nothing.
        int result = JOptionPane.showConfirmDialog(null, 
				StringResources.formatString(StringResources.THE_GROUP_IS_BEING_EXPANDED,
					new String[] { group.getDisplayName() }),
					StringResources.ADDRESS_BOOK_QUESTION,
					JOptionPane.OK_CANCEL_OPTION);

        if (result != JOptionPane.OK_OPTION) {
            return;
        }

        try {
            ItemList members = group.getMembers();

            for (int i = 0; i < members.getSize(); i++) {
                Contact contact = (Contact) members.getItemAt(i);
                // Each member goes back through addContact, so nested groups are expanded, each
                // with its own prompt, and the current user is skipped.
                addContact(contact);
            }
        } catch (EngineException e) {
            // An engine failure while reading members is only logged. Members added before the
            // failure stay in the list.
            logger.error(e);
              logger.debug(e, e);
        }
    }


    protected abstract void addContactToShareList(UserContact contact);
}
